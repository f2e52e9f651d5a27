/*
 * Connects HomeMineFragment's fields and clicks to the views of its inflated layout. The
 * constructor finds each required view in the source view and assigns the typed fields. Every
 * tappable view gets a debouncing listener that forwards to the fragment's onViewClicked and is
 * kept in a field. unbind then resets the fragment's fields, detaches those listeners and clears
 * the stored references, and it may run only once per binding.
 */
package com.melsanor.sdjg.lite.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melsanor.sdjg.lite.R;

public class HomeMineFragment_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind can clear its fields; unbind sets it to null, which marks the binding
   * as spent.
   */
  private HomeMineFragment target;

  /**
   * Each of these fields keeps one clicked view so that unbind can remove its listener.
   */
  private View view2131296454;

  private View view2131296538;

  private View view2131296704;

  private View view2131296705;

  private View view2131296715;

  private View view2131296718;

  private View view2131296719;

  private View view2131296720;

  private View view2131296723;

  private View view2131296724;

  private View view2131297447;

  @UiThread
  public HomeMineFragment_ViewBinding(final HomeMineFragment target, View source) {
    this.target = target;

    View view;
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.headerImage = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'headerImage'", SimpleDraweeView.class);
    // The test row is both a field and a click source, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.layout_test, "field 'layoutTest' and method 'onViewClicked'");
    target.layoutTest = Utils.castView(view, R.id.layout_test, "field 'layoutTest'", TextView.class);
    view2131296704 = view;
    // The debouncing listener drops rapid repeated taps, so a double tap opens a screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.versionUpdateImage = Utils.findRequiredViewAsType(source, R.id.version_update_image, "field 'versionUpdateImage'", ImageView.class);
    // The learn-money row is also both a field and a click target, and is cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.layout_my_learn_money, "field 'learnMoney' and method 'onViewClicked'");
    target.learnMoney = Utils.castView(view, R.id.layout_my_learn_money, "field 'learnMoney'", LinearLayout.class);
    view2131296538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.learnMoneyValue = Utils.findRequiredViewAsType(source, R.id.my_learn_money_value, "field 'learnMoneyValue'", TextView.class);
    // Looked up as a plain View because the fragment only toggles its visibility.
    target.learnMoneyDivision = Utils.findRequiredView(source, R.id.learn_money_division, "field 'learnMoneyDivision'");
    // From here on each view is only a click source with no fragment field, so it is kept just in
    // a local view field.
    view = Utils.findRequiredView(source, R.id.header_image_layout, "method 'onViewClicked'");
    view2131296715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_teacher, "method 'onViewClicked'");
    view2131296724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order, "method 'onViewClicked'");
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_address, "method 'onViewClicked'");
    view2131296718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting, "method 'onViewClicked'");
    view2131296719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_feedback_suggestions, "method 'onViewClicked'");
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view also forwards to onViewClicked, which switches on view.getId() to decide what
    // happens.
    view = Utils.findRequiredView(source, R.id.layout_contribute, "method 'onViewClicked'");
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_coupon, "method 'onViewClicked'");
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_redemption_code, "method 'onViewClicked'");
    view2131297447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are reset to null so the fragment cannot reach views of a destroyed layout;
    // HomeMineFragment.showLearnMoney checks for this null state.
    target.userName = null;
    target.headerImage = null;
    target.layoutTest = null;
    target.versionUpdateImage = null;
    target.learnMoney = null;
    target.learnMoneyValue = null;
    target.learnMoneyDivision = null;

    // Each stored view's listener is removed, so the released view no longer refers to the
    // fragment through the listener.
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
    view2131296538.setOnClickListener(null);
    view2131296538 = null;
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131297447.setOnClickListener(null);
    view2131297447 = null;
  }
}
