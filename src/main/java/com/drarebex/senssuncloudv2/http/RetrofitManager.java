/*
 * Builds one Retrofit client per instance, with 30-second timeouts, Gson conversion and RxJava
 * call adapters, and the older screens create their service interfaces from it. The base URL is
 * fixed when the instance is made, so a later server switch only reaches clients built afterwards.
 */
package com.drarebex.senssuncloudv2.http;

import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.sys.APIConstant;
import com.util.LocalConfig.PreferencesUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the older version's cloud API on APIConstant.BASE (or, when the system
 * property cloud.url is set, on that host's region path). Every request carries the signed-in
 * user's token in the "token" header.
 */
public class RetrofitManager {
    private final Retrofit retrofit;

    public RetrofitManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    // The token is read on each request rather than once, so a token saved after
                    // the client was built is still sent. Without MyApp.application the header is
                    // left off.
                    Object token = MyApp.application == null ? null
                            : PreferencesUtils.readConfig(MyApp.application, "member", "TOKEN", null, 5);
                    if (token != null) builder.addHeader("token", token.toString());
                    return chain.proceed(builder.build());
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    private static String baseUrl() {
        String cloud = System.getProperty("cloud.url");
        if (cloud != null) {
            // When cloud.url is set to host h, the China base gives h + "/cn/" and any other base
            // gives h + "/intl/".
            return cloud + ("https://cn.service.example/".equals(APIConstant.BASE) ? "/cn/" : "/intl/");
        }
        return APIConstant.BASE;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
