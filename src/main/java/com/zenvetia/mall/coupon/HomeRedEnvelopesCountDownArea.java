/*
 * A home-screen banner that launches a group chat when tapped and counts down to one day after a
 * time stored for the user. updateRedCounts reads that time and does one of three things: hides
 * the banner, shows it without a timer, or starts a per-second timer that writes the remaining
 * time into countDownTimer. The timer is cancelled when the view leaves the window and rebuilt
 * from the stored time when it returns. The two TextView fields are filled by the ButterKnife bind
 * call in the constructor.
 */
package com.zenvetia.mall.coupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.zenvetia.core.ChatLauncher;
import com.zenvetia.core.ui.customView.timer.SecondsCountDownTimer;
import com.zenvetia.core.utils.EventTracker;
import com.zenvetia.core.utils.TimeUtils;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.mall.LayoutIds;

public class HomeRedEnvelopesCountDownArea extends FrameLayout {
    /**
     * Package-private so the ButterKnife binding class can assign it. It stays null until bind
     * runs.
     */
    TextView countDownTimer;

    TextView tvTitle;
    private Context context;

    private SecondsCountDownTimer timer;

    private EventTracker tracker;

    public HomeRedEnvelopesCountDownArea(@NonNull Context context) {
        this(context, null);
    }

    public HomeRedEnvelopesCountDownArea(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeRedEnvelopesCountDownArea(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // A single tracker records both the click event and the show event sent from
        // updateRedCounts.
        tracker = new EventTracker(context, "click_enter_group");
        LayoutInflater.from(context).inflate(LayoutIds.layout_home_red_envelopes_count_down, this, true);
        ButterKnife.bind(this, this);
        setOnClickListener(v -> {
            ChatLauncher.launch(1);
            tracker.track("click_fixed_group");
        });
    }

    public void updateRedCounts() {
        long time = UserUtils.getRedEnvelopesTime(context);
        // A negative stored time hides the whole banner, and no show event is sent.
        if (time < 0) {
            setVisibility(View.GONE);
        } else {
            tracker.track("fixed_group_show");
            setVisibility(View.VISIBLE);
            // the countdown ends one day after the stored time
            time += 24 * 60 * 60 * 1000;
            // Example: a time stored at T with the clock now at T + 1 h gives 86,400,000 −
            // 3,600,000 = 82,800,000 ms. That is passed on as 82,800 s, and any remainder under a
            // second is dropped by the division.
            long countDown = time - System.currentTimeMillis();
            if (countDown < 0) {
                // Once the day has passed, the banner stays visible without the timer and the
                // title is shrunk to size 13.
                countDownTimer.setVisibility(GONE);
                tvTitle.setTextSize(13);
            } else
                startCountDown(countDown / 1000L);
        }
    }


    private void startCountDown(long time) {
        // The start value is written at once, so the text is correct before the first tick
        // arrives.
        countDownTimer.setText(TimeUtils.format(time * 1000L));
        // Any earlier timer is cancelled here, so only one timer updates the text at a time.
        if (null != timer) {
            timer.cancel();
        }
        timer = new SecondsCountDownTimer(time * 1000, 1000L) {
            @Override
            public void onTick(long secondsLeft) {
                countDownTimer.setText(TimeUtils.formatWithSeparator(secondsLeft * 1000, ":"));
            }

            @Override
            public void onFinish() {
                countDownTimer.setVisibility(GONE);
            }
        };
        timer.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The countdown is rebuilt only if one was started before, since onDetachedFromWindow
        // cancels it. The remaining time is recomputed from the stored time rather than resuming
        // the old timer.
        if (null != timer) {
            long countDown = UserUtils.getRedEnvelopesTime(context) + 24 * 60 * 60 * 1000 - System.currentTimeMillis();
            if (countDown > 0) {
                startCountDown(countDown / 1000L);
            } else {
                countDownTimer.setVisibility(GONE);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (null != timer) {
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }
}
