// Stand-in for okhttputils' request builders (GetBuilder, PostFormBuilder, OtherRequestBuilder,
// PostStringBuilder) in one class: every method chains, in any order, and build() makes the
// okhttp3 request.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkHttpRequestBuilder {
    private final String method;
    private final Request.Builder builder = new Request.Builder();
    private final List<String[]> params = new ArrayList<>();
    private String url;
    private RequestBody requestBody;
    private MediaType mediaType;
    private String content;

    public OkHttpRequestBuilder(String method) {
        this.method = method;
    }

    public OkHttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public OkHttpRequestBuilder addHeader(String key, String value) {
        builder.addHeader(key, value);
        return this;
    }

    /** The query for GET (added to any query the URL has), the form fields for POST. */
    public OkHttpRequestBuilder addParams(String key, String value) {
        params.add(new String[]{key, value});
        return this;
    }

    public OkHttpRequestBuilder requestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    public OkHttpRequestBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public OkHttpRequestBuilder content(String content) {
        this.content = content;
        return this;
    }

    public RequestCall build() {
        if ("GET".equals(method)) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (String[] param : params) {
                urlBuilder.addQueryParameter(param[0], param[1]);
            }
            builder.url(urlBuilder.build()).get();
        } else if ("POST".equals(method)) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] param : params) {
                form.add(param[0], param[1]);
            }
            builder.url(url).post(form.build());
        } else if ("PUT".equals(method)) {
            // The content is ignored for PUT here, while okhttputils' OtherRequestBuilder sends it
            // as plain text when no requestBody is given.
            builder.url(url).put(requestBody);
        } else if ("DELETE".equals(method)) {
            builder.url(url).delete(requestBody);
        } else {
            // A null mediaType leaves this body with no content type here, while okhttputils'
            // PostStringBuilder falls back to plain text.
            builder.url(url).post(RequestBody.create(mediaType, content));
        }
        return new RequestCall(builder.build());
    }
}
