/*
 * Maps this module's layouts to generated binding classes for the androidx data-binding runtime.
 * getDataBinder first turns a layout resource id into a local number from 1 to 16 through
 * layoutIdMap. It then checks the root view's tag against the one string that layout expects
 * before constructing the matching BindingImpl. getLayoutId goes the other way, from tag string to
 * resource id, through InnerLayoutIdLookup, and convertBrIdToString turns an integer id into a
 * name through InnerBrLookup. Anything not in these tables gives 0 or null, and
 * collectDependencies returns two further mapper instances.
 */
package com.zenvetia.questionbank;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.questionbank.databinding.ActivityExamWorkBindingImpl;
import com.zenvetia.questionbank.databinding.ActivityExamWorkResultBindingImpl;
import com.zenvetia.questionbank.databinding.DialogExamAnswerCardBindingImpl;
import com.zenvetia.questionbank.databinding.ExamAnalysisViewV3BindingImpl;
import com.zenvetia.questionbank.databinding.ExamToolBarViewBindingImpl;
import com.zenvetia.questionbank.databinding.FragmentPracticeClozeBindingImpl;
import com.zenvetia.questionbank.databinding.FragmentPracticeFillBlankBindingImpl;
import com.zenvetia.questionbank.databinding.FragmentPracticeJudgmentDiscussionBindingImpl;
import com.zenvetia.questionbank.databinding.FragmentPracticeMultiChoiceBindingImpl;
import com.zenvetia.questionbank.databinding.FragmentPracticeSingleChoiceBindingImpl;
import com.zenvetia.questionbank.databinding.LayoutComprehensiveFragmentBindingImpl;
import com.zenvetia.questionbank.databinding.LayoutJudgeFragmentBindingImpl;
import com.zenvetia.questionbank.databinding.LayoutManyToManyChildFragmentBindingImpl;
import com.zenvetia.questionbank.databinding.LayoutManyToManyFragmentBindingImpl;
import com.zenvetia.questionbank.databinding.LayoutWritingFragmentBindingImpl;
import com.zenvetia.questionbank.databinding.QuestionTypeViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every lookup goes through static tables, so all instances share them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * SparseIntArray.get returns 0 for a missing key, so the local numbers start at 1 and 0 means
     * the layout is not in this table.
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(16);

    static {
        // Each local number must match its case label in getDataBinder and the tag checked there.
        // Adding a layout means adding an entry here, a case there, and a key in
        // InnerLayoutIdLookup.
        layoutIdMap.put(com.zenvetia.questionbank.LayoutIds.activity_exam_work, 1);
        layoutIdMap.put(com.zenvetia.questionbank.LayoutIds.activity_exam_work_result, 2);
        layoutIdMap.put(com.zenvetia.questionbank.LayoutIds.dialog_exam_answer_card, 3);
        layoutIdMap.put(com.zenvetia.questionbank.LayoutIds.exam_analysis_view_v3, 4);
        layoutIdMap.put(com.zenvetia.questionbank.LayoutIds.exam_tool_bar_view, 5);
        layoutIdMap.put(com.zenvetia.questionbank.LayoutIds.fragment_practice_cloze, 6);
        layoutIdMap.put(com.zenvetia.questionbank.LayoutIds.fragment_practice_fill_blank, 7);
        layoutIdMap.put(com.zenvetia.questionbank.LayoutIds.fragment_practice_judgment_discussion, 8);
        layoutIdMap.put(com.zenvetia.questionbank.LayoutIds.fragment_practice_multi_choice, 9);
        layoutIdMap.put(com.zenvetia.questionbank.LayoutIds.fragment_practice_single_choice, 10);
        layoutIdMap.put(com.zenvetia.questionbank.LayoutIds.layout_comprehensive_fragment, 11);
        layoutIdMap.put(com.zenvetia.questionbank.LayoutIds.layout_judge_fragment, 12);
        layoutIdMap.put(com.zenvetia.questionbank.LayoutIds.layout_many_to_many_child_fragment, 13);
        layoutIdMap.put(com.zenvetia.questionbank.LayoutIds.layout_many_to_many_fragment, 14);
        layoutIdMap.put(com.zenvetia.questionbank.LayoutIds.layout_writing_fragment, 15);
        layoutIdMap.put(com.zenvetia.questionbank.LayoutIds.question_type_view, 16);
    }

    /**
     * Builds the binding for a single-root layout. Example: a layoutId equal to
     * LayoutIds.exam_tool_bar_view maps to 5, so a view tagged "layout/exam_tool_bar_view_0"
     * yields a new ExamToolBarViewBindingImpl. The same view with any other tag throws
     * IllegalArgumentException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIdMap.get(layoutId);
        // A layout outside the table skips the tag read entirely and reaches the null return.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A view with no tag fails here with its own message, before any case is tried;
            // without this check, a null tag would reach the IllegalArgumentException of its case
            // as "Received: null".
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag string, the layout name written as
            // "layout/<name>_0". A view with any other tag is rejected rather than bound.
            switch(localizedLayoutId) {
                case  1: {
                    // Because equals is called on the string literal, a tag of any type can be
                    // compared; a non-String tag is simply unequal and leads to the throw below.
                    if ("layout/activity_exam_work_0".equals(tag)) {
                        return new ActivityExamWorkBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_exam_work is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/activity_exam_work_result_0".equals(tag)) {
                        return new ActivityExamWorkResultBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_exam_work_result is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/dialog_exam_answer_card_0".equals(tag)) {
                        return new DialogExamAnswerCardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_exam_answer_card is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/exam_analysis_view_v3_0".equals(tag)) {
                        return new ExamAnalysisViewV3BindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for exam_analysis_view_v3 is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/exam_tool_bar_view_0".equals(tag)) {
                        return new ExamToolBarViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for exam_tool_bar_view is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/fragment_practice_cloze_0".equals(tag)) {
                        return new FragmentPracticeClozeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_practice_cloze is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/fragment_practice_fill_blank_0".equals(tag)) {
                        return new FragmentPracticeFillBlankBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_practice_fill_blank is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/fragment_practice_judgment_discussion_0".equals(tag)) {
                        return new FragmentPracticeJudgmentDiscussionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_practice_judgment_discussion is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/fragment_practice_multi_choice_0".equals(tag)) {
                        return new FragmentPracticeMultiChoiceBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_practice_multi_choice is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/fragment_practice_single_choice_0".equals(tag)) {
                        return new FragmentPracticeSingleChoiceBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_practice_single_choice is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/layout_comprehensive_fragment_0".equals(tag)) {
                        return new LayoutComprehensiveFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_comprehensive_fragment is invalid. Received: " + tag);
                }
                case  12: {
                    if ("layout/layout_judge_fragment_0".equals(tag)) {
                        return new LayoutJudgeFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_judge_fragment is invalid. Received: " + tag);
                }
                case  13: {
                    if ("layout/layout_many_to_many_child_fragment_0".equals(tag)) {
                        return new LayoutManyToManyChildFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_many_to_many_child_fragment is invalid. Received: " + tag);
                }
                case  14: {
                    if ("layout/layout_many_to_many_fragment_0".equals(tag)) {
                        return new LayoutManyToManyFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_many_to_many_fragment is invalid. Received: " + tag);
                }
                case  15: {
                    if ("layout/layout_writing_fragment_0".equals(tag)) {
                        return new LayoutWritingFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_writing_fragment is invalid. Received: " + tag);
                }
                case  16: {
                    if ("layout/question_type_view_0".equals(tag)) {
                        return new QuestionTypeViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for question_type_view is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutId is not in layoutIdMap: map values are 1 to 16, and each of
        // those cases either returns or throws.
        return null;
    }

    /**
     * Variant for several root views. It returns null for a null or empty array and for a layout
     * outside layoutIdMap. For a layout inside the map, only the first view's tag is checked for
     * null; no binding is constructed, so the outcome is null or the RuntimeException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Tested first so that views[0] below cannot go out of bounds.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse lookup from a root-view tag to a layout resource id; for example,
     * "layout/question_type_view_0" gives LayoutIds.question_type_view. A null tag and a tag not
     * in InnerLayoutIdLookup both give 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The Integer is unboxed only after the null test, so a miss returns 0 instead of throwing
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * For example, 52 gives "userId" and 0 gives "_all". Ids outside 0 to 144 give null, because
     * SparseArray.get returns null for a missing key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Builds a new list and two new mapper instances on every call; nothing here caches them, and
     * the result keeps the insertion order shown.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zenvetia.core.DataBinderMapperImpl());
        return result;
    }

    /**
     * Its table is built the first time convertBrIdToString touches sKeys, because Java
     * initializes a nested class on first use, not when the outer class loads.
     */
    private static class InnerBrLookup {
        /**
         * 145 entries, ids 0 to 144; the array grows past its initial capacity of 144.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(144);

        static {
            // Ids run densely from 0, and each maps to exactly one case-sensitive name string.
            sKeys.put(0, "_all");
            sKeys.put(1, "createUserName");
            sKeys.put(2, "likeCount");
            sKeys.put(3, "cityId");
            sKeys.put(4, "postStar");
            sKeys.put(5, "type");
            sKeys.put(6, "countDownTime");
            sKeys.put(7, "relation");
            sKeys.put(8, "cover");
            sKeys.put(9, "grouponGroupMemberList");
            sKeys.put(10, "classHour");
            sKeys.put(11, "externalLinks");
            sKeys.put(12, "id");
            sKeys.put(13, "postGlobalTop");
            sKeys.put(14, "vip");
            sKeys.put(15, "couponDescrib");
            sKeys.put(16, "deviceType");
            sKeys.put(17, "userNickname");
            sKeys.put(18, "sortRuleReverse");
            sKeys.put(19, "albumChildId");
            sKeys.put(20, "groupList");
            sKeys.put(21, "commentCount");
            sKeys.put(22, "coverUrl");
            sKeys.put(23, "commentsAnswerList");
            sKeys.put(24, "postTop");
            sKeys.put(25, "teachingStyle");
            sKeys.put(26, "shared");
            sKeys.put(27, "repostSourceId");
            sKeys.put(28, "toUid");
            sKeys.put(29, "praiseCount");
            sKeys.put(30, "albumParentId");
            sKeys.put(31, "prodId");
            sKeys.put(32, "makingExplain");
            sKeys.put(33, "orderValue");
            sKeys.put(34, "examinationPeriodList");
            sKeys.put(35, "uid");
            sKeys.put(36, "videoUrl");
            sKeys.put(37, "selectExamList");
            sKeys.put(38, "member");
            sKeys.put(39, "nickname");
            sKeys.put(40, "sendFromPC");
            sKeys.put(41, "email");
            sKeys.put(42, "questionContent");
            sKeys.put(43, "replyType");
            sKeys.put(44, "openStatus");
            sKeys.put(45, "subjectNo");
            sKeys.put(46, "replyAnswerId");
            sKeys.put(47, "sex");
            sKeys.put(48, "majorMinPrice");
            sKeys.put(49, "likeIt");
            sKeys.put(50, "useOrLock");
            sKeys.put(51, "avatar");
            sKeys.put(52, "userId");
            sKeys.put(53, "couponValue");
            sKeys.put(54, "oldCategoryId");
            sKeys.put(55, "hide");
            sKeys.put(56, "teachUnitName");
            sKeys.put(57, "postMasterId");
            sKeys.put(58, "createTime");
            sKeys.put(59, "validEnd");
            sKeys.put(60, "report");
            sKeys.put(61, "mobileText");
            sKeys.put(62, "itemList");
            sKeys.put(63, "endTime");
            sKeys.put(64, "teacherInfoList");
            sKeys.put(65, "upgradeValue");
            sKeys.put(66, "teachUnit");
            sKeys.put(67, "koTeacherList");
            sKeys.put(68, "hasUnfold");
            sKeys.put(69, "albumParentName");
            sKeys.put(70, "postSlaveList");
            sKeys.put(71, "orderNumber");
            sKeys.put(72, "subjectForFreeDays");
            sKeys.put(73, "addTime");
            sKeys.put(74, "extraType");
            sKeys.put(75, "upgradeCouponValue");
            sKeys.put(76, "skipUrl");
            sKeys.put(77, "deleteFlag");
            sKeys.put(78, "jobOrientation");
            sKeys.put(79, "shareCount");
            sKeys.put(80, "priceNote");
            sKeys.put(81, "postTime");
            sKeys.put(82, "view");
            sKeys.put(83, "sellerId");
            sKeys.put(84, "modifyTime");
            sKeys.put(85, "major");
            sKeys.put(86, "replyAnswerList");
            sKeys.put(87, "couponStatus");
            sKeys.put(88, "postSlaveCount");
            sKeys.put(89, "educationalBackground");
            sKeys.put(90, "collegeExaminersName");
            sKeys.put(91, "contentType");
            sKeys.put(92, "postLinkList");
            sKeys.put(93, "postStyleType");
            sKeys.put(94, "prodImage");
            sKeys.put(95, "tabName");
            sKeys.put(96, "createUserImageUrl");
            sKeys.put(97, "remainNum");
            sKeys.put(98, "couponNumber");
            sKeys.put(99, "validBegin");
            sKeys.put(100, "degree");
            sKeys.put(101, "commentAnswerId");
            sKeys.put(102, "richText");
            sKeys.put(103, "accountInstuction");
            sKeys.put(104, "oneWordInstuction");
            sKeys.put(105, "topicId");
            sKeys.put(106, "name");
            sKeys.put(107, "studyNumber");
            sKeys.put(108, "distance");
            sKeys.put(109, "accountName");
            sKeys.put(110, "albumChildName");
            sKeys.put(111, "isCollection");
            sKeys.put(112, "ifHave");
            sKeys.put(113, "content");
            sKeys.put(114, "teacher");
            sKeys.put(115, "cityName");
            sKeys.put(116, "answerContent");
            sKeys.put(117, "couponType");
            sKeys.put(118, "signUpTime");
            sKeys.put(119, "imageUrl");
            sKeys.put(120, "useTime");
            sKeys.put(121, "topicText");
            sKeys.put(122, "topicQuestionId");
            sKeys.put(123, "toNickName");
            sKeys.put(124, "buyCount");
            sKeys.put(125, "requiredExamList");
            sKeys.put(126, "subjectList");
            sKeys.put(127, "postSubject");
            sKeys.put(128, "ifHaveFreePackage");
            sKeys.put(129, "stuId");
            sKeys.put(130, "teachUnitId");
            sKeys.put(131, "ifShowCard");
            sKeys.put(132, "accountKey");
            sKeys.put(133, "replyCount");
            sKeys.put(134, "postGlobal");
            sKeys.put(135, "postFacility");
            sKeys.put(136, "isPraise");
            sKeys.put(137, "categoryId");
            sKeys.put(138, "onlyPoster");
            sKeys.put(139, "isnight");
            sKeys.put(140, "vmodel");
            sKeys.put(141, "entity");
            // "vModel" here and "vmodel" at 140 differ only in case and are separate entries,
            // since lookups return exact strings.
            sKeys.put(142, "vModel");
            sKeys.put(143, "dayNightModel");
            // The highest id; convertBrIdToString returns null for anything above it.
            sKeys.put(144, "isCorrect");
        }
    }

    /**
     * Inverse of the tag checks in getDataBinder: each key is the exact tag string accepted there,
     * and each value is the resource id that layoutIdMap sends to the same case. It is built on
     * the first getLayoutId call with a non-null tag.
     */
    private static class InnerLayoutIdLookup {
        /**
         * With 16 entries, an initial capacity of 16 and HashMap's default 0.75 load factor, the
         * map resizes once while the static block fills it; nothing writes to it afterwards.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

        static {
            sKeys.put("layout/activity_exam_work_0", com.zenvetia.questionbank.LayoutIds.activity_exam_work);
            sKeys.put("layout/activity_exam_work_result_0", com.zenvetia.questionbank.LayoutIds.activity_exam_work_result);
            sKeys.put("layout/dialog_exam_answer_card_0", com.zenvetia.questionbank.LayoutIds.dialog_exam_answer_card);
            sKeys.put("layout/exam_analysis_view_v3_0", com.zenvetia.questionbank.LayoutIds.exam_analysis_view_v3);
            sKeys.put("layout/exam_tool_bar_view_0", com.zenvetia.questionbank.LayoutIds.exam_tool_bar_view);
            sKeys.put("layout/fragment_practice_cloze_0", com.zenvetia.questionbank.LayoutIds.fragment_practice_cloze);
            sKeys.put("layout/fragment_practice_fill_blank_0", com.zenvetia.questionbank.LayoutIds.fragment_practice_fill_blank);
            sKeys.put("layout/fragment_practice_judgment_discussion_0", com.zenvetia.questionbank.LayoutIds.fragment_practice_judgment_discussion);
            sKeys.put("layout/fragment_practice_multi_choice_0", com.zenvetia.questionbank.LayoutIds.fragment_practice_multi_choice);
            sKeys.put("layout/fragment_practice_single_choice_0", com.zenvetia.questionbank.LayoutIds.fragment_practice_single_choice);
            sKeys.put("layout/layout_comprehensive_fragment_0", com.zenvetia.questionbank.LayoutIds.layout_comprehensive_fragment);
            sKeys.put("layout/layout_judge_fragment_0", com.zenvetia.questionbank.LayoutIds.layout_judge_fragment);
            sKeys.put("layout/layout_many_to_many_child_fragment_0", com.zenvetia.questionbank.LayoutIds.layout_many_to_many_child_fragment);
            sKeys.put("layout/layout_many_to_many_fragment_0", com.zenvetia.questionbank.LayoutIds.layout_many_to_many_fragment);
            sKeys.put("layout/layout_writing_fragment_0", com.zenvetia.questionbank.LayoutIds.layout_writing_fragment);
            // A key added here must also be an accepted tag in getDataBinder and have an entry in
            // layoutIdMap, or the two directions of lookup disagree.
            sKeys.put("layout/question_type_view_0", com.zenvetia.questionbank.LayoutIds.question_type_view);
        }
    }
}
