/*
 * Holds typed references to the views of the class detail layout, one final field per view. The
 * generated subclass finds each view, then passes them to the constructor in the declared order,
 * after the binding component, the root and the count of observed fields. Because the class has no
 * variables, a screen uses it only to reach views directly. It never uses it to bind data.
 */
package com.zenvetia.mall.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.zenvetia.core.ui.customView.NoConflicScrollView;
import com.zenvetia.core.ui.customView.WrapContentDraweeView;

/**
 * Binding for activity_class_detail: the views of the class detail screen, under the names
 * ClassDetailActivity uses. It has no variables.
 */
public abstract class ActivityClassDetailBinding extends ViewDataBinding {
    /**
     * Every field is marked NonNull: callers read these views without null checks, so each must
     * exist in the inflated layout.
     */
    @NonNull
    public final FrameLayout planLayout;
    @NonNull
    public final ImageView aimIcon;
    @NonNull
    public final ImageView introduceIcon;
    @NonNull
    public final ImageView featureIcon;
    @NonNull
    public final ImageView peopleIcon;
    @NonNull
    public final WrapContentDraweeView classImage;
    @NonNull
    public final ImageView signUpButton;
    /**
     * The video player view, a JzvdStd from the jzvd library; playback and its fullscreen handling
     * belong to that class.
     */
    @NonNull
    public final JzvdStd videoPlayer;
    @NonNull
    public final LinearLayout guideLayout;
    @NonNull
    public final LinearLayout continuePlayLayout;
    /**
     * Two other RecyclerViews, serviceRecycler and applicationPeopleRecycler, sit further down;
     * each needs its own adapter and layout manager set by the screen.
     */
    @NonNull
    public final RecyclerView insuranceRecycler;
    @NonNull
    public final RelativeLayout learningTargetLayout;
    @NonNull
    public final RelativeLayout briefTab;
    @NonNull
    public final RelativeLayout serviceLayout;
    @NonNull
    public final RelativeLayout featureLayout;
    @NonNull
    public final RelativeLayout loanTag;
    @NonNull
    public final RelativeLayout applicationPeopleLayout;
    @NonNull
    public final RelativeLayout planTab;
    @NonNull
    public final RelativeLayout videoLayout;
    @NonNull
    public final RelativeLayout signUpLayout;
    @NonNull
    public final RecyclerView serviceRecycler;
    @NonNull
    public final RecyclerView applicationPeopleRecycler;
    /**
     * A NoConflicScrollView rather than a plain ScrollView; any scroll-position logic on the
     * screen works against this type.
     */
    @NonNull
    public final NoConflicScrollView scrollView;
    /**
     * Typed only as View, so a caller that needs toolbar-specific methods must cast it.
     */
    @NonNull
    public final View toolbar;
    @NonNull
    public final TextView learningTargetText;
    @NonNull
    public final TextView briefTabText;
    @NonNull
    public final TextView continuePlayButton;
    @NonNull
    public final TextView featureText;
    @NonNull
    public final TextView loanText;
    @NonNull
    public final TextView currencyText;
    @NonNull
    public final TextView itemNameText;
    @NonNull
    public final TextView studentCountText;
    @NonNull
    public final TextView planTabText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final View picDivider2;
    @NonNull
    public final View aimDivider;
    @NonNull
    public final View briefTabLine;
    /**
     * Also a plain View, unlike the other layouts; its children are reached by id lookups, not
     * through this binding.
     */
    @NonNull
    public final View insuranceLayout;
    @NonNull
    public final View introduceDivider;
    @NonNull
    public final View featureDivider;
    @NonNull
    public final View peopleDivider;
    @NonNull
    public final View picDivider;
    @NonNull
    public final View planTabLine;

    /**
     * The parameter order must match both the field order and the order in which the generated
     * subclass passes the views it found; swapping two views of the same type would compile and
     * bind the wrong view.
     */
    protected ActivityClassDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout planLayout
            , ImageView aimIcon
            , ImageView introduceIcon
            , ImageView featureIcon
            , ImageView peopleIcon
            , WrapContentDraweeView classImage
            , ImageView signUpButton
            , JzvdStd videoPlayer
            , LinearLayout guideLayout
            , LinearLayout continuePlayLayout
            , RecyclerView insuranceRecycler
            , RelativeLayout learningTargetLayout
            , RelativeLayout briefTab
            , RelativeLayout serviceLayout
            , RelativeLayout featureLayout
            , RelativeLayout loanTag
            , RelativeLayout applicationPeopleLayout
            , RelativeLayout planTab
            , RelativeLayout videoLayout
            , RelativeLayout signUpLayout
            , RecyclerView serviceRecycler
            , RecyclerView applicationPeopleRecycler
            , NoConflicScrollView scrollView
            , View toolbar
            , TextView learningTargetText
            , TextView briefTabText
            , TextView continuePlayButton
            , TextView featureText
            , TextView loanText
            , TextView currencyText
            , TextView itemNameText
            , TextView studentCountText
            , TextView planTabText
            , TextView priceText
            , View picDivider2
            , View aimDivider
            , View briefTabLine
            , View insuranceLayout
            , View introduceDivider
            , View featureDivider
            , View peopleDivider
            , View picDivider
            , View planTabLine
            ) {
        // _localFieldCount tells ViewDataBinding how many observable fields it tracks; this
        // binding has no variables, so a subclass passes none it observes.
        super(_bindingComponent, _root, _localFieldCount);
        // The fields are final, so this constructor is the only place they are set; each keeps the
        // view passed for the entire life of the binding.
        this.planLayout = planLayout;
        this.aimIcon = aimIcon;
        this.introduceIcon = introduceIcon;
        this.featureIcon = featureIcon;
        this.peopleIcon = peopleIcon;
        this.classImage = classImage;
        this.signUpButton = signUpButton;
        this.videoPlayer = videoPlayer;
        this.guideLayout = guideLayout;
        this.continuePlayLayout = continuePlayLayout;
        this.insuranceRecycler = insuranceRecycler;
        this.learningTargetLayout = learningTargetLayout;
        this.briefTab = briefTab;
        this.serviceLayout = serviceLayout;
        this.featureLayout = featureLayout;
        this.loanTag = loanTag;
        this.applicationPeopleLayout = applicationPeopleLayout;
        this.planTab = planTab;
        this.videoLayout = videoLayout;
        this.signUpLayout = signUpLayout;
        this.serviceRecycler = serviceRecycler;
        this.applicationPeopleRecycler = applicationPeopleRecycler;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.learningTargetText = learningTargetText;
        this.briefTabText = briefTabText;
        this.continuePlayButton = continuePlayButton;
        this.featureText = featureText;
        this.loanText = loanText;
        this.currencyText = currencyText;
        this.itemNameText = itemNameText;
        this.studentCountText = studentCountText;
        this.planTabText = planTabText;
        this.priceText = priceText;
        this.picDivider2 = picDivider2;
        this.aimDivider = aimDivider;
        this.briefTabLine = briefTabLine;
        this.insuranceLayout = insuranceLayout;
        this.introduceDivider = introduceDivider;
        this.featureDivider = featureDivider;
        this.peopleDivider = peopleDivider;
        this.picDivider = picDivider;
        // Once all views are assigned, the binding exposes no further state.
        this.planTabLine = planTabLine;
    }
}
