/*
 * Carries one measurement error log record as plain string fields plus a numeric recordTime, and
 * offers two static helpers for filling its error fields. algCodeToErrorCode turns a raw body-fat
 * algorithm return value into an SSdkCode number, and errorCodeToInfo turns such a number into a
 * Chinese description, so a caller can chain the two. The nested SWeightMeasureErrorUserInfo holds
 * the user's body inputs, and SWeightMeasureErrorAddType lists three add modes. No method here
 * reads or checks the instance fields; they are only set, read and printed.
 */
package com.drarebex.weight.net.model;

import com.drarebex.weight.model.constant.SSdkCode;

public class SWeightMeasureErrorLogDTO {
    private String                       accountId;
    private String                       deviceId;
    private String                       impedance;
    private String                       algVersion;
    private String                       userInfo;
    private String                       bodyInfo;
    private String                       productId;
    /**
     * Stored as text even though both static helpers work with int codes, so a caller converts
     * between them.
     */
    private String                       errorCode;
    private String                       errorInfo;
    /**
     * Kept as a String; nothing here converts it to or from the nested SWeightMeasureErrorAddType
     * enum.
     */
    private String                       addType;
    /**
     * Primitive long, so it reads 0 until setRecordTime is called.
     */
    private long                         recordTime;

    /**
     * Maps the algorithm's own return value onto the SDK code space: 0 becomes the SUCCESS code,
     * and -14 through -19 become the six invalid-input codes in that order, so -16 yields the
     * INVALID_HEIGHT code. Any other value, such as -13, -20 or a positive number, hits the
     * default branch and returns the initial 0 unchanged.
     */
    public static int algCodeToErrorCode(int algErrorCode) {
        // Returned as is for any input the switch does not list.
        int sSdkAlgErrCode = 0;
        switch (algErrorCode) {
            case 0:
                sSdkAlgErrCode = SSdkCode.SUCCESS.getCode();
                break;
            case -14:
                sSdkAlgErrCode = SSdkCode.BODY_FAT_MEASUREMENT_FAILED_INVALID_GENDER.getCode();
                break;
            case -15:
                sSdkAlgErrCode = SSdkCode.BODY_FAT_MEASUREMENT_FAILED_INVALID_AGE.getCode();
                break;
            case -16:
                sSdkAlgErrCode = SSdkCode.BODY_FAT_MEASUREMENT_FAILED_INVALID_HEIGHT.getCode();
                break;
            case -17:
                sSdkAlgErrCode = SSdkCode.BODY_FAT_MEASUREMENT_FAILED_INVALID_WEIGHT.getCode();
                break;
            case -18:
                sSdkAlgErrCode = SSdkCode.BODY_FAT_MEASUREMENT_FAILED_INVALID_ACTIVITY_LEVEL.getCode();
                break;
            case -19:
                sSdkAlgErrCode = SSdkCode.BODY_FAT_MEASUREMENT_FAILED_INVALID_IMPEDANCE.getCode();
                break;
            default:
                break;
        }
        return sSdkAlgErrCode;
    }

