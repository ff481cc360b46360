/*
 * Retrofit endpoints that check and download a resource file by app name and type. The leading
 * slash resolves both paths from the host root, dropping any path in the base URL.
 */
package app.resource.api;

import com.drarebex.resources.net.model.SResourcesCheckVersionRSO;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

import retrofit2.Call;

public interface ResourceApi {
    @GET("/v1/sresFile/findAppSresFileVersion")
    Call<SResourcesCheckVersionRSO> getSresVersion(@Query("appName") String appName, @Query("sresType") String type);

    @Streaming
    @GET("/v1/sresFile/getSresFile")
    Call<ResponseBody> getSresFile(@Query("appName") String appName, @Query("sresType") String type);
}
