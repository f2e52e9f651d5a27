/*
 * Robolectric tests of QuizReportActivity, reached through an ARouter navigation to QUIZ_REPORT
 * with paperId 31, whose started intent is then built into the activity. setUp gives each test
 * AppDriver's backend, a reset router and user 10001 logged in. One test follows the report's pay
 * button into the consult chat. The other opens and closes the report ten times, checking each
 * time that the score ruler list and its first mark have a height.
 */
package com.melsanor.sdjg.lite.ui.quiz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.ChatType;
import com.zenvetia.core.UserNavigator;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.message.im.common.ConsultDBHelper;
import com.zenvetia.message.ui.chat.skynetconsult.SkynetChatActivity;
import com.melsanor.sdjg.lite.AppDriver;
import com.melsanor.sdjg.lite.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class QuizReportActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppDriver.backend();
        AppDriver.resetRouter();
        UserUtils.saveLoginInfo(app, new JSONObject().put("userId", "10001"));
    }

    @Test
    public void theReportsTeacherButtonOpensTheConsultChat() {
        // the consultant's session, as the IM keeps it
        ConsultDBHelper.createNewConsultSession(app, 1, 501, "成考", 1, "学历", ChatType.SKYNET_CONSULT.ordinal());
        // The route becomes a started intent on the application, which the next line picks up to
        // open the report.
        ARouter.getInstance().build(UserNavigator.QUIZ_REPORT).withInt("paperId", 31).navigation();
        Activity report = AppDriver.open(QuizReportActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(AppDriver.texts(report).contains("你的备考风险较低"));

        report.findViewById(R.id.btn_pay).performClick();

        // follow returns the activity that the button started.
        assertTrue(AppDriver.follow(report) instanceof SkynetChatActivity);
    }

    @Test
    public void theReportsScoreRulerIsDrawnAtItsHeightEachTimeItOpens() {
        // however the report's answer and the screen's frames fall
        for (int i = 0; i < 10; i++) {
            // Each round builds a new activity from a new intent, so timing differences between
            // rounds are all exercised.
            ARouter.getInstance().build(UserNavigator.QUIZ_REPORT).withInt("paperId", 31).navigation();
            ActivityController<QuizReportActivity> report = Robolectric.buildActivity(QuizReportActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
            AppDriver.follow(report.get());
            RecyclerView marks = report.get().findViewById(R.id.rv_rule);
            // Both the list and its first child must be laid out with a nonzero height; a
            // collapsed ruler in any one of the ten rounds fails the test.
            assertTrue(marks.getHeight() > 0 && marks.getChildAt(0).getHeight() > 0);
            report.pause().stop().destroy();   // closed before it opens again
        }
    }
}
