/*
 * Names the three sign-in providers: Google, Facebook and WeChat.
 */
package com.drarebex.auth.login;

// 登录类型
public enum SAuthLoginType {
    Google, Facebook, Wechat;
}
