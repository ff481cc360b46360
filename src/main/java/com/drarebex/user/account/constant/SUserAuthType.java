package com.drarebex.user.account.constant;

/**
 * Adding or reordering constants changes their ordinal() values.
 */
public enum SUserAuthType {
    /**
     * 谷歌登录
     */
    Google,
    /**
     * Facebook 登录
     */
    Facebook,
    /**
     * Wechat
     */
    Wechat;
}
