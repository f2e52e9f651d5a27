/*
 * Maps Android layout resource ids and root-view tags to the data-binding classes of twenty-nine
 * layouts, and turns numeric binding property ids into their names. A layout id is first turned
 * into a small local number through a static sparse table. The binding methods then check the root
 * view's tag string against the one expected for that layout before constructing the matching
 * binding class. getLayoutId goes the other way, from a tag string back to the resource id, and
 * convertBrIdToString goes from a property id to its name; both read tables held in nested classes
 * that are built on first use. collectDependencies hands out the mappers of other modules so the
 * data-binding library can consult them as well.
 */
package com.melsanor.sdjg.lite;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melsanor.sdjg.lite.databinding.ActivityCourseListBindingImpl;
import com.melsanor.sdjg.lite.databinding.ActivityTeacherQrCodeBindingImpl;
import com.melsanor.sdjg.lite.databinding.ActivityVLiveroomListBindingImpl;
import com.melsanor.sdjg.lite.databinding.DialogPintuanBindingImpl;
import com.melsanor.sdjg.lite.databinding.FooterCourseListBindingImpl;
import com.melsanor.sdjg.lite.databinding.FragmentHomeLearnBindingImpl;
import com.melsanor.sdjg.lite.databinding.HeaderCourseListBindingImpl;
import com.melsanor.sdjg.lite.databinding.HeaderHomeLearnBindingImpl;
import com.melsanor.sdjg.lite.databinding.IncludeTeacherQrcodeBindingImpl;
import com.melsanor.sdjg.lite.databinding.ItemHomeLearnAdapterBindingImpl;
import com.melsanor.sdjg.lite.databinding.ItemHomeLearnCourseBindingImpl;
import com.melsanor.sdjg.lite.databinding.ItemHomeLiveCourseBindingImpl;
import com.melsanor.sdjg.lite.databinding.ItemHomevipCourseBindingImpl;
import com.melsanor.sdjg.lite.databinding.ItemLotteryNameBindingImpl;
import com.melsanor.sdjg.lite.databinding.ItemPintuanBindingImpl;
import com.melsanor.sdjg.lite.databinding.LotteryInfoDialogFooterBindingImpl;
import com.melsanor.sdjg.lite.databinding.LotteryInfoDialogHead1BindingImpl;
import com.melsanor.sdjg.lite.databinding.LotteryInfoDialogHead3BindingImpl;
import com.melsanor.sdjg.lite.databinding.LotteryInfoDialogItemBindingImpl;
import com.melsanor.sdjg.lite.databinding.RushCountListItemBindingImpl;
import com.melsanor.sdjg.lite.databinding.VLiveroomKoDialogBindingImpl;
import com.melsanor.sdjg.lite.databinding.VLiveroomKoDialogItemBindingImpl;
import com.melsanor.sdjg.lite.databinding.VLiveroomListItemBindingImpl;
import com.melsanor.sdjg.lite.databinding.VLiveroomLiveStatusDialogBindingImpl;
import com.melsanor.sdjg.lite.databinding.VerticalLiveRoomCardBindingImpl;
import com.melsanor.sdjg.lite.databinding.ViewQuizDetailBindingImpl;
import com.melsanor.sdjg.lite.databinding.VliveroomRushCardBindingImpl;
import com.melsanor.sdjg.lite.databinding.VlrLotteryInfoDialogBindingImpl;
import com.melsanor.sdjg.lite.databinding.VlrPayDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields; every method reads static tables that are filled once, so all
 * instances behave alike.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for an absent key.
   * getDataBinder relies on this to tell a known layout (1 to 29) from any other resource id. Each
   * value must stay unique and match one case label in the getDataBinder switch.
   */
  private static final int LAYOUT_ACTIVITYCOURSELIST = 1;

  private static final int LAYOUT_ACTIVITYTEACHERQRCODE = 2;

  private static final int LAYOUT_ACTIVITYVLIVEROOMLIST = 3;

  private static final int LAYOUT_DIALOGPINTUAN = 4;

  private static final int LAYOUT_FOOTERCOURSELIST = 5;

  private static final int LAYOUT_FRAGMENTHOMELEARN = 6;

  private static final int LAYOUT_HEADERCOURSELIST = 7;

  private static final int LAYOUT_HEADERHOMELEARN = 8;

  private static final int LAYOUT_INCLUDETEACHERQRCODE = 9;

  private static final int LAYOUT_ITEMHOMELEARNADAPTER = 10;

  private static final int LAYOUT_ITEMHOMELEARNCOURSE = 11;

  private static final int LAYOUT_ITEMHOMELIVECOURSE = 12;

  private static final int LAYOUT_ITEMHOMEVIPCOURSE = 13;

  private static final int LAYOUT_ITEMLOTTERYNAME = 14;

  private static final int LAYOUT_ITEMPINTUAN = 15;

  private static final int LAYOUT_LOTTERYINFODIALOGFOOTER = 16;

  private static final int LAYOUT_LOTTERYINFODIALOGHEAD1 = 17;

  private static final int LAYOUT_LOTTERYINFODIALOGHEAD3 = 18;

  private static final int LAYOUT_LOTTERYINFODIALOGITEM = 19;

  private static final int LAYOUT_RUSHCOUNTLISTITEM = 20;

  private static final int LAYOUT_VLIVEROOMKODIALOG = 21;

  private static final int LAYOUT_VLIVEROOMKODIALOGITEM = 22;

  private static final int LAYOUT_VLIVEROOMLISTITEM = 23;

  private static final int LAYOUT_VLIVEROOMLIVESTATUSDIALOG = 24;

  private static final int LAYOUT_VERTICALLIVEROOMCARD = 25;

  private static final int LAYOUT_VIEWQUIZDETAIL = 26;

  private static final int LAYOUT_VLIVEROOMRUSHCARD = 27;

  private static final int LAYOUT_VLRLOTTERYINFODIALOG = 28;

  /**
   * Highest local number. Adding a layout means a new constant, a put in the static block below, a
   * case in getDataBinder and an entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_VLRPAYDIALOG = 29;

  /**
   * Keyed by the R.layout resource id and valued with the local constants above; a SparseIntArray
   * avoids boxing the int keys and values. It is filled once in the static initializer when the
   * class loads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // The order of these puts does not affect lookups, since SparseIntArray keeps its keys sorted
    // and searches them by binary search.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_list, LAYOUT_ACTIVITYCOURSELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_qr_code, LAYOUT_ACTIVITYTEACHERQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_v_liveroom_list, LAYOUT_ACTIVITYVLIVEROOMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pintuan, LAYOUT_DIALOGPINTUAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer_course_list, LAYOUT_FOOTERCOURSELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_learn, LAYOUT_FRAGMENTHOMELEARN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_course_list, LAYOUT_HEADERCOURSELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_home_learn, LAYOUT_HEADERHOMELEARN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_teacher_qrcode, LAYOUT_INCLUDETEACHERQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_learn_adapter, LAYOUT_ITEMHOMELEARNADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_learn_course, LAYOUT_ITEMHOMELEARNCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_live_course, LAYOUT_ITEMHOMELIVECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_homevip_course, LAYOUT_ITEMHOMEVIPCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lottery_name, LAYOUT_ITEMLOTTERYNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pintuan, LAYOUT_ITEMPINTUAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lottery_info_dialog_footer, LAYOUT_LOTTERYINFODIALOGFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lottery_info_dialog_head1, LAYOUT_LOTTERYINFODIALOGHEAD1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lottery_info_dialog_head3, LAYOUT_LOTTERYINFODIALOGHEAD3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lottery_info_dialog_item, LAYOUT_LOTTERYINFODIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rush_count_list_item, LAYOUT_RUSHCOUNTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v_liveroom_ko_dialog, LAYOUT_VLIVEROOMKODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v_liveroom_ko_dialog_item, LAYOUT_VLIVEROOMKODIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v_liveroom_list_item, LAYOUT_VLIVEROOMLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v_liveroom_live_status_dialog, LAYOUT_VLIVEROOMLIVESTATUSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vertical_live_room_card, LAYOUT_VERTICALLIVEROOMCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_quiz_detail, LAYOUT_VIEWQUIZDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vliveroom_rush_card, LAYOUT_VLIVEROOMRUSHCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vlr_lottery_info_dialog, LAYOUT_VLRLOTTERYINFODIALOG);
    // After this block the table is only read, by the two getDataBinder methods.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vlr_pay_dialog, LAYOUT_VLRPAYDIALOG);
  }

  /**
   * Builds the binding for a layout inflated as a single root view. It returns null when layoutId
   * is not one of the layouts listed here, so callers can look elsewhere. It throws when the
   * layout is known but the root tag is missing or names a different layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.dialog_pintuan yields 4 and reaches the dialog_pintuan case. A resource id
    // never put in the table yields 0, and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be local, so views from layouts not listed
      // here never reach the null-tag exception.
      final Object tag = view.getTag();
      // A root without a tag cannot be matched to a layout at all. The method therefore fails with
      // a plain RuntimeException instead of returning null, unlike the unknown-layout case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape. It calls equals on the expected literal, which also gives
      // false for a tag that is not a String. It then either constructs the binding or throws an
      // IllegalArgumentException naming the layout and the tag actually received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOURSELIST: {
          // The expected tag is "layout/" plus the resource name plus "_0". These are the same
          // strings keyed in InnerLayoutIdLookup, so getLayoutId on this tag returns the resource
          // id that led here.
          if("layout/activity_course_list_0".equals(tag)) {
            return new ActivityCourseListBindingImpl(component, view);
          }
          // Reached when the tag exists but names something else, for instance a view inflated
          // from another layout but passed with this layout's id.
          throw new IllegalArgumentException("The tag for activity_course_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEACHERQRCODE: {
          if("layout/activity_teacher_qr_code_0".equals(tag)) {
            return new ActivityTeacherQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_teacher_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVLIVEROOMLIST: {
          if("layout/activity_v_liveroom_list_0".equals(tag)) {
            return new ActivityVLiveroomListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_v_liveroom_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPINTUAN: {
          if("layout/dialog_pintuan_0".equals(tag)) {
            return new DialogPintuanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pintuan is invalid. Received: " + tag);
        }
        case  LAYOUT_FOOTERCOURSELIST: {
          if("layout/footer_course_list_0".equals(tag)) {
            return new FooterCourseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for footer_course_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMELEARN: {
          if("layout/fragment_home_learn_0".equals(tag)) {
            return new FragmentHomeLearnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_learn is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERCOURSELIST: {
          if("layout/header_course_list_0".equals(tag)) {
            // This binding's constructor takes an array of root views, so the single view is
            // wrapped in a one-element array. The array overload below passes its caller's array
            // through unchanged instead.
            return new HeaderCourseListBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for header_course_list is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERHOMELEARN: {
          if("layout/header_home_learn_0".equals(tag)) {
            return new HeaderHomeLearnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_home_learn is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETEACHERQRCODE: {
          if("layout/include_teacher_qrcode_0".equals(tag)) {
            return new IncludeTeacherQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_teacher_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMELEARNADAPTER: {
          if("layout/item_home_learn_adapter_0".equals(tag)) {
            return new ItemHomeLearnAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_learn_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMELEARNCOURSE: {
          if("layout/item_home_learn_course_0".equals(tag)) {
            return new ItemHomeLearnCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_learn_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMELIVECOURSE: {
          if("layout/item_home_live_course_0".equals(tag)) {
            return new ItemHomeLiveCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_live_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEVIPCOURSE: {
          if("layout/item_homevip_course_0".equals(tag)) {
            return new ItemHomevipCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_homevip_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOTTERYNAME: {
          if("layout/item_lottery_name_0".equals(tag)) {
            return new ItemLotteryNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lottery_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPINTUAN: {
          if("layout/item_pintuan_0".equals(tag)) {
            return new ItemPintuanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pintuan is invalid. Received: " + tag);
        }
        case  LAYOUT_LOTTERYINFODIALOGFOOTER: {
          if("layout/lottery_info_dialog_footer_0".equals(tag)) {
            return new LotteryInfoDialogFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lottery_info_dialog_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_LOTTERYINFODIALOGHEAD1: {
          if("layout/lottery_info_dialog_head1_0".equals(tag)) {
            return new LotteryInfoDialogHead1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lottery_info_dialog_head1 is invalid. Received: " + tag);
        }
        case  LAYOUT_LOTTERYINFODIALOGHEAD3: {
          if("layout/lottery_info_dialog_head3_0".equals(tag)) {
            return new LotteryInfoDialogHead3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lottery_info_dialog_head3 is invalid. Received: " + tag);
        }
        case  LAYOUT_LOTTERYINFODIALOGITEM: {
          if("layout/lottery_info_dialog_item_0".equals(tag)) {
            return new LotteryInfoDialogItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lottery_info_dialog_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RUSHCOUNTLISTITEM: {
          if("layout/rush_count_list_item_0".equals(tag)) {
            return new RushCountListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rush_count_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VLIVEROOMKODIALOG: {
          if("layout/v_liveroom_ko_dialog_0".equals(tag)) {
            return new VLiveroomKoDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v_liveroom_ko_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VLIVEROOMKODIALOGITEM: {
          if("layout/v_liveroom_ko_dialog_item_0".equals(tag)) {
            return new VLiveroomKoDialogItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v_liveroom_ko_dialog_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VLIVEROOMLISTITEM: {
          if("layout/v_liveroom_list_item_0".equals(tag)) {
            return new VLiveroomListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v_liveroom_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VLIVEROOMLIVESTATUSDIALOG: {
          if("layout/v_liveroom_live_status_dialog_0".equals(tag)) {
            return new VLiveroomLiveStatusDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v_liveroom_live_status_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VERTICALLIVEROOMCARD: {
          if("layout/vertical_live_room_card_0".equals(tag)) {
            return new VerticalLiveRoomCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vertical_live_room_card is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWQUIZDETAIL: {
          if("layout/view_quiz_detail_0".equals(tag)) {
            // As with header_course_list, this binding takes a View array and gets a one-element
            // array wrapping the root.
            return new ViewQuizDetailBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_quiz_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_VLIVEROOMRUSHCARD: {
          if("layout/vliveroom_rush_card_0".equals(tag)) {
            return new VliveroomRushCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vliveroom_rush_card is invalid. Received: " + tag);
        }
        case  LAYOUT_VLRLOTTERYINFODIALOG: {
          if("layout/vlr_lottery_info_dialog_0".equals(tag)) {
            return new VlrLotteryInfoDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vlr_lottery_info_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VLRPAYDIALOG: {
          if("layout/vlr_pay_dialog_0".equals(tag)) {
            return new VlrPayDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vlr_pay_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP; every known local id returns
    // or throws inside its case.
    return null;
  }

  /**
   * Reverse of the tag check: it turns a root tag such as "layout/vlr_pay_dialog_0" into
   * R.layout.vlr_pay_dialog. It returns 0 for a null tag or for one not listed here.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Lookup is by exact string, so a tag that differs in case or lacks the "_0" suffix gives null
    // and hence 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test has to come first. The conditional's type is int, so unboxing an absent (null)
    // value would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for layouts whose binding is built from several root views; only header_course_list
   * and view_quiz_detail have a case here. Any other layout id, known or not, leaves the switch
   * without a match and returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same local-number lookup as the single-view overload; a foreign id gives 0 and skips
    // straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and it must carry the layout's tag even when more
      // views follow.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // The whole array goes to the binding constructor unchanged, so the binding receives every
        // root view the caller supplied.
        case LAYOUT_HEADERCOURSELIST: {
          if("layout/header_course_list_0".equals(tag)) {
            return new HeaderCourseListBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for header_course_list is invalid. Received: " + tag);
        }
        // Same rule as header_course_list: the tag of views[0] is checked and the whole array is
        // passed on.
        case LAYOUT_VIEWQUIZDETAIL: {
          if("layout/view_quiz_detail_0".equals(tag)) {
            return new ViewQuizDetailBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_quiz_detail is invalid. Received: " + tag);
        }
      }
    }
    // Reached for foreign layout ids and for known layouts that have no case in this overload,
    // such as dialog_pintuan.
    return null;
  }

  /**
   * Returns a new list on every call, holding six mappers: the data-binding library's
   * base-adapters mapper and one mapper from each of five other modules. The library consults
   * these as well, so layouts and property ids not listed in this class can still be resolved
   * through them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // An initial capacity of 6 matches the number of adds below; adding a module means one more
    // add here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The next five entries come from other modules of the program. Each one is a separate
    // instance built fresh on every call.
    result.add(new com.zenvetia.bbs.DataBinderMapperImpl());
    result.add(new com.zenvetia.core.DataBinderMapperImpl());
    result.add(new com.zenvetia.mall.DataBinderMapperImpl());
    result.add(new com.zenvetia.message.DataBinderMapperImpl());
    result.add(new com.zenvetia.questionbank.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a numeric binding property id into its name, or returns null for an id not in the table.
   */
  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for a missing key. Example: 5 gives "title", while 319 or -1
    // gives null.
    return InnerBrLookup.sKeys.get(id);
  }

  /**
   * Nested so that its static map is built only when getLayoutId first reads sKeys, not when the
   * enclosing class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the root-view tag strings checked in getDataBinder, and values are the matching
     * R.layout ids. The 29 entries mirror INTERNAL_LAYOUT_ID_LOOKUP in the opposite direction.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // Each tag here must match, character for character, the literal tested in the corresponding
      // getDataBinder case. Otherwise getLayoutId and getDataBinder would disagree about the same
      // layout.
      sKeys.put("layout/activity_course_list_0", R.layout.activity_course_list);
      sKeys.put("layout/activity_teacher_qr_code_0", R.layout.activity_teacher_qr_code);
      sKeys.put("layout/activity_v_liveroom_list_0", R.layout.activity_v_liveroom_list);
      sKeys.put("layout/dialog_pintuan_0", R.layout.dialog_pintuan);
      sKeys.put("layout/footer_course_list_0", R.layout.footer_course_list);
      sKeys.put("layout/fragment_home_learn_0", R.layout.fragment_home_learn);
      // header_course_list and view_quiz_detail are listed like the rest. Which getDataBinder
      // overload builds them depends on whether the caller passes one view or an array.
      sKeys.put("layout/header_course_list_0", R.layout.header_course_list);
      sKeys.put("layout/header_home_learn_0", R.layout.header_home_learn);
      sKeys.put("layout/include_teacher_qrcode_0", R.layout.include_teacher_qrcode);
      sKeys.put("layout/item_home_learn_adapter_0", R.layout.item_home_learn_adapter);
      sKeys.put("layout/item_home_learn_course_0", R.layout.item_home_learn_course);
      sKeys.put("layout/item_home_live_course_0", R.layout.item_home_live_course);
      sKeys.put("layout/item_homevip_course_0", R.layout.item_homevip_course);
      sKeys.put("layout/item_lottery_name_0", R.layout.item_lottery_name);
      sKeys.put("layout/item_pintuan_0", R.layout.item_pintuan);
      sKeys.put("layout/lottery_info_dialog_footer_0", R.layout.lottery_info_dialog_footer);
      sKeys.put("layout/lottery_info_dialog_head1_0", R.layout.lottery_info_dialog_head1);
      sKeys.put("layout/lottery_info_dialog_head3_0", R.layout.lottery_info_dialog_head3);
      sKeys.put("layout/lottery_info_dialog_item_0", R.layout.lottery_info_dialog_item);
      sKeys.put("layout/rush_count_list_item_0", R.layout.rush_count_list_item);
      sKeys.put("layout/v_liveroom_ko_dialog_0", R.layout.v_liveroom_ko_dialog);
      sKeys.put("layout/v_liveroom_ko_dialog_item_0", R.layout.v_liveroom_ko_dialog_item);
      sKeys.put("layout/v_liveroom_list_item_0", R.layout.v_liveroom_list_item);
      sKeys.put("layout/v_liveroom_live_status_dialog_0", R.layout.v_liveroom_live_status_dialog);
      sKeys.put("layout/vertical_live_room_card_0", R.layout.vertical_live_room_card);
      sKeys.put("layout/view_quiz_detail_0", R.layout.view_quiz_detail);
      sKeys.put("layout/vliveroom_rush_card_0", R.layout.vliveroom_rush_card);
      sKeys.put("layout/vlr_lottery_info_dialog_0", R.layout.vlr_lottery_info_dialog);
      sKeys.put("layout/vlr_pay_dialog_0", R.layout.vlr_pay_dialog);
    }
  }

  /**
   * Also initialized lazily, on the first convertBrIdToString call. This table is by far the
   * largest in the class, so building it on first use keeps class loading light.
   */
  private static class InnerBrLookup {
    /**
     * Maps the consecutive ids 0 to 318 to property names. The initial capacity of 320 holds all
     * 319 entries without the backing arrays growing.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(320);

    static {
      // Id 0 is "_all", the data-binding entry that stands for every property at once rather than
      // a single field.
      sKeys.put(0, "_all");
      // From here on, each id names one bindable property or layout variable. Names that differ
      // only by case are separate entries, for example toNickname at 6 and toNickName at 148, or
      // vmodel at 31 and vModel at 277.
      sKeys.put(1, "toUid");
      sKeys.put(2, "activity");
      sKeys.put(3, "subjectImageUrl");
      sKeys.put(4, "video");
      sKeys.put(5, "title");
      sKeys.put(6, "toNickname");
      sKeys.put(7, "content");
      sKeys.put(8, "subjectId");
      sKeys.put(9, "view");
      sKeys.put(10, "settingVM");
      sKeys.put(11, "teacher");
      sKeys.put(12, "post");
      sKeys.put(13, "imageUrl");
      sKeys.put(14, "vip");
      sKeys.put(15, "dmodel");
      sKeys.put(16, "subjectName");
      sKeys.put(17, "item");
      sKeys.put(18, "isEnableClickAvatar");
      sKeys.put(19, "visibility");
      sKeys.put(20, "postNum");
      sKeys.put(21, "showArrow");
      sKeys.put(22, "userId");
      sKeys.put(23, "parentId");
      sKeys.put(24, "customUrl");
      sKeys.put(25, "showDivider");
      sKeys.put(26, "fragment");
      sKeys.put(27, "participantNum");
      sKeys.put(28, "picuri");
      sKeys.put(29, "comment");
      sKeys.put(30, "position");
      sKeys.put(31, "vmodel");
      sKeys.put(32, "entity");
      sKeys.put(33, "createUserName");
      sKeys.put(34, "likeCount");
      sKeys.put(35, "cityId");
      sKeys.put(36, "postStar");
      sKeys.put(37, "type");
      sKeys.put(38, "countDownTime");
      sKeys.put(39, "relation");
      sKeys.put(40, "cover");
      sKeys.put(41, "grouponGroupMemberList");
      sKeys.put(42, "classHour");
      sKeys.put(43, "externalLinks");
      sKeys.put(44, "id");
      sKeys.put(45, "postGlobalTop");
      sKeys.put(46, "couponDescrib");
      sKeys.put(47, "deviceType");
      sKeys.put(48, "userNickname");
      sKeys.put(49, "sortRuleReverse");
      sKeys.put(50, "albumChildId");
      sKeys.put(51, "groupList");
      sKeys.put(52, "commentCount");
      sKeys.put(53, "coverUrl");
      sKeys.put(54, "commentsAnswerList");
      sKeys.put(55, "postTop");
      sKeys.put(56, "teachingStyle");
      sKeys.put(57, "shared");
      sKeys.put(58, "repostSourceId");
      sKeys.put(59, "praiseCount");
      sKeys.put(60, "albumParentId");
      sKeys.put(61, "prodId");
      sKeys.put(62, "makingExplain");
      sKeys.put(63, "orderValue");
      sKeys.put(64, "examinationPeriodList");
      sKeys.put(65, "uid");
      sKeys.put(66, "videoUrl");
      sKeys.put(67, "selectExamList");
      sKeys.put(68, "member");
      sKeys.put(69, "nickname");
      sKeys.put(70, "sendFromPC");
      sKeys.put(71, "email");
      sKeys.put(72, "questionContent");
      sKeys.put(73, "replyType");
      sKeys.put(74, "openStatus");
      sKeys.put(75, "subjectNo");
      sKeys.put(76, "replyAnswerId");
      sKeys.put(77, "sex");
      sKeys.put(78, "majorMinPrice");
      sKeys.put(79, "likeIt");
      sKeys.put(80, "useOrLock");
      sKeys.put(81, "avatar");
      sKeys.put(82, "couponValue");
      sKeys.put(83, "oldCategoryId");
      sKeys.put(84, "hide");
      sKeys.put(85, "teachUnitName");
      sKeys.put(86, "postMasterId");
      sKeys.put(87, "createTime");
      sKeys.put(88, "validEnd");
      sKeys.put(89, "report");
      sKeys.put(90, "mobileText");
      sKeys.put(91, "itemList");
      sKeys.put(92, "endTime");
      sKeys.put(93, "teacherInfoList");
      sKeys.put(94, "upgradeValue");
      sKeys.put(95, "teachUnit");
      sKeys.put(96, "koTeacherList");
      sKeys.put(97, "hasUnfold");
      sKeys.put(98, "albumParentName");
      sKeys.put(99, "postSlaveList");
      sKeys.put(100, "orderNumber");
      sKeys.put(101, "subjectForFreeDays");
      sKeys.put(102, "addTime");
      sKeys.put(103, "extraType");
      sKeys.put(104, "upgradeCouponValue");
      sKeys.put(105, "skipUrl");
      sKeys.put(106, "deleteFlag");
      sKeys.put(107, "jobOrientation");
      sKeys.put(108, "shareCount");
      sKeys.put(109, "priceNote");
      sKeys.put(110, "postTime");
      sKeys.put(111, "sellerId");
      sKeys.put(112, "modifyTime");
      sKeys.put(113, "major");
      sKeys.put(114, "replyAnswerList");
      sKeys.put(115, "couponStatus");
      sKeys.put(116, "postSlaveCount");
      sKeys.put(117, "educationalBackground");
      sKeys.put(118, "collegeExaminersName");
      sKeys.put(119, "contentType");
      sKeys.put(120, "postLinkList");
      sKeys.put(121, "postStyleType");
      sKeys.put(122, "prodImage");
      sKeys.put(123, "tabName");
      sKeys.put(124, "createUserImageUrl");
      sKeys.put(125, "remainNum");
      sKeys.put(126, "couponNumber");
      sKeys.put(127, "validBegin");
      sKeys.put(128, "degree");
      sKeys.put(129, "commentAnswerId");
      sKeys.put(130, "richText");
      sKeys.put(131, "accountInstuction");
      sKeys.put(132, "oneWordInstuction");
      sKeys.put(133, "topicId");
      sKeys.put(134, "name");
      sKeys.put(135, "studyNumber");
      sKeys.put(136, "distance");
      sKeys.put(137, "accountName");
      sKeys.put(138, "albumChildName");
      sKeys.put(139, "isCollection");
      sKeys.put(140, "ifHave");
      sKeys.put(141, "cityName");
      sKeys.put(142, "answerContent");
      sKeys.put(143, "couponType");
      sKeys.put(144, "signUpTime");
      sKeys.put(145, "useTime");
      sKeys.put(146, "topicText");
      sKeys.put(147, "topicQuestionId");
      sKeys.put(148, "toNickName");
      sKeys.put(149, "buyCount");
      sKeys.put(150, "requiredExamList");
      sKeys.put(151, "subjectList");
      sKeys.put(152, "postSubject");
      sKeys.put(153, "ifHaveFreePackage");
      sKeys.put(154, "stuId");
      sKeys.put(155, "teachUnitId");
      sKeys.put(156, "ifShowCard");
      sKeys.put(157, "accountKey");
      sKeys.put(158, "replyCount");
      sKeys.put(159, "postGlobal");
      sKeys.put(160, "postFacility");
      sKeys.put(161, "isPraise");
      sKeys.put(162, "categoryId");
      sKeys.put(163, "onlyPoster");
      sKeys.put(164, "groupType");
      sKeys.put(165, "isConcern");
      sKeys.put(166, "pageInfo");
      sKeys.put(167, "classAffect");
      sKeys.put(168, "mainPicUrlList");
      sKeys.put(169, "subs");
      sKeys.put(170, "pageSize");
      sKeys.put(171, "payer");
      sKeys.put(172, "isSupportInsurance");
      sKeys.put(173, "free_course");
      sKeys.put(174, "itemName");
      sKeys.put(175, "price");
      sKeys.put(176, "teacherSubject");
      sKeys.put(177, "promotePrice");
      sKeys.put(178, "learningTarget");
      sKeys.put(179, "teacherPicUrl");
      sKeys.put(180, "courseDesc");
      sKeys.put(181, "lesson");
      sKeys.put(182, "index");
      sKeys.put(183, "lastOperateTime");
      sKeys.put(184, "buttonStr");
      sKeys.put(185, "size");
      sKeys.put(186, "buttonListener");
      sKeys.put(187, "insuranceName");
      sKeys.put(188, "teacherIntroduceList");
      sKeys.put(189, "contentStr");
      sKeys.put(190, "insuranceShowInfoList");
      sKeys.put(191, "mobilePicUrlList");
      sKeys.put(192, "protocolUrl");
      sKeys.put(193, "status");
      sKeys.put(194, "storyId");
      sKeys.put(195, "sub");
      sKeys.put(196, "pcPicUrlList");
      sKeys.put(197, "promotionPrice");
      sKeys.put(198, "maxCoverage");
      sKeys.put(199, "regionIds");
      sKeys.put(200, "isSupportLoan");
      sKeys.put(201, "leftListener");
      sKeys.put(202, "premium");
      sKeys.put(203, "course");
      sKeys.put(204, "noticeUrl");
      sKeys.put(205, "priceText");
      sKeys.put(206, "productNo");
      sKeys.put(207, "pcPicUrl");
      sKeys.put(208, "coupon");
      sKeys.put(209, "question");
      sKeys.put(210, "teacherName");
      sKeys.put(211, "drawId");
      sKeys.put(212, "packageId");
      sKeys.put(213, "channelAppids");
      sKeys.put(214, "pageNum");
      sKeys.put(215, "chooseType");
      sKeys.put(216, "itemPage");
      sKeys.put(217, "insuranceNo");
      sKeys.put(218, "koTeacher");
      sKeys.put(219, "story");
      sKeys.put(220, "insurance");
      sKeys.put(221, "serviceType");
      sKeys.put(222, "subject");
      sKeys.put(223, "itemDetail");
      sKeys.put(224, "itemNo");
      sKeys.put(225, "sales");
      sKeys.put(226, "mobilePicUrl");
      sKeys.put(227, "insuranceResult");
      sKeys.put(228, "commentCounts");
      sKeys.put(229, "courseTitle");
      sKeys.put(230, "firstProject");
      sKeys.put(231, "activityId");
      sKeys.put(232, "pages");
      sKeys.put(233, "actionKey");
      sKeys.put(234, "thumbnailPicUrl");
      sKeys.put(235, "ifHaveBuy");
      sKeys.put(236, "itemTab");
      sKeys.put(237, "koOptCourse");
      sKeys.put(238, "thumbnail");
      sKeys.put(239, "visible");
      sKeys.put(240, "linePrice");
      sKeys.put(241, "sort");
      sKeys.put(242, "list");
      sKeys.put(243, "extendInfo");
      sKeys.put(244, "privateClassCategory");
      sKeys.put(245, "rightButtonStr");
      sKeys.put(246, "h5Url");
      sKeys.put(247, "categoryIsOpen");
      sKeys.put(248, "vm");
      sKeys.put(249, "minPrice");
      sKeys.put(250, "teacherIntroduce");
      sKeys.put(251, "viewModel");
      sKeys.put(252, "leftButtonStr");
      sKeys.put(253, "note");
      sKeys.put(254, "originalPrice");
      sKeys.put(255, "color");
      sKeys.put(256, "regionName");
      sKeys.put(257, "defaultSales");
      sKeys.put(258, "classTypeFeature");
      sKeys.put(259, "categoryName");
      sKeys.put(260, "storyName");
      sKeys.put(261, "total");
      sKeys.put(262, "rightListener");
      sKeys.put(263, "applicationPeopleList");
      sKeys.put(264, "value");
      sKeys.put(265, "clickListener");
      sKeys.put(266, "coverage");
      sKeys.put(267, "introduce");
      sKeys.put(268, "label");
      sKeys.put(269, "tinyClass");
      sKeys.put(270, "categoryIcon");
      sKeys.put(271, "regionId");
      sKeys.put(272, "correspondingServiceList");
      sKeys.put(273, "premiumText");
      sKeys.put(274, "consignUrl");
      sKeys.put(275, "insuranceInfoResult");
      sKeys.put(276, "isnight");
      sKeys.put(277, "vModel");
      sKeys.put(278, "appBodyPicUrl");
      sKeys.put(279, "selectOptionId");
      sKeys.put(280, "roomId");
      sKeys.put(281, "picUrl");
      sKeys.put(282, "tab");
      sKeys.put(283, "members");
      sKeys.put(284, "text");
      sKeys.put(285, "questionList");
      sKeys.put(286, "group");
      sKeys.put(287, "adapter");
      sKeys.put(288, "isShowDanmu");
      sKeys.put(289, "grade");
      sKeys.put(290, "analysisContent");
      sKeys.put(291, "isCorrect");
      sKeys.put(292, "gifResId");
      sKeys.put(293, "freeTeacher");
      sKeys.put(294, "riskLevel");
      sKeys.put(295, "bodyPicUrl");
      sKeys.put(296, "dialog");
      sKeys.put(297, "questionGrade");
      sKeys.put(298, "member4");
      sKeys.put(299, "itemEntity");
      sKeys.put(300, "member2");
      sKeys.put(301, "member3");
      sKeys.put(302, "preCoursePicUrl");
      sKeys.put(303, "member1");
      sKeys.put(304, "startTime");
      sKeys.put(305, "coursePicUrl");
      sKeys.put(306, "paperId");
      sKeys.put(307, "live");
      sKeys.put(308, "introduction");
      sKeys.put(309, "seq");
      sKeys.put(310, "qrUrl");
      sKeys.put(311, "moduleType");
      sKeys.put(312, "currA");
      sKeys.put(313, "optionList");
      sKeys.put(314, "liveId");
      sKeys.put(315, "teacherId");
      sKeys.put(316, "seriesCourseId");
      sKeys.put(317, "riskOptionId");
      // Last entry, id 318; convertBrIdToString returns null for any id above it or below 0.
      sKeys.put(318, "joinGroupUrl");
    }
  }
}
