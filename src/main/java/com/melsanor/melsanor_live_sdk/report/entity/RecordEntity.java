/*
 * Captures one report record as a Gson-serializable object whose JSON keys come from the
 * @SerializedName annotations. Session fields are copied from ZenvetiaLiveReporter's static values
 * when the object is built. The constructor fills the per-event values and derives the host IP,
 * network code, device and OS strings. net_speed stays 0 until setNet_speed is called.
 */
package com.melsanor.melsanor_live_sdk.report.entity;

import com.google.gson.annotations.SerializedName;
import com.melsanor.melsanor_live_sdk.report.ZenvetiaLiveReporter;
import com.melsanor.melsanor_live_sdk.utils.ZenvetiaLiveUtil;
import com.melsanor.melsanor_live_sdk.utils.blankjUtils.DeviceUtils;
import com.melsanor.melsanor_live_sdk.utils.blankjUtils.NetworkUtils;

public class RecordEntity {
    @SerializedName("appType")
    private int appType = 1;
    /**
     * Reporter version with a fixed suffix appended; for example, a reporter version of 3.1 gives
     * "3.1 | 6.2.5".
     */
    @SerializedName("appVersion")
    private String appVersion = ZenvetiaLiveReporter.appVersion + " | 6.2.5";
    /**
     * rid, uid, courseId and pageId are read from the reporter's statics for each new instance, so
     * records built before a room or page change keep the old values.
     */
    @SerializedName("rid")
    private long rid = ZenvetiaLiveReporter.roomId;
    @SerializedName("uid")
    private String uid = ZenvetiaLiveReporter.uid;
    @SerializedName("courseId")
    private int courseId = ZenvetiaLiveReporter.courseId;
    @SerializedName("pageId")
    private int pageId = ZenvetiaLiveReporter.pageId;
    @SerializedName("msgType")
    private int msgType;
    @SerializedName("uri")
    private String uri;
    @SerializedName("uri_ip")
    private String uri_ip;
    @SerializedName("loadTime")
    private long loadTime;
    @SerializedName("failMsg")
    private String failMsg;
    @SerializedName("biz")
    private int biz;
    @SerializedName("load_speed")
    private int load_speed;
    @SerializedName("net_speed")
    private int net_speed;
    @SerializedName("net_env")
    private int net_env;
    @SerializedName("devc_type")
    private String devc_type;
    @SerializedName("os_env")
    private String os_env;
    @SerializedName("ISP")
    private String ISP;

    public RecordEntity(int msgType,String uri,long loadTime,String failMsg,int biz,int load_speed){
        this.msgType = msgType;
        this.uri = uri;
        this.uri_ip = ZenvetiaLiveUtil.getIPByUrl(uri);
        this.loadTime = loadTime;
        this.failMsg = failMsg;
        this.biz = biz;
        this.load_speed = load_speed;
        // Read once here, so later network changes do not alter this record.
        this.net_env = getNetworkType();
        this.devc_type = DeviceUtils.getManufacturer()+" " +DeviceUtils.getModel();
        this.os_env = "Android "+DeviceUtils.getSDKVersionName();
        this.ISP = NetworkUtils.getNetworkOperatorName();
    }

    /**
     * Maps the current network type to a report code: 4G gives 1, WiFi gives 2, 3G gives 3, and
     * any other value gives 0.
     */
    private int getNetworkType(){
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
        if (type == NetworkUtils.NetworkType.NETWORK_4G){
            return 1;
        }
        if (type == NetworkUtils.NetworkType.NETWORK_WIFI){
            return 2;
        }
        if (type == NetworkUtils.NetworkType.NETWORK_3G){
            return 3;
        }
        return 0;
    }

    public void setNet_speed(int net_speed) {
        this.net_speed = net_speed;
    }
}
