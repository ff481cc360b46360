package app.resource.api;

import com.drarebex.resources.net.model.SResourcesCheckVersionRSO;

import resfile.FitConfig;

import annotations.CloseEvent;
import annotations.GET;
import annotations.Query;

import retrofit2.Call;

public interface ResourceApi {
    @GET("/v1/sresFile/findAppSresFileVersion")
    Call<SResourcesCheckVersionRSO> getSresVersion(@Query("appName") String appName, @Query("sresType") String type);

    @CloseEvent
    @GET("/v1/sresFile/getSresFile")
    Call<FitConfig> getSresFile(@Query("appName") String appName, @Query("sresType") String type);
}
