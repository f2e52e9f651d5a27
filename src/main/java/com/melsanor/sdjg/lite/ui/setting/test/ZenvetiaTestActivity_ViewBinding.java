/*
 * Wires ZenvetiaTestActivity's seventeen @BindView fields to views under the given source view,
 * and clears them again on unbind. The activity creates this binding through ButterKnife.bind in
 * onCreate, after setContentView, so every id can already be found. unbind drops the references
 * and may be called only once per binding.
 */
package com.melsanor.sdjg.lite.ui.setting.test;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.core.ui.customView.switchbutton.SwitchButton;
import com.melsanor.sdjg.lite.R;

/**
 * Binds ZenvetiaTestActivity's fields to views by id. Every lookup is required, so a missing id or
 * a view of the wrong type fails when binding, not at first use.
 */
public class ZenvetiaTestActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null marks a binding that has already been cleared.
     */
    private ZenvetiaTestActivity target;

    @UiThread
    public ZenvetiaTestActivity_ViewBinding(ZenvetiaTestActivity target, View source) {
        this.target = target;

        // The quoted field name is used only in the error message raised when the id is missing or
        // the view has the wrong type.
        target.rbDebug = Utils.findRequiredViewAsType(source, R.id.activity_test_radiobutton_debug, "field 'rbDebug'", RadioButton.class);
        target.rbStaging = Utils.findRequiredViewAsType(source, R.id.activity_test_radiobutton_staging, "field 'rbStaging'", RadioButton.class);
        target.rbRelease = Utils.findRequiredViewAsType(source, R.id.activity_test_radiobutton_release, "field 'rbRelease'", RadioButton.class);
        target.radioGoup = Utils.findRequiredViewAsType(source, R.id.activity_test_radiogroup_env, "field 'radioGoup'", RadioGroup.class);
        target.tv_test_address = Utils.findRequiredViewAsType(source, R.id.tv_test_address, "field 'tv_test_address'", TextView.class);
        target.btnEncrypt = Utils.findRequiredViewAsType(source, R.id.activity_test_btn_encrypt, "field 'btnEncrypt'", SwitchButton.class);
        target.btnDialog = Utils.findRequiredViewAsType(source, R.id.activity_test_btn_removedialog, "field 'btnDialog'", Button.class);
        target.btnClearDB = Utils.findRequiredViewAsType(source, R.id.activity_test_btn_cleardb, "field 'btnClearDB'", Button.class);
        target.tvToken = Utils.findRequiredViewAsType(source, R.id.activity_test_tv_mitoken, "field 'tvToken'", TextView.class);
        target.btnRefreshAsk = Utils.findRequiredViewAsType(source, R.id.activity_test_btn_refresh_asklist, "field 'btnRefreshAsk'", Button.class);
        target.btnRefreshFeed = Utils.findRequiredViewAsType(source, R.id.activity_test_btn_refresh_feed, "field 'btnRefreshFeed'", Button.class);
        target.btnHtml = Utils.findRequiredViewAsType(source, R.id.activity_test_btn_html, "field 'btnHtml'", Button.class);
        target.btnExam = Utils.findRequiredViewAsType(source, R.id.activity_test_btn_exam, "field 'btnExam'", Button.class);
        target.btnH5 = Utils.findRequiredViewAsType(source, R.id.activity_test_btn_h5, "field 'btnH5'", Button.class);
        target.activityTestNewQuestionBank = Utils.findRequiredViewAsType(source, R.id.activity_test_new_question_bank, "field 'activityTestNewQuestionBank'", Button.class);
        target.btnQuestionEncrypt = Utils.findRequiredViewAsType(source, R.id.activity_test_question_encrypt, "field 'btnQuestionEncrypt'", SwitchButton.class);
        target.btnStatistics = Utils.findRequiredViewAsType(source, R.id.activity_test_btn_statistics, "field 'btnStatistics'", SwitchButton.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ZenvetiaTestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Clearing the binding's own reference first means this object no longer keeps the
        // activity reachable.
        this.target = null;

        // Every field set in the constructor is nulled here, so the activity stops holding its
        // views; using one afterwards gives a NullPointerException.
        target.rbDebug = null;
        target.rbStaging = null;
        target.rbRelease = null;
        target.radioGoup = null;
        target.tv_test_address = null;
        target.btnEncrypt = null;
        target.btnDialog = null;
        target.btnClearDB = null;
        target.tvToken = null;
        target.btnRefreshAsk = null;
        target.btnRefreshFeed = null;
        target.btnHtml = null;
        target.btnExam = null;
        target.btnH5 = null;
        target.activityTestNewQuestionBank = null;
        target.btnQuestionEncrypt = null;
        target.btnStatistics = null;


    }
}
