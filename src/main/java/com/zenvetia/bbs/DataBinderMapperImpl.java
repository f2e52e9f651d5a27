/*
 * Maps this module's layout resource ids and layout tags to the binding classes that wrap inflated
 * views, and maps integer binding ids back to property names. getDataBinder first turns a resource
 * id into a small local index through layoutIndexById. It then splits the index range at 50
 * between two private switch methods, each of which checks the root view's tag against the
 * expected "layout/<name>_0" string before it builds the binding. The tag-to-id and id-to-name
 * tables sit in nested holder classes, so each is filled the first time it is read. Lookups this
 * mapper cannot answer come back as null or 0, and collectDependencies names the other mappers
 * that can be tried instead.
 */
package com.zenvetia.bbs;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.bbs.databinding.ActivityChooseSectionBindingImpl;
import com.zenvetia.bbs.databinding.ActivityHomeFcLocationBindingImpl;
import com.zenvetia.bbs.databinding.ActivityLaunchWechatappBindingImpl;
import com.zenvetia.bbs.databinding.ActivityNewBagBindingImpl;
import com.zenvetia.bbs.databinding.ActivityProfileSettingBindingImpl;
import com.zenvetia.bbs.databinding.ActivitySearchFeedbackBindingImpl;
import com.zenvetia.bbs.databinding.ActivitySearchHistoryBindingImpl;
import com.zenvetia.bbs.databinding.ActivitySearchResultChildBindingImpl;
import com.zenvetia.bbs.databinding.ActivitySectionInfoActivityNewBindingImpl;
import com.zenvetia.bbs.databinding.ActivitySectionSendPostBindingImpl;
import com.zenvetia.bbs.databinding.ActivitySendPostBindingImpl;
import com.zenvetia.bbs.databinding.ActivityTeacherProfileBindingImpl;
import com.zenvetia.bbs.databinding.ActivityTiktokBindingImpl;
import com.zenvetia.bbs.databinding.ActivityTiktokPostdetailBindingImpl;
import com.zenvetia.bbs.databinding.AdapterEmptyBindingImpl;
import com.zenvetia.bbs.databinding.AdapterPostContentBindingImpl;
import com.zenvetia.bbs.databinding.AdapterTiktokCommentBindingImpl;
import com.zenvetia.bbs.databinding.ButtonHomeBindingImpl;
import com.zenvetia.bbs.databinding.DialogZenvetiaShareBindingImpl;
import com.zenvetia.bbs.databinding.DialogTiktokSendCommentBindingImpl;
import com.zenvetia.bbs.databinding.FeedType7ContentBindingImpl;
import com.zenvetia.bbs.databinding.FeedType9ContentBindingImpl;
import com.zenvetia.bbs.databinding.FragmentHomeFreeCourseBbsBindingImpl;
import com.zenvetia.bbs.databinding.FragmentTeacherPfPostBindingImpl;
import com.zenvetia.bbs.databinding.FragmentTiktokCommentBindingImpl;
import com.zenvetia.bbs.databinding.FragmentVideoBindingImpl;
import com.zenvetia.bbs.databinding.HeaderviewHomeFcLocationBindingImpl;
import com.zenvetia.bbs.databinding.HeaderviewSearchResultChildBindingImpl;
import com.zenvetia.bbs.databinding.HeaderviewSectionPostDetailBindingImpl;
import com.zenvetia.bbs.databinding.HeaderviewTiktokPostdetailBindingImpl;
import com.zenvetia.bbs.databinding.IncludeHomepageHeaderEntriBindingImpl;
import com.zenvetia.bbs.databinding.IncludeSectionSendPostEditlayoutBindingImpl;
import com.zenvetia.bbs.databinding.ItemChooseSectionBindingImpl;
import com.zenvetia.bbs.databinding.ItemCityFreeCourseBindingImpl;
import com.zenvetia.bbs.databinding.ItemFeedAdBindingImpl;
import com.zenvetia.bbs.databinding.ItemFeedTopicBindingImpl;
import com.zenvetia.bbs.databinding.ItemFeedType6CopyBindingImpl;
import com.zenvetia.bbs.databinding.ItemFeedType7BindingImpl;
import com.zenvetia.bbs.databinding.ItemFeedType9BindingImpl;
import com.zenvetia.bbs.databinding.ItemFeedUserBindingImpl;
import com.zenvetia.bbs.databinding.ItemFreeCourseAdapter2BindingImpl;
import com.zenvetia.bbs.databinding.ItemFreeCourseAdapter3BindingImpl;
import com.zenvetia.bbs.databinding.ItemFreeCourseAdapterBindingImpl;
import com.zenvetia.bbs.databinding.ItemHomePaidMockBindingImpl;
import com.zenvetia.bbs.databinding.ItemHomePaidMyCourseNormalBindingImpl;
import com.zenvetia.bbs.databinding.ItemHomePaidMyCourseUnNormalBindingImpl;
import com.zenvetia.bbs.databinding.ItemHomePaidNullBindingImpl;
import com.zenvetia.bbs.databinding.ItemHomePaidTestLibBindingImpl;
import com.zenvetia.bbs.databinding.ItemNiceChoiceDetailAdapterBindingImpl;
import com.zenvetia.bbs.databinding.ItemProfileSettingBindingImpl;
import com.zenvetia.bbs.databinding.ItemSchoolNameBindingImpl;
import com.zenvetia.bbs.databinding.ItemSearchHistoryBindingImpl;
import com.zenvetia.bbs.databinding.ItemSearchResultCourseBindingImpl;
import com.zenvetia.bbs.databinding.ItemSearchResultPostBindingImpl;
import com.zenvetia.bbs.databinding.ItemSearchResultQaBindingImpl;
import com.zenvetia.bbs.databinding.ItemWordFreeCourseBindingImpl;
import com.zenvetia.bbs.databinding.ItemviewZenvetiaShareBindingImpl;
import com.zenvetia.bbs.databinding.LayoutFeedDividerBindingImpl;
import com.zenvetia.bbs.databinding.LayoutHomeEmptyBindingImpl;
import com.zenvetia.bbs.databinding.LayoutType7UserinfoBindingImpl;
import com.zenvetia.bbs.databinding.LayoutType9UserinfoBindingImpl;
import com.zenvetia.bbs.databinding.LayoutUserAvatarBindingImpl;
import com.zenvetia.bbs.databinding.LayoutUserinfoBindingImpl;
import com.zenvetia.bbs.databinding.MoreviewSearchHistoryBindingImpl;
import com.zenvetia.bbs.databinding.TitleviewChooseSectionAllBindingImpl;
import com.zenvetia.bbs.databinding.TitleviewChooseSectionCommonBindingImpl;
import com.zenvetia.bbs.databinding.ToolbarSectionSendPostBindingImpl;
import com.zenvetia.bbs.databinding.ViewHomeBbsLableBindingImpl;
import com.zenvetia.bbs.databinding.ViewHomepageHeaderBindingImpl;
import com.zenvetia.bbs.databinding.ViewPostFocusBindingImpl;
import com.zenvetia.bbs.databinding.ViewSendAddImageBindingImpl;
import com.melsanor.sdjg.lite.PostAdapterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each lookup method signals "not handled here" with null, or 0 for getLayoutId, instead of
 * throwing. The exception is a known layout that arrives with a missing or mismatching tag, which
 * throws, so an unknown layout and a broken view are kept apart.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Sparse map from layout resource id to a dense local index from 1 to 72. Index 0 is never
   * stored because SparseIntArray.get returns 0 for an absent key, so 0 doubles as "layout not
   * handled here", and getDataBinder relies on this with its > 0 test. The capacity of 72 matches
   * the number of put calls below.
   */
  private static final SparseIntArray layoutIndexById = new SparseIntArray(72);

  static {
    // The index given to each layout must equal the case label that builds its binding in
    // createFirstGroupBinding or createSecondGroupBinding, and also in the View[] overload of
    // getDataBinder for the two array-built layouts. If a number here changes without its case,
    // the case reached compares the view's tag against another layout's tag string and throws
    // IllegalArgumentException.
    layoutIndexById.put(LayoutIds.activity_choose_section, 1);
    layoutIndexById.put(LayoutIds.activity_home_fc_location, 2);
    layoutIndexById.put(LayoutIds.activity_launch_wechatapp, 3);
    layoutIndexById.put(LayoutIds.activity_new_bag, 4);
    layoutIndexById.put(LayoutIds.activity_profile_setting, 5);
    layoutIndexById.put(LayoutIds.activity_search_feedback, 6);
    layoutIndexById.put(LayoutIds.activity_search_history, 7);
    layoutIndexById.put(LayoutIds.activity_search_result_child, 8);
    layoutIndexById.put(LayoutIds.activity_section_info_activity_new, 9);
    layoutIndexById.put(LayoutIds.activity_section_send_post, 10);
    layoutIndexById.put(LayoutIds.activity_send_post, 11);
    layoutIndexById.put(LayoutIds.activity_teacher_profile, 12);
    layoutIndexById.put(LayoutIds.activity_tiktok, 13);
    layoutIndexById.put(LayoutIds.activity_tiktok_postdetail, 14);
    layoutIndexById.put(LayoutIds.adapter_empty, 15);
    // adapter_post takes index 16 like any other entry, even though its binding class sits in a
    // different package; the index depends only on its place in this list.
    layoutIndexById.put(LayoutIds.adapter_post, 16);
    layoutIndexById.put(LayoutIds.adapter_post_content, 17);
    layoutIndexById.put(LayoutIds.adapter_tiktok_comment, 18);
    layoutIndexById.put(LayoutIds.button_home, 19);
    layoutIndexById.put(LayoutIds.dialog_zenvetia_share, 20);
    layoutIndexById.put(LayoutIds.dialog_tiktok_send_comment, 21);
    layoutIndexById.put(LayoutIds.feed_type7_content, 22);
    layoutIndexById.put(LayoutIds.feed_type9_content, 23);
    layoutIndexById.put(LayoutIds.fragment_home_free_course_bbs, 24);
    layoutIndexById.put(LayoutIds.fragment_teacher_pf_post, 25);
    layoutIndexById.put(LayoutIds.fragment_tiktok_comment, 26);
    layoutIndexById.put(LayoutIds.fragment_video, 27);
    layoutIndexById.put(LayoutIds.headerview_home_fc_location, 28);
    layoutIndexById.put(LayoutIds.headerview_search_result_child, 29);
    layoutIndexById.put(LayoutIds.headerview_section_post_detail, 30);
    layoutIndexById.put(LayoutIds.headerview_tiktok_postdetail, 31);
    layoutIndexById.put(LayoutIds.include_homepage_header_entri, 32);
    layoutIndexById.put(LayoutIds.include_section_send_post_editlayout, 33);
    layoutIndexById.put(LayoutIds.item_choose_section, 34);
    layoutIndexById.put(LayoutIds.item_city_free_course, 35);
    layoutIndexById.put(LayoutIds.item_feed_ad, 36);
    layoutIndexById.put(LayoutIds.item_feed_topic, 37);
    layoutIndexById.put(LayoutIds.item_feed_type6_copy, 38);
    layoutIndexById.put(LayoutIds.item_feed_type7, 39);
    layoutIndexById.put(LayoutIds.item_feed_type9, 40);
    layoutIndexById.put(LayoutIds.item_feed_user, 41);
    layoutIndexById.put(LayoutIds.item_free_course_adapter, 42);
    layoutIndexById.put(LayoutIds.item_free_course_adapter2, 43);
    layoutIndexById.put(LayoutIds.item_free_course_adapter3, 44);
    layoutIndexById.put(LayoutIds.item_home_paid_mock, 45);
    layoutIndexById.put(LayoutIds.item_home_paid_my_course_normal, 46);
    layoutIndexById.put(LayoutIds.item_home_paid_my_course_un_normal, 47);
    layoutIndexById.put(LayoutIds.item_home_paid_null, 48);
    layoutIndexById.put(LayoutIds.item_home_paid_test_lib, 49);
    // Index 50 is the last one the first group serves, since (50 - 1) / 50 = 0, while 51 on the
    // next line gives (51 - 1) / 50 = 1 and is routed to createSecondGroupBinding.
    layoutIndexById.put(LayoutIds.item_nice_choice_detail_adapter, 50);
    layoutIndexById.put(LayoutIds.item_profile_setting, 51);
    layoutIndexById.put(LayoutIds.item_school_name, 52);
    layoutIndexById.put(LayoutIds.item_search_history, 53);
    layoutIndexById.put(LayoutIds.item_search_result_course, 54);
    layoutIndexById.put(LayoutIds.item_search_result_post, 55);
    layoutIndexById.put(LayoutIds.item_search_result_qa, 56);
    layoutIndexById.put(LayoutIds.item_word_free_course, 57);
    layoutIndexById.put(LayoutIds.itemview_zenvetia_share, 58);
    layoutIndexById.put(LayoutIds.layout_feed_divider, 59);
    layoutIndexById.put(LayoutIds.layout_home_empty, 60);
    layoutIndexById.put(LayoutIds.layout_type7_userinfo, 61);
    layoutIndexById.put(LayoutIds.layout_type9_userinfo, 62);
    layoutIndexById.put(LayoutIds.layout_user_avatar, 63);
    layoutIndexById.put(LayoutIds.layout_userinfo, 64);
    layoutIndexById.put(LayoutIds.moreview_search_history, 65);
    layoutIndexById.put(LayoutIds.titleview_choose_section_all, 66);
    layoutIndexById.put(LayoutIds.titleview_choose_section_common, 67);
    layoutIndexById.put(LayoutIds.toolbar_section_send_post, 68);
    layoutIndexById.put(LayoutIds.view_home_bbs_lable, 69);
    layoutIndexById.put(LayoutIds.view_homepage_header, 70);
    layoutIndexById.put(LayoutIds.view_post_focus, 71);
    // The highest index is 72. A new layout at 73 would still fall in group 1, because (73 - 1) /
    // 50 = 1, so its case belongs in createSecondGroupBinding. From 101 on, the group number
    // becomes 2, and getDataBinder has no case for that group, so such a layout would get null.
    layoutIndexById.put(LayoutIds.view_send_add_image, 72);
  }

  /**
   * Builds the binding for local indices 1 through 50. The caller has already rejected a null tag,
   * so each case only compares it with one expected string. equals is called on the literal, so a
   * tag of any type is compared without a cast; a non-String object simply fails the match and
   * reaches the throw. An index with no case here falls through to return null.
   */
  private final ViewDataBinding createFirstGroupBinding(DataBindingComponent bindingComponent,
      View view0, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  1: {
        // The comparison is exact. A view inflated from another layout, or one whose tag was
        // replaced through View.setTag, no longer carries this string and goes to the throw on the
        // next branch.
        if ("layout/activity_choose_section_0".equals(tag)) {
          return new ActivityChooseSectionBindingImpl(bindingComponent, view0);
        }
        // The received tag is joined to the message by string concatenation, so a non-String tag
        // shows up through its toString output. That shows which layout or object the view
        // actually carried.
        throw new IllegalArgumentException("The tag for activity_choose_section is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_home_fc_location_0".equals(tag)) {
          return new ActivityHomeFcLocationBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for activity_home_fc_location is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_launch_wechatapp_0".equals(tag)) {
          return new ActivityLaunchWechatappBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for activity_launch_wechatapp is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/activity_new_bag_0".equals(tag)) {
          return new ActivityNewBagBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for activity_new_bag is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/activity_profile_setting_0".equals(tag)) {
          return new ActivityProfileSettingBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for activity_profile_setting is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/activity_search_feedback_0".equals(tag)) {
          return new ActivitySearchFeedbackBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for activity_search_feedback is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/activity_search_history_0".equals(tag)) {
          return new ActivitySearchHistoryBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for activity_search_history is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/activity_search_result_child_0".equals(tag)) {
          return new ActivitySearchResultChildBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for activity_search_result_child is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/activity_section_info_activity_new_0".equals(tag)) {
          return new ActivitySectionInfoActivityNewBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for activity_section_info_activity_new is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/activity_section_send_post_0".equals(tag)) {
          return new ActivitySectionSendPostBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for activity_section_send_post is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/activity_send_post_0".equals(tag)) {
          return new ActivitySendPostBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for activity_send_post is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/activity_teacher_profile_0".equals(tag)) {
          return new ActivityTeacherProfileBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for activity_teacher_profile is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/activity_tiktok_0".equals(tag)) {
          return new ActivityTiktokBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for activity_tiktok is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/activity_tiktok_postdetail_0".equals(tag)) {
          return new ActivityTiktokPostdetailBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for activity_tiktok_postdetail is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/adapter_empty_0".equals(tag)) {
          return new AdapterEmptyBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for adapter_empty is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/adapter_post_0".equals(tag)) {
          // The binding for adapter_post lives in com.melsanor.sdjg.lite, and its class name does
          // not follow the layout name the way every other case does. Renaming either side must
          // keep this pairing intact.
          return new PostAdapterBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for adapter_post is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/adapter_post_content_0".equals(tag)) {
          return new AdapterPostContentBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for adapter_post_content is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/adapter_tiktok_comment_0".equals(tag)) {
          return new AdapterTiktokCommentBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for adapter_tiktok_comment is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/button_home_0".equals(tag)) {
          return new ButtonHomeBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for button_home is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/dialog_zenvetia_share_0".equals(tag)) {
          return new DialogZenvetiaShareBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for dialog_zenvetia_share is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/dialog_tiktok_send_comment_0".equals(tag)) {
          return new DialogTiktokSendCommentBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for dialog_tiktok_send_comment is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/feed_type7_content_0".equals(tag)) {
          return new FeedType7ContentBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for feed_type7_content is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/feed_type9_content_0".equals(tag)) {
          return new FeedType9ContentBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for feed_type9_content is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/fragment_home_free_course_bbs_0".equals(tag)) {
          return new FragmentHomeFreeCourseBbsBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for fragment_home_free_course_bbs is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/fragment_teacher_pf_post_0".equals(tag)) {
          return new FragmentTeacherPfPostBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for fragment_teacher_pf_post is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/fragment_tiktok_comment_0".equals(tag)) {
          return new FragmentTiktokCommentBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for fragment_tiktok_comment is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/fragment_video_0".equals(tag)) {
          return new FragmentVideoBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/headerview_home_fc_location_0".equals(tag)) {
          return new HeaderviewHomeFcLocationBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for headerview_home_fc_location is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/headerview_search_result_child_0".equals(tag)) {
          return new HeaderviewSearchResultChildBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for headerview_search_result_child is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/headerview_section_post_detail_0".equals(tag)) {
          return new HeaderviewSectionPostDetailBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for headerview_section_post_detail is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/headerview_tiktok_postdetail_0".equals(tag)) {
          // The binding for headerview_tiktok_postdetail is constructed from an array of views, so
          // the single root is wrapped in a one-element array. The same class is also built by the
          // View[] overload of getDataBinder under index 31, where the array is passed through as
          // given.
          return new HeaderviewTiktokPostdetailBindingImpl(bindingComponent, new View[]{view0});
        }
        throw new IllegalArgumentException("The tag for headerview_tiktok_postdetail is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/include_homepage_header_entri_0".equals(tag)) {
          return new IncludeHomepageHeaderEntriBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for include_homepage_header_entri is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/include_section_send_post_editlayout_0".equals(tag)) {
          return new IncludeSectionSendPostEditlayoutBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for include_section_send_post_editlayout is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/item_choose_section_0".equals(tag)) {
          return new ItemChooseSectionBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for item_choose_section is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/item_city_free_course_0".equals(tag)) {
          return new ItemCityFreeCourseBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for item_city_free_course is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/item_feed_ad_0".equals(tag)) {
          return new ItemFeedAdBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for item_feed_ad is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/item_feed_topic_0".equals(tag)) {
          return new ItemFeedTopicBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for item_feed_topic is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/item_feed_type6_copy_0".equals(tag)) {
          return new ItemFeedType6CopyBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for item_feed_type6_copy is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/item_feed_type7_0".equals(tag)) {
          return new ItemFeedType7BindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for item_feed_type7 is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/item_feed_type9_0".equals(tag)) {
          return new ItemFeedType9BindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for item_feed_type9 is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/item_feed_user_0".equals(tag)) {
          return new ItemFeedUserBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for item_feed_user is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/item_free_course_adapter_0".equals(tag)) {
          return new ItemFreeCourseAdapterBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for item_free_course_adapter is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/item_free_course_adapter2_0".equals(tag)) {
          return new ItemFreeCourseAdapter2BindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for item_free_course_adapter2 is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/item_free_course_adapter3_0".equals(tag)) {
          return new ItemFreeCourseAdapter3BindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for item_free_course_adapter3 is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/item_home_paid_mock_0".equals(tag)) {
          return new ItemHomePaidMockBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for item_home_paid_mock is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/item_home_paid_my_course_normal_0".equals(tag)) {
          return new ItemHomePaidMyCourseNormalBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for item_home_paid_my_course_normal is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/item_home_paid_my_course_un_normal_0".equals(tag)) {
          return new ItemHomePaidMyCourseUnNormalBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for item_home_paid_my_course_un_normal is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/item_home_paid_null_0".equals(tag)) {
          return new ItemHomePaidNullBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for item_home_paid_null is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/item_home_paid_test_lib_0".equals(tag)) {
          return new ItemHomePaidTestLibBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for item_home_paid_test_lib is invalid. Received: " + tag);
      }
      case  50: {
        if ("layout/item_nice_choice_detail_adapter_0".equals(tag)) {
          return new ItemNiceChoiceDetailAdapterBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for item_nice_choice_detail_adapter is invalid. Received: " + tag);
      }
    }
    // Every index from 1 to 50 has a case above. Null here therefore comes back only if
    // layoutIndexById and this switch stop matching.
    return null;
  }

  /**
   * Same contract as createFirstGroupBinding, for indices 51 through 72. getDataBinder picks this
   * method when (index - 1) / 50 equals 1. Splitting the cases across two methods keeps each
   * method body smaller.
   */
  private final ViewDataBinding createSecondGroupBinding(DataBindingComponent bindingComponent,
      View view0, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  51: {
        if ("layout/item_profile_setting_0".equals(tag)) {
          return new ItemProfileSettingBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for item_profile_setting is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/item_school_name_0".equals(tag)) {
          return new ItemSchoolNameBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for item_school_name is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/item_search_history_0".equals(tag)) {
          return new ItemSearchHistoryBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for item_search_history is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/item_search_result_course_0".equals(tag)) {
          return new ItemSearchResultCourseBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for item_search_result_course is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/item_search_result_post_0".equals(tag)) {
          return new ItemSearchResultPostBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for item_search_result_post is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/item_search_result_qa_0".equals(tag)) {
          return new ItemSearchResultQaBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for item_search_result_qa is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/item_word_free_course_0".equals(tag)) {
          return new ItemWordFreeCourseBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for item_word_free_course is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/itemview_zenvetia_share_0".equals(tag)) {
          return new ItemviewZenvetiaShareBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for itemview_zenvetia_share is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/layout_feed_divider_0".equals(tag)) {
          return new LayoutFeedDividerBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for layout_feed_divider is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/layout_home_empty_0".equals(tag)) {
          return new LayoutHomeEmptyBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for layout_home_empty is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/layout_type7_userinfo_0".equals(tag)) {
          return new LayoutType7UserinfoBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for layout_type7_userinfo is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/layout_type9_userinfo_0".equals(tag)) {
          return new LayoutType9UserinfoBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for layout_type9_userinfo is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/layout_user_avatar_0".equals(tag)) {
          return new LayoutUserAvatarBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for layout_user_avatar is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/layout_userinfo_0".equals(tag)) {
          return new LayoutUserinfoBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for layout_userinfo is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/moreview_search_history_0".equals(tag)) {
          return new MoreviewSearchHistoryBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for moreview_search_history is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/titleview_choose_section_all_0".equals(tag)) {
          return new TitleviewChooseSectionAllBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for titleview_choose_section_all is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/titleview_choose_section_common_0".equals(tag)) {
          return new TitleviewChooseSectionCommonBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for titleview_choose_section_common is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/toolbar_section_send_post_0".equals(tag)) {
          return new ToolbarSectionSendPostBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for toolbar_section_send_post is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/view_home_bbs_lable_0".equals(tag)) {
          // Like index 31, the binding for view_home_bbs_lable takes a View[], so the single root
          // is wrapped. The constructor used here is the same one that the array overload of
          // getDataBinder calls under index 69.
          return new ViewHomeBbsLableBindingImpl(bindingComponent, new View[]{view0});
        }
        throw new IllegalArgumentException("The tag for view_home_bbs_lable is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/view_homepage_header_0".equals(tag)) {
          return new ViewHomepageHeaderBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for view_homepage_header is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/view_post_focus_0".equals(tag)) {
          return new ViewPostFocusBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for view_post_focus is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/view_send_add_image_0".equals(tag)) {
          return new ViewSendAddImageBindingImpl(bindingComponent, view0);
        }
        throw new IllegalArgumentException("The tag for view_send_add_image is invalid. Received: " + tag);
      }
    }
    // An index from 73 to 100 would still be routed here and would get null until a matching case
    // is added.
    return null;
  }

  /**
   * Lists the mappers of other modules, whose layouts and binding ids this class does not cover.
   * The data binding library consults these as well, so a layout or id unknown here can still be
   * resolved by one of them. A new list, sized for its two entries, is built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The fully qualified name is required because this class shares the simple name
    // DataBinderMapperImpl with both dependencies.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The core module's mapper comes second. Like the one above it, it is named in full to avoid
    // clashing with this class's own name.
    result.add(new com.zenvetia.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Entry point for a layout whose root is one view. The resource id becomes a local index (0 if
   * unknown), the tag is checked for null, and the index picks a group and then a case that checks
   * the tag and constructs the binding. For example, index 57 gives (57 - 1) / 50 = 1, goes to
   * createSecondGroupBinding, and needs the tag "layout/item_word_free_course_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // Unknown ids come back as 0 from SparseIntArray.get, which is why the stored indices start at
    // 1.
    int localizedLayoutId = layoutIndexById.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the null test and the later comparison see the
      // same object.
      final Object tag = view.getTag();
      // A known layout with no tag on its root is an error, not a null result, so it is not
      // mistaken for an unhandled layout. This throws a plain RuntimeException, not an
      // IllegalArgumentException. A handler written only for the wrong-tag exceptions from the
      // group methods will therefore not catch a missing tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division of index - 1 by 50 gives 0 for indices 1 to 50 and 1 for 51 to 72.
      // Subtracting 1 first keeps index 50 in group 0; otherwise 50 / 50 would be 1.
      int found = (localizedLayoutId - 1) / 50;
      // There is no default case. Any group other than 0 or 1 leaves the switch and reaches return
      // null, but with indices up to 72 only groups 0 and 1 occur.
      switch(found) {
        case  0: {
          // The group methods receive the view and the tag already read here; they do not read the
          // tag again.
          return createFirstGroupBinding(component, view, localizedLayoutId, tag);
        }
        case  1: {
          return createSecondGroupBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layout ids missing from layoutIndexById, and for a known index whose group has
    // no case.
    return null;
  }

  /**
   * Works the other way from the tag check: turns a tag string into the layout resource id. It
   * returns 0 for a null or unknown tag, matching the use of 0 as "not handled" elsewhere in this
   * class.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once without reading the table, which also means LayoutTagLookup is
    // not loaded for it.
    if (tag == null) {
      return 0;
    }
    // The first read of layoutIdByTag runs LayoutTagLookup's static initializer, which fills all
    // 72 entries once; later calls reuse the filled map.
    Integer tmpVal = LayoutTagLookup.layoutIdByTag.get(tag);
    // get returns an Integer, and the null check runs before unboxing. Unboxing a null Integer
    // would throw NullPointerException, so an unknown tag gives 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name stored for an integer binding id. For example, 2 gives "likeCount"
   * and 0 gives "_all". Any id outside the table, such as 164 or a negative number, gives null
   * from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int id) {
    // The first call loads BrIdNameLookup, whose static block fills the table before get runs.
    String tmpVal = BrIdNameLookup.brNameById.get(id);
    // Null is passed straight back, so a caller must be ready for ids this module does not define.
    return tmpVal;
  }

  /**
   * Entry point for layouts whose binding takes several root views. Only indices 31 and 69 are
   * built here. Any other known layout leaves the switch and gets null, even though the
   * single-view overload would build it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any element is read, so views[0] below cannot go
    // out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same rule as in the single-view overload applies: 0 means the id is not in this module's
    // table.
    int localizedLayoutId = layoutIndexById.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The remaining array entries are handed to the
      // constructor without inspection.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no grouping step here because there are only two cases. Their labels must equal
      // the indices of headerview_tiktok_postdetail (31) and view_home_bbs_lable (69) in
      // layoutIndexById.
      switch(localizedLayoutId) {
        case  31: {
          if ("layout/headerview_tiktok_postdetail_0".equals(tag)) {
            return new HeaderviewTiktokPostdetailBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for headerview_tiktok_postdetail is invalid. Received: " + tag);
        }
        case  69: {
          if ("layout/view_home_bbs_lable_0".equals(tag)) {
            return new ViewHomeBbsLableBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_home_bbs_lable is invalid. Received: " + tag);
        }
      }
    }
    // Null covers unknown ids and known single-root layouts. For example, index 1
    // (activity_choose_section) has no case in this switch.
    return null;
  }

  /**
   * Keeps the id-to-name table in a nested class, so it is built when convertBrIdToString first
   * reads it rather than when the outer mapper class is loaded.
   */
  private static class BrIdNameLookup {
    /**
     * 164 names are stored under the contiguous keys 0 through 163, within the capacity of 165.
     * Any stored id is found by SparseArray's lookup, and every other id returns null.
     */
    static final SparseArray<String> brNameById = new SparseArray<String>(165);

    static {
      // Names are stored exactly as written and compared by id, not by text. So "toNickName" at
      // 123 and "toNickname" at 143 are two separate ids that differ only in letter case.
      brNameById.put(0, "_all");
      brNameById.put(1, "createUserName");
      brNameById.put(2, "likeCount");
      brNameById.put(3, "cityId");
      brNameById.put(4, "postStar");
      brNameById.put(5, "type");
      brNameById.put(6, "countDownTime");
      brNameById.put(7, "relation");
      brNameById.put(8, "cover");
      brNameById.put(9, "grouponGroupMemberList");
      brNameById.put(10, "classHour");
      brNameById.put(11, "externalLinks");
      brNameById.put(12, "id");
      brNameById.put(13, "postGlobalTop");
      brNameById.put(14, "vip");
      brNameById.put(15, "couponDescrib");
      brNameById.put(16, "deviceType");
      brNameById.put(17, "userNickname");
      brNameById.put(18, "sortRuleReverse");
      brNameById.put(19, "albumChildId");
      brNameById.put(20, "groupList");
      brNameById.put(21, "commentCount");
      brNameById.put(22, "coverUrl");
      brNameById.put(23, "commentsAnswerList");
      brNameById.put(24, "postTop");
      brNameById.put(25, "teachingStyle");
      brNameById.put(26, "shared");
      brNameById.put(27, "repostSourceId");
      brNameById.put(28, "toUid");
      brNameById.put(29, "praiseCount");
      brNameById.put(30, "albumParentId");
      brNameById.put(31, "prodId");
      brNameById.put(32, "makingExplain");
      brNameById.put(33, "orderValue");
      brNameById.put(34, "examinationPeriodList");
      brNameById.put(35, "uid");
      brNameById.put(36, "videoUrl");
      brNameById.put(37, "selectExamList");
      brNameById.put(38, "member");
      brNameById.put(39, "nickname");
      brNameById.put(40, "sendFromPC");
      brNameById.put(41, "email");
      brNameById.put(42, "questionContent");
      brNameById.put(43, "replyType");
      brNameById.put(44, "openStatus");
      brNameById.put(45, "subjectNo");
      brNameById.put(46, "replyAnswerId");
      brNameById.put(47, "sex");
      brNameById.put(48, "majorMinPrice");
      brNameById.put(49, "likeIt");
      brNameById.put(50, "useOrLock");
      brNameById.put(51, "avatar");
      brNameById.put(52, "userId");
      brNameById.put(53, "couponValue");
      brNameById.put(54, "oldCategoryId");
      brNameById.put(55, "hide");
      brNameById.put(56, "teachUnitName");
      brNameById.put(57, "postMasterId");
      brNameById.put(58, "createTime");
      brNameById.put(59, "validEnd");
      brNameById.put(60, "report");
      brNameById.put(61, "mobileText");
      brNameById.put(62, "itemList");
      brNameById.put(63, "endTime");
      brNameById.put(64, "teacherInfoList");
      brNameById.put(65, "upgradeValue");
      brNameById.put(66, "teachUnit");
      brNameById.put(67, "koTeacherList");
      brNameById.put(68, "hasUnfold");
      brNameById.put(69, "albumParentName");
      brNameById.put(70, "postSlaveList");
      brNameById.put(71, "orderNumber");
      brNameById.put(72, "subjectForFreeDays");
      brNameById.put(73, "addTime");
      brNameById.put(74, "extraType");
      brNameById.put(75, "upgradeCouponValue");
      brNameById.put(76, "skipUrl");
      brNameById.put(77, "deleteFlag");
      brNameById.put(78, "jobOrientation");
      brNameById.put(79, "shareCount");
      brNameById.put(80, "priceNote");
      brNameById.put(81, "postTime");
      brNameById.put(82, "view");
      brNameById.put(83, "sellerId");
      brNameById.put(84, "modifyTime");
      brNameById.put(85, "major");
      brNameById.put(86, "replyAnswerList");
      brNameById.put(87, "couponStatus");
      brNameById.put(88, "postSlaveCount");
      brNameById.put(89, "educationalBackground");
      brNameById.put(90, "collegeExaminersName");
      brNameById.put(91, "contentType");
      brNameById.put(92, "postLinkList");
      brNameById.put(93, "postStyleType");
      brNameById.put(94, "prodImage");
      brNameById.put(95, "tabName");
      brNameById.put(96, "createUserImageUrl");
      brNameById.put(97, "remainNum");
      brNameById.put(98, "couponNumber");
      brNameById.put(99, "validBegin");
      brNameById.put(100, "degree");
      brNameById.put(101, "commentAnswerId");
      brNameById.put(102, "richText");
      brNameById.put(103, "accountInstuction");
      brNameById.put(104, "oneWordInstuction");
      brNameById.put(105, "topicId");
      brNameById.put(106, "name");
      brNameById.put(107, "studyNumber");
      brNameById.put(108, "distance");
      brNameById.put(109, "accountName");
      brNameById.put(110, "albumChildName");
      brNameById.put(111, "isCollection");
      brNameById.put(112, "ifHave");
      brNameById.put(113, "content");
      brNameById.put(114, "teacher");
      brNameById.put(115, "cityName");
      brNameById.put(116, "answerContent");
      brNameById.put(117, "couponType");
      brNameById.put(118, "signUpTime");
      brNameById.put(119, "imageUrl");
      brNameById.put(120, "useTime");
      brNameById.put(121, "topicText");
      brNameById.put(122, "topicQuestionId");
      brNameById.put(123, "toNickName");
      brNameById.put(124, "buyCount");
      brNameById.put(125, "requiredExamList");
      brNameById.put(126, "subjectList");
      brNameById.put(127, "postSubject");
      brNameById.put(128, "ifHaveFreePackage");
      brNameById.put(129, "stuId");
      brNameById.put(130, "teachUnitId");
      brNameById.put(131, "ifShowCard");
      brNameById.put(132, "accountKey");
      brNameById.put(133, "replyCount");
      brNameById.put(134, "postGlobal");
      brNameById.put(135, "postFacility");
      brNameById.put(136, "isPraise");
      brNameById.put(137, "categoryId");
      brNameById.put(138, "onlyPoster");
      brNameById.put(139, "activity");
      brNameById.put(140, "subjectImageUrl");
      brNameById.put(141, "video");
      brNameById.put(142, "title");
      brNameById.put(143, "toNickname");
      brNameById.put(144, "subjectId");
      brNameById.put(145, "settingVM");
      brNameById.put(146, "post");
      brNameById.put(147, "dmodel");
      brNameById.put(148, "subjectName");
      brNameById.put(149, "item");
      brNameById.put(150, "isEnableClickAvatar");
      brNameById.put(151, "visibility");
      brNameById.put(152, "postNum");
      brNameById.put(153, "showArrow");
      brNameById.put(154, "parentId");
      brNameById.put(155, "customUrl");
      brNameById.put(156, "showDivider");
      brNameById.put(157, "fragment");
      brNameById.put(158, "participantNum");
      brNameById.put(159, "picuri");
      brNameById.put(160, "comment");
      brNameById.put(161, "position");
      brNameById.put(162, "vmodel");
      // The last id is 163. One more name at 164 would still fit the initial capacity, and
      // SparseArray grows past it if more are added.
      brNameById.put(163, "entity");
    }
  }

  /**
   * Uses the same deferred-loading holder as BrIdNameLookup and is read only by getLayoutId.
   */
  private static class LayoutTagLookup {
    /**
     * The keys are the exact tag strings that the group methods compare against, so the two sets
     * must stay in step. If a tag is renamed in one place but not the other, getLayoutId and
     * getDataBinder disagree about that layout.
     */
    static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(72);

    static {
      // The entries cover the same 72 layouts as layoutIndexById, in the same order. This map
      // needs no local index, because it goes straight from tag to resource id.
      layoutIdByTag.put("layout/activity_choose_section_0", LayoutIds.activity_choose_section);
      layoutIdByTag.put("layout/activity_home_fc_location_0", LayoutIds.activity_home_fc_location);
      layoutIdByTag.put("layout/activity_launch_wechatapp_0", LayoutIds.activity_launch_wechatapp);
      layoutIdByTag.put("layout/activity_new_bag_0", LayoutIds.activity_new_bag);
      layoutIdByTag.put("layout/activity_profile_setting_0", LayoutIds.activity_profile_setting);
      layoutIdByTag.put("layout/activity_search_feedback_0", LayoutIds.activity_search_feedback);
      layoutIdByTag.put("layout/activity_search_history_0", LayoutIds.activity_search_history);
      layoutIdByTag.put("layout/activity_search_result_child_0", LayoutIds.activity_search_result_child);
      layoutIdByTag.put("layout/activity_section_info_activity_new_0", LayoutIds.activity_section_info_activity_new);
      layoutIdByTag.put("layout/activity_section_send_post_0", LayoutIds.activity_section_send_post);
      layoutIdByTag.put("layout/activity_send_post_0", LayoutIds.activity_send_post);
      layoutIdByTag.put("layout/activity_teacher_profile_0", LayoutIds.activity_teacher_profile);
      layoutIdByTag.put("layout/activity_tiktok_0", LayoutIds.activity_tiktok);
      layoutIdByTag.put("layout/activity_tiktok_postdetail_0", LayoutIds.activity_tiktok_postdetail);
      layoutIdByTag.put("layout/adapter_empty_0", LayoutIds.adapter_empty);
      // The adapter_post tag maps to a LayoutIds constant like every other entry. Only its binding
      // class, built in case 16, comes from another package.
      layoutIdByTag.put("layout/adapter_post_0", LayoutIds.adapter_post);
      layoutIdByTag.put("layout/adapter_post_content_0", LayoutIds.adapter_post_content);
      layoutIdByTag.put("layout/adapter_tiktok_comment_0", LayoutIds.adapter_tiktok_comment);
      layoutIdByTag.put("layout/button_home_0", LayoutIds.button_home);
      layoutIdByTag.put("layout/dialog_zenvetia_share_0", LayoutIds.dialog_zenvetia_share);
      layoutIdByTag.put("layout/dialog_tiktok_send_comment_0", LayoutIds.dialog_tiktok_send_comment);
      layoutIdByTag.put("layout/feed_type7_content_0", LayoutIds.feed_type7_content);
      layoutIdByTag.put("layout/feed_type9_content_0", LayoutIds.feed_type9_content);
      layoutIdByTag.put("layout/fragment_home_free_course_bbs_0", LayoutIds.fragment_home_free_course_bbs);
      layoutIdByTag.put("layout/fragment_teacher_pf_post_0", LayoutIds.fragment_teacher_pf_post);
      layoutIdByTag.put("layout/fragment_tiktok_comment_0", LayoutIds.fragment_tiktok_comment);
      layoutIdByTag.put("layout/fragment_video_0", LayoutIds.fragment_video);
      layoutIdByTag.put("layout/headerview_home_fc_location_0", LayoutIds.headerview_home_fc_location);
      layoutIdByTag.put("layout/headerview_search_result_child_0", LayoutIds.headerview_search_result_child);
      layoutIdByTag.put("layout/headerview_section_post_detail_0", LayoutIds.headerview_section_post_detail);
      layoutIdByTag.put("layout/headerview_tiktok_postdetail_0", LayoutIds.headerview_tiktok_postdetail);
      layoutIdByTag.put("layout/include_homepage_header_entri_0", LayoutIds.include_homepage_header_entri);
      layoutIdByTag.put("layout/include_section_send_post_editlayout_0", LayoutIds.include_section_send_post_editlayout);
      layoutIdByTag.put("layout/item_choose_section_0", LayoutIds.item_choose_section);
      layoutIdByTag.put("layout/item_city_free_course_0", LayoutIds.item_city_free_course);
      layoutIdByTag.put("layout/item_feed_ad_0", LayoutIds.item_feed_ad);
      layoutIdByTag.put("layout/item_feed_topic_0", LayoutIds.item_feed_topic);
      layoutIdByTag.put("layout/item_feed_type6_copy_0", LayoutIds.item_feed_type6_copy);
      layoutIdByTag.put("layout/item_feed_type7_0", LayoutIds.item_feed_type7);
      layoutIdByTag.put("layout/item_feed_type9_0", LayoutIds.item_feed_type9);
      layoutIdByTag.put("layout/item_feed_user_0", LayoutIds.item_feed_user);
      layoutIdByTag.put("layout/item_free_course_adapter_0", LayoutIds.item_free_course_adapter);
      layoutIdByTag.put("layout/item_free_course_adapter2_0", LayoutIds.item_free_course_adapter2);
      layoutIdByTag.put("layout/item_free_course_adapter3_0", LayoutIds.item_free_course_adapter3);
      layoutIdByTag.put("layout/item_home_paid_mock_0", LayoutIds.item_home_paid_mock);
      layoutIdByTag.put("layout/item_home_paid_my_course_normal_0", LayoutIds.item_home_paid_my_course_normal);
      layoutIdByTag.put("layout/item_home_paid_my_course_un_normal_0", LayoutIds.item_home_paid_my_course_un_normal);
      layoutIdByTag.put("layout/item_home_paid_null_0", LayoutIds.item_home_paid_null);
      layoutIdByTag.put("layout/item_home_paid_test_lib_0", LayoutIds.item_home_paid_test_lib);
      layoutIdByTag.put("layout/item_nice_choice_detail_adapter_0", LayoutIds.item_nice_choice_detail_adapter);
      layoutIdByTag.put("layout/item_profile_setting_0", LayoutIds.item_profile_setting);
      layoutIdByTag.put("layout/item_school_name_0", LayoutIds.item_school_name);
      layoutIdByTag.put("layout/item_search_history_0", LayoutIds.item_search_history);
      layoutIdByTag.put("layout/item_search_result_course_0", LayoutIds.item_search_result_course);
      layoutIdByTag.put("layout/item_search_result_post_0", LayoutIds.item_search_result_post);
      layoutIdByTag.put("layout/item_search_result_qa_0", LayoutIds.item_search_result_qa);
      layoutIdByTag.put("layout/item_word_free_course_0", LayoutIds.item_word_free_course);
      layoutIdByTag.put("layout/itemview_zenvetia_share_0", LayoutIds.itemview_zenvetia_share);
      layoutIdByTag.put("layout/layout_feed_divider_0", LayoutIds.layout_feed_divider);
      layoutIdByTag.put("layout/layout_home_empty_0", LayoutIds.layout_home_empty);
      layoutIdByTag.put("layout/layout_type7_userinfo_0", LayoutIds.layout_type7_userinfo);
      layoutIdByTag.put("layout/layout_type9_userinfo_0", LayoutIds.layout_type9_userinfo);
      layoutIdByTag.put("layout/layout_user_avatar_0", LayoutIds.layout_user_avatar);
      layoutIdByTag.put("layout/layout_userinfo_0", LayoutIds.layout_userinfo);
      layoutIdByTag.put("layout/moreview_search_history_0", LayoutIds.moreview_search_history);
      layoutIdByTag.put("layout/titleview_choose_section_all_0", LayoutIds.titleview_choose_section_all);
      layoutIdByTag.put("layout/titleview_choose_section_common_0", LayoutIds.titleview_choose_section_common);
      layoutIdByTag.put("layout/toolbar_section_send_post_0", LayoutIds.toolbar_section_send_post);
      layoutIdByTag.put("layout/view_home_bbs_lable_0", LayoutIds.view_home_bbs_lable);
      layoutIdByTag.put("layout/view_homepage_header_0", LayoutIds.view_homepage_header);
      layoutIdByTag.put("layout/view_post_focus_0", LayoutIds.view_post_focus);
      // A put with a repeated key would silently replace the earlier value. Each tag string
      // appears once here, so all 72 tags resolve to their own layout id.
      layoutIdByTag.put("layout/view_send_add_image_0", LayoutIds.view_send_add_image);
    }
  }
}
