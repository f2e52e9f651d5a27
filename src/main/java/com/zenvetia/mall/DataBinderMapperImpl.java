/*
 * Maps this module's layout resource IDs and root view tags to their binding classes, and maps
 * binding property IDs to names. getDataBinder turns a layout ID into a code from 1 to 58 through
 * layoutIdToCode. It then checks the root view's tag against that layout's expected
 * "layout/<name>_0" string and builds the binding in createFirstBinding (codes 1 to 50) or
 * createSecondBinding (codes 51 to 58). getLayoutId runs the reverse path from a tag string to a
 * layout ID through LayoutTags, and convertBrIdToString reads BrIdNames. All three tables are
 * static, filled once in static initializers and only read afterwards, while collectDependencies
 * returns two further mappers.
 */
package com.zenvetia.mall;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.mall.databinding.ActivityClassDetailBindingImpl;
import com.zenvetia.mall.databinding.ActivityCommonQlistBindingImpl;
import com.zenvetia.mall.databinding.ActivityInsuranceBindingImpl;
import com.zenvetia.mall.databinding.ActivityOrderConfirmBindingImpl;
import com.zenvetia.mall.databinding.ActivityOrderConfirmPrivateClassBindingImpl;
import com.zenvetia.mall.databinding.ActivityQuestionDetail1BindingImpl;
import com.zenvetia.mall.databinding.ActivityStoryListBindingImpl;
import com.zenvetia.mall.databinding.ActivitySubjectDetailBindingImpl;
import com.zenvetia.mall.databinding.ActivitySubjectListBindingImpl;
import com.zenvetia.mall.databinding.ActivityTinyclassListBindingImpl;
import com.zenvetia.mall.databinding.ActivityVoteDetailBindingImpl;
import com.zenvetia.mall.databinding.AdapterCommentBindingImpl;
import com.zenvetia.mall.databinding.AdapterHomeBannerBindingImpl;
import com.zenvetia.mall.databinding.AdapterHomeKoTestBindingImpl;
import com.zenvetia.mall.databinding.AdapterStoryListBindingImpl;
import com.zenvetia.mall.databinding.DialogRetainUserBindingImpl;
import com.zenvetia.mall.databinding.DialogSendCommentBindingImpl;
import com.zenvetia.mall.databinding.DialogSubjectDetailBindingImpl;
import com.zenvetia.mall.databinding.DialogSubjectPwdBindingImpl;
import com.zenvetia.mall.databinding.DialogSubjectQrBindingImpl;
import com.zenvetia.mall.databinding.FooterMallSubjectListBindingImpl;
import com.zenvetia.mall.databinding.FooterSubjectDetailBindingImpl;
import com.zenvetia.mall.databinding.FragmentTinyclassListBindingImpl;
import com.zenvetia.mall.databinding.HeaderSubjectDetailBindingImpl;
import com.zenvetia.mall.databinding.HeaderviewQuestionDetailBindingImpl;
import com.zenvetia.mall.databinding.ItemCommonQuestionBindingImpl;
import com.zenvetia.mall.databinding.ItemHomeFreeOpenCourseBindingImpl;
import com.zenvetia.mall.databinding.ItemHomeMallBindingImpl;
import com.zenvetia.mall.databinding.ItemHomeOpenCourseBindingImpl;
import com.zenvetia.mall.databinding.ItemInsuranceInfoBindingImpl;
import com.zenvetia.mall.databinding.ItemInsuranceSubjectBindingImpl;
import com.zenvetia.mall.databinding.ItemIntroduceClassDetailBindingImpl;
import com.zenvetia.mall.databinding.ItemLayoutHome5minBindingImpl;
import com.zenvetia.mall.databinding.ItemMallDetailLessonBindingImpl;
import com.zenvetia.mall.databinding.ItemOrderConfirmInsuranceBindingImpl;
import com.zenvetia.mall.databinding.ItemSubjectDetailBindingImpl;
import com.zenvetia.mall.databinding.ItemSubjectDetailTeacherBindingImpl;
import com.zenvetia.mall.databinding.ItemSubjectListBindingImpl;
import com.zenvetia.mall.databinding.ItemTinyclassBindingImpl;
import com.zenvetia.mall.databinding.LayoutCommonQuestionBindingImpl;
import com.zenvetia.mall.databinding.LayoutCommonQuestionMoreBindingImpl;
import com.zenvetia.mall.databinding.LayoutHomeFreeOpenCourseBindingImpl;
import com.zenvetia.mall.databinding.LayoutHomeKoBindingImpl;
import com.zenvetia.mall.databinding.LayoutHomeMallBindingImpl;
import com.zenvetia.mall.databinding.LayoutHomeOpenCourseBindingImpl;
import com.zenvetia.mall.databinding.LayoutHomeTinyclassBindingImpl;
import com.zenvetia.mall.databinding.LayoutMallDetailHeaderBindingImpl;
import com.zenvetia.mall.databinding.LayoutMallDetailLessonsBindingImpl;
import com.zenvetia.mall.databinding.LayoutMallDetailMajorBindingImpl;
import com.zenvetia.mall.databinding.LayoutMallDetailStudentVideoBindingImpl;
import com.zenvetia.mall.databinding.LayoutOrderConfirmCourseBindingImpl;
import com.zenvetia.mall.databinding.LayoutOrderConfirmInsuranceBindingImpl;
import com.zenvetia.mall.databinding.LayoutOrderConfirmPriceBindingImpl;
import com.zenvetia.mall.databinding.LayoutOrderConfirmPrivateClassCourseBindingImpl;
import com.zenvetia.mall.databinding.LayoutOrderConfirmPrivateClassInsuranceBindingImpl;
import com.zenvetia.mall.databinding.LayoutOrderConfirmPrivateClassPriceBindingImpl;
import com.zenvetia.mall.databinding.LayoutSubjectTeacherBindingImpl;
import com.zenvetia.mall.databinding.ViewQuestionDetailLikeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Three tables must stay in step for each layout: its code in layoutIdToCode, a case with that
 * code in one of the create methods, and its tag string in LayoutTags. A layout missing from
 * layoutIdToCode makes getDataBinder return null, a code without a case also ends in null, and a
 * tag missing from LayoutTags makes getLayoutId return 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a LayoutIds constant to a dense code that picks the switch case; 58 is only the initial
   * capacity. A layout ID that is not stored here reads back as 0 from SparseIntArray.get, which
   * getDataBinder takes to mean the layout is not handled here, so 0 must never be used as a code.
   */
  private static final SparseIntArray layoutIdToCode = new SparseIntArray(58);

  static {
    // Codes run from 1 to 58 without gaps. Which create method handles a layout depends only on
    // its code's value, so renumbering a layout means moving its case to the method that covers
    // the new number. If two LayoutIds constants had the same value, the later put would overwrite
    // the earlier code.
    layoutIdToCode.put(LayoutIds.activity_class_detail, 1);
    layoutIdToCode.put(LayoutIds.activity_common_qlist, 2);
    layoutIdToCode.put(LayoutIds.activity_insurance, 3);
    layoutIdToCode.put(LayoutIds.activity_order_confirm, 4);
    layoutIdToCode.put(LayoutIds.activity_order_confirm_private_class, 5);
    layoutIdToCode.put(LayoutIds.activity_question_detail1, 6);
    layoutIdToCode.put(LayoutIds.activity_story_list, 7);
    layoutIdToCode.put(LayoutIds.activity_subject_detail, 8);
    layoutIdToCode.put(LayoutIds.activity_subject_list, 9);
    layoutIdToCode.put(LayoutIds.activity_tinyclass_list, 10);
    layoutIdToCode.put(LayoutIds.activity_vote_detail, 11);
    layoutIdToCode.put(LayoutIds.adapter_comment, 12);
    layoutIdToCode.put(LayoutIds.adapter_home_banner, 13);
    layoutIdToCode.put(LayoutIds.adapter_home_ko_test, 14);
    layoutIdToCode.put(LayoutIds.adapter_story_list, 15);
    layoutIdToCode.put(LayoutIds.dialog_retain_user, 16);
    layoutIdToCode.put(LayoutIds.dialog_send_comment, 17);
    layoutIdToCode.put(LayoutIds.dialog_subject_detail, 18);
    layoutIdToCode.put(LayoutIds.dialog_subject_pwd, 19);
    layoutIdToCode.put(LayoutIds.dialog_subject_qr, 20);
    layoutIdToCode.put(LayoutIds.footer_mall_subject_list, 21);
    layoutIdToCode.put(LayoutIds.footer_subject_detail, 22);
    layoutIdToCode.put(LayoutIds.fragment_tinyclass_list, 23);
    layoutIdToCode.put(LayoutIds.header_subject_detail, 24);
    layoutIdToCode.put(LayoutIds.headerview_question_detail, 25);
    layoutIdToCode.put(LayoutIds.item_common_question, 26);
    layoutIdToCode.put(LayoutIds.item_home_free_open_course, 27);
    layoutIdToCode.put(LayoutIds.item_home_mall, 28);
    layoutIdToCode.put(LayoutIds.item_home_open_course, 29);
    layoutIdToCode.put(LayoutIds.item_insurance_info, 30);
    layoutIdToCode.put(LayoutIds.item_insurance_subject, 31);
    layoutIdToCode.put(LayoutIds.item_introduce_class_detail, 32);
    layoutIdToCode.put(LayoutIds.item_layout_home_5min, 33);
    layoutIdToCode.put(LayoutIds.item_mall_detail_lesson, 34);
    layoutIdToCode.put(LayoutIds.item_order_confirm_insurance, 35);
    layoutIdToCode.put(LayoutIds.item_subject_detail, 36);
    layoutIdToCode.put(LayoutIds.item_subject_detail_teacher, 37);
    layoutIdToCode.put(LayoutIds.item_subject_list, 38);
    // For example, item_tinyclass gets code 39, which lies in the first group and is built by case
    // 39 of createFirstBinding.
    layoutIdToCode.put(LayoutIds.item_tinyclass, 39);
    layoutIdToCode.put(LayoutIds.layout_common_question, 40);
    layoutIdToCode.put(LayoutIds.layout_common_question_more, 41);
    layoutIdToCode.put(LayoutIds.layout_home_free_open_course, 42);
    layoutIdToCode.put(LayoutIds.layout_home_ko, 43);
    layoutIdToCode.put(LayoutIds.layout_home_mall, 44);
    layoutIdToCode.put(LayoutIds.layout_home_open_course, 45);
    layoutIdToCode.put(LayoutIds.layout_home_tinyclass, 46);
    layoutIdToCode.put(LayoutIds.layout_mall_detail_header, 47);
    layoutIdToCode.put(LayoutIds.layout_mall_detail_lessons, 48);
    layoutIdToCode.put(LayoutIds.layout_mall_detail_major, 49);
    layoutIdToCode.put(LayoutIds.layout_mall_detail_student_video, 50);
    layoutIdToCode.put(LayoutIds.layout_order_confirm_course, 51);
    layoutIdToCode.put(LayoutIds.layout_order_confirm_insurance, 52);
    layoutIdToCode.put(LayoutIds.layout_order_confirm_price, 53);
    layoutIdToCode.put(LayoutIds.layout_order_confirm_private_class_course, 54);
    layoutIdToCode.put(LayoutIds.layout_order_confirm_private_class_insurance, 55);
    layoutIdToCode.put(LayoutIds.layout_order_confirm_private_class_price, 56);
    layoutIdToCode.put(LayoutIds.layout_subject_teacher, 57);
    // Code 51 opens the second group, because (51 - 1) / 50 = 1, while code 50 gives 49 / 50 = 0.
    layoutIdToCode.put(LayoutIds.view_question_detail_like, 58);
  }

  /**
   * Builds the binding for codes 1 to 50. Each case accepts the view only when its tag equals that
   * layout's exact "layout/<name>_0" string, and otherwise throws IllegalArgumentException. So a
   * view inflated from another layout never gets this layout's binding class. equals is called on
   * the literal, so a tag that is not a String fails the match and reaches the throw.
   */
  private final ViewDataBinding createFirstBinding(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
      case 1: {
        // With code 1, a tag of "layout/activity_class_detail_0" builds
        // ActivityClassDetailBindingImpl, and any other tag value, even one differing only in the
        // trailing number, falls to the throw below.
        if ("layout/activity_class_detail_0".equals(tag)) {
          return new ActivityClassDetailBindingImpl(bindingComponent, view);
        }
        // The message names the expected layout and the tag actually received, so a mismatch shows
        // both sides without a debugger.
        throw new IllegalArgumentException("The tag for activity_class_detail is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_common_qlist_0".equals(tag)) {
          return new ActivityCommonQlistBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_qlist is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_insurance_0".equals(tag)) {
          return new ActivityInsuranceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_insurance is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_order_confirm_0".equals(tag)) {
          return new ActivityOrderConfirmBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_confirm is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_order_confirm_private_class_0".equals(tag)) {
          return new ActivityOrderConfirmPrivateClassBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_confirm_private_class is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_question_detail1_0".equals(tag)) {
          return new ActivityQuestionDetail1BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_question_detail1 is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_story_list_0".equals(tag)) {
          return new ActivityStoryListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_story_list is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_subject_detail_0".equals(tag)) {
          return new ActivitySubjectDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_subject_detail is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_subject_list_0".equals(tag)) {
          return new ActivitySubjectListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_subject_list is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_tinyclass_list_0".equals(tag)) {
          return new ActivityTinyclassListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_tinyclass_list is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_vote_detail_0".equals(tag)) {
          return new ActivityVoteDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vote_detail is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/adapter_comment_0".equals(tag)) {
          return new AdapterCommentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_comment is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/adapter_home_banner_0".equals(tag)) {
          return new AdapterHomeBannerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_home_banner is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/adapter_home_ko_test_0".equals(tag)) {
          return new AdapterHomeKoTestBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_home_ko_test is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/adapter_story_list_0".equals(tag)) {
          return new AdapterStoryListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_story_list is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/dialog_retain_user_0".equals(tag)) {
          return new DialogRetainUserBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_retain_user is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/dialog_send_comment_0".equals(tag)) {
          return new DialogSendCommentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_send_comment is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/dialog_subject_detail_0".equals(tag)) {
          return new DialogSubjectDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_subject_detail is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/dialog_subject_pwd_0".equals(tag)) {
          return new DialogSubjectPwdBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_subject_pwd is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/dialog_subject_qr_0".equals(tag)) {
          return new DialogSubjectQrBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_subject_qr is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/footer_mall_subject_list_0".equals(tag)) {
          return new FooterMallSubjectListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for footer_mall_subject_list is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/footer_subject_detail_0".equals(tag)) {
          return new FooterSubjectDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for footer_subject_detail is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/fragment_tinyclass_list_0".equals(tag)) {
          return new FragmentTinyclassListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tinyclass_list is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/header_subject_detail_0".equals(tag)) {
          return new HeaderSubjectDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for header_subject_detail is invalid. Received: " + tag);
      }
      // Code 25 is the only layout that the View[] overload of getDataBinder also accepts.
      case 25: {
        if ("layout/headerview_question_detail_0".equals(tag)) {
          // This binding's constructor takes an array of root views, so the single view is wrapped
          // in a one-element array rather than passed directly.
          return new HeaderviewQuestionDetailBindingImpl(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for headerview_question_detail is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/item_common_question_0".equals(tag)) {
          return new ItemCommonQuestionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_common_question is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/item_home_free_open_course_0".equals(tag)) {
          return new ItemHomeFreeOpenCourseBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_free_open_course is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/item_home_mall_0".equals(tag)) {
          return new ItemHomeMallBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_mall is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/item_home_open_course_0".equals(tag)) {
          return new ItemHomeOpenCourseBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_open_course is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/item_insurance_info_0".equals(tag)) {
          return new ItemInsuranceInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_insurance_info is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/item_insurance_subject_0".equals(tag)) {
          return new ItemInsuranceSubjectBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_insurance_subject is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/item_introduce_class_detail_0".equals(tag)) {
          return new ItemIntroduceClassDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_introduce_class_detail is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/item_layout_home_5min_0".equals(tag)) {
          return new ItemLayoutHome5minBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_layout_home_5min is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/item_mall_detail_lesson_0".equals(tag)) {
          return new ItemMallDetailLessonBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_mall_detail_lesson is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/item_order_confirm_insurance_0".equals(tag)) {
          return new ItemOrderConfirmInsuranceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_order_confirm_insurance is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/item_subject_detail_0".equals(tag)) {
          return new ItemSubjectDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_subject_detail is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/item_subject_detail_teacher_0".equals(tag)) {
          return new ItemSubjectDetailTeacherBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_subject_detail_teacher is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/item_subject_list_0".equals(tag)) {
          return new ItemSubjectListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_subject_list is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/item_tinyclass_0".equals(tag)) {
          return new ItemTinyclassBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_tinyclass is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/layout_common_question_0".equals(tag)) {
          return new LayoutCommonQuestionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_common_question is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/layout_common_question_more_0".equals(tag)) {
          return new LayoutCommonQuestionMoreBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_common_question_more is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/layout_home_free_open_course_0".equals(tag)) {
          return new LayoutHomeFreeOpenCourseBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_free_open_course is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/layout_home_ko_0".equals(tag)) {
          return new LayoutHomeKoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_ko is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/layout_home_mall_0".equals(tag)) {
          return new LayoutHomeMallBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_mall is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/layout_home_open_course_0".equals(tag)) {
          return new LayoutHomeOpenCourseBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_open_course is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/layout_home_tinyclass_0".equals(tag)) {
          return new LayoutHomeTinyclassBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_tinyclass is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/layout_mall_detail_header_0".equals(tag)) {
          return new LayoutMallDetailHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_mall_detail_header is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/layout_mall_detail_lessons_0".equals(tag)) {
          return new LayoutMallDetailLessonsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_mall_detail_lessons is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/layout_mall_detail_major_0".equals(tag)) {
          return new LayoutMallDetailMajorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_mall_detail_major is invalid. Received: " + tag);
      }
      case 50: {
        if ("layout/layout_mall_detail_student_video_0".equals(tag)) {
          return new LayoutMallDetailStudentVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_mall_detail_student_video is invalid. Received: " + tag);
      }
    }
    // Reached only for a code outside 1 to 50. getDataBinder sends only codes 1 to 50 here, and
    // each of them has a case above.
    return null;
  }

  /**
   * Same tag-checked construction as createFirstBinding, for codes 51 to 58. getDataBinder routes
   * a code here when (code - 1) / 50 equals 1.
   */
  private final ViewDataBinding createSecondBinding(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
      case 51: {
        // Code 51 gives (51 - 1) / 50 = 1, so it is the lowest code that reaches this method.
        if ("layout/layout_order_confirm_course_0".equals(tag)) {
          return new LayoutOrderConfirmCourseBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_confirm_course is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/layout_order_confirm_insurance_0".equals(tag)) {
          return new LayoutOrderConfirmInsuranceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_confirm_insurance is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/layout_order_confirm_price_0".equals(tag)) {
          return new LayoutOrderConfirmPriceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_confirm_price is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/layout_order_confirm_private_class_course_0".equals(tag)) {
          return new LayoutOrderConfirmPrivateClassCourseBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_confirm_private_class_course is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/layout_order_confirm_private_class_insurance_0".equals(tag)) {
          return new LayoutOrderConfirmPrivateClassInsuranceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_confirm_private_class_insurance is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/layout_order_confirm_private_class_price_0".equals(tag)) {
          return new LayoutOrderConfirmPrivateClassPriceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_confirm_private_class_price is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/layout_subject_teacher_0".equals(tag)) {
          return new LayoutSubjectTeacherBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_subject_teacher is invalid. Received: " + tag);
      }
      // Code 58 is the highest code in layoutIdToCode and gives (58 - 1) / 50 = 1, so every
      // assigned code falls into one of the two groups.
      case 58: {
        if ("layout/view_question_detail_like_0".equals(tag)) {
          return new ViewQuestionDetailLikeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_question_detail_like is invalid. Received: " + tag);
      }
    }
    // Reached only for a code outside 51 to 58. getDataBinder sends only codes 51 to 58 here, and
    // each of them has a case above.
    return null;
  }

  /**
   * Builds a new list on every call, holding fresh instances of the base adapters mapper and of
   * the mapper in the core package, which are returned as this mapper's dependencies.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds that follow, so the list is created at its final size.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenvetia.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a layout ID and its inflated root view to a binding. The layout ID becomes a code
   * through layoutIdToCode, the code picks createFirstBinding or createSecondBinding, and that
   * method checks the tag and constructs the binding. The result is null for a layout not in the
   * table. It throws RuntimeException for an untagged view and IllegalArgumentException for a tag
   * that does not match the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId) {
    // SparseIntArray.get returns 0 for an ID with no entry, and every assigned code is at least 1,
    // so 0 marks a layout this mapper does not handle.
    int internalId = layoutIdToCode.get(localizedLayoutId);
    if(internalId > 0) {
      // The tag is read before any binding is built because each case decides by comparing it with
      // its layout's expected tag string.
      final Object tag = view.getTag();
      // Checked here, before the group switch, so an untagged view fails with one message
      // whichever create method would have handled it.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 per factory method
      int  switchIndex = (internalId - 1) / 50;
      // With code 39, (39 - 1) / 50 = 0 selects createFirstBinding, and with code 53, 52 / 50 = 1
      // selects createSecondBinding. A code of 101 or more would give 2, which has no case, so the
      // method would fall through to return null.
      switch(switchIndex) {
        case 0: {
        return createFirstBinding(bindingComponent, view, internalId, tag);
        }
        case 1: {
        return createSecondBinding(bindingComponent, view, internalId, tag);
        }
      }
    }
    // Also the result for an unknown layout ID (internalId 0), returned without reading the view
    // or its tag.
    return null;
  }

  /**
   * Turns a binding property ID into the name stored for it in BrIdNames.
   */
  @Override
  public String convertBrIdToString(int brId) {
    // SparseArray.get returns null for an ID with no entry, so a negative ID or one above 253
    // yields null rather than throwing.
    return BrIdNames.idToBrName.get(brId);
  }

  /**
   * Reverse lookup from a view tag string to its LayoutIds constant, using the same
   * "layout/<name>_0" strings that the create methods compare against.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, the same value an unknown tag gives below, so callers see 0 as
    // no layout in both cases.
    if (tag == null) {
      return 0;
    }
    // The match is exact and case-sensitive on the whole string, so "layout/item_tinyclass_1"
    // finds no entry even though "layout/item_tinyclass_0" does.
    final Integer code = LayoutTags.tagToLayoutId.get(tag);
    // The null check is needed before unboxing, because intValue on a missing entry would throw
    // NullPointerException; with it, an unknown tag returns 0.
    return code == null ? 0 : code.intValue();
  }

  /**
   * Variant for a layout whose binding is built from several root views passed as an array. Only
   * code 25 (headerview_question_detail) is handled; any other known layout and any unknown layout
   * return null. Only the first view's tag decides the match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int localizedLayoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is read only when
    // the array has at least one element.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table lookup as the single-view overload: 0 means the layout is not handled here.
    int internalId = layoutIdToCode.get(localizedLayoutId);
    if(internalId > 0) {
      // The remaining views' tags are not read; the first view alone must carry the layout's tag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Switches on the code itself rather than on a group index, since this method has only one
      // case.
      switch(internalId) {
        case 25: {
          if ("layout/headerview_question_detail_0".equals(tag)) {
            // The whole array goes to the constructor, while the single-view path for the same
            // layout wraps its one view in a new array.
            return new HeaderviewQuestionDetailBindingImpl(bindingComponent, views);
          }
          // A tagged first view whose tag belongs to another layout fails here with the expected
          // layout name and the received tag.
          throw new IllegalArgumentException("The tag for headerview_question_detail is invalid. Received: " + tag);
        }
      }
    }
    // Also the result for every known layout other than code 25, so calling this overload for a
    // single-root layout gives null instead of a binding.
    return null;
  }

  /**
   * Holds the names of binding property IDs for convertBrIdToString. Java initializes a nested
   * class on its first active use, so this table is filled on the first name lookup, not when the
   * outer class loads.
   */
  private static class BrIdNames {
    /**
     * Entries cover IDs 0 to 253 without gaps, 254 in all; 255 is only the initial capacity.
     */
    static final SparseArray<String> idToBrName = new SparseArray<String>(255);
    static {
      // ID 0 maps to "_all". Each ID is put once, since a second put for the same ID would replace
      // the stored name.
      idToBrName.put(0, "_all");
      idToBrName.put(1, "createUserName");
      idToBrName.put(2, "likeCount");
      idToBrName.put(3, "cityId");
      idToBrName.put(4, "postStar");
      idToBrName.put(5, "type");
      idToBrName.put(6, "countDownTime");
      idToBrName.put(7, "relation");
      idToBrName.put(8, "cover");
      idToBrName.put(9, "grouponGroupMemberList");
      idToBrName.put(10, "classHour");
      idToBrName.put(11, "externalLinks");
      idToBrName.put(12, "id");
      idToBrName.put(13, "postGlobalTop");
      idToBrName.put(14, "vip");
      idToBrName.put(15, "couponDescrib");
      idToBrName.put(16, "deviceType");
      idToBrName.put(17, "userNickname");
      idToBrName.put(18, "sortRuleReverse");
      idToBrName.put(19, "albumChildId");
      idToBrName.put(20, "groupList");
      idToBrName.put(21, "commentCount");
      // "commentCount" here at ID 21 and "commentCounts" at ID 202 are separate names with
      // separate IDs, and each lookup returns only its own spelling.
      idToBrName.put(22, "coverUrl");
      idToBrName.put(23, "commentsAnswerList");
      idToBrName.put(24, "postTop");
      idToBrName.put(25, "teachingStyle");
      idToBrName.put(26, "shared");
      idToBrName.put(27, "repostSourceId");
      idToBrName.put(28, "toUid");
      idToBrName.put(29, "praiseCount");
      idToBrName.put(30, "albumParentId");
      idToBrName.put(31, "prodId");
      idToBrName.put(32, "makingExplain");
      idToBrName.put(33, "orderValue");
      idToBrName.put(34, "examinationPeriodList");
      idToBrName.put(35, "uid");
      idToBrName.put(36, "videoUrl");
      idToBrName.put(37, "selectExamList");
      idToBrName.put(38, "member");
      idToBrName.put(39, "nickname");
      idToBrName.put(40, "sendFromPC");
      idToBrName.put(41, "email");
      idToBrName.put(42, "questionContent");
      idToBrName.put(43, "replyType");
      idToBrName.put(44, "openStatus");
      idToBrName.put(45, "subjectNo");
      idToBrName.put(46, "replyAnswerId");
      idToBrName.put(47, "sex");
      idToBrName.put(48, "majorMinPrice");
      idToBrName.put(49, "likeIt");
      idToBrName.put(50, "useOrLock");
      idToBrName.put(51, "avatar");
      idToBrName.put(52, "userId");
      idToBrName.put(53, "couponValue");
      idToBrName.put(54, "oldCategoryId");
      idToBrName.put(55, "hide");
      idToBrName.put(56, "teachUnitName");
      idToBrName.put(57, "postMasterId");
      idToBrName.put(58, "createTime");
      idToBrName.put(59, "validEnd");
      idToBrName.put(60, "report");
      idToBrName.put(61, "mobileText");
      idToBrName.put(62, "itemList");
      idToBrName.put(63, "endTime");
      idToBrName.put(64, "teacherInfoList");
      idToBrName.put(65, "upgradeValue");
      idToBrName.put(66, "teachUnit");
      idToBrName.put(67, "koTeacherList");
      idToBrName.put(68, "hasUnfold");
      idToBrName.put(69, "albumParentName");
      idToBrName.put(70, "postSlaveList");
      idToBrName.put(71, "orderNumber");
      idToBrName.put(72, "subjectForFreeDays");
      idToBrName.put(73, "addTime");
      idToBrName.put(74, "extraType");
      idToBrName.put(75, "upgradeCouponValue");
      idToBrName.put(76, "skipUrl");
      idToBrName.put(77, "deleteFlag");
      idToBrName.put(78, "jobOrientation");
      idToBrName.put(79, "shareCount");
      idToBrName.put(80, "priceNote");
      idToBrName.put(81, "postTime");
      idToBrName.put(82, "view");
      idToBrName.put(83, "sellerId");
      idToBrName.put(84, "modifyTime");
      idToBrName.put(85, "major");
      idToBrName.put(86, "replyAnswerList");
      idToBrName.put(87, "couponStatus");
      idToBrName.put(88, "postSlaveCount");
      idToBrName.put(89, "educationalBackground");
      idToBrName.put(90, "collegeExaminersName");
      idToBrName.put(91, "contentType");
      idToBrName.put(92, "postLinkList");
      idToBrName.put(93, "postStyleType");
      idToBrName.put(94, "prodImage");
      idToBrName.put(95, "tabName");
      idToBrName.put(96, "createUserImageUrl");
      idToBrName.put(97, "remainNum");
      idToBrName.put(98, "couponNumber");
      idToBrName.put(99, "validBegin");
      idToBrName.put(100, "degree");
      idToBrName.put(101, "commentAnswerId");
      idToBrName.put(102, "richText");
      idToBrName.put(103, "accountInstuction");
      idToBrName.put(104, "oneWordInstuction");
      idToBrName.put(105, "topicId");
      idToBrName.put(106, "name");
      idToBrName.put(107, "studyNumber");
      idToBrName.put(108, "distance");
      idToBrName.put(109, "accountName");
      idToBrName.put(110, "albumChildName");
      idToBrName.put(111, "isCollection");
      idToBrName.put(112, "ifHave");
      idToBrName.put(113, "content");
      idToBrName.put(114, "teacher");
      idToBrName.put(115, "cityName");
      idToBrName.put(116, "answerContent");
      idToBrName.put(117, "couponType");
      idToBrName.put(118, "signUpTime");
      idToBrName.put(119, "imageUrl");
      idToBrName.put(120, "useTime");
      idToBrName.put(121, "topicText");
      idToBrName.put(122, "topicQuestionId");
      idToBrName.put(123, "toNickName");
      idToBrName.put(124, "buyCount");
      idToBrName.put(125, "requiredExamList");
      idToBrName.put(126, "subjectList");
      idToBrName.put(127, "postSubject");
      idToBrName.put(128, "ifHaveFreePackage");
      idToBrName.put(129, "stuId");
      idToBrName.put(130, "teachUnitId");
      idToBrName.put(131, "ifShowCard");
      idToBrName.put(132, "accountKey");
      idToBrName.put(133, "replyCount");
      idToBrName.put(134, "postGlobal");
      idToBrName.put(135, "postFacility");
      idToBrName.put(136, "isPraise");
      idToBrName.put(137, "categoryId");
      idToBrName.put(138, "onlyPoster");
      idToBrName.put(139, "mainPicUrlList");
      idToBrName.put(140, "subs");
      idToBrName.put(141, "pageSize");
      idToBrName.put(142, "toNickname");
      // "toNickname" at ID 142 differs from "toNickName" at ID 123 only in letter case. Both are
      // stored as distinct entries, and each ID returns its exact spelling.
      idToBrName.put(143, "payer");
      idToBrName.put(144, "isSupportInsurance");
      idToBrName.put(145, "free_course");
      idToBrName.put(146, "itemName");
      idToBrName.put(147, "price");
      idToBrName.put(148, "teacherSubject");
      idToBrName.put(149, "promotePrice");
      idToBrName.put(150, "learningTarget");
      idToBrName.put(151, "teacherPicUrl");
      idToBrName.put(152, "courseDesc");
      idToBrName.put(153, "lesson");
      idToBrName.put(154, "index");
      idToBrName.put(155, "lastOperateTime");
      idToBrName.put(156, "buttonStr");
      idToBrName.put(157, "size");
      idToBrName.put(158, "buttonListener");
      idToBrName.put(159, "insuranceName");
      idToBrName.put(160, "teacherIntroduceList");
      idToBrName.put(161, "contentStr");
      idToBrName.put(162, "insuranceShowInfoList");
      idToBrName.put(163, "mobilePicUrlList");
      idToBrName.put(164, "protocolUrl");
      idToBrName.put(165, "status");
      idToBrName.put(166, "storyId");
      idToBrName.put(167, "sub");
      idToBrName.put(168, "pcPicUrlList");
      idToBrName.put(169, "promotionPrice");
      idToBrName.put(170, "maxCoverage");
      idToBrName.put(171, "regionIds");
      idToBrName.put(172, "isSupportLoan");
      idToBrName.put(173, "leftListener");
      idToBrName.put(174, "premium");
      idToBrName.put(175, "course");
      idToBrName.put(176, "noticeUrl");
      idToBrName.put(177, "priceText");
      idToBrName.put(178, "productNo");
      idToBrName.put(179, "pcPicUrl");
      idToBrName.put(180, "coupon");
      idToBrName.put(181, "question");
      idToBrName.put(182, "teacherName");
      idToBrName.put(183, "drawId");
      idToBrName.put(184, "packageId");
      idToBrName.put(185, "channelAppids");
      idToBrName.put(186, "pageNum");
      idToBrName.put(187, "parentId");
      idToBrName.put(188, "chooseType");
      idToBrName.put(189, "itemPage");
      idToBrName.put(190, "insuranceNo");
      idToBrName.put(191, "koTeacher");
      idToBrName.put(192, "entity");
      idToBrName.put(193, "story");
      idToBrName.put(194, "insurance");
      idToBrName.put(195, "serviceType");
      idToBrName.put(196, "subject");
      idToBrName.put(197, "itemDetail");
      idToBrName.put(198, "itemNo");
      idToBrName.put(199, "sales");
      idToBrName.put(200, "mobilePicUrl");
      idToBrName.put(201, "insuranceResult");
      idToBrName.put(202, "commentCounts");
      idToBrName.put(203, "courseTitle");
      idToBrName.put(204, "firstProject");
      idToBrName.put(205, "activityId");
      idToBrName.put(206, "pages");
      idToBrName.put(207, "actionKey");
      idToBrName.put(208, "thumbnailPicUrl");
      idToBrName.put(209, "ifHaveBuy");
      idToBrName.put(210, "itemTab");
      idToBrName.put(211, "koOptCourse");
      idToBrName.put(212, "thumbnail");
      idToBrName.put(213, "visible");
      idToBrName.put(214, "linePrice");
      idToBrName.put(215, "sort");
      idToBrName.put(216, "list");
      idToBrName.put(217, "extendInfo");
      idToBrName.put(218, "privateClassCategory");
      idToBrName.put(219, "rightButtonStr");
      idToBrName.put(220, "h5Url");
      idToBrName.put(221, "categoryIsOpen");
      idToBrName.put(222, "vm");
      idToBrName.put(223, "minPrice");
      idToBrName.put(224, "teacherIntroduce");
      // "vm", "viewModel" and "vmodel" at IDs 222, 225 and 251 are three distinct entries, so the
      // ID alone decides which of these names is returned.
      idToBrName.put(225, "viewModel");
      idToBrName.put(226, "position");
      idToBrName.put(227, "leftButtonStr");
      idToBrName.put(228, "note");
      idToBrName.put(229, "originalPrice");
      idToBrName.put(230, "color");
      idToBrName.put(231, "regionName");
      idToBrName.put(232, "defaultSales");
      idToBrName.put(233, "classTypeFeature");
      idToBrName.put(234, "title");
      idToBrName.put(235, "categoryName");
      idToBrName.put(236, "storyName");
      idToBrName.put(237, "total");
      idToBrName.put(238, "rightListener");
      idToBrName.put(239, "applicationPeopleList");
      idToBrName.put(240, "value");
      idToBrName.put(241, "clickListener");
      idToBrName.put(242, "coverage");
      idToBrName.put(243, "introduce");
      idToBrName.put(244, "label");
      idToBrName.put(245, "tinyClass");
      idToBrName.put(246, "categoryIcon");
      idToBrName.put(247, "regionId");
      idToBrName.put(248, "correspondingServiceList");
      idToBrName.put(249, "comment");
      idToBrName.put(250, "premiumText");
      idToBrName.put(251, "vmodel");
      idToBrName.put(252, "consignUrl");
      // ID 253 is the highest key stored, so convertBrIdToString returns null for 254 and above.
      idToBrName.put(253, "insuranceInfoResult");
    }
  }

  /**
   * Maps each expected root view tag to its layout ID for getLayoutId. Its keys are the same 58
   * strings the create methods compare against, so changing a layout's tag means changing it in
   * both places.
   */
  private static class LayoutTags {
    /**
     * 58 is only the initial capacity; the HashMap grows as entries are added, so the number does
     * not limit how many tags can be stored.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(58);

    static {
      // Each key is "layout/" followed by the layout name and "_0", the same literal that the case
      // for this layout's code expects.
      tagToLayoutId.put("layout/activity_class_detail_0", LayoutIds.activity_class_detail);
      tagToLayoutId.put("layout/activity_common_qlist_0", LayoutIds.activity_common_qlist);
      tagToLayoutId.put("layout/activity_insurance_0", LayoutIds.activity_insurance);
      tagToLayoutId.put("layout/activity_order_confirm_0", LayoutIds.activity_order_confirm);
      tagToLayoutId.put("layout/activity_order_confirm_private_class_0", LayoutIds.activity_order_confirm_private_class);
      tagToLayoutId.put("layout/activity_question_detail1_0", LayoutIds.activity_question_detail1);
      tagToLayoutId.put("layout/activity_story_list_0", LayoutIds.activity_story_list);
      tagToLayoutId.put("layout/activity_subject_detail_0", LayoutIds.activity_subject_detail);
      tagToLayoutId.put("layout/activity_subject_list_0", LayoutIds.activity_subject_list);
      tagToLayoutId.put("layout/activity_tinyclass_list_0", LayoutIds.activity_tinyclass_list);
      tagToLayoutId.put("layout/activity_vote_detail_0", LayoutIds.activity_vote_detail);
      tagToLayoutId.put("layout/adapter_comment_0", LayoutIds.adapter_comment);
      tagToLayoutId.put("layout/adapter_home_banner_0", LayoutIds.adapter_home_banner);
      tagToLayoutId.put("layout/adapter_home_ko_test_0", LayoutIds.adapter_home_ko_test);
      tagToLayoutId.put("layout/adapter_story_list_0", LayoutIds.adapter_story_list);
      tagToLayoutId.put("layout/dialog_retain_user_0", LayoutIds.dialog_retain_user);
      tagToLayoutId.put("layout/dialog_send_comment_0", LayoutIds.dialog_send_comment);
      tagToLayoutId.put("layout/dialog_subject_detail_0", LayoutIds.dialog_subject_detail);
      tagToLayoutId.put("layout/dialog_subject_pwd_0", LayoutIds.dialog_subject_pwd);
      tagToLayoutId.put("layout/dialog_subject_qr_0", LayoutIds.dialog_subject_qr);
      tagToLayoutId.put("layout/footer_mall_subject_list_0", LayoutIds.footer_mall_subject_list);
      tagToLayoutId.put("layout/footer_subject_detail_0", LayoutIds.footer_subject_detail);
      tagToLayoutId.put("layout/fragment_tinyclass_list_0", LayoutIds.fragment_tinyclass_list);
      tagToLayoutId.put("layout/header_subject_detail_0", LayoutIds.header_subject_detail);
      // The layout for this tag is also the only one accepted by the View[] overload of
      // getDataBinder.
      tagToLayoutId.put("layout/headerview_question_detail_0", LayoutIds.headerview_question_detail);
      tagToLayoutId.put("layout/item_common_question_0", LayoutIds.item_common_question);
      tagToLayoutId.put("layout/item_home_free_open_course_0", LayoutIds.item_home_free_open_course);
      tagToLayoutId.put("layout/item_home_mall_0", LayoutIds.item_home_mall);
      tagToLayoutId.put("layout/item_home_open_course_0", LayoutIds.item_home_open_course);
      tagToLayoutId.put("layout/item_insurance_info_0", LayoutIds.item_insurance_info);
      tagToLayoutId.put("layout/item_insurance_subject_0", LayoutIds.item_insurance_subject);
      tagToLayoutId.put("layout/item_introduce_class_detail_0", LayoutIds.item_introduce_class_detail);
      tagToLayoutId.put("layout/item_layout_home_5min_0", LayoutIds.item_layout_home_5min);
      tagToLayoutId.put("layout/item_mall_detail_lesson_0", LayoutIds.item_mall_detail_lesson);
      tagToLayoutId.put("layout/item_order_confirm_insurance_0", LayoutIds.item_order_confirm_insurance);
      tagToLayoutId.put("layout/item_subject_detail_0", LayoutIds.item_subject_detail);
      tagToLayoutId.put("layout/item_subject_detail_teacher_0", LayoutIds.item_subject_detail_teacher);
      tagToLayoutId.put("layout/item_subject_list_0", LayoutIds.item_subject_list);
      // Traced through the class: getLayoutId("layout/item_tinyclass_0") returns
      // LayoutIds.item_tinyclass, layoutIdToCode maps that to 39, and (39 - 1) / 50 = 0 selects
      // createFirstBinding. There case 39 checks the same tag and builds ItemTinyclassBindingImpl.
      tagToLayoutId.put("layout/item_tinyclass_0", LayoutIds.item_tinyclass);
      tagToLayoutId.put("layout/layout_common_question_0", LayoutIds.layout_common_question);
      tagToLayoutId.put("layout/layout_common_question_more_0", LayoutIds.layout_common_question_more);
      tagToLayoutId.put("layout/layout_home_free_open_course_0", LayoutIds.layout_home_free_open_course);
      tagToLayoutId.put("layout/layout_home_ko_0", LayoutIds.layout_home_ko);
      tagToLayoutId.put("layout/layout_home_mall_0", LayoutIds.layout_home_mall);
      tagToLayoutId.put("layout/layout_home_open_course_0", LayoutIds.layout_home_open_course);
      tagToLayoutId.put("layout/layout_home_tinyclass_0", LayoutIds.layout_home_tinyclass);
      tagToLayoutId.put("layout/layout_mall_detail_header_0", LayoutIds.layout_mall_detail_header);
      tagToLayoutId.put("layout/layout_mall_detail_lessons_0", LayoutIds.layout_mall_detail_lessons);
      tagToLayoutId.put("layout/layout_mall_detail_major_0", LayoutIds.layout_mall_detail_major);
      tagToLayoutId.put("layout/layout_mall_detail_student_video_0", LayoutIds.layout_mall_detail_student_video);
      // The first tag of the second group: its layout has code 51 and is built by
      // createSecondBinding.
      tagToLayoutId.put("layout/layout_order_confirm_course_0", LayoutIds.layout_order_confirm_course);
      tagToLayoutId.put("layout/layout_order_confirm_insurance_0", LayoutIds.layout_order_confirm_insurance);
      tagToLayoutId.put("layout/layout_order_confirm_price_0", LayoutIds.layout_order_confirm_price);
      tagToLayoutId.put("layout/layout_order_confirm_private_class_course_0", LayoutIds.layout_order_confirm_private_class_course);
      tagToLayoutId.put("layout/layout_order_confirm_private_class_insurance_0", LayoutIds.layout_order_confirm_private_class_insurance);
      tagToLayoutId.put("layout/layout_order_confirm_private_class_price_0", LayoutIds.layout_order_confirm_private_class_price);
      tagToLayoutId.put("layout/layout_subject_teacher_0", LayoutIds.layout_subject_teacher);
      // Last of the 58 entries, matching code 58 in layoutIdToCode and the final case of
      // createSecondBinding.
      tagToLayoutId.put("layout/view_question_detail_like_0", LayoutIds.view_question_detail_like);
    }
  }
}
