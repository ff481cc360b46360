package app.feedback;

import com.drarebex.net.xs.XsNetBaseNetData;
import com.drarebex.user.feedback.model.SUserFeedbackListRSO;

import java.util.List;

import o00oOo0O.o000OO_2;
import o00oOo0O.o0O0O00_2;

public interface FeedbackApi {

    @o0O0O00_2("v1/feedBack/readOne")
    rx.OooO0OO_2<Object> readFeedback(@o000OO_2("feedbackId")String feedbackId);

    // 分页查询意见反馈信息
    @o0O0O00_2("v1/feedBack/pageFindById")
    rx.OooO0OO_2<XsNetBaseNetData<List<SUserFeedbackListRSO>>> getFeedbackPage(@o000OO_2("pageIndex")String pageIndex,
                                                                             @o000OO_2("pageSize") String pageSize,
                                                                             @o000OO_2("accountId")String accountId);

    // 查询反馈消息条数
    @o0O0O00_2("v1/feedBack/findUnreadNumber")
    rx.OooO0OO_2<Object> getUnreadNumber();


}
