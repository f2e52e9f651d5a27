/*
 * Resolves data-binding requests for two layouts of this package, dialog_select and
 * viewstub_section_send_post_indicator. getDataBinder maps an R.layout id to a small local
 * constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the expected
 * "layout/<name>_0" text and builds the matching binding. Layouts it does not know give null, and
 * collectDependencies names the library mapper consulted for those. getLayoutId and
 * convertBrIdToString are plain lookups in the two inner tables.
 */
package com.zenvetia.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.core.databinding.DialogSelectBindingImpl;
import com.zenvetia.core.databinding.ViewstubSectionSendPostIndicatorBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so a value
   * above 0 means a known layout.
   */
  private static final int LAYOUT_DIALOGSELECT = 1;

  private static final int LAYOUT_VIEWSTUBSECTIONSENDPOSTINDICATOR = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select, LAYOUT_DIALOGSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewstub_section_send_post_indicator, LAYOUT_VIEWSTUBSECTIONSENDPOSTINDICATOR);
  }

  /**
   * Lists the data-binding base adapters mapper as a dependency, so ids this class does not cover
   * can be resolved there.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: R.layout.dialog_select gives 1 and enters the switch; any other layout gives 0 and
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag is an error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGSELECT: {
          // The tag must equal this text exactly; a known layout with any other tag throws instead
          // of returning null.
          if ("layout/dialog_select_0".equals(tag)) {
            return new DialogSelectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSTUBSECTIONSENDPOSTINDICATOR: {
          if ("layout/viewstub_section_send_post_indicator_0".equals(tag)) {
            return new ViewstubSectionSendPostIndicatorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for viewstub_section_send_post_indicator is invalid. Received: " + tag);
        }
      }
    }
    // Unknown layout ids, those that map to 0, end here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 means no layout, both for a null tag and, below, for an unknown one.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/dialog_select_0" returns R.layout.dialog_select.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id outside 0 to 138.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Variant for a binding that spans several root views; only the first view's tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty view array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so a known layout with a tagged first view still returns null;
      // only the missing-tag check can throw.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Binding property ids 0 to 138 mapped to property names, read only by convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 140 covers the 139 entries added below without growing.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(140);

    static {
      // Id 0, "_all", is data binding's id for a change to every property of an object.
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
    }
  }

  /**
   * Reverse of the layout table: tag text to R.layout id, read by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/dialog_select_0", com.zenvetia.core.R.layout.dialog_select);
      sKeys.put("layout/viewstub_section_send_post_indicator_0", com.zenvetia.core.R.layout.viewstub_section_send_post_indicator);
    }
  }
}
