/*
 * Request body filled through setters and written to JSON by Gson: an outer envelope of appId,
 * sign and timestamp around a nested DataBean of user and device fields. The @SerializedName keys
 * fix the JSON names, so the Java fields can be renamed without changing what is sent.
 */
package com.zenvetia.push.bean;

import com.google.gson.annotations.SerializedName;

public class BindUserReqBean {

    @SerializedName("appId")
    private String appId;
    @SerializedName("sign")
    private String sign;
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
        @SerializedName("regId")
        private String regId;
        @SerializedName("appVersion")
        private String appVersion;
        @SerializedName("osVersion")
        private String osVersion;
        @SerializedName("phoneType")
        private String phoneType;
        /**
         * Held as an int rather than a String, so it is written as a JSON number and as 0 when
         * setClientType is never called.
         */
        @SerializedName("clientType")
        private int clientType;
        @SerializedName("iosVoipRegId")
        private String iosVoipRegId;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public void setRegId(String regId) {
            this.regId = regId;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public void setPhoneType(String phoneType) {
            this.phoneType = phoneType;
        }

        public void setClientType(int clientType) {
            this.clientType = clientType;
        }
    }
}
