package app.solnonor;

import com.drarebex.device.video.model.SDeviceSolnoNorInfoRSO;

import app.http.annotation.GET;
import app.http.annotation.Query;

import rx.OooO0OO_2;

public interface SolnoNorApi {
    /**
     * Guide video lookup for one product, with product id and language sent as query parameters.
     */
    @GET("v1/tips/guideVideo")
    OooO0OO_2<SDeviceSolnoNorInfoRSO> fetchSolnoNorInfo(@Query("productId") String productId, @Query("language") String language);
}
