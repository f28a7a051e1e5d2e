// Stand-in for OkGo 3 (com.lzy.okgo.OkGo): requests over OkHttp, callbacks on the main thread.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * Unlike the library, there is no default client, so setOkHttpClient must come before any execute,
 * and the retry count starts at 0 rather than 3; each failure re-enqueues a clone of the call
 * until that count is spent. There are no cache modes, and only onSuccess and onError are called,
 * onSuccess just for a 2xx status, both posted to the main looper.
 */
public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private OkHttpClient client;
    private int retryCount;
    private final HttpHeaders commonHeaders = new HttpHeaders();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** The real library keeps the application; nothing here needs it. */
    public OkGo init(Application app) {
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        this.client = client;
        return this;
    }

    public OkGo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    /** Later headers of the same name replace earlier ones. */
    public OkGo addCommonHeaders(HttpHeaders headers) {
        commonHeaders.headersMap.putAll(headers.headersMap);
        return this;
    }

    public static <T> Request<T> get(String url) {
        return new Request<>(url, false);
    }

    public static <T> Request<T> post(String url) {
        return new Request<>(url, true);
    }

    /** GET sends params as query; POST as a form, or multipart when a file is added. */
    public static class Request<T> {
        private final String url;
        private final boolean post;
        private Object tag;
        private final Map<String, String> params = new LinkedHashMap<>();
        private final Map<String, File> files = new LinkedHashMap<>();

        Request(String url, boolean post) {
            this.url = url;
            this.post = post;
        }

        public Request<T> tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Request<T> params(Map<String, String> params) {
            this.params.putAll(params);
            return this;
        }

        public Request<T> params(String key, File file) {
            files.put(key, file);
            return this;
        }

        public void execute(StringCallback callback) {
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
            for (Map.Entry<String, String> h : INSTANCE.commonHeaders.headersMap.entrySet()) {
                builder.header(h.getKey(), h.getValue());
            }
            if (!post) {
                HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
                for (Map.Entry<String, String> p : params.entrySet()) u.addQueryParameter(p.getKey(), p.getValue());
                builder.url(u.build());
            } else if (files.isEmpty()) {
                FormBody.Builder f = new FormBody.Builder();
                for (Map.Entry<String, String> p : params.entrySet()) f.add(p.getKey(), p.getValue());
                builder.url(url).post(f.build());
            } else {
                MultipartBody.Builder m = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> p : params.entrySet()) m.addFormDataPart(p.getKey(), p.getValue());
                for (Map.Entry<String, File> p : files.entrySet()) {
                    m.addFormDataPart(p.getKey(), p.getValue().getName(), RequestBody.create(p.getValue(), null));
                }
                builder.url(url).post(m.build());
            }
            Handler main = new Handler(Looper.getMainLooper());
            INSTANCE.client.newCall(builder.build()).enqueue(new Callback() {
                int tries;

                @Override
                public void onFailure(Call call, IOException e) {
                    if (tries++ < INSTANCE.retryCount) {
                        call.clone().enqueue(this);
                        return;
                    }
                    Response<String> r = new Response<>(null, -1, null, e);
                    main.post(() -> callback.onError(r));
                }

                @Override
                public void onResponse(Call call, okhttp3.Response raw) throws IOException {
                    Response<String> r = new Response<>(raw.body().string(), raw.code(), raw.message(), null);
                    main.post(() -> {
                        if (r.isSuccessful()) callback.onSuccess(r);
                        else callback.onError(r);
                    });
                }
            });
        }
    }
}
