/*
 * Retrofit service with one GET call that fetches guide-video info for a product id and language
 * as an RxJava Observable.
 */
package app.solnonor;

import com.drarebex.device.video.model.SDeviceSolnoNorInfoRSO;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface SolnoNorApi {
    @GET("v1/tips/guideVideo")
    Observable<SDeviceSolnoNorInfoRSO> fetchSolnoNorInfo(@Query("productId") String productId, @Query("language") String language);
}
