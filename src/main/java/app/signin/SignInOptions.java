/*
 * Immutable value holding Google sign-in options, with value-based equality: equals and hashCode
 * cover all nine fields. The private constructor is the only way to build an instance. It sets
 * each flag to false and each string and Long to null, so every instance, DEFAULT included,
 * carries the same values and equals every other instance.
 */
package app.signin;

import api.Api;

import app.client.ObjectUtils;

/**
 * desc   : 谷歌登录参数配置
 */
public final class SignInOptions implements Api.ApiOptions.NotRequiredOptions, Api.ApiOptions {
    /** 默认参数 */
    public static final SignInOptions DEFAULT;

    /** 是否需要ID令牌 */
    private final boolean requestIdToken;
    /** 是否需要邮箱 */
    private final boolean requestEmail;
    /** 账号名 */
    private final String accountName;
    /** 是否需要服务器授权码 */
    private final boolean requestServerAuthCode;
    /** 是否强制刷新令牌 */
    private final boolean forceCodeForRefreshToken;
    /** 服务器ID */
    private final String serverClientId;
    /** 宿主域 */
    private final String hostedDomain;
    /** 过期时间 */
    private final Long expirationTime;
    /** 超时秒数 */
    private final Long timeoutSeconds;

    static {
        new SignInOptions.Builder();
        // DEFAULT is what SignInClientBuilder falls back to when it is given no options.
        DEFAULT = new SignInOptions(false, false, null, false, null, null, false, null, null);
    }

    /**
     * 参数未被使用，所有字段均取默认值
     */
    private SignInOptions(boolean requestIdToken, boolean requestEmail, String accountName, boolean requestServerAuthCode, String serverClientId, String hostedDomain, boolean forceCodeForRefreshToken, Long expirationTime, Long timeoutSeconds) {
        this.requestIdToken = false;
        this.requestEmail = false;
        this.accountName = null;
        this.requestServerAuthCode = false;
        this.forceCodeForRefreshToken = false;
        this.serverClientId = null;
        this.hostedDomain = null;
        this.expirationTime = null;
        this.timeoutSeconds = null;
    }

    /**
     * 获取超时秒数
     * @return 超时秒数
     */
    public final Long getTimeoutSeconds() {
        // This is a boxed Long, so callers must handle null; DEFAULT returns null.
        return this.timeoutSeconds;
    }

    /**
     * 获取过期时间
     * @return 过期时间
     */
    public final Long getExpirationTime() {
        return this.expirationTime;
    }

    /**
     * 获取账号名
     * @return 账号名
     */
    public final String getAccountName() {
        return this.accountName;
    }

    /**
     * 是否强制刷新令牌
     * @return 是否强制刷新令牌，true 是，false 否
     */
    public final boolean isForceCodeForRefreshToken() {
        return this.forceCodeForRefreshToken;
    }

    /**
     * 是否需要邮箱
     * @return 是否需要邮箱，true 是，false 否
     */
    public final boolean isRequestEmail() {
        return this.requestEmail;
    }

    /**
     * 是否需要ID令牌
     * @return 是否需要ID令牌，true 是，false 否
     */
    public final boolean isRequestIdToken() {
        return this.requestIdToken;
    }

    /**
     * 是否需要服务器授权码
     * @return 是否需要服务器授权码，true 是，false 否
     */
    public final boolean isRequestServerAuthCode() {
        return this.requestServerAuthCode;
    }

    /**
     * 获取服务器ID
     * @return 服务器ID
     */
    public final String getServerClientId() {
        return this.serverClientId;
    }

    /**
     * 获取宿主域
     * @return 宿主域
     */
    public final String getHostedDomain() {
        return this.hostedDomain;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference short-circuits to true before any field is compared.
        if(other == this) {
            return true;
        } else {
            // instanceof also rejects null, so equals(null) returns false.
            if(!(other instanceof SignInOptions)) {
                return false;
            } else {
                SignInOptions that = (SignInOptions)other;
                // Booleans are compared with ==; the nullable strings and Longs are passed to
                // ObjectUtils.equal instead of calling equals on them directly.
                return this.requestIdToken == that.requestIdToken && this.requestEmail == that.requestEmail && ObjectUtils.equal(this.accountName, that.accountName) && this.requestServerAuthCode == that.requestServerAuthCode && this.forceCodeForRefreshToken == that.forceCodeForRefreshToken && ObjectUtils.equal(this.serverClientId, that.serverClientId) && ObjectUtils.equal(this.hostedDomain, that.hostedDomain) && ObjectUtils.equal(this.expirationTime, that.expirationTime) && ObjectUtils.equal(this.timeoutSeconds, that.timeoutSeconds);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same nine fields in the same order that equals compares them, so equal
        // options give equal hashes. The booleans are boxed so they fit the Object array.
        return ObjectUtils.hash(new Object[]{new Boolean(this.requestIdToken), new Boolean(this.requestEmail), this.accountName, new Boolean(this.requestServerAuthCode), new Boolean(this.forceCodeForRefreshToken), this.serverClientId, this.hostedDomain, this.expirationTime, this.timeoutSeconds});
    }

    public static final class Builder {
    }
}
