/*
 * Binds a quiz question screen to a QuizViewModel: the question title, an option layout, a hint
 * showing the chosen answer, an analysis text, and a button whose label and click move the quiz
 * on. Setters and observable callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later copies and clears those bits under the lock, re-reads the view model's
 * observable fields, re-registers listeners on them, and updates only the views whose masks
 * intersect the copied bits. The layout has several root views, passed in as an array. Button
 * clicks reach _internalCallbackOnClick, which calls checkIsLastQuestion on the current view
 * model.
 */
package com.melsanor.sdjg.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvetia.core.binding.VisibilityUtils;
import com.melsanor.sdjg.lite.R;
import com.melsanor.sdjg.lite.generated.callback.ClickListener;
import com.melsanor.sdjg.lite.ui.quiz.QuizAnalysisEntity;
import com.melsanor.sdjg.lite.ui.quiz.QuizOptionLayout;
import com.melsanor.sdjg.lite.ui.quiz.QuizQuestionEntity;
import com.melsanor.sdjg.lite.ui.quiz.QuizTitleTextView;
import com.melsanor.sdjg.lite.ui.quiz.QuizViewModel;

public class ViewQuizDetailBindingImpl extends ViewQuizDetailBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ScrollView mboundView3;
    /**
     * Click handler built once in the constructor from this binding and source id 1. It is
     * attached to the button only in passes that carry the 0x400 bit.
     */
    @Nullable
    private final View.OnClickListener mCallback9;
    /**
     * Bit set of pending work. Bits 0x1 through 0x40 stand for observable slots 0 through 6, 0x80
     * for a new view model, 0x100 and 0x200 for two specific property changes, and 0x400 for a
     * full refresh. It starts at -1 until the constructor's invalidateAll narrows it to 0x400.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewQuizDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // Eight view slots are collected from the root array. No included layouts or id-only views
        // are declared, so both lookup tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewQuizDetailBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // 7 is the number of observable slots, matching localFieldId 0 through 6 in onFieldChange.
        super(bindingComponent, root[0], 7
            , (Button) bindings[2]
            , (View) bindings[5]
            , (QuizOptionLayout) bindings[7]
            , (Space) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (QuizTitleTextView) bindings[0]
            );
        // Each bound view's tag is cleared once mapBindings has used it to place the view in its
        // slot.
        this.button.setTag(null);
        this.optionLayout.setTag(null);
        this.mboundView3 = (ScrollView) bindings[3];
        this.mboundView3.setTag(null);
        this.spacer.setTag(null);
        this.analysisText.setTag(null);
        this.hintText.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new ClickListener(this, 1);
        // Schedules the first full pass, which is also the pass that attaches mCallback9 to the
        // button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing loses nothing, because every mask tested in
                // executeBindings contains 0x400.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes by variable id: 312 goes to setAnalysisEntity and 31 to setQuizViewModel. Any
        // other id returns false, so the caller knows the variable is not part of this layout.
        if (312 == variableId) {
            setAnalysisEntity((QuizAnalysisEntity) variable);
        }
        else if (31 == variableId) {
            setQuizViewModel((QuizViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAnalysisEntity(@Nullable QuizAnalysisEntity AnalysisEntity) {
    }
    @Override
    public void setQuizViewModel(@Nullable QuizViewModel QuizViewModel) {
        this.mQuizViewModel = QuizViewModel;
        synchronized(this) {
            // 0x80 appears in every text and visibility mask, so a new view model refreshes all
            // four texts and the visibility group. It does not re-attach the click listener, which
            // reads mQuizViewModel at click time anyway.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings. Each
        // handler ORs one bit and returns true so the base class schedules a rebind, or returns
        // false for properties this layout ignores.
        switch (localFieldId) {
            case 0 :
                return onAnalysisEntityChanged((QuizAnalysisEntity) object, fieldId);
            case 1 :
                return onQuestionFieldChanged((ObservableField<QuizQuestionEntity>) object, fieldId);
            case 2 :
                return onAnalysisChanged((QuizAnalysisEntity) object, fieldId);
            case 3 :
                return onChoiceChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onSeeReportChanged((ObservableBoolean) object, fieldId);
            case 5 :
                return onAnalysisFieldChanged((ObservableField<QuizAnalysisEntity>) object, fieldId);
            case 6 :
                return onQuestionChanged((QuizQuestionEntity) object, fieldId);
        }
        return false;
    }
    private boolean onAnalysisEntityChanged(QuizAnalysisEntity AnalysisEntity, int fieldId) {
        // fieldId 0 means the whole object changed; it sets 0x1, which feeds both the analysis
        // text and the visibility group. Property 290 sets 0x100, which only the analysis-text
        // mask 0x5a1 contains, so visibility is left as it is.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 290: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onQuestionFieldChanged(ObservableField<QuizQuestionEntity> QuestionField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onAnalysisChanged(QuizAnalysisEntity Analysis, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChoiceChanged(ObservableField<String> ChoiceField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSeeReportChanged(ObservableBoolean SeeReportField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onAnalysisFieldChanged(ObservableField<QuizAnalysisEntity> AnalysisField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onQuestionChanged(QuizQuestionEntity Question, int fieldId) {
        // Both cases feed only the title mask 0x6c2. A whole-object change sets 0x40 and property
        // 7 sets 0x200, so either one refreshes titleView alone.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 7: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives while views are
        // being updated sets fresh bits and triggers another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuizViewModel quizViewModel = mQuizViewModel;
        ObservableField<QuizQuestionEntity> questionField = null;
        QuizQuestionEntity question = null;
        String questionContent = null;
        ObservableField<String> answerContentField = null;
        String answerContentFromQuizVm = null;
        String textView5AndroidStringYourChoiceAnswerContentFromQuizVm = null;
        ObservableBoolean seeReportField = null;
        boolean seeReport = false;
        String textViewAndroidStringSeeReportSeeReportQuizViewModel = null;
        ObservableField<QuizAnalysisEntity> analysisField = null;
        QuizAnalysisEntity analysisEntity = null;
        String analysisContent = null;
        boolean analysisEntityNotNull = false;
        boolean analysisEntityIsNull = false;

        // Sub-masks below: 0x6c2 for the title, 0x488 for the hint, 0x490 for the button label,
        // and 0x5a1 for the analysis text, with 0x4a1 for visibility inside it.
        if ((dirtyFlags & 0x7fbL) != 0) {
            if ((dirtyFlags & 0x6c2L) != 0) {

                if (quizViewModel != null) {
                    // read QuizVm.CurrentQuestion
                    questionField = quizViewModel.getCurrentQuestion();
                }
                // Registering slot 1 on the field the view model currently returns makes later set
                // calls on it arrive as 0x2. A null field drops the previous registration.
                updateRegistration(1, questionField);

                if (questionField != null) {
                    // read QuizVm.CurrentQuestion.get()
                    question = questionField.get();
                }
                // The question object itself is watched in slot 6, so its own property
                // notifications (0 or 7) also refresh the title.
                updateRegistration(6, question);

                if (question != null) {
                    // read QuizVm.CurrentQuestion.get().content
                    questionContent = question.getContent();
                }
            }
            // Builds the hint as the your_choice string followed by the current answer text. It
            // reruns on a new view model, on a set on the answer field (0x8) or on a full refresh.
            if ((dirtyFlags & 0x488L) != 0) {

                if (quizViewModel != null) {
                    // read QuizVm.AnswerContent
                    answerContentField = quizViewModel.getAnswerContent();
                }
                updateRegistration(3, answerContentField);

                if (answerContentField != null) {
                    // read QuizVm.AnswerContent.get()
                    answerContentFromQuizVm = answerContentField.get();
                }

                    // read @string/your_choice + QuizVm.AnswerContent.get()
                    textView5AndroidStringYourChoiceAnswerContentFromQuizVm = hintText.getResources().getString(R.string.your_choice)
                        + answerContentFromQuizVm;
            }
            // Label choice: ShowHint true gives see_report, and false gives next_question. A null
            // view model or field leaves seeReport false, so next_question is used.
            if ((dirtyFlags & 0x490L) != 0) {

                if (quizViewModel != null) {
                    // read QuizVm.ShowHint
                    seeReportField = quizViewModel.getShowHint();
                }
                updateRegistration(4, seeReportField);

                if (seeReportField != null) {
                    // read QuizVm.ShowHint.get()
                    seeReport = seeReportField.get();
                }
                if((dirtyFlags & 0x490L) != 0) {
                    if(seeReport) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                    // read QuizVm.ShowHint.get() ? @string/see_report : @string/next_question
                    textViewAndroidStringSeeReportSeeReportQuizViewModel = ((seeReport) ? (button.getResources().getString(R.string.see_report)) : (button.getResources().getString(R.string.next_question)));
            }
            // analysisEntity is read here under 0x5a1, but the null checks that drive visibility
            // run only under 0x4a1. So a property-290 change (0x100) updates analysisText without
            // recomputing visibility.
            if ((dirtyFlags & 0x5a1L) != 0) {

                if (quizViewModel != null) {
                    // read QuizVm.Analysis
                    analysisField = quizViewModel.getAnalysis();
                }
                updateRegistration(5, analysisField);

                if (analysisField != null) {
                    // read QuizVm.Analysis.get()
                    analysisEntity = analysisField.get();
                }
                // Slot 0 watches the analysis object itself, so its notifications go to
                // onAnalysisEntityChanged.
                updateRegistration(0, analysisEntity);

                if (analysisEntity != null) {
                    // read QuizVm.Analysis.get().analysisContent
                    analysisContent = analysisEntity.getAnalysisContent();
                }
                if ((dirtyFlags & 0x4a1L) != 0) {
                    analysisEntityNotNull = analysisEntity != null;
                    analysisEntityIsNull = analysisEntity == null;
                }
            }
        }

        // Only a full refresh attaches the click handler: once from the constructor, and again on
        // any later invalidateAll.
        if ((dirtyFlags & 0x400L) != 0) {
            this.button.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x490L) != 0) {
            TextViewBindingAdapter.setText(this.button, textViewAndroidStringSeeReportSeeReportQuizViewModel);
        }
        if ((dirtyFlags & 0x4a1L) != 0) {
            // Four views take analysisEntityNotNull, and optionLayout takes the opposite flag. For
            // example, when Analysis.get() returns null, only the optionLayout call receives true.
            this.button.setVisibility(VisibilityUtils.toVisibility(analysisEntityNotNull));
            this.spacer.setVisibility(VisibilityUtils.toVisibility(analysisEntityNotNull));
            this.optionLayout.setVisibility(VisibilityUtils.toVisibility(analysisEntityIsNull));
            this.analysisText.setVisibility(VisibilityUtils.toVisibility(analysisEntityNotNull));
            this.hintText.setVisibility(VisibilityUtils.toVisibility(analysisEntityNotNull));
        }
        if ((dirtyFlags & 0x5a1L) != 0) {
            TextViewBindingAdapter.setText(this.analysisText, analysisContent);
        }
        if ((dirtyFlags & 0x488L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, textView5AndroidStringYourChoiceAnswerContentFromQuizVm);
        }
        if ((dirtyFlags & 0x6c2L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, questionContent);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // QuizVm != null
        boolean vmJavaLangObjectNull = false;
        // QuizVm
        QuizViewModel quizViewModel = mQuizViewModel;

        // mQuizViewModel is read at click time, so a view model set after the listener was
        // attached is the one used. With no view model the click does nothing, and sourceId is not
        // examined.
        vmJavaLangObjectNull = (quizViewModel) != (null);
        if (vmJavaLangObjectNull) {

            quizViewModel.checkIsLastQuestion();
        }
    }
}
