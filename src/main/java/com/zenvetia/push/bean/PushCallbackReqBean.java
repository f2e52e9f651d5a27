/*
 * Request body that pairs a message id with a device's user, network and version details and the
 * state flags received, clicked and foreGrd plus a battery reading. It uses the same appId, sign
 * and timestamp envelope as the other request beans. Callers fill it through setters, and Gson
 * writes it using the @SerializedName keys, which stay fixed even if the Java fields are renamed.
 */
package com.zenvetia.push.bean;

import com.google.gson.annotations.SerializedName;

public class PushCallbackReqBean {

    @SerializedName("appId")
    private String appId;
    @SerializedName("sign")
    private String sign;
    /**
     * A primitive long, so it is sent as 0 if never set.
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

        /**
         * Any String field left unset stays null and, with Gson's default settings, is omitted
         * from the JSON.
         */
        @SerializedName("msgSrcId")
        private String msgSrcId;
        @SerializedName("deviceId")
        private String deviceId;
        @SerializedName("userId")
        private String userId;
        @SerializedName("userType")
        private String userType;
        @SerializedName("regId")
        private String regId;
        @SerializedName("networkType")
        private String networkType;
        @SerializedName("osVersion")
        private String osVersion;
        @SerializedName("phoneType")
        private String phoneType;
        @SerializedName("appVersion")
        private String appVersion;
        /**
         * An int, so it is sent as a JSON number and as 0 when unset.
         */
        @SerializedName("clientType")
        private int clientType;
        /**
         * The three boolean flags default to false, so a flag that was never set is sent as false
         * and cannot be told apart from an explicit false.
         */
        @SerializedName("received")
        private boolean received;
        @SerializedName("clicked")
        private boolean clicked;
        @SerializedName("foreGrd")
        private boolean foreGrd;
        /**
         * A float written as a JSON number; it reads 0.0 when setBattery is never called.
         */
        @SerializedName("battery")
        private float battery;
        @SerializedName("voipId")
        private String voipId;

        public void setClicked(boolean clicked) {
            this.clicked = clicked;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setMsgSrcId(String msgSrcId) {
            this.msgSrcId = msgSrcId;
        }

        public void setNetworkType(String networkType) {
            this.networkType = networkType;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public void setPhoneType(String phoneType) {
            this.phoneType = phoneType;
        }

        public void setRegId(String regId) {
            this.regId = regId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public void setClientType(int clientType) {
            this.clientType = clientType;
        }

        public void setForeGrd(boolean foreGrd) {
            this.foreGrd = foreGrd;
        }

        public void setReceived(boolean received) {
            this.received = received;
        }

        public void setBattery(float battery) {
            this.battery = battery;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

    }
}
