/*
 * Collects the server base addresses, relative request paths, identifiers and storage keys the app
 * uses, all as static strings. A request address is formed by joining a base such as BASE with one
 * of the relative paths, and braced segments like {a} or {batchId} are placeholders filled per
 * request. Most fields are final constants; BASE, the ID fields, imageUrl and DCcalcSwithTime are
 * plain static fields, so reassigning one at runtime changes what every later reader sees.
 */
package com.drarebex.senssuncloudv2.sys;

public class APIConstant {

    /**
     * Not final, so the active host can be swapped at runtime; it needs its trailing slash because
     * most paths below start without one.
     */
    public static String BASE = "https://api.scale.example/";// 正式

    public static final String SS_CLOUD = "https://api.scale.example/";//云服务APP 默认是正式的

    /**
     * Alternative host carrying its own path segment, under which relative paths without a leading
     * slash resolve.
     */
    public static final String BASE_FORMAL_TEST1 = "https://tunnel.scale-test.example/xiangshan-api/";

    /**
     * DelDataPointsUrl and EditDataPointsUrl hold the same path, so the string alone does not tell
     * these requests apart.
     */
    public static final String ViewDataPointsUrl = "v1/user/datapoints/{batchId}";
    public static final String loginUrl = "v1/user/login";
    public static final String loginOutUrl = "v1/user/logout";
    public static final String getAppUpdateAppUrl = "v1/user/downloadApp/{a}/2";
    public static final String registerUrl = "v1/user/register";
    public static final String getCodeUrl = "v1/user/authcode";
    public static final String getSubuserDataPoints = "v1/user/subuser/datapoints";
    /**
     * Starts with a slash, unlike most paths here, so how the caller joins it to a base decides
     * whether the base's own path segment is kept.
     */
    public static final String getSubuserBatchIdDataPoints = "/v1/user/subuser/datapoints/{a}";

    /**
     * Same path as the two entries below apart from the leading slash.
     */
    public static final String getSubuserIdDataPoints = "/v1/user/subuser/{a}/datapoints/{b}";
    public static final String editDataPointsbatchsSubuserUrl = "v1/user/subuser/{a}/datapoints/{b}"; //私有用户数据点编辑
    public static final String deleteSubuserDataPoints = "v1/user/subuser/{a}/datapoints/{b}"; //删除用户数据点
    public static final String getUserInfoUrl = "v1/user/getUserInfo";
    public static final String getUserTargetsUrl = "v1/user/getUserTargets";
    public static final String getSubusersListUrl = "v1/user/subuser/list";
    /**
     * Same value as getSubuserTargetsUrl further down.
     */
    public static final String getSubUserTargets = "v1/user/subuser/{a}/getUserTargets";
    /**
     * The clientGroup and timeGroup variants differ only in the last segment; {a} fills the
     * subuser position and {b} the device position.
     */
    public static final String dataPointsbatchsSubuserUrl = "v1/user/subuser/{a}/device/{b}/datapoints/batch/clientGroup"; //私有用户数据点批量上传
    public static final String dataPointsbatchsTimeSubuserUrl = "v1/user/subuser/{a}/device/{b}/datapoints/batch/timeGroup"; //私有用户数据点批量上传
    public static final String getPinUrl = "v1/user/subuser/device/getPin";
    public static final String createSubuserUrl = "v1/user/subuser"; //私有用户创建
    public static final String editSubuserUrl = "v1/user/subuser/{a}";
    public static final String deleteSubuserUrl = "v1/user/delSubUser/{a}"; //私有用户删除
    public static final String setMaxBinUrl = "v1/user/subuser/device/setMaxBind";
    public static final String setUserTargetUrl = "v1/user/setUserTarget";
    public static final String setSubuserTargetUrl = "v1/user/subuser/{a}/setUserTarget"; //私有用户目标设置
    public static final String getSubuserTargetsUrl = "v1/user/subuser/{a}/getUserTargets";
    public static final String viewBindCountUrl = "v1/user/device/{deviceId}/viewBindCount";
    /**
     * Same value as deviceListUrl; which request is made depends on how callers send it.
     */
    public static final String bandDeviceUrl = "v1/user/devices";
    public static final String deviceListUrl = "v1/user/devices";
    public static final String devicesSensorsListUrl = "v1/user/devices/sensors";
    public static final String resetWifiScale = "v1/user/device/{device_id}/reset ";
    public static final String delDeviceUrl = "v1/user/device/{data}";
    public static final String deviceSensorsUrl = "v1/user/device/{data}/sensors";
    public static final String updateUserUrl = "v1/user/updateUser";
    public static final String updatePasswordUrl = "v1/user/updatePassword";
    public static final String settingsUrl = "v1/user/settings";
    public static final String dataPointsUrl = "v1/user/device/{a}/datapoints";
    public static final String dataPointsbatchsUrl = "v1/user/device/{deviceId}/datapoints/batch";
    public static final String batchDatapoints = "v1/user/datapoints/{a}";
    public static final String DelDataPointsUrl = "v1/user/datapoints/{batchId}";
    public static final String EditDataPointsUrl = "v1/user/datapoints/{batchId}";
    public static final String userHisWithSessorTypesUrl = "v1/user/userHisWithSessorTypes";
    /**
     * Carries a query string inside the path, with the firstDay value given by the {2} placeholder
     * next to {a} and {b}.
     */
    public static final String sensorTypeDatapointsUrl = "v1/user/sensor/{a}/{b}/datapoints?firstDay={2}";
    public static final String Check_His_Data = "v1/datastreams/devices";
    public static final String update_1DataUrl = "v1/datastreams/devices/";
    public static final String sensorDatapointsUrl = "v1/user/sensor/{sensorStr}/datapoints";
    public static final String sensorStatisticsUrl = "v1/user/sensor/statistics";
    public final static String faviconUrl = "v1/user/favicon";
    public static final String subuserClaim = "v1/user/subuser/{a}/claim";
    public static final String claim = "v1/user/claim";
    public static final String resetPassword = "v1/user/resetPassword";
    public static final String getCheckExist = "v1/user/checkExist";
    public static final String getUnclaim = "v1/user/unclaim";
    public static final String registerByPhone = "v1/user/registerByPhone";
    public static final String resetPasswordByPhone = "v1/user/resetPasswordByPhone";
    public static final String sendVerifyCode = "v1/user/sendVerifyCode";
    public static final String registerByEmailUrl = "v1/user/registerByEmailCode";
    public static final String resetPasswordByEmailCodeUrl = "v1/user/resetPasswordByEmailCode";
    public static final String sendEmailCodeUrl = "v1/user/sendEmailCode";//发送邮箱验证码
    /**
     * These device paths sit under v1/device rather than v1/user like most entries.
     */
    public static final String getAllPin = "v1/device/getAllPin";
    public static final String getBinds = "v1/user/device/{data}/getBinds";
    public static final String delDevice = "v1/device/delDevice";
    public static final String bindDevice = "v1/device/bindDevice";
    public static final String getAppVersionUrl = "v1/user/getAppVersionInfo/{a}/{b}";
    public static final String imgWelcomeUrl2 = "v1/user/downloadApp/appAdvert/4";
    public static final String imgWelcomeUrl = "v1/user/getAppVersionInfo/appAdvert/4";
    public static final String subImage = "v1/user/subImage";
    //社区业务
    public static final String fabuUrl = "appcommunity/dynamic/appSave.htm";//发布动态
    public static final String getClassUrl = "appcommunity/getDynamicClassifyList.htm";//获取动态分类列表
    /**
     * The community and ranking paths have no v1 prefix and end in .htm or .do, so they do not
     * follow the pattern of the v1 paths; the caller decides which base they join.
     */
    public static final String percentTop = "scigraphica/rankingList/percentTop.do";//排行榜

