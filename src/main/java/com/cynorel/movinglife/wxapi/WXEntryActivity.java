package com.cynorel.movinglife.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.util.LOG;

import app.auth.SAuthManager;

/**
 * Opened by WeChat with the answer to WechatLogin's auth request. The answer goes back to
 * WechatLogin as the login's activity result, and the login screen goes on from there.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "WXEntryActivity";
	private static final int RETURN_MSG_TYPE_LOGIN = 1;
	private static final int RETURN_MSG_TYPE_SHARE = 2;


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LOG.d(TAG, "onCreate: ");

		try {
			// Errors from handling the launch intent are only printed, and the activity stays
			// open.
			SAuthManager.getInstance().getWechatAuth().handleIntent(getIntent(), this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onReq(BaseReq baseReq) {
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replace the stored intent so later getIntent calls return this one, not the launch
		// intent.
		setIntent(intent);
		SAuthManager.getInstance().getWechatAuth().handleIntent(intent, this);
		// Closes right after dispatching the new intent, whatever onResp does with it.
		finish();
	}
	// 微信返回的响应回调到onResp方法中
	@Override
	public void onResp(BaseResp resp) {
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				// 发送成功，用授权code登录
				String code = ((SendAuth.Resp) resp).code;
				LOG.i("onResp", "授权成功=" + code);
				// WechatLogin reads the code from ACCESS_TOKEN_FLAG; its result code 0 is ERR_OK. The
				// login screen's listener then logs in with the code and opens home.
				SAuthManager.getInstance().getWechatAuth().onActivityResult(RETURN_MSG_TYPE_LOGIN, resp.errCode,
						new Intent().putExtra("ACCESS_TOKEN_FLAG", code));
				finish();
				break;
			// Only a cancel closes the screen here; denied and other codes leave it open.
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				finish();
				// 发送取消
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				// 发送被拒绝
				break;
			default:
				// 发送返回
				break;
		}
	}


}
