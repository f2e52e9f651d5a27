package com.zenvetia.core.greendao.entity;

import com.zenvetia.core.IKeepEntity;

/**
 * Where the user's goods (books, course materials) are sent: the receiver, the phone, the province
 * and city (AddressData's ids, 0 none chosen) and the street address.
 */
public class GoodsAddressEntity implements IKeepEntity {
    private String name;
    private String phone;
    private int provinceId;
    private int cityId;
    private String address;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getAddress() {
        return address;
    }
}
