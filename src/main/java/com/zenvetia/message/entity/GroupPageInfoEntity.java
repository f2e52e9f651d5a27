package com.zenvetia.message.entity;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.zenvetia.core.IKeepEntity;
import com.zenvetia.message.BindingVariables;

import java.util.List;

/**
 * A group's page as the group detail screen binds it: the group's kind and picture, its class
 * effects, whether the user follows it, its top members (name and score), and its owner's name and
 * signature.
 */
public class GroupPageInfoEntity extends BaseObservable implements IKeepEntity {
    private int groupType;
    private String imageUrl;
    private List<String> classAffect;
    private int isConcern;
    private List<DistributeEntity> member;
    private String ownerName;
    private String owerSign;

    /**
     * A member shown in the page's head: the remark (the member's name) and the score beside it.
     */
    public static class DistributeEntity implements IKeepEntity {
        public String mRemark;
        public String mScore;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        notifyChange();
    }

    @Bindable
    public List<String> getClassAffect() {
        return classAffect;
    }

    public void setClassAffect(List<String> classAffect) {
        this.classAffect = classAffect;
        notifyPropertyChanged(BindingVariables.classAffect);
    }

    public int getIsConcern() {
        return isConcern;
    }

    public void setIsConcern(int isConcern) {
        this.isConcern = isConcern;
    }

    public List<DistributeEntity> getMember() {
        return member;
    }

    public void setMember(List<DistributeEntity> member) {
        this.member = member;
        notifyChange();
    }

    @Bindable
    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
        notifyPropertyChanged(BindingVariables.ownerName);
    }

    @Bindable
    public String getOwerSign() {
        return owerSign;
    }

    public void setOwerSign(String owerSign) {
        this.owerSign = owerSign;
        notifyPropertyChanged(BindingVariables.owerSign);
    }
}
