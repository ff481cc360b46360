/*
 * Static helpers that start the app's screens: each method builds an explicit Intent for one
 * Activity class, puts its arguments into extras under fixed string keys, and calls startActivity
 * on the caller's context. Those key strings are the only contract with the target screens, so a
 * key changed here must also change where that screen reads it. A few methods decide before
 * starting anything: openPlanOrEdit checks the stored last plan, openWeightReport and
 * openWeightMeasureReport check the weight record, and fetchEmailAndSendFeedback waits on an
 * asynchronous user-info lookup before it goes through openContactPage to openWebPage. openHome,
 * openLogin and openMain ask the app manager to finish all activities before starting their
 * target. No Intent flags are added anywhere, so callers are expected to pass an Activity context.
 */
package com.cynorel.movinglife.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cynorel.movinglife.MainActivity;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.base.BaseActivity;
import com.cynorel.movinglife.ui.circumference.CircumferenceHistoryActivity;
import com.cynorel.movinglife.ui.circumference.CircumferenceReportActivity;
import com.cynorel.movinglife.ui.common.ImageActivity;
import com.cynorel.movinglife.ui.device.BindDeviceActivity;
import com.cynorel.movinglife.ui.device.BindDeviceResultActivity;
import com.cynorel.movinglife.ui.device.ConfigActivity;
import com.cynorel.movinglife.ui.device.DeviceCategoryActivity;
import com.cynorel.movinglife.ui.device.DeviceInfoActivity;
import com.cynorel.movinglife.ui.device.DeviceListActivity;
import com.cynorel.movinglife.ui.device.DeviceNameActivity;
import com.cynorel.movinglife.ui.device.DeviceUpgradeActivity;
import com.cynorel.movinglife.ui.device.PregnancyModeActivity;
import com.cynorel.movinglife.ui.device.guide.DeviceGuideActivity;
import com.cynorel.movinglife.ui.device.guide.DeviceSolnoNorActivity;
import com.cynorel.movinglife.ui.device.wifi.ConfigureWifiActivity;
import com.cynorel.movinglife.ui.device.wifi.ConfigureWifiFailActivity;
import com.cynorel.movinglife.ui.device.wifi.ConfigureWifiSsidListActivity;
import com.cynorel.movinglife.ui.device.wifi.ConfigureWifiSuccessActivity;
import com.cynorel.movinglife.ui.device.wifi.ConfiguringWifiActivity;
import com.cynorel.movinglife.ui.device.wifi.WifiGuideActivity;
import com.cynorel.movinglife.ui.home.FourGuideActivity;
import com.cynorel.movinglife.ui.home.HomeActivity;
import com.cynorel.movinglife.ui.home.history.circumference.fullscreen.HistoryCircumferenceChartFullScreenActivity;
import com.cynorel.movinglife.ui.home.history.constant.HistoryWeightType;
import com.cynorel.movinglife.ui.home.history.weight.WeightEntry;
import com.cynorel.movinglife.ui.home.history.weight.fullscreen.HistoryWeightChartFullScreenActivity;
import com.cynorel.movinglife.ui.user.AddSubUserActivity;
import com.cynorel.movinglife.ui.user.ChangePassWordActivity;
import com.cynorel.movinglife.ui.user.DeleteAccountActivity;
import com.cynorel.movinglife.ui.user.FamilyActivity;
import com.cynorel.movinglife.ui.user.FeedBackActivity;
import com.cynorel.movinglife.ui.user.FeedBackHistoryActivity;
import com.cynorel.movinglife.ui.user.ForgetActivity;
import com.cynorel.movinglife.ui.user.GoalActivity;
import com.cynorel.movinglife.ui.user.LanguageActivity;
import com.cynorel.movinglife.ui.user.LoginActivity;
import com.cynorel.movinglife.ui.user.RegisteredActivity;
import com.cynorel.movinglife.ui.user.SettingActivity;
import com.cynorel.movinglife.ui.user.ThemeActivity;
import com.cynorel.movinglife.ui.user.UnitActivity;
import com.cynorel.movinglife.ui.user.UserProfileActivity;
import com.cynorel.movinglife.ui.user.UserSelectActivity;
import com.cynorel.movinglife.ui.user.VersionCloudActivity;
import com.cynorel.movinglife.ui.user.WebActivity;
import com.cynorel.movinglife.ui.user.plan.PlanActivity;
import com.cynorel.movinglife.ui.user.plan.PlanEditActivity;
import com.cynorel.movinglife.ui.user.plan.PlanEditFatActivity;
import com.cynorel.movinglife.ui.user.plan.PlanEditTimeActivity;
import com.cynorel.movinglife.ui.user.plan.PlanHistoryActivity;
import com.cynorel.movinglife.ui.user.plan.PlanLoadingActivity;
import com.cynorel.movinglife.ui.weight.WeightBabyMeasureActivity;
import com.cynorel.movinglife.ui.weight.WeightBabySelectMemberActivity;
import com.cynorel.movinglife.ui.weight.WeightContrastActivity;
import com.cynorel.movinglife.ui.weight.WeightDataListActivity;
import com.cynorel.movinglife.ui.weight.WeightEightRealTimeDataActivity;
import com.cynorel.movinglife.ui.weight.WeightGravidUnclaimActivity;
import com.cynorel.movinglife.ui.weight.WeightHistoryActivity;
import com.cynorel.movinglife.ui.weight.WeightMeasureActivity;
import com.cynorel.movinglife.ui.weight.report.WeightA4ShowActivity;
import com.cynorel.movinglife.ui.weight.report.WeightReportActivity;
import com.cynorel.movinglife.ui.weight.unclaim.WeightUnclaimActivity;
import com.cynorel.movinglife.ui.weight.unusual.WeightUnusualActivity;
import com.drarebex.circumference.db.model.SCircumference;
import com.drarebex.device.db.model.SDevice;
import com.drarebex.device.model.constant.SDeviceCategory;
import com.drarebex.user.account.model.SUserThirdCustomInfoRSO;
import com.drarebex.weight.data.cache.SWeightCacheFilerType;
import com.drarebex.weight.db.model.SWeight;
import com.drarebex.weight.model.constant.SWeightUnusualState;

