package com.cynorel.movinglife.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.senssuncloudv2.http.RetrofitManager;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.http.rxandroid.DialogAction;
import com.drarebex.senssuncloudv2.http.service.UserService;
import com.drarebex.senssuncloudv2.utils.ViewUserInfo;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.activity.home.HomeActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.util.LOG;
import com.util.LocalConfig.PreferencesUtils;

import java.util.Calendar;

import rx.android.schedulers.AndroidSchedulers;

public class WXEntryActivity extends MyActivity implements IWXAPIEventHandler {

	private static final String TAG = "WXEntryActivity";
	private static final int RETURN_MSG_TYPE_LOGIN = 1;
	private static final int RETURN_MSG_TYPE_SHARE = 2;
	public DialogAction dialogAction;
	private UserService userService;
	private Context mContext;


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LOG.d(TAG, "onCreate: ");
		mContext = this;
		// Keep this order: the flag is set before the server is chosen, and the service below is
		// built only after that.
		GlobalV3.isChina =true;
		MyApp.myApp.autoSelectServer();
		userService = new RetrofitManager().create(UserService.class);
		dialogAction=new DialogAction(this);

		try {
			// Errors from handling the launch intent are only printed, and the activity stays
			// open.
			MyApp.mWxApi.handleIntent(getIntent(), this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onReq(BaseReq baseReq) {
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {

	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected int getTitleBarId() {
		return 0;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replace the stored intent so later getIntent calls return this one, not the launch
		// intent.
		setIntent(intent);
		MyApp.mWxApi.handleIntent(intent, this);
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
				// The code from the authorization response is exchanged for a token; both
				// subscription and results run on the main thread.
				userService.weChatLogin(code).doOnSubscribe(dialogAction).subscribeOn(AndroidSchedulers.mainThread())
						.observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<Object>(dialogAction,mContext) {
					@Override
					public void onNext(Object obj) {
						try {
							JSONObject jObj = JSON.parseObject(JSON.toJSON(obj).toString());
							// The old binding is dropped before the new token is stored.
							MyApp.UnBind(WXEntryActivity.this);
							String token = jObj.getString("token");
							String expireTime = jObj.getString("expireTime");
							PreferencesUtils.saveConfig(WXEntryActivity.this.mContext, "member", "TOKEN", token, 5, true);
							PreferencesUtils.saveConfig(WXEntryActivity.this.mContext, "member", "TokenExpiration", expireTime, 5, true);
							// Records when the token was obtained, in milliseconds since the
							// epoch.
							PreferencesUtils.saveConfig(WXEntryActivity.this.mContext, "member", "TokenAcquisitionTime", Calendar.getInstance().getTime().getTime(), 4, true);
							ViewUserInfo viewUserInfo = new ViewUserInfo();
							viewUserInfo.setOnViewUserInfoStatus(new ViewUserInfo.OnViewUserInfo() {
								@Override
								public void OnRequestSuc() {
									// Home opens only after the user info request succeeds; on
									// failure a toast is shown and this screen stays.
									startActivityFinish(HomeActivity.class);
								}

								@Override
								public void OnRequestFail(Throwable e) {
									e.printStackTrace();
									toast(R.string.Login_failed);
								}
							});
							viewUserInfo.getUserInfo(mContext, userService,subUserService,dialogAction);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onError(Throwable e) {
						super.onError(e);
					}
				});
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
