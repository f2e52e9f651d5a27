/*
 * Abstract data binding for the quiz detail layout. It holds the seven views located in
 * view_quiz_detail and a bindable QuizViewModel; a subclass implements setQuizViewModel and the
 * binding pass, and callers create it through the inflate overloads.
 */
package com.melsanor.sdjg.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melsanor.sdjg.lite.R;
import com.melsanor.sdjg.lite.ui.quiz.QuizOptionLayout;
import com.melsanor.sdjg.lite.ui.quiz.QuizTitleTextView;
import com.melsanor.sdjg.lite.ui.quiz.QuizViewModel;

public abstract class ViewQuizDetailBinding extends ViewDataBinding {

    @NonNull
    public final Button button;

    @NonNull
    public final View anchorView;

    @NonNull
    public final QuizOptionLayout optionLayout;

    @NonNull
    public final Space spacer;

    @NonNull
    public final TextView analysisText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final QuizTitleTextView titleView;

    /**
     * Marked bindable so observers can be notified when it changes; only subclasses write it,
     * through setQuizViewModel.
     */
    @Bindable
    protected QuizViewModel mQuizViewModel;

    /**
     * Receives views already located by the subclass; _localFieldCount goes straight to
     * ViewDataBinding as the number of observed fields.
     */
    protected ViewQuizDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button button, View anchorView, QuizOptionLayout optionLayout, Space spacer,
        TextView analysisText, TextView hintText, QuizTitleTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.anchorView = anchorView;
        this.optionLayout = optionLayout;
        this.spacer = spacer;
        this.analysisText = analysisText;
        this.hintText = hintText;
        this.titleView = titleView;
    }

    public abstract void setQuizViewModel(@Nullable QuizViewModel quizViewModel);

    @Nullable
    public QuizViewModel getQuizViewModel() {
        // Returns null until a view model has been set.
        return mQuizViewModel;
    }

    @NonNull
    public static ViewQuizDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewQuizDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.view_quiz_detail and returns its binding; root and attachToRoot follow
        // LayoutInflater's rules.
        return ViewDataBinding.<ViewQuizDetailBinding>inflateInternal(inflater, R.layout.view_quiz_detail, root, attachToRoot, component);
    }
}
