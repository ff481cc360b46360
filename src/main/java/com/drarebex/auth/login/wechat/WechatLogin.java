/*
 * Runs a WeChat sign-in. attachContext builds the SDK api from the wechat_app_id string and
 * registers it. start sends a SendAuth request for user info. onActivityResult turns the returned
 * code and the ACCESS_TOKEN_FLAG extra into onSuccess2 or onError. attachContext has to run first,
 * because start, canHandleResult and handleIntent all use the api field it sets.
 */
package com.drarebex.auth.login.wechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cynorel.movinglife.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.activity.ActivityResultHandler;
import app.auth.AuthListener;
import app.auth.AuthResult;

// 微信登录
public class WechatLogin extends ActivityResultHandler  {

    private IWXAPI api;

    /**
     * Any exception, including the one for an empty id, is rethrown unwrapped through sneakyThrow,
     * so start needs no throws clause.
     */
    private void checkAppId(Activity activity) {
        try {
            String appId = activity.getString(R.string.wechat_app_id);
            if (appId.isEmpty()) {
                throw new Exception("not config R.string.wechat_app_id");
            }
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void attachContext(Context context) {
        super.attachContext(context);

        // The id is not checked here; an empty one is only rejected when start calls checkAppId.
        String appId = context.getString(R.string.wechat_app_id);
        this.api = WXAPIFactory.createWXAPI(context, appId, true);
        this.api.registerApp(appId);
    }

    @Override
    public boolean canHandleResult() {
        return this.api.isWXAppInstalled();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Null data throws here, and the catch below reports it through onError.
            String accessToken = data.getStringExtra("ACCESS_TOKEN_FLAG");
            // Only ERR_OK counts as success; any other code becomes an error message.
            if (resultCode != BaseResp.ErrCode.ERR_OK) {
                onError("wechat login error:" + resultCode);
            } else {
                onSuccess2(new AuthResult(accessToken));
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError(e.toString());
        }
    }

    @Override
    public void start(Activity activity, AuthListener listener) {
        super.start(activity, listener);
        // Runs before sendReq, so an empty app id throws before any request goes out.
        checkAppId(activity);
        // 请求用户信息
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state is a fixed string, so it cannot tell one request from another.
        req.state = "sample_wx_login";
        this.api.sendReq(req);
    }

    public void handleIntent(Intent intent, IWXAPIEventHandler eventHandler) {
        this.api.handleIntent(intent, eventHandler);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast a no-op, so the original throwable is thrown as it is; the
        // method never returns normally.
        throw (T) thrown;
    }
}
