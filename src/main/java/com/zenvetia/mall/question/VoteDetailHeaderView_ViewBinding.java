/*
 * Connects VoteDetailHeaderView's fields to the views inflated inside it and wires up its click
 * handling. The constructor looks up each view by ID under the given root and casts it where a
 * specific type is needed. It stores each view in the target's package-private field, and gives
 * the two option click areas a listener that forwards taps to onViewClicked. unbind reverses this
 * once: it nulls every field and removes both listeners, and a second call throws.
 */
package com.zenvetia.mall.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.Ids;

public class VoteDetailHeaderView_ViewBinding implements Unbinder {
    /**
     * The bound header; unbind sets it to null, which is how a second unbind is detected.
     */
    private VoteDetailHeaderView target;

    /**
     * The click areas are kept here, apart from the target's fields, so unbind can still remove
     * their listeners after those fields are cleared.
     */
    private View optionClickAreaLeftView;
    private View optionClickAreaRightView;

    @UiThread
    public VoteDetailHeaderView_ViewBinding(VoteDetailHeaderView voteView, View view) {
        this.target = voteView;
        // findRequiredViewAsType throws an exception naming the field when the ID is missing from
        // the layout or the view has another type, so a layout change shows up at construction
        // rather than as a null later.
        voteView.ivAvatar = Utils.findRequiredViewAsType(view,
                Ids.ivAvatar, "field 'ivAvatar'", SimpleDraweeView.class);
        voteView.tvName = Utils.findRequiredViewAsType(view,
                Ids.tvName, "field 'tvName'", TextView.class);
        voteView.tvTitle = Utils.findRequiredViewAsType(view,
                Ids.tvTitle, "field 'tvTitle'", TextView.class);
        voteView.titleLayout = Utils.findRequiredViewAsType(view,
                Ids.titleLayout, "field 'titleLayout'", RelativeLayout.class);
        voteView.blueBar = Utils.findRequiredViewAsType(view,
                Ids.blueBar, "field 'blueBar'", TextView.class);
        // Fields typed as plain View need no cast, so findRequiredView is enough.
        voteView.blueBarUnderView = Utils.findRequiredView(view,
                Ids.blueBarUnderView, "field 'blueBarUnderView'");
        voteView.redBarUnderView = Utils.findRequiredView(view,
                Ids.redBarUnderView, "field 'redBarUnderView'");
        voteView.redBar = Utils.findRequiredViewAsType(view,
                Ids.redBar, "field 'redBar'", TextView.class);
        voteView.layoutBars = Utils.findRequiredViewAsType(view,
                Ids.layoutBars, "field 'layoutBars'", LinearLayout.class);
        voteView.ivVS = Utils.findRequiredViewAsType(view,
                Ids.ivVS, "field 'ivVS'", ImageView.class);
        voteView.blueBull = Utils.findRequiredViewAsType(view,
                Ids.blueBull, "field 'blueBull'", ImageView.class);
        voteView.optionLeft = Utils.findRequiredViewAsType(view,
                Ids.optionLeft, "field 'optionLeft'", TextView.class);
        voteView.redBull = Utils.findRequiredViewAsType(view,
                Ids.redBull, "field 'redBull'", ImageView.class);
        voteView.optionRight = Utils.findRequiredViewAsType(view,
                Ids.optionRight, "field 'optionRight'", TextView.class);
        voteView.optionLayout = Utils.findRequiredViewAsType(view,
                Ids.optionLayout, "field 'optionLayout'", LinearLayout.class);
        // Looked up once and then cast, so the same view both fills the field and receives the
        // listener. The description names the method as well, so an error message points at both.
        View viewClickArea = Utils.findRequiredView(view,
                Ids.optionClickAreaLeft, "field 'optionClickAreaLeft' and method 'onViewClicked'");
        voteView.optionClickAreaLeft = Utils.castView(viewClickArea,
                Ids.optionClickAreaLeft, "field 'optionClickAreaLeft'",
                LinearLayout.class);
        optionClickAreaLeftView = viewClickArea;
        // DebouncingOnClickListener ignores further debounced clicks until the main thread has
        // moved past the current one. A quick double tap therefore does not call onViewClicked
        // twice and does not send two votes.
        viewClickArea.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                voteView.onViewClicked(v);
            }
        });
        // The local variable is reused for the right area, which forwards to the same handler;
        // onViewClicked tells the two areas apart by view ID.
        viewClickArea = Utils.findRequiredView(view,
                Ids.optionClickAreaRight, "field 'optionClickAreaRight' and method 'onViewClicked'");
        voteView.optionClickAreaRight = Utils.castView(viewClickArea,
                Ids.optionClickAreaRight, "field 'optionClickAreaRight'",
                LinearLayout.class);
        optionClickAreaRightView = viewClickArea;
        viewClickArea.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                voteView.onViewClicked(v);
            }
        });
        voteView.unSelectOptionLayout = Utils.findRequiredViewAsType(view,
                Ids.unSelectOptionLayout, "field 'unSelectOptionLayout'", LinearLayout.class);
        voteView.selectResult = Utils.findRequiredViewAsType(view,
                Ids.selectResult, "field 'selectResult'", TextView.class);
        voteView.seeResult = Utils.findRequiredViewAsType(view,
                Ids.seeResult, "field 'seeResult'", TextView.class);
        voteView.arrowMark = Utils.findRequiredViewAsType(view,
                Ids.arrowMark, "field 'arrowMark'", ImageView.class);
        voteView.seeResultLayout = Utils.findRequiredViewAsType(view,
                Ids.seeResultLayout, "field 'seeResultLayout'", LinearLayout.class);
        voteView.selectedOptionLayout = Utils.findRequiredViewAsType(view,
                Ids.selectedOptionLayout, "field 'selectedOptionLayout'", LinearLayout.class);
        voteView.shareView = Utils.findRequiredViewAsType(view,
                Ids.shareView, "field 'shareView'", RelativeLayout.class);
        voteView.root = Utils.findRequiredViewAsType(view,
                Ids.root, "field 'root'", RelativeLayout.class);
        voteView.selectResultSingle = Utils.findRequiredViewAsType(view,
                Ids.selectResultSingle, "field 'selectResultSingle'", TextView.class);
        voteView.selectResultSingleUnder = Utils.findRequiredView(view,
                Ids.selectResultSingleUnder, "field 'selectResultSingleUnder'");
        voteView.selectResultSingleUnderParent = Utils.findRequiredView(view,
                Ids.selectResultSingleUnderParent, "field 'selectResultSingleUnderParent'");
        voteView.selectedOptionLayoutSingle = Utils.findRequiredView(view,
                Ids.selectedOptionLayoutSingle, "field 'selectedOptionLayoutSingle'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local first so the field can be cleared while the views are
        // still reachable through the local.
        VoteDetailHeaderView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any repeat call hits the exception above.
        this.target = null;

        // Drops the header's references to each bound view, in the same order the constructor
        // assigned them.
        target.ivAvatar = null;
        target.tvName = null;
        target.tvTitle = null;
        target.titleLayout = null;
        target.blueBar = null;
        target.blueBarUnderView = null;
        target.redBarUnderView = null;
        target.redBar = null;
        target.layoutBars = null;
        target.ivVS = null;
        target.blueBull = null;
        target.optionLeft = null;
        target.redBull = null;
        target.optionRight = null;
        target.optionLayout = null;
        target.optionClickAreaLeft = null;
        target.optionClickAreaRight = null;
        target.unSelectOptionLayout = null;
        target.selectResult = null;
        target.seeResult = null;
        target.arrowMark = null;
        target.seeResultLayout = null;
        target.selectedOptionLayout = null;
        target.shareView = null;
        target.root = null;
        target.selectResultSingle = null;
        target.selectResultSingleUnder = null;
        target.selectResultSingleUnderParent = null;
        target.selectedOptionLayoutSingle = null;

        // Removing the listeners drops the anonymous classes that hold the header, so the click
        // areas no longer keep it reachable.
        optionClickAreaLeftView.setOnClickListener(null);
        optionClickAreaLeftView = null;
        optionClickAreaRightView.setOnClickListener(null);
        optionClickAreaRightView = null;
    }
}
