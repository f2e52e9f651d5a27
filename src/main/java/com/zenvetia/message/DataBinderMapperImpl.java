/*
 * Resolves data-binding classes for this module's seven layouts and gives names for binding
 * variable ids. A layout resource id is first mapped to a local number from 1 to 7. The root
 * view's tag must then match the tag expected for that layout before the matching binding class is
 * built, and layouts not in the table yield null. getLayoutId does the reverse lookup from tag to
 * resource id. convertBrIdToString reads the BrIdNames table, and collectDependencies lists the
 * mappers of the base adapters and the core module.
 */
package com.zenvetia.message;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.message.databinding.ActivityGroupDetailLayoutBindingImpl;
import com.zenvetia.message.databinding.ActivityGroupFileBindingImpl;
import com.zenvetia.message.databinding.ActivityGrourpNoticeBindingImpl;
import com.zenvetia.message.databinding.GroupDetailInfoLayoutBindingImpl;
import com.zenvetia.message.databinding.GroupDetailScrollingLayoutBindingImpl;
import com.zenvetia.message.databinding.ItemGroupFileBindingImpl;
import com.zenvetia.message.databinding.ItemGroupNoticeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The key is the layout resource id and the value is the local number used by the switch in
     * getDataBinder; keys not put here read back as 0.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP
            = new SparseIntArray(7);

    static {
        // The local numbers 1 to 7 must match the case labels in getDataBinder, and the same
        // layouts must appear in InnerLayoutIdLookup, or a layout would resolve to the wrong
        // binding or to none.
        INTERNAL_LAYOUT_ID_LOOKUP.put(
                LayoutIds.activity_group_detail_layout, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(
                LayoutIds.activity_group_file, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(
                LayoutIds.activity_grourp_notice, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(
                LayoutIds.group_detail_info_layout, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(
                LayoutIds.group_detail_scrolling_layout, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(
                LayoutIds.item_group_file, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(
                LayoutIds.item_group_notice, 7);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Returns the two mappers this one depends on, so the data-binding library can consult
        // them as well as this one.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zenvetia.core.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id missing from the table, so an unknown id gives
        // null instead of throwing.
        return BrIdNames.names.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
                                         int layoutId) {
        // SparseIntArray.get yields 0 for an unknown layout id, which fails the check below and
        // makes the method return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root view has no tag is reported as an error instead of
            // returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // The tag must be the exact string for this layout, ending in _0; a different
                    // tag on a known layout throws IllegalArgumentException naming the tag
                    // received.
                    if("layout/activity_group_detail_layout_0".equals(tag)) {
                        return new ActivityGroupDetailLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_group_detail_layout is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/activity_group_file_0".equals(tag)) {
                        return new ActivityGroupFileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_group_file is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/activity_grourp_notice_0".equals(tag)) {
                        return new ActivityGrourpNoticeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_grourp_notice is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/group_detail_info_layout_0".equals(tag)) {
                        return new GroupDetailInfoLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for group_detail_info_layout is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/group_detail_scrolling_layout_0".equals(tag)) {
                        return new GroupDetailScrollingLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for group_detail_scrolling_layout is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/item_group_file_0".equals(tag)) {
                        return new ItemGroupFileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_group_file is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/item_group_notice_0".equals(tag)) {
                        return new ItemGroupNoticeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_group_notice is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and a tag not in sKeys both give 0, the same value the resource-id table uses
        // for an unknown layout.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
                                         int layoutId) {
        // A null or empty array gives null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // For a known layout only the first view's tag is checked, and a missing tag throws. No
        // case builds a binding from several root views, so this overload returns null whenever it
        // does not throw.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Kept in a nested class so the map is filled when getLayoutId first uses it, not when the
     * outer class loads.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

        static {
            // Each tag maps to the same resource id registered in INTERNAL_LAYOUT_ID_LOOKUP, so
            // passing the result of getLayoutId to getDataBinder reaches the case for that tag.
            sKeys.put("layout/activity_group_detail_layout_0", LayoutIds.activity_group_detail_layout);
            sKeys.put("layout/activity_group_file_0", LayoutIds.activity_group_file);
            sKeys.put("layout/activity_grourp_notice_0", LayoutIds.activity_grourp_notice);
            sKeys.put("layout/group_detail_info_layout_0", LayoutIds.group_detail_info_layout);
            sKeys.put("layout/group_detail_scrolling_layout_0", LayoutIds.group_detail_scrolling_layout);
            sKeys.put("layout/item_group_file_0", LayoutIds.item_group_file);
            sKeys.put("layout/item_group_notice_0", LayoutIds.item_group_notice);
        }
    }
    /**
     * The index is the binding variable id and the value is its name; ids run upward from 0, where
     * the name is "_all".
     */
    private static class BrIdNames {
        static final SparseArray<String> names = new SparseArray<String>(144);
        static {
            names.put(0, "_all");
            names.put(1, "createUserName");
            names.put(2, "likeCount");
            names.put(3, "cityId");
            names.put(4, "postStar");
            names.put(5, "type");
            names.put(6, "countDownTime");
            names.put(7, "relation");
            names.put(8, "cover");
            names.put(9, "grouponGroupMemberList");
            names.put(10, "classHour");
            names.put(11, "externalLinks");
            names.put(12, "id");
            names.put(13, "postGlobalTop");
            names.put(14, "vip");
            names.put(15, "couponDescrib");
            names.put(16, "deviceType");
            names.put(17, "userNickname");
            names.put(18, "sortRuleReverse");
            names.put(19, "albumChildId");
            names.put(20, "groupList");
            names.put(21, "commentCount");
            names.put(22, "coverUrl");
            names.put(23, "commentsAnswerList");
            names.put(24, "postTop");
            names.put(25, "teachingStyle");
            names.put(26, "shared");
            names.put(27, "repostSourceId");
            names.put(28, "toUid");
            names.put(29, "praiseCount");
            names.put(30, "albumParentId");
            names.put(31, "prodId");
            names.put(32, "makingExplain");
            names.put(33, "orderValue");
            names.put(34, "examinationPeriodList");
            names.put(35, "uid");
            names.put(36, "videoUrl");
            names.put(37, "selectExamList");
            names.put(38, "member");
            names.put(39, "nickname");
            names.put(40, "sendFromPC");
            names.put(41, "email");
            names.put(42, "questionContent");
            names.put(43, "replyType");
            names.put(44, "openStatus");
            names.put(45, "subjectNo");
            names.put(46, "replyAnswerId");
            names.put(47, "sex");
            names.put(48, "majorMinPrice");
            names.put(49, "likeIt");
            names.put(50, "useOrLock");
            names.put(51, "avatar");
            names.put(52, "userId");
            names.put(53, "couponValue");
            names.put(54, "oldCategoryId");
            names.put(55, "hide");
            names.put(56, "teachUnitName");
            names.put(57, "postMasterId");
            names.put(58, "createTime");
            names.put(59, "validEnd");
            names.put(60, "report");
            names.put(61, "mobileText");
            names.put(62, "itemList");
            names.put(63, "endTime");
            names.put(64, "teacherInfoList");
            names.put(65, "upgradeValue");
            names.put(66, "teachUnit");
            names.put(67, "koTeacherList");
            names.put(68, "hasUnfold");
            names.put(69, "albumParentName");
            names.put(70, "postSlaveList");
            names.put(71, "orderNumber");
            names.put(72, "subjectForFreeDays");
            names.put(73, "addTime");
            names.put(74, "extraType");
            names.put(75, "upgradeCouponValue");
            names.put(76, "skipUrl");
            names.put(77, "deleteFlag");
            names.put(78, "jobOrientation");
            names.put(79, "shareCount");
            names.put(80, "priceNote");
            names.put(81, "postTime");
            names.put(82, "view");
            names.put(83, "sellerId");
            names.put(84, "modifyTime");
            names.put(85, "major");
            names.put(86, "replyAnswerList");
            names.put(87, "couponStatus");
            names.put(88, "postSlaveCount");
            names.put(89, "educationalBackground");
            names.put(90, "collegeExaminersName");
            names.put(91, "contentType");
            names.put(92, "postLinkList");
            names.put(93, "postStyleType");
            names.put(94, "prodImage");
            names.put(95, "tabName");
            names.put(96, "createUserImageUrl");
            names.put(97, "remainNum");
            names.put(98, "couponNumber");
            names.put(99, "validBegin");
            names.put(100, "degree");
            names.put(101, "commentAnswerId");
            names.put(102, "richText");
            names.put(103, "accountInstuction");
            names.put(104, "oneWordInstuction");
            names.put(105, "topicId");
            names.put(106, "name");
            names.put(107, "studyNumber");
            names.put(108, "distance");
            names.put(109, "accountName");
            names.put(110, "albumChildName");
            names.put(111, "isCollection");
            names.put(112, "ifHave");
            names.put(113, "content");
            names.put(114, "teacher");
            names.put(115, "cityName");
            names.put(116, "answerContent");
            names.put(117, "couponType");
            names.put(118, "signUpTime");
            names.put(119, "imageUrl");
            names.put(120, "useTime");
            names.put(121, "topicText");
            names.put(122, "topicQuestionId");
            names.put(123, "toNickName");
            names.put(124, "buyCount");
            names.put(125, "requiredExamList");
            names.put(126, "subjectList");
            names.put(127, "postSubject");
            names.put(128, "ifHaveFreePackage");
            names.put(129, "stuId");
            names.put(130, "teachUnitId");
            names.put(131, "ifShowCard");
            names.put(132, "accountKey");
            names.put(133, "replyCount");
            names.put(134, "postGlobal");
            names.put(135, "postFacility");
            names.put(136, "isPraise");
            names.put(137, "categoryId");
            names.put(138, "onlyPoster");
            names.put(139, "groupType");
            names.put(140, "isConcern");
            names.put(141, "pageInfo");
            // The last id is 142, so convertBrIdToString returns null for 143 and above.
            names.put(142, "classAffect");
        }
    }
}
