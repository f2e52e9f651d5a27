package com.zenvetia.core.net.request;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Collects one POST request to the backend: its URL, its parameters and how they travel (an
 * url-encoded or multipart form, or a JSON object).
 */
public class RequestBuilder {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private String url;
    private HttpUrl httpUrl;
    private final Map<String, String> params = new LinkedHashMap<>();
    private RequestMode.FormType formType = RequestMode.FormType.CommonType;
    private boolean json;

    public RequestBuilder setUrl(String base, String path) {
        this.url = base + path;
        return this;
    }

    public RequestBuilder setFullUrl(String url) {
        this.url = url;
        return this;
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

    /**
     * Fixes the request's address from the URL given so far.
     *
     * @throws IllegalStateException when no URL, or no http(s) URL, was given
     */
    public RequestBuilder prepare() {
        httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IllegalStateException("no request URL: " + url);
        }
        return this;
    }

    public RequestBuilder setFormType(RequestMode.FormType formType) {
        this.formType = formType;
        return this;
    }

    /**
     * Sends the parameters as one JSON object.
     */
    public RequestBuilder useJson() {
        json = true;
        return this;
    }

    public RequestCall build() {
        if (httpUrl == null) {
            prepare();
        }
        return new RequestCall(new Request.Builder().url(httpUrl).post(body()).build());
    }

    public RequestCall buildJsonRequest() {
        return useJson().build();
    }

    private RequestBody body() {
        if (json) {
            return RequestBody.create(JSON, new JSONObject(params).toString());
        }
        if (formType == RequestMode.FormType.MultipartFormType && !params.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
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