    /**
     * Mutable identifier whose value is copied into ClientId once, when the class initialises.
     */
    public static String SS_CLOUD_ID = "9154";// 生产环境服务域名标识

    /**
     * Takes SS_CLOUD_ID's value at class initialisation only; reassigning SS_CLOUD_ID later leaves
     * ClientId unchanged, so both must be set if one changes.
     */
    public static String ClientId = SS_CLOUD_ID;// 生产环境服务域名标识

    /**
     * Holds the same value as SS_CLOUD_ID but is a separate field, so each can be changed on its
     * own.
     */
    public static String SS_MOVING_ID = "9154";// 生产环境服务域名标识

    public static String SS_LIFE_ID = "9154";
    public static final String appId = "YOUR_APP_ID";
    /**
     * FactoryCode, PCB and OS are final, unlike the ID fields above, so they cannot be changed at
     * runtime.
     */
    public static final String FactoryCode = "0001-0002-0003-4717-2654-1728-01A8-8003";
    public static final String PCB = "3";
    public static final String OS = "2";
    /**
     * Plain-http base with an explicit port, kept apart from BASE.
     */
    public static final String kMDBaseURL = "http://203.0.113.10:10163/";
    public static final String SP_APP_INFO = "drarebex_cloud_info";// SharedPreferences保存软件信息的文件名
    /**
     * Ends with the fileName query parameter, so a file name is appended directly; it is not final
     * and can be reassigned.
     */
    public static String imageUrl = "http://www.scale.example/file/getFile.htm?fileName=";
    public static final String TEST = "wxarticle/chapters/json";
    public static final String TEST2 = "user/login";

    /**
     * Same path as thirdLogin below.
     */
    public static final String wxLoginUrl = "v1/user/third_bind_or_login";

