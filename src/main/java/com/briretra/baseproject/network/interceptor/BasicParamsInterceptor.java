/*
 * Adds every configured common parameter that a request lacks, then hands the request down the
 * OkHttp chain. A form-encoded body is rebuilt: its fields are copied over as they are and the
 * missing parameters are added. A request without a body gets the missing parameters appended to
 * its URL query. Any other body, such as JSON, passes through unchanged. The parameter map is
 * filled once by Builder and only read afterwards.
 */
package com.briretra.baseproject.network.interceptor;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common parameters to every request that does not carry them yet: to the form body of a
 * form POST, otherwise to the query. The app code (target) is one by default.
 */
public class BasicParamsInterceptor extends AbstractInterceptor implements Interceptor {

    private final Map<String, String> params;

    private BasicParamsInterceptor(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            FormBody.Builder builder = new FormBody.Builder();
            for (int i = 0; i < body.size(); i++) {
                // addEncoded copies the existing fields exactly as they were, so they are not
                // encoded a second time.
                builder.addEncoded(body.encodedName(i), body.encodedValue(i));
            }
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Presence is checked by field name, so a value the caller already set is kept and
                // the parameter is not duplicated.
                if (!hasField(body, param.getKey())) {
                    builder.add(param.getKey(), param.getValue());
                }
            }
            // The request's own method is kept, so only the body is replaced.
            request = request.newBuilder().method(request.method(), builder.build()).build();
        } else if (request.body() == null) {
            HttpUrl.Builder url = request.url().newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                // A name already present in the query is not added a second time.
                if (request.url().queryParameter(param.getKey()) == null) {
                    url.addQueryParameter(param.getKey(), param.getValue());
                }
            }
            request = request.newBuilder().url(url.build()).build();
        }
        return chain.proceed(request);
    }

    private static boolean hasField(FormBody body, String name) {
        for (int i = 0; i < body.size(); i++) {
            if (body.name(i).equals(name)) {
                return true;
            }
        }
        return false;
    }

    public static class Builder {
        private final Map<String, String> params = new LinkedHashMap<>();

        public Builder() {
            // LinkedHashMap keeps insertion order, so the parameters are added to the body or
            // query in the order they are put here.
            params.put("target", "a_kpzjz");
        }

        public BasicParamsInterceptor build() {
            return new BasicParamsInterceptor(params);
        }
    }
}
