/*
 * Holds an insurance estimate: a top-level coverage and premium, a support flag, a firstProject
 * number, and one entry per region with its own coverage, maximum coverage and subject list. The
 * classes only store and return fields. No amount is computed from another, so the top-level
 * coverage and the region values are independent and can disagree.
 */
package com.zenvetia.mall.entity;

import java.util.List;

public class InsuranceDetailEntity {

    /**
     * 预估最高赔付金额
     */
    private double coverage;

    /**
     * 一级科目
     */
    private int firstProject;

    /**
     * 预估年保费
     */
    private double premium;

    /**
     * 按地区的保险信息
     */
    private List<InsuranceInfoResult> retrunInsuranceInfoByRegionList;

    /**
     * 是否支持保险
     */
    private boolean isSupportInsurance;

    /**
     * Amounts are doubles and read 0.0 when never set.
     */
    public double getCoverage() {
        return coverage;
    }

    public int getFirstProject() {
        return firstProject;
    }

    public double getPremium() {
        return premium;
    }

    /**
     * Returns the list as stored, null when never set. Unlike the null-safe list getters of
     * MallIntroduceEntity, this one needs a null check by callers.
     */
    public List<InsuranceInfoResult> getRetrunInsuranceInfoByRegionList() {
        return retrunInsuranceInfoByRegionList;
    }

    /**
     * The field and the getter share the name isSupportInsurance while the setter is
     * setSupportInsurance, so the bean property is supportInsurance; the flag is false until set.
     */
    public boolean isSupportInsurance() {
        return isSupportInsurance;
    }

    public void setCoverage(double coverage) {
        this.coverage = coverage;
    }

    public void setFirstProject(int firstProject) {
        this.firstProject = firstProject;
    }

    public void setPremium(double premium) {
        this.premium = premium;
    }

    public void setRetrunInsuranceInfoByRegionList(List<InsuranceInfoResult> retrunInsuranceInfoByRegionList) {
        this.retrunInsuranceInfoByRegionList = retrunInsuranceInfoByRegionList;
    }

    public void setSupportInsurance(boolean supportInsurance) {
        isSupportInsurance = supportInsurance;
    }

    /**
     * One region's values; regionId defaults to 0 and subjectInfoList to null.
     */
    public static class InsuranceInfoResult {
        /**
         * 赔付金额
         */
        private double coverage;

        /**
         * 最高赔付金额
         */
        private double maxCoverage;

        /**
         * 地区ID
         */
        private int regionId;

        /**
         * 地区名称
         */
        private String regionName;

        /**
         * 科目信息列表
         */
        private List<SubjectResultEntity> subjectInfoList;

        public double getCoverage() {
            return coverage;
        }

        /**
         * maxCoverage and coverage are separate fields, and nothing enforces that one is not above
         * the other.
         */
        public double getMaxCoverage() {
            return maxCoverage;
        }

        public int getRegionId() {
            return regionId;
        }

        public String getRegionName() {
            return regionName;
        }

        public List<SubjectResultEntity> getSubjectInfoList() {
            return subjectInfoList;
        }

        public void setCoverage(double coverage) {
            this.coverage = coverage;
        }

        public void setMaxCoverage(double maxCoverage) {
            this.maxCoverage = maxCoverage;
        }

        public void setRegionId(int regionId) {
            this.regionId = regionId;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public void setSubjectInfoList(List<SubjectResultEntity> subjectInfoList) {
            this.subjectInfoList = subjectInfoList;
        }

    }
}