    public static final String GoogleLoginUrl = "v1/googleAuth/registerByGoogle";
    public static final String FackBookLoginUrl = "v1/facebookAuth/registerOrLoginByToken";
    public static final String weChatLogin = "v1/user/wexinLogin";
    public static final String thirdLogin = "v1/user/third_bind_or_login";
    public static final String getMySports = "v1/userSport/list";
    public static final String insertSport = "v1/userSport/insert";
    public static final String updateSport = "v1/userSport/update";
    public static final String delSport = "v1/userSport/delete";
    public static final String getSportsClassifyDetail = "v1/sport/list";
    public static final String getSportsClassifyList = "v1/sportClassify/list";
    public static final String getMealsClassifyDetail = "v1/meals/list";
    public static final String getMealsClassifyList = "v1/mealsClassify/list";
    public static final String getMyMeals = "v1/userMeals/list";
    public static final String insertMeal = "v1/userMeals/insert";//饮食
    public static final String updateMeal = "v1/userMeals/update";
    public static final String delMyMeals = "v1/userMeals/delete";
    public static final String mealPlanUpload = "v1/mealPlan/upload";//饮食方案上传
    public static final String insertPlan = "v1/mealPlan/insert";//饮食方案插入
    public static final String detailPlan = "v1/mealPlan/detail";//饮食方案详情
    public static final String progressPlan = "v1/mealPlan/progress";//饮食方案进行
    public static final String getPlanList = "v1/mealPlan/list";//饮食方案列表
    public static final String deletePlan = "v1/mealPlan/delete";//饮食方案删除
    public static final String getClockInToday = "v1/sign/done";//身体打卡查询今日是否有打卡
    public static final String getContinuousClockInData = "v1/sign/days";//打卡详情
    public static final String getClockInList = "v1/sign/list";//获取打卡历史
    public static final String setClockIn = "v1/sign/action";//新增打卡
    /**
     * Each of these image bases ends with a slash, so an image file name is appended directly.
     */
    public static final String testdietImageUrl = "http://www.scale.example/productimage/diet/";
    public static final String testmealsImageUrl = "http://www.scale.example/productimage/meals/";
    public static final String testsportImageUrl = "http://www.scale.example/productimage/sport/";
    /**
     * Relative path without a host; it must be joined to a media base that ends with a slash.
     */
    public static final String videoURL = "productimage/video/";
    public static final String kSSMediaURL = "https://www.scale.example/";

    public static final String getSportVideo = "v1/sportVideo/list";
    public static final String getMyCycleSport = "v1/cycleSport/list";
    public static final String getSportVideoDetail = "v1/sportVideo/detail";
    public static final String kSSTestMediaURL = "http://webtest.scale.example/";
    public static final String getAcFatStandardSTime = "v1/app/getMeasureTime";
    /**
     * Starts with a slash, unlike getAcFatStandardSTime just above.
     */
    public static final String setAcFatStandardSTimeUpdate = "/v1/app/updateTime";
    /**
     * No v1 prefix, like the community paths.
     */
    public static final String getListByTime = "tmallGenieData/getListByTime";//天猫请求最新体脂数据
    /**
     * Plain static string in year-month-day order without zero padding, so any parser needs a
     * pattern that accepts single-digit months and days.
     */
    public static String DCcalcSwithTime = "2021-1-1";
    public static final String getTmallDataByMac = "tmallGenieData/getTmallDataByMac";// 天猫详种查询mac

    public static final String uploadImageUrl = "v1/file/image/upload";
    public static final String uploadZipUrl = "v1/file/uploadfile";
    public static final String addBodyRange = "v1/bodygirth/add";
    public static final String delBodyRange = "v1/bodygirth/delete";
    public static final String getBodyRangeHistoryList = "v1/bodygirth/historylist";
    public static final String getHealthDiet = "v1/healthyDiet/list ";
    public static final String getHealthDietDetail = "v1/healthyDiet/detail";//饮食详情


    public static final String WWWBaseUrl = "https://www.scale.example/"; // 网站地址
    public static final String getBabyWeightList = "v1/babyValue/list";
    //家庭成员
    public static final String subBodyHistorylist = "v1/user/subuser/{subuserId}/bodygirth/historylist";

    /**
     * A storage key name rather than a request path.
     */
    public final static String LAST_LOCATION = "last_location";
    /**
     * Starts with a slash so it can be appended straight to a directory path.
     */
    public static final String APP_CACAHE_DIRNAME = "/webcache";

    public static final String appClientSave = "v1/appclient/jiankang/save";
    public static final String uploadBabyWeight = "v1/babyValue/save";
    public static final String getCollectionList = "v1/favorite/list";
    public static final String addCollection = "v1/favorite/click";
    public static final String checkIsInCollectionList = "v1/favorite/exists";

    /**
     * Carries no subuser placeholder, unlike the add and history paths for subusers.
     */
    public static final String subdeleteBody = "v1/user/subuser/bodygirth/delete";
    public static final String subAddBodyggirth = "v1/user/subuser/{subuserId}/bodygirth/add";

    //WifiSetting
    public static final String wifiClockList = "v1/clock/list";
    public static final String wifiClockDel = "v1/clock/delete";
    public static final String wifiClockSett = "v1/clock/setting";

    //第三方登录
    public static final String checkWXBind = "v1/user/is_third_openid_binded";
}
