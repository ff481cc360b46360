/*
 * Lazily created singleton that sends login requests and activity results to three handlers:
 * Facebook, Google and WeChat. init gives each handler the same Context through attachContext.
 * isAvailable returns false until init has run. login and onActivityResult use the handlers
 * without checking for null, so init must run before either is called.
 */
package app.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.drarebex.auth.login.SAuthLoginType;
import com.drarebex.auth.login.wechat.WechatLogin;

import app.activity.ActivityResultHandler;
import app.auth.google.GoogleAuth;
import app.facebook.FacebookLogin;

public class SAuthManager
{
    private static SAuthManager instance;

	/**
	 * Stays false until init runs; isAvailable checks it first so it never touches unset handlers.
	 */
	private boolean initialized = false;
	private ActivityResultHandler facebookAuth;
	private ActivityResultHandler googleAuth;
	private WechatLogin wechatAuth;

	/**
	 * Creates the instance on the first call and returns that same one afterward.
	 */
	public static SAuthManager getInstance()
    {
        if (instance == null)
        {
            instance = new SAuthManager();
        }
        return instance;
    }

    public WechatLogin getWechatAuth() {
        return wechatAuth;
    }

    /**
     * Builds fresh handler objects on every call, replacing any earlier ones.
     */
    public void init(Context context)
	{
		initialized = true;
		facebookAuth = new FacebookLogin();
		facebookAuth.attachContext(context);
		googleAuth = new GoogleAuth();
		googleAuth.attachContext(context);
		wechatAuth = new WechatLogin();
		wechatAuth.attachContext(context);
	}

	/**
	 * Delegates to the chosen handler's canHandleResult; a type not matched by the switch yields
	 * false.
	 */
	public boolean isAvailable(SAuthLoginType type)
	{
		if(!initialized) return false;

		switch (type)
		{
			case Facebook:
				return facebookAuth.canHandleResult();
			case Google:
				return googleAuth.canHandleResult();
			case Wechat:
				return wechatAuth.canHandleResult();
		}
		return false;
	}


	/**
	 * Every result goes to all three handlers; each decides by request code whether it applies, as
	 * GoogleAuth acts only on code 1.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		facebookAuth.onActivityResult(requestCode, resultCode, data);
		googleAuth.onActivityResult(requestCode, resultCode, data);
		wechatAuth.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * A type not matched by the switch starts nothing, and the listener is then never called.
	 */
	public void login(Activity activity, SAuthLoginType type, AuthListener listener)
	{
		switch (type)
		{
			case Facebook:
				facebookAuth.start(activity, listener);
				break;
			case Google:
				googleAuth.start(activity, listener);
				break;
			case Wechat:
				wechatAuth.start(activity,listener);
				break;
		}
	}

}
