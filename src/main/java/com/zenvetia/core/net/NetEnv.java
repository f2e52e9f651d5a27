package com.zenvetia.core.net;

/**
 * The backend's addresses. They come from the setting {@value #API_PROPERTY} (a system property),
 * which points at this machine unless it is set otherwise; every address below derives from it.
 */
public class NetEnv {
    public static final String API_PROPERTY = "zenvetia.api";
    private static final String THIS_MACHINE = "http://localhost:8080";

    private static EnvType env = EnvType.RELEASE;

    /**
     * The base URL of the app's API, without a trailing slash.
     */
    public static String getZenvetiaApi() {
        String api = System.getProperty(API_PROPERTY, THIS_MACHINE);
        return api.endsWith("/") ? api.substring(0, api.length() - 1) : api;
    }

    public static String getBaseUrl() {
        return getZenvetiaApi();
    }

    public static String baseUrl() {
        return getZenvetiaApi();
    }

    public static String getApiBaseUrl() {
        return getZenvetiaApi();
    }

    public static String getHomeApiDomain() {
        return getZenvetiaApi();
    }

    public static String getKnowledgeApiDomain() {
        return getZenvetiaApi();
    }

    public static String getActivityBaseUrl() {
        return getZenvetiaApi();
    }

    /** Where files (audio, pictures) are uploaded as a multipart form. */
    public static String getUploadUrl() {
        return getZenvetiaApi() + "/" + ApiConfig.UPLOAD_URL;
    }

    /** Where the device's details are reported. */
    public static String getDeviceUploadUrl() {
        return getZenvetiaApi() + "/device/upload";
    }

    /** Where the IM client asks for its message server's address. */
    public static String getImServerAddress() {
        return getZenvetiaApi() + "/im/msgServer";
    }

    /** The id of the app at the live-video service, from the setting zenvetia.tencent.appid. */
    public static String getTencentAppID() {
        return System.getProperty("zenvetia.tencent.appid", "0");
    }

    /** The app's key at the backend; it travels as channelCode. */
    public static String getAppKey() {
        return "CS_APP_ANDROID";
    }

    public static EnvType getEnv() {
        return env;
    }

    public static void setEnv(EnvType env) {
        NetEnv.env = env;
    }

    public static String getPersonalTestEnv() {
        return env.name();
    }

    public static String getCommunityTestEnv() {
        return env.name();
    }

    public static String getImTestEnv() {
        return env.name();
    }

    public static String getQuestionBankTestEnv() {
        return env.name();
    }

    /**
     * An address relative to the API (e.g. "login/util/degreeReport") made absolute; an absolute
     * one is returned as it is.
     */
    public static String resolve(String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return getZenvetiaApi() + (url.startsWith("/") ? url : "/" + url);
    }
}