import app.user2.ResultCallback;
import app.user2.UserManager;

/**
 * Declared abstract and holding only static methods, so it cannot be instantiated directly and is
 * used only through those methods.
 */
public abstract class ActivityNavigator {


    /**
     * The record and the calendar-history choice go under two separate keys in the same Intent,
     * and the report screen must read both under these exact names.
     */
    public static void openCircumferenceReport(Context context, SCircumference circumference,boolean showCircumferenceCalendarHistory){
        Intent intent=new Intent(context, CircumferenceReportActivity.class);
        intent.putExtra("CIRCUMFERENCE_FLAG",circumference);
        intent.putExtra("CIRCUMFERENCE_HISTORY_CALENDAR_FLAG",showCircumferenceCalendarHistory);
        context.startActivity(intent);
    }

    public static void openDeviceCategory(Context context){
        Intent intent=new Intent(context, DeviceCategoryActivity.class);
        context.startActivity(intent);
    }


    public static void openAddSubUser(Context context){
        Intent intent=new Intent(context, AddSubUserActivity.class);
        context.startActivity(intent);
    }


    /**
     * 绑定設備
     */
    public static void openBindDevice(Context context, SDeviceCategory deviceCategory) {
        // device_category_flag is the same key openDeviceConfig writes, so the bind and config
        // screens read the category under one name.
        Intent intent = new Intent(context, BindDeviceActivity.class);
        intent.putExtra("device_category_flag", deviceCategory);
        context.startActivity(intent);
    }

    /**
     * 修改密码
     */
    public static void openChangePassword(Context context) {
        Intent intent = new Intent(context, ChangePassWordActivity.class);
        context.startActivity(intent);
    }



    /**
     * 绑定設備结果
     */
    public static void openBindDeviceResult(Context context, SDevice device,boolean bindSuccess) {
        // The device and the bind outcome travel together; a false bindSuccess still opens the
        // result screen, and it carries the device that was tried.
        Intent intent = new Intent(context, BindDeviceResultActivity.class);
        intent.putExtra("device_flag", device);
        intent.putExtra("bind_success_flag", bindSuccess);
        context.startActivity(intent);
    }

    /**
     * 打开设备配置界面
     *
     * @param context        打开界面的Context
     * @param deviceCategory 设备品类
     */
    public static void openDeviceConfig(Context context, SDeviceCategory deviceCategory) {
        // Same category key as openBindDevice; only the target class differs.
        Intent intent = new Intent(context, ConfigActivity.class);
        intent.putExtra("device_category_flag", deviceCategory);
        context.startActivity(intent);
    }


