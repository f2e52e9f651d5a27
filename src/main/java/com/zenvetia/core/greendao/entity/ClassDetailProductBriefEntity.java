package com.zenvetia.core.greendao.entity;

import com.zenvetia.core.IKeepEntity;

/**
 * A class type's brief: what it offers, what the student reaches, the services and for whom.
 */
public class ClassDetailProductBriefEntity implements IKeepEntity {
    private String classTypeFeature;
    private String learningTarget;
    private String correspondingService;
    private String applicationPeople;

    public String getClassTypeFeature() {
        return classTypeFeature;
    }

    public String getLearningTarget() {
        return learningTarget;
    }

    public String getCorrespondingService() {
        return correspondingService;
    }

    public String getApplicationPeople() {
        return applicationPeople;
    }
}
