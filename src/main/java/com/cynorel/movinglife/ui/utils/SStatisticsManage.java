/*
 * Wraps Umeng analytics behind a lazily created shared instance. init configures the SDK and
 * stores the context, and it must run before sendEvent, which uses that context. Events are
 * reported under their enum constant names. Page views use manual collection, so each onPageStart
 * should be matched by an onPageEnd for the same page.
 */
package com.cynorel.movinglife.ui.utils;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class SStatisticsManage {

    private static SStatisticsManage instance;

    public static SStatisticsManage getInstance() {
        if (instance == null) {
            instance = new SStatisticsManage();
        }
        return instance;
    }

    public SStatisticsManage() {


    }

    /**
     * name() is used as the reported event id, so renaming a constant changes the id the analytics
     * service receives.
     */
    public enum SStatisticsEvent {
        user_registerSendAuthCode,//注册-发送验证码
        user_registerSuccess,//注册成功
        user_registerProfileInput,//完善资料
        user_loginGuestMode,//游客模式
        scale_add,//添加设备
        scale_bindSearch,//绑定-搜索
        scale_bindSuccess,//绑定-绑定成功
        scaleFat_bindFail,//绑定-绑定失败
        scale_measuring,//绑定-量体中
        scale_measureReport,//绑定-量体完成查看报告
        weightReport,//我的-查看报告
        weightReportShare,//我的-报告下面分享
        scale_reportShareSuccess,//报告面板分享成功
        scale_holdBaby,//宝宝模式
        scale_holdBabyMeasureSuccess,//宝宝模式量体成功
        home_chart,//趋势图
        user_targetFat,//设置目标-体脂轮
        user_targetBmi,//设置目标-bmi轮
        user_targetWeight,//设置目标-标准体重轮
        other_exportData,//导出数据
        tape_home,//卷尺首页
        tape_saveData,//测量中-保存数据
        other_healthAppleOpen,//apple health是否开启
        other_healthFibitOpen,//fibit是否开启
        other_healthGoogleFitOpen,//googlefit是否开启
        user_accountCancellation,//注销账号
        criticize_show,//弹窗
        criticize_appStore,//弹窗-去评价
        criticize_feedback,//弹窗-反馈
        criticize_nextTime,//弹窗-下次再说

    }

    /**
     * Pages are reported by their label string, not by the enum name, so renaming a constant keeps
     * existing page data.
     */
    public enum SStatisticsPage {
        Home("首页"),
        MeasurementPage("测量页"),
        Measuring("测量中"),
        MeasurementResults("测量结果页"),
        HistoryChart("历史图表页"),
        History("历史记录页"),
        AddDevice("添加设备入口页"),
        SearchDevice("搜索设备页"),
        ;

        String label;

        SStatisticsPage(String label) {
            this.label = label;
        }
    }

    private Context context;
    private final String tag = "SStatisticsManage";

    /**
     * MANUAL mode turns off automatic page tracking, so only the onPageStart and onPageEnd calls
     * below record pages.
     */
    public void init(Context context, String appKey, String channel) {
        this.context = context;
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
    }

    public void onPageEnd(SStatisticsPage page) {
        Log.e(tag, "onPageEnd: " + page + "," + page.label);
        MobclickAgent.onPageEnd(page.label);
    }

    public void onPageStart(SStatisticsPage page) {
        Log.e(tag, "onPageStart: " + page + "," + page.label);
        MobclickAgent.onPageStart(page.label);
    }

    public void sendEvent(SStatisticsEvent event) {
        Log.e(tag, "sendEvent: " + event.name());
        MobclickAgent.onEvent(context, event.name());
    }

}
