/*
 * Gson request body with the same appId, sign and timestamp envelope as the bind request, but its
 * DataBean carries only userId and userType. Values go in through setters, and the @SerializedName
 * keys fix the JSON names.
 */
package com.zenvetia.push.bean;

import com.google.gson.annotations.SerializedName;

public class UnBindUserReqBean {

    @SerializedName("appId")
    private String appId;
    @SerializedName("sign")
    private String sign;
    /**
     * Written as 0 if never set, since it is a primitive.
     */
    @SerializedName("timestamp")
    private long timestamp;
    @SerializedName("data")
    private DataBean data;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("userId")
        private String userId;
        @SerializedName("userType")
        private String userType;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }
    }
}
