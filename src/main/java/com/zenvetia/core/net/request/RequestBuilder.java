package com.zenvetia.core.net.request;

import android.content.Context;
import android.os.Build;

import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.utils.AccountUtils;

import org.json.JSONObject;

import java.io.File;
import java.util.AbstractMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Collects one request to the backend: its URL (absolute, or relative to NetEnv's base URL), its
 * parameters and files, and how they travel (an url-encoded or multipart form, or a JSON object).
 * It is a POST unless get() builds it. The callers name the same steps in several ways; each
 * name below does what its neighbour does.
 */
public class RequestBuilder {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    /** A header that marks a request for SignatureInterceptor; it is not sent. */
    public static final String SIGN_HEADER = "X-Zenvetia-Sign";
    /** A header that keeps SecurityInterceptor from encrypting a request's body; it is not sent. */
    public static final String PLAIN_BODY_HEADER = "X-Zenvetia-Plain-Body";

    private String url;
    private HttpUrl httpUrl;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, Map.Entry<String, File>> files = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private RequestMode.FormType formType = RequestMode.FormType.CommonType;
    private boolean json;
    private Object tag;
    private RequestCall call;

    public RequestBuilder setUrl(String base, String path) {
        this.url = base + path;
        return this;
    }

    public RequestBuilder setFullUrl(String url) {
        this.url = url;
        return this;
    }

    /** An absolute URL, or a path relative to NetEnv's base URL. */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public RequestBuilder url(String url) {
        return setFullUrl(url);
    }

    public RequestBuilder url(String base, String path) {
        return setUrl(base, path);
    }

    public RequestBuilder baseUrl(String base, String path) {
        return setUrl(base, path);
    }

    public RequestBuilder setBaseUrl(String base, String path) {
        return setUrl(base, path);
    }

    public RequestBuilder setApi(String base, String path) {
        return setUrl(base, path);
    }

    public RequestBuilder urlWithPath(String base, String path) {
        return setUrl(base, path);
    }

    /**
     * Adds a parameter; a null value is left out.
     */
    public RequestBuilder addParam(String key, Object value) {
        if (key != null && value != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    public RequestBuilder putParams(String key, Object value) {
        return addParam(key, value);
    }

    public RequestBuilder putParam(String key, Object value) {
        return addParam(key, value);
    }

    public RequestBuilder param(String key, Object value) {
        return addParam(key, value);
    }

    public RequestBuilder put(String key, Object value) {
        return addParam(key, value);
    }

    public RequestBuilder addParameters(String key, Object value) {
        return addParam(key, value);
    }

    public RequestBuilder putObjectParam(String key, Object value) {
        return addParam(key, value);
    }

    public RequestBuilder addIntParam(String key, int value) {
        return addParam(key, value);
    }

    public RequestBuilder putIntParam(String key, int value) {
        return addParam(key, value);
    }

    public RequestBuilder putIntParams(String key, int value) {
        return addParam(key, value);
    }

    public RequestBuilder intParam(String key, int value) {
        return addParam(key, value);
    }

    public RequestBuilder putInt(String key, int value) {
        return addParam(key, value);
    }

    public RequestBuilder putLong(String key, long value) {
        return addParam(key, value);
    }

    public RequestBuilder putLongParam(String key, long value) {
        return addParam(key, value);
    }

    public RequestBuilder putBooleanParams(String key, boolean value) {
        return addParam(key, value);
    }

    /** Adds each field of the object as a parameter. */
    public RequestBuilder params(JSONObject values) {
        for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
            String key = keys.next();
            addParam(key, values.opt(key));
        }
        return this;
    }

    public RequestBuilder clearParams() {
        params.clear();
        files.clear();
        return this;
    }

    /** Adds a file under the given name; the request then travels as a multipart form. */
    public RequestBuilder addFile(String key, String fileName, File file) {
        files.put(key, new AbstractMap.SimpleEntry<>(fileName, file));
        return this;
    }

    public RequestBuilder addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /** The parameters every app request may carry: the system's version and the app's key. */
    public RequestBuilder addCommonParams() {
        addParam("osVersion", "Android-" + Build.VERSION.SDK_INT);
        return addParam("channelCode", NetEnv.getAppKey());
    }

    public RequestBuilder addCommonParams(Context context) {
        return withContext(context).addCommonParams();
    }

    public RequestBuilder setCommon() {
        return addCommonParams();
    }

    public RequestBuilder putCommonParams() {
        return addCommonParams();
    }

    public RequestBuilder addDefaultParams() {
        return addCommonParams();
    }

    public RequestBuilder withDefaultParams() {
        return addCommonParams();
    }

    public RequestBuilder init() {
        return addCommonParams();
    }

    /** Adds the logged-in user's id. */
    public RequestBuilder addUserParams(Context context) {
        return addParam("userId", AccountUtils.getUserId(context));
    }

    /** Tags the request with the screen or service that sends it. */
    public RequestBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestBuilder withContext(Context context) {
        return tag(context);
    }

    public RequestBuilder context(Context context) {
        return tag(context);
    }

    public RequestBuilder attachContext(Context context) {
        return tag(context);
    }

    /** Has SignatureInterceptor sign the request. */
    public RequestBuilder addSignature() {
        return addHeader(SIGN_HEADER, "1");
    }

    /** Keeps SecurityInterceptor from encrypting the request's body. */
    public RequestBuilder skipBodyEncryption() {
        return addHeader(PLAIN_BODY_HEADER, "1");
    }

    /**
     * Fixes the request's address from the URL given so far.
     *
     * @throws IllegalStateException when no URL, or no http(s) URL, was given
     */
    public RequestBuilder prepare() {
        httpUrl = url == null ? null : HttpUrl.parse(NetEnv.resolve(url));
        if (httpUrl == null) {
            throw new IllegalStateException("no request URL: " + url);
        }
        return this;
    }

    public RequestBuilder setFormType(RequestMode.FormType formType) {
        this.formType = formType;
        return this;
    }

    public RequestBuilder formType(RequestMode.FormType formType) {
        return setFormType(formType);
    }

    /** Sends the parameters as an url-encoded form. */
    public RequestBuilder asForm() {
        json = false;
        return setFormType(RequestMode.FormType.CommonType);
    }

    /**
     * Sends the parameters as one JSON object.
     */
    public RequestBuilder useJson() {
        json = true;
        return this;
    }

    /** Builds the request as a POST; call() gives it again. */
    public RequestCall build() {
        return build(false);
    }

    public RequestCall buildJsonRequest() {
        return useJson().build();
    }

    public RequestCall request() {
        return build();
    }

    public RequestCall buildRequest() {
        return build();
    }

    public RequestCall prepareRequest() {
        return build();
    }

    public RequestCall post() {
        return build();
    }

    public RequestCall timeout() {
        return build();
    }

    /** Builds the request as a GET, its parameters in the query. */
    public RequestCall get() {
        return build(true);
    }

    /** The request built last, or a new one. */
    public RequestCall call() {
        return call == null ? build() : call;
    }

    private RequestCall build(boolean get) {
        prepare();
        Request.Builder request = new Request.Builder().tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        if (get) {
            HttpUrl.Builder query = httpUrl.newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                query.addQueryParameter(param.getKey(), param.getValue());
            }
            request.url(query.build()).get();
        } else {
            request.url(httpUrl).post(body());
        }
        call = new RequestCall(request.build());
        return call;
    }

    private RequestBody body() {
        if (json) {
            return RequestBody.create(JSON, new JSONObject(params).toString());
        }
        if (!files.isEmpty() || formType == RequestMode.FormType.MultipartFormType && !params.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, Map.Entry<String, File>> file : files.entrySet()) {
                multipart.addFormDataPart(file.getKey(), file.getValue().getKey(),
                        RequestBody.create(OCTET_STREAM, file.getValue().getValue()));
            }
            return multipart.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        return form.build();
    }
}
