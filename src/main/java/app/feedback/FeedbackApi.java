/*
 * Declares feedback HTTP endpoints for Retrofit. Each GET method returns an RxJava Observable and
 * passes its query parameters as strings, and only the paged listing has a typed response.
 */
package app.feedback;

import com.drarebex.net.xs.XsNetBaseNetData;
import com.drarebex.user.feedback.model.SUserFeedbackListRSO;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface FeedbackApi {

    /**
     * Sends the feedback id as a query parameter; callers must cast or parse the untyped Object
     * result themselves.
     */
    @GET("v1/feedBack/readOne")
    Observable<Object> readFeedback(@Query("feedbackId")String feedbackId);

    // 分页查询意见反馈信息
    @GET("v1/feedBack/pageFindById")
    Observable<XsNetBaseNetData<List<SUserFeedbackListRSO>>> getFeedbackPage(@Query("pageIndex")String pageIndex,
                                                                             @Query("pageSize") String pageSize,
                                                                             @Query("accountId")String accountId);

    // 查询反馈消息条数
    @GET("v1/feedBack/findUnreadNumber")
    Observable<Object> getUnreadNumber();


}
