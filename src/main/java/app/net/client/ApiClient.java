/*
 * Builds an OkHttp client that adds a token header to each request, and wraps it in a Retrofit
 * instance that uses the project's call adapter and converter factories. The constructor,
 * reconfigure and setToken all rebuild both objects through initClient. Each service that create
 * hands out stays bound to the configuration current at the moment it was made.
 */
package app.net.client;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.net.adapter.CallAdapterFactories;

import app.net.converter.ConverterFactories;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

public class ApiClient {
    private Retrofit retrofit;
    private OkHttpClient client;
    private String token;
    private String baseUrl;

    public ApiClient(String baseUrl,String token){
        this.baseUrl=baseUrl;
        this.token=token;
        initClient();
    }
    /**
     * Order matters here: the OkHttp client must exist before the Retrofit builder takes it, and
     * the interceptor keeps the token value held at this call.
     */
    private void initClient(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor(token));//配置拦截器
        client=builder.build();

        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(CallAdapterFactories.create())
                .addConverterFactory(ConverterFactories.create())
                .build();

    }
    /**
     * The returned service is tied to the Retrofit instance in place right now, so later rebuilds
     * do not reach it.
     */
    public Object create(Class service){
        return retrofit.create(service);
    }
    /**
     * Points the client at another server; service objects made before keep the old one.
     */
    public void reconfigure(String baseUrl){
        this.baseUrl=baseUrl;
        initClient();
    }
    public String getBaseUrl(){
        return baseUrl;
    }
    /**
     * Rebuilds the client so that the new token is sent; services created earlier keep sending the
     * old one.
     */
    public void setToken(String token){
        this.token=token;
        initClient();
    }

    /**
     * Copies each outgoing request, adds the token header to the copy and passes the copy down the
     * chain.
     */
    private class TokenInterceptor implements Interceptor {
        private String token;
        public TokenInterceptor(String token){
            this.token=token;
        }
        private Map<String, Object> createParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("token",token);
            return params;
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            for (Map.Entry<String, Object> entry : createParams().entrySet()) {
                // addHeader appends, so a token header already on the request stays beside this
                // one. String.valueOf sends a null token as the text null.
                builder.addHeader(entry.getKey(), String.valueOf(entry.getValue()));
            }
            builder.method(request.method(), request.body());
            return chain.proceed(builder.build());
        }
    }

}
