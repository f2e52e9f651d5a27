package com.zenvetia.core;

/**
 * The province the mall shows courses and prices for: the one the user picked or was located in,
 * Beijing (region 4) until then. The province id is the mall's region id.
 */
public class ProvinceHolder {
    public static final int DEFAULT_PROVINCE_ID = 4;
    public static final String DEFAULT_PROVINCE_NAME = "北京市";

    private int provinceId = DEFAULT_PROVINCE_ID;
    private String provinceName = DEFAULT_PROVINCE_NAME;

    public static ProvinceHolder getInstance() {
        return Holder.INSTANCE;
    }

    public int getProvinceId() {
        return provinceId;
    }

    /**
     * 0 (no province) keeps Beijing.
     */
    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId == 0 ? DEFAULT_PROVINCE_ID : provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String provinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName == null || provinceName.isEmpty() ? DEFAULT_PROVINCE_NAME : provinceName;
    }

    public int getRegionId() {
        return provinceId;
    }

    public long regionId() {
        return provinceId;
    }

    /**
     * Holds the one instance.
     */
    public static class Holder {
        static final ProvinceHolder INSTANCE = new ProvinceHolder();

        public static ProvinceHolder getInstance() {
            return INSTANCE;
        }

        public static ProvinceHolder instance() {
            return INSTANCE;
        }

        public static ProvinceHolder get() {
            return INSTANCE;
        }
    }
}