    /**
     * Looks up the SSdkCode whose getCode() equals errorCode, then picks a fixed description for
     * it. Only the constants listed in the switch produce text; any other match, including
     * SUCCESS, returns the empty string.
     */
    public static String errorCodeToInfo(int errorCode) {
        String errInfo = "";
        // Fallback when no constant carries the given code, so an unknown number is treated as
        // SUCCESS and yields "".
        SSdkCode sSdkCode = SSdkCode.SUCCESS;
        // Linear scan in declaration order; if two constants shared a code, the break makes the
        // first one win.
        for (SSdkCode sSdkCode1 : SSdkCode.values()) {
            if (sSdkCode1.getCode() == errorCode) {
                sSdkCode = sSdkCode1;
                break;
            }
        }
        // There is no default branch, so unlisted constants leave errInfo at its empty initial
        // value.
        switch (sSdkCode) {
            // 用户相关
            case USER_INFO_NOT_SET:
                errInfo = "未设置用户信息";
                break;
            case INVALID_USER_ID:
                errInfo = "下发的userID(pin码)超出有效范围";
                break;
            case USER_INFO_FAIL_STORAGE_FULL:
                errInfo = "下发用户信息失败，秤体存储空间满了";
                break;
            // 测量相关
            case WEIGHT_MEASURING:
                errInfo = "测量体重中(临时重量状态)";
                break;

            // ----------------------body fat 错误码 -----------------------//
            case BODY_FAT_MEASUREMENT_FAILED_TIMEOUT:
                errInfo = "超时，没获取到阻抗广播秤有效";
                break;
            // These six INVALID_* cases cover every non-success code that algCodeToErrorCode can
            // return.
            case BODY_FAT_MEASUREMENT_FAILED_INVALID_GENDER:
                errInfo = "无效的性别";
                break;
            case BODY_FAT_MEASUREMENT_FAILED_INVALID_AGE:
                errInfo = "无效的年龄";
                break;
            case BODY_FAT_MEASUREMENT_FAILED_INVALID_HEIGHT:
                errInfo = "无效的身高";
                break;
            case BODY_FAT_MEASUREMENT_FAILED_INVALID_WEIGHT:
                errInfo = "无效的体重";
                break;
            case BODY_FAT_MEASUREMENT_FAILED_INVALID_ACTIVITY_LEVEL:
                errInfo = "无效的运动等级";
                break;
            case BODY_FAT_MEASUREMENT_FAILED_INVALID_IMPEDANCE:
                errInfo = "无效的阻抗";
                break;
            case BODY_FAT_MEASUREMENT_FAILED_UNKNOWN:
                errInfo = "未知异常";
                break;
            case BODY_FAT_MEASUREMENT_FAILED_ERR:
                errInfo = "秤体显示ERRH或ERRL";
                break;
            case BODY_FAT_MEASUREMENT_FAILED_HAND:
                errInfo = "手柄未抓好";
                break;
            case BODY_FAT_MEASUREMENT_FAILED_FOOT:
                errInfo = "脚底电极片未踩好";
                break;
            case BODY_FAT_MEASUREMENT_FAILED_HAND_FOOT:
                errInfo = "脚底电极片和手柄都没接触好";
                break;
            case BODY_FAT_MEASUREMENT_FAILED_ALL_ZERO:
                errInfo = "阻抗全是0";
                break;
            case BODY_FAT_MEASUREMENT_FAILED_HISTORY_ERROR:
                errInfo = "测量时间异常";
                break;
            case SP_BODY_FAT_MEASUREMENT_HAND_ERROR:
                errInfo = "分体式体脂秤-手柄没抓好";
                break;
            case SP_BODY_FAT_WEIGHT_ERROR:
                errInfo = "当前用户体重变化超过2kg";
                break;
        }
        return errInfo;
    }

    /**
     * Holds the body inputs of the user a failed measurement belonged to: weight and height are
     * floats, and sex and activity are plain ints whose values are not checked here. Because it is
     * a static nested class, it can be created without a log instance.
     */
    public static class SWeightMeasureErrorUserInfo {
        private float  weight;
        private int    sex;
        private int    age;
        private float  height;
        private int    activity;
        private String userId;

        public int getActivity() {
            return activity;
        }

        public int getAge() {
            return age;
        }

        public float getHeight() {
            return height;
        }

        public int getSex() {
            return sex;
        }

        public String getUserId() {
            return userId;
        }

        public float getWeight() {
            return weight;
        }

        public void setActivity(int activity) {
            this.activity = activity;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setWeight(float weight) {
            this.weight = weight;
        }

        /**
         * Prints every field and quotes userId, so a null shows as 'null'.
         */
        @Override
        public String toString() {
            return "SWeightMeasureErrorUserInfo{" +
                    "weight=" + weight +
                    ", sex=" + sex +
                    ", age=" + age +
                    ", height=" + height +
                    ", activity=" + activity +
                    ", userId='" + userId + '\'' +
                    '}';
        }
    }


    /**
     * Three add modes with no fields or behaviour of their own.
     */
    public static enum SWeightMeasureErrorAddType {
        RealTime, Auto, Manual
    }


    public String getAccountId() {
        return accountId;
    }

    public String getAddType() {
        return addType;
    }

    public String getAlgVersion() {
        return algVersion;
    }

    public String getBodyInfo() {
        return bodyInfo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getImpedance() {
        return impedance;
    }

    public String getProductId() {
        return productId;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAddType(String addType) {
        this.addType = addType;
    }

    public void setAlgVersion(String algVersion) {
        this.algVersion = algVersion;
    }

    public void setBodyInfo(String bodyInfo) {
        this.bodyInfo = bodyInfo;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public void setImpedance(String impedance) {
        this.impedance = impedance;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Lists all fields except bodyInfo and recordTime, and prints userInfo before impedance rather
     * than in declaration order.
     */
    @Override
    public String toString() {
        return "SWeightMeasureErrorLogDTO{" +
                "accountId='" + accountId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", userInfo='" + userInfo + '\'' +
                ", impedance='" + impedance + '\'' +
                ", algVersion='" + algVersion + '\'' +
                ", productId='" + productId + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errorInfo='" + errorInfo + '\'' +
                ", addType='" + addType + '\'' +
                '}';
    }
}