    /**
     * 打开围度历史
     *
     * @param context 打开界面的Context
     */
    public static void openCircumferenceHistory(Context context) {
        Intent intent = new Intent(context, CircumferenceHistoryActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开Wi-Fi配置界面
     *
     * @param context 打开界面的Context
     * @param device  设备
     */
    public static void openConfigureWifi(Context context, SDevice device) {
        // The Wi-Fi screens use the lowercase key "device_flag", while the guide and weight
        // screens further down use "DEVICE_FLAG". These are different extra keys, so each target
        // must read the spelling its opener writes.
        Intent intent = new Intent(context, ConfigureWifiActivity.class);
        intent.putExtra("device_flag", device);
        context.startActivity(intent);
    }

    /**
     * 打开Wi-Fi名称列表
     *
     * @param currentSsid 当前Wi-Fi
     */
    public static void openWifiSsidList(Context context, String currentSsid) {
        // "wifi_ssid_flag" is also the SSID key in openConfiguringWifi; here it carries the
        // network name the caller passes in as current.
        Intent intent = new Intent(context, ConfigureWifiSsidListActivity.class);
        intent.putExtra("wifi_ssid_flag", currentSsid);
        context.startActivity(intent);
    }

    /**
     * 打开正在配置Wi-Fi界面
     */
    public static void openConfiguringWifi(Context context, SDevice device,
                                           String ssid, String password) {
        // SSID and password are passed as plain string extras next to the device, so the
        // configuring screen receives all three in a single Intent.
        Intent intent = new Intent(context, ConfiguringWifiActivity.class);
        intent.putExtra("device_flag", device);
        intent.putExtra("wifi_ssid_flag", ssid);
        intent.putExtra("wifi_password_flag", password);
        context.startActivity(intent);
    }

    /**
     * 打开Wi-Fi配置成功界面
     *
     * @param context 打开界面的Context
     * @param device  设备
     */
    public static void openConfigureWifiSuccess(Context context, SDevice device) {
        // The success and fail screens both get the device under device_flag, so a caller picks
        // the outcome by choosing which method to call, not through a flag.
        Intent intent = new Intent(context, ConfigureWifiSuccessActivity.class);
        intent.putExtra("device_flag", device);
        context.startActivity(intent);
    }

    /**
     * 打开Wi-Fi配置失败界面
     *
     * @param context 打开界面的Context
     * @param device  设备
     */
    public static void openConfigureWifiFail(Context context, SDevice device) {
        Intent intent = new Intent(context, ConfigureWifiFailActivity.class);
        intent.putExtra("device_flag", device);
        context.startActivity(intent);
    }

    /**
     * 打开删除帐号界面
     *
     * @param context 打开界面的Context
     */
    public static void openDeleteAccount(Context context) {
        Intent intent = new Intent(context, DeleteAccountActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开设备使用指导界面
     *
     * @param context 打开界面的Context
     * @param device  设备
     */
    public static void openDeviceGuideMeasure(Context context, SDevice device) {
        // Same as openDeviceGuide with isMeasure fixed to true.
        openDeviceGuide(context, device, true);
    }

    /**
     * 打开设备使用指导视频界面
     *
     * @param context 打开界面的Context
     * @param device  设备
     */
    public static void openDeviceSolnoNor(Context context, SDevice device) {
        // Uses the uppercase DEVICE_FLAG key, the same one openDeviceGuide writes.
        Intent intent = new Intent(context, DeviceSolnoNorActivity.class);
        intent.putExtra("DEVICE_FLAG", device);
        context.startActivity(intent);
    }

    public static void openDeviceGuide(Context context, SDevice device, boolean isMeasure) {
        // MEASURE_FLAG is a boolean extra. openDeviceGuideMeasure always sets it to true, and any
        // other caller chooses the value.
        Intent intent = new Intent(context, DeviceGuideActivity.class);
        intent.putExtra("DEVICE_FLAG", device);
        intent.putExtra("MEASURE_FLAG", isMeasure);
        context.startActivity(intent);
    }

    /**
     * 打开设备信息界面
     *
     * @param context 打开界面的Context
     */
    public static void openDeviceInfo(Context context, SDevice device) {
        // The info, name and upgrade screens read the device under lowercase device_flag, as the
        // Wi-Fi screens do.
        Intent intent = new Intent(context, DeviceInfoActivity.class);
        intent.putExtra("device_flag", device);
        context.startActivity(intent);
    }

    /**
     * 打开意见反馈
     *
     * @param activity 打开意见反馈的Context
     * @param localId  反馈日志ID
     */
    public static void openFeedBack(BaseActivity activity, String localId) {
        // Takes a BaseActivity rather than a plain Context and starts from it. localId goes under
        // LOG_ID exactly as given.
        Intent intent = new Intent(activity, FeedBackActivity.class);
        intent.putExtra("LOG_ID", localId);
        activity.startActivity(intent);
    }

    public static void openDeviceName(Context context, SDevice device) {
        Intent intent = new Intent(context, DeviceNameActivity.class);
        intent.putExtra("device_flag", device);
        context.startActivity(intent);
    }

    /**
     * 设备列表
     *
     * @param context 打开界面的Context
     */
    public static void openDeviceList(Context context) {
        Intent intent = new Intent(context, DeviceListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 设备硬件升级
     */
    public static void openDeviceUpgrade(Context context, SDevice device) {
        Intent intent = new Intent(context, DeviceUpgradeActivity.class);
        intent.putExtra("device_flag", device);
        context.startActivity(intent);
    }


    /**
     * 打开家庭界面
     *
     * @param context 打开界面的Context
     */
    public static void openFamily(Context context) {
        Intent intent = new Intent(context, FamilyActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开忘记密码界面
     *
     * @param context 打开界面的Context
     */
    public static void openForgetPassword(Context context) {
        Intent intent = new Intent(context, ForgetActivity.class);
        context.startActivity(intent);
    }

    /**
     * 意见反馈历史
     */
    public static void openFeedBackHistory(BaseActivity activity) {
        Intent intent = new Intent(activity, FeedBackHistoryActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 打开引导界面
     *
     * @param context 打开界面的Context
     */
    public static void openFourGuide(Context context) {
        Intent intent = new Intent(context, FourGuideActivity.class);
        context.startActivity(intent);
    }

    /**
     * 获取邮箱地址并打开联系反馈页面
     */
    public static void fetchEmailAndSendFeedback(final BaseActivity activity) {
        // The supplier IDs are copied into an array because getThirdUserInfos takes them as an
        // array. An empty list gives an empty array, and the call is still made.
        final String[] deviceLocations = DeviceLocationUtils.getSupplierIds().toArray(new String[0]);
        // The dialog is shown before the asynchronous request and dismissed in both callbacks,
        // each time after openContactPage has started the web screen.
        activity.showDialog();
        UserManager
                .getInstance()
                .getUserCacheHelper()
                .getThirdUserInfos(deviceLocations, new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // The result is cast without a check, so this relies on getThirdUserInfos
                        // delivering an SUserThirdCustomInfoRSO here. The email stays empty when
                        // the data or its email is null, and openContactPage then uses the
                        // feedback URL alone.
                        SUserThirdCustomInfoRSO sUserThirdCustomInfoRSO = (SUserThirdCustomInfoRSO) result;
                        String email = "";
                        if (sUserThirdCustomInfoRSO.getData() != null
                                && sUserThirdCustomInfoRSO.getData().getEmail() != null) {
                            email = sUserThirdCustomInfoRSO.getData().getEmail();
                        }
                        openContactPage(activity, email);
                        activity.dismissDialog();
                    }

                    @Override
                    public void onFail(int i, String s) {
                        // A failed lookup still opens the contact page, only without an email, so
                        // the user reaches it either way; the failure code and message are not
                        // used.
                        openContactPage(activity, "");
                        activity.dismissDialog();
                    }
                });
    }

    /**
     * 目标设定
     *
     * @param context       打开界面的Context
     * @param gotoGoalIndex 目标类型
     */
    public static void openGoal(Context context, int gotoGoalIndex) {
        Intent intent = new Intent(context, GoalActivity.class);
        // The goal index is stored under TARGET_TYPE as an int extra, so the goal screen must read
        // it as an int.
        intent.putExtra("TARGET_TYPE", gotoGoalIndex);
        context.startActivity(intent);
    }

    /**
     * 联系和投訴
     *
     * @param activity 打开意见反馈的Context
     * @param email    邮箱地址
     */
    private static void openContactPage(BaseActivity activity, String email) {
        // Both the base address and the email format come from string resources, so the resources
        // for each locale decide their values.
        String baseUrl = activity.getResourceText(R.string.web_url_feedback);
        String contactPageUrl = baseUrl;
        if (!TextUtils.isEmpty(email)) {
            // The part is joined with "&", not "?", so it extends whatever query the feedback URL
            // from resources already carries. The email is URL-encoded and goes through the
            // resource format string before it is appended.
            contactPageUrl += "&email="
                    + String.format(activity.getResourceText(R.string.web_url_feedback_email_format), Uri.encode(email));
        }
        // The page title is the contact_feedback string, and the URL and title reach WebActivity
        // through openWebPage's two keys.
        openWebPage(activity, contactPageUrl, activity.getResourceText(R.string.contact_feedback));
    }

    /**
     * 围度历史图表全屏
     */
    public static void openCircumferenceChartFullScreen(Context context) {
        // The full-screen circumference chart receives no extras from here.
        Intent intent = new Intent(context, HistoryCircumferenceChartFullScreenActivity.class);
        context.startActivity(intent);
    }

    public static void openPlanHistory(Context context) {
        Intent intent = new Intent(context, PlanHistoryActivity.class);
        context.startActivity(intent);
    }


    public static void openLanguage(Context context) {
        Intent intent = new Intent(context, LanguageActivity.class);
        context.startActivity(intent);
    }

    /**
     * 体重图表全屏
     */
    public static void openWeightChartFullScreen(Context context) {
        // Like the circumference version, the full-screen weight chart is started with no extras.
        Intent intent = new Intent(context, HistoryWeightChartFullScreenActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开首页
     *
     * @param activity 调用的activity
     */
    public static void openHome(BaseActivity activity) {
        // The app manager is asked to finish activities before the new Intent is started, so the
        // home screen started afterwards is not among those being finished.
        activity.getAppManager().finishAllActivities();
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
    }


    public static void openImage(Context context, String imageUrl) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra("IMAGE_URL_FLAG", imageUrl);
        context.startActivity(intent);
    }

    /**
     * 打开登录界面
     */
    public static void openLogin(BaseActivity activity) {
        // Same order as openHome: finish everything first, then start the login screen from the
        // same activity.
        activity.getAppManager().finishAllActivities();
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 打开Main界面
     */
    public static void openMain(BaseActivity activity) {
        // Same finish-then-start order, with MainActivity as the target.
        activity.getAppManager().finishAllActivities();
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 减脂计划编辑
     */
    public static void openPlanEdit(Context context) {
        Intent intent = new Intent(context, PlanEditActivity.class);
        context.startActivity(intent);
    }
    /**
     * 减脂计划: 没有计划时打开编辑, 否则打开计划
     */
    public static void openPlanOrEdit(Context context) {
        // The last plan is read on every call and not cached, so a plan saved or cleared since the
        // last call changes which screen opens: null leads to the editor, anything else to the
        // plan screen.
        if (UserManager
                .getInstance()
                .getThemeHelper()
                .getLastPlan() == null) {
            Intent intent = new Intent(context, PlanEditActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, PlanActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 减脂计划目标选择
     */
    public static void openPlanEditFat(Context context) {
        Intent intent = new Intent(context, PlanEditFatActivity.class);
        context.startActivity(intent);
    }

    /**
     * 减脂计划时间选择
     */
    public static void openPlanEditTime(Context context) {
        Intent intent = new Intent(context, PlanEditTimeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开注册界面
     */
    public static void openRegister(Context context) {
        Intent intent = new Intent(context, RegisteredActivity.class);
        context.startActivity(intent);
    }

    /**
     * 怀孕模式
     */
    public static void openPregnancyMode(Context context) {
        Intent intent = new Intent(context, PregnancyModeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 减脂计划加载
     */
    public static void openPlanLoading(Context context) {
        Intent intent = new Intent(context, PlanLoadingActivity.class);
        context.startActivity(intent);
    }

    /**
     * 隐私政策
     *
     * @param activity 打开界面的activity
     */
    public static void openPrivacyPolicy(BaseActivity activity) {
        // The empty default is always replaced because one of the two branches always runs.
        // isChinese selects the Chinese page, and every other language gets the English page.
        String privacyPolicy = "";
        if (UserManager
                .getInstance()
                .getResourceManager()
                .isChinese()) {
            privacyPolicy = "https://web.vendor.example/app/private_policy.html";
        } else {
            privacyPolicy = "https://web.vendor.example/app/private_policy_en.html";
        }
        // The title comes from resources, so it follows the app language even though the URL has
        // only two possible values.
        openWebPage(activity, privacyPolicy, activity.getResourceText(R.string.privacy_policy));
    }

    /**
     * 整体设定
     */
    public static void openSettings(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开单位设定
     */
    public static void openUnit(Context context) {
        Intent intent = new Intent(context, UnitActivity.class);
        context.startActivity(intent);
    }

    /**
     * 用户资料
     */
    public static void openUserProfile(Context context) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        context.startActivity(intent);
    }

    /**
     * 帐号切换
     */
    public static void openUserSelect(Context context) {
        Intent intent = new Intent(context, UserSelectActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开版本与云端
     */
    public static void openVersionCloud(Context context) {
        Intent intent = new Intent(context, VersionCloudActivity.class);
        context.startActivity(intent);
    }


    /**
     * 打开网页
     *
     * @param context 打开界面的Context
     * @param webUrl  url地址
     * @param title   打开网页的标题
     */
    public static void openWebPage(Context context, String webUrl, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        // The "webUrl" and "title" keys are shared by openContactPage and openPrivacyPolicy, which
        // both open their pages through here.
        intent.putExtra("webUrl", webUrl);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * 打开体脂秤A4打印界面
     *
     * @param context 打开界面的Context
     */
    public static void openWeightA4Report(Context context, String contentUrl, boolean isPrint) {
        Intent intent = new Intent(context, WeightA4ShowActivity.class);
        // contentUrl and isPrint go unchanged into their two keys; the A4 screen decides from
        // WEIGHT_IS_PRINT what to do with the content.
        intent.putExtra("WEIGHT_A4_PATH_FLAG", contentUrl);
        intent.putExtra("WEIGHT_IS_PRINT", isPrint);
        context.startActivity(intent);
    }

    /**
     * 宝宝称重
     */
    public static void openBabyWeightMeasure(Context context) {
        ((BaseActivity) context).getAppManager().setBabyMeasure(true);
        // The cast above makes a BaseActivity context a precondition: any other Context throws
        // ClassCastException before the Intent is built. The baby-measure mark on the app manager
        // is set before the screen starts.
        Intent intent = new Intent(context, WeightBabyMeasureActivity.class);
        context.startActivity(intent);
    }

    /**
     * 宝宝选择成员
     */
    public static void openBabySelectMember(Context context, SDevice device,
                                            float weight, int division) {
        Intent intent = new Intent(context, WeightBabySelectMemberActivity.class);
        intent.putExtra("DEVICE_FLAG", device);
        // weight is stored as a float and division as an int, so the receiving screen must use the
        // matching typed getters; a getter of another type returns its default value instead.
        intent.putExtra("WEIGHT_FLAG", weight);
        intent.putExtra("DIVISION_FLAG",division);
        context.startActivity(intent);
    }

    /**
     * 打开体脂秤测量
     *
     * @param context 打开界面的Context
     */
    public static void openWeightMeasure(Context context, SDevice device) {
        Intent intent = new Intent(context, WeightMeasureActivity.class);
        // The measuring screen receives only the device, under the uppercase DEVICE_FLAG key.
        intent.putExtra("DEVICE_FLAG", device);
        context.startActivity(intent);
    }

    public static void openWeightContrast(Context context, SWeight left, SWeight right) {
        // Left and right records go under separate keys, so swapping the arguments swaps the sides
        // the contrast screen gets.
        Intent intent = new Intent(context, WeightContrastActivity.class);
        intent.putExtra("LEFT_WEIGHT_FLAG", left);
        intent.putExtra("RIGHT_WEIGHT_FLAG", right);
        context.startActivity(intent);
    }

    /**
     * 体重界面的列表
     */
    public static void openWeightDataList(Context context,
                                          HistoryWeightType sensorType,
                                          SWeightCacheFilerType filterType,
                                          WeightEntry weightEntry) {
        // All three values are written even when they are null, and the keys are used exactly as
        // spelled here, including FILER_TYPE.
        Intent intent = new Intent(context, WeightDataListActivity.class);
        intent.putExtra("CONSTANT_SENSOR_TYPE", sensorType);
        intent.putExtra("FILER_TYPE", filterType);
        intent.putExtra("ENTRY", weightEntry);
        context.startActivity(intent);
    }

    /**
     * 打开体重实时数据列表
     *
     * @param context            打开列表的Context
     * @param autoFinishWhenData 是否一接收到秤的数据就结束
     */
    public static void openRealTimeWeightData(Context context, boolean autoFinishWhenData) {
        Intent intent = new Intent(context, WeightEightRealTimeDataActivity.class);
        // AUTO_FINISH_FLAG carries the choice described in the javadoc;
        // openRealTimeWeightAutoFinish is the shown caller and always passes true.
        intent.putExtra("AUTO_FINISH_FLAG", autoFinishWhenData);
        context.startActivity(intent);
    }

    /**
     * 打开体重实时数据列表,接收到数据就结束
     *
     * @param context 打开列表的Context
     */
    public static void openRealTimeWeightAutoFinish(Context context) {
        // Shorthand for openRealTimeWeightData with autoFinishWhenData set to true.
        openRealTimeWeightData(context, true);
    }

    /**
     * 孕期未关联的称重数据
     */
    public static void openGravidUnclaimWeight(Context context) {
        // The gravid unclaim screen gets no extras, unlike openWeightUnclaim, which passes a
        // selection flag.
        Intent intent = new Intent(context, WeightGravidUnclaimActivity.class);
        context.startActivity(intent);
    }

    /**
     * 体重历史界面
     *
     * @param context 打开界面的Context
     */
    public static void openWeightHistory(Context context) {
        Intent intent = new Intent(context, WeightHistoryActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开主题设置
     *
     * @param context 打开界面的Context
     */
    public static void openTheme(Context context){
        Intent intent = new Intent(context, ThemeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开体脂秤测量结果报告
     *
     * @param activity 打开报告的activity
     * @param weight   体脂数据
     */
    public static void openWeightMeasureReport(BaseActivity activity, SWeight weight) {
        // Fat-scale records go to the report; anything else goes to openHome, which first finishes
        // all activities. The statistics event is sent after openWeightReport returns, even when
        // that call opened nothing because the weight range was null.
        if (weight.isFatScale()) {
            openWeightReport(activity, weight);
            SStatisticsManage.getInstance().sendEvent(SStatisticsManage.SStatisticsEvent.scale_measureReport);
        } else {
            openHome(activity);
        }
    }

    /**
     * 打开没数据关联的体重数据
     *
     * @param context           打开界面的Context
     * @param onlySelectHistory 是否只选择历史数据
     */

    public static void openWeightUnclaim(Context context, boolean onlySelectHistory) {
        Intent intent = new Intent(context, WeightUnclaimActivity.class);
        // The boolean becomes an int: true gives 0 and false gives 1, so the unclaim screen must
        // treat 0 as history-only.
        intent.putExtra("SELECT_FLAG", onlySelectHistory ? 0 : 1);
        context.startActivity(intent);
    }

    /**
     * 打开异常体重界面
     */
    public static void openWeightUnusual(Context context, SDevice device,
                                         SWeight weight, SWeightUnusualState unusualState) {
        // The device, the weight record and the unusual state go into one Intent under three keys,
        // with the device under the uppercase DEVICE_FLAG like the other weight screens.
        Intent intent = new Intent(context, WeightUnusualActivity.class);
        intent.putExtra("DEVICE_FLAG", device);
        intent.putExtra("WEIGHT_FLAG", weight);
        intent.putExtra("WEIGHT_UNUSUAL_STATE_FLAG", unusualState);
        context.startActivity(intent);
    }

    /**
     * 打开WI-FI连接引导
     *
     * @param context 打开界面的Context
     */
    public static void openWifiGuide(Context context) {
        // Starts the Wi-Fi guide with no extras, unlike the Wi-Fi configuration screens above,
        // which all receive the device.
        Intent intent = new Intent(context, WifiGuideActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开体脂秤测量结果报告, 没有体重范围时不打开
     *
     * @param context 打开报告的context
     * @param weight   体脂数据
     */
    public static void openWeightReport(Context context, SWeight weight) {
        // Without a weight range the method returns quietly and no screen opens. Callers get no
        // signal, which is why openWeightMeasureReport still sends its event in that case.
        if (weight.getWeightRange() == null) {
            return;
        }
        Intent intent = new Intent(context, WeightReportActivity.class);
        intent.putExtra("WEIGHT_FLAG", weight);
        context.startActivity(intent);
    }
}
