/*
 * Builds one OkHttp client and one Retrofit instance from a base URL and token, and hands out
 * Retrofit service implementations backed by them. Every request from those services passes
 * through SignInterceptor. It signs the request content together with the current millisecond time
 * and sends that time, the sign and the token as headers. The constructor must set both fields
 * before calling initClient, because the interceptor copies the token when it is built.
 */
package app.http;

import android.util.Log;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.net.adapter.CallAdapterFactories;

import app.net.converter.ConverterFactories;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

import retrofit2.Retrofit;

public class ApiClient {
    private OkHttpClient client;
    private Retrofit retrofit;

    private String baseUrl;
    private String token;

    public ApiClient(String baseUrl, String token) {
        this.baseUrl = baseUrl;
        this.token = token;

        initClient();
    }

    private void initClient() {
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new SignInterceptor(token))
                .build();

        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(CallAdapterFactories.create())
                .addConverterFactory(ConverterFactories.create())
                .build();
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    // Adds time, sign and token headers to every request
    private class SignInterceptor implements Interceptor {
        /**
         * This copy is taken once at construction and is never refreshed from the outer field.
         */
        private String token;

        public SignInterceptor(String token) {
            this.token = token;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            Request.Builder requestBuilder = request.newBuilder();

            Map<String, Object> params = buildParams(request);

            // Values are turned into text by concatenation, so a null token, or the null that
            // md5Sign returns on failure, is sent as the text "null". Because the map is a
            // HashMap, the three headers are added in no fixed order.
            Iterator iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                requestBuilder.addHeader((String) entry.getKey(), entry.getValue() + "");
            }
            requestBuilder.method(request.method(), request.body());

            return chain.proceed(requestBuilder.build());
        }

        private Map<String, Object> buildParams(Request request) throws IOException {
            Map<String, Object> params = new HashMap<>();
            // The same time value feeds both the time header and the signed text; for example,
            // body "{}" at time 1234 signs the string "{}1234".
            long time = System.currentTimeMillis();
            params.put("time", time);
            String bodyString = bodyString(request);
            String sign = md5Sign(bodyString + time);
            params.put("sign", sign);
            params.put("token", token);
            return params;
        }

        private String bodyString(Request request) throws IOException {
            String settings = "";
            HttpUrl urlSettings = request.url();
            if ("GET".equals(request.method())) {
                // For GET, only the query values are signed, joined in URL order with no names or
                // separators: ?b=2&a=x gives "2x".
                for (int i = 0; i < urlSettings.querySize(); i++) {
                    settings = settings + urlSettings.queryParameterValue(i);
                }
                return settings;
            } else {
                // A non-GET request whose path contains "getFile" leaves the text empty without
                // reading the body, so its sign covers only the time. Otherwise the body is copied
                // into a buffer and decoded as UTF-8, and a null body also gives the empty string.
                if (urlSettings.uri().getPath().contains("getFile")) {
                    Log.e("TAG", "dio interceptors:!${options.path} && uploadImage");
                } else if (request.body() != null) {
                    Buffer buffer = new Buffer();
                    request.body().writeTo(buffer);
                    settings = buffer.readUtf8();
                }
            }
            return settings;
        }

        // Salted MD5, hex upper-cased, prefixed and hashed a second time; null on failure
        private String md5Sign(String value) {
            StringBuffer firstHex = new StringBuffer(32);
            StringBuffer secondHex = new StringBuffer(32);
            try {
                String salted = value + "SIGN_SALT_PLACEHOLDER";
                byte[] firstDigest = MessageDigest.getInstance("MD5").digest(salted.getBytes("utf-8"));
                for (int i = 0; i < firstDigest.length; i++) {
                    // OR-ing in 0x100 makes every value three hex digits, so substring(1,3) always
                    // keeps two digits with a leading zero. Byte 0x0A becomes 0x10A, then "10A",
                    // then "0A", and the 16 bytes give 32 characters.
                    firstHex.append(Integer.toHexString(firstDigest[i] & 0xff | 0x100).toUpperCase().substring(1, 3));
                }
                String prefixed = "SIGN_PREFIX_PLACEHOLDER" + firstHex.toString();
                byte[] secondDigest = MessageDigest.getInstance("MD5").digest(prefixed.getBytes("utf-8"));
                for (int i = 0; i < secondDigest.length; i++) {
                    secondHex.append(Integer.toHexString(secondDigest[i] & 0xff | 0x100).toUpperCase().substring(1, 3));
                }
            } catch (Exception e) {
                return null;
            }
            return secondHex.toString();
        }
    }
}
