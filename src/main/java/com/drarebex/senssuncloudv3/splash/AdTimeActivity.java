/*
 * Shows an advert screen that fades the image in, counts down on a skip label and then opens login
 * or home. initView binds the views and starts a 4-second fade. initData loads the advert image
 * when a network is available and starts the countdown. The countdown finishing and the skip tap
 * both lead to enterMainActivity. The timer field is shared: null means no countdown is running,
 * and skip, onFinish and onDestroy all clear it. On a storage permission denial, the screen asks
 * again after 2 seconds, or opens system settings if the denial is permanent.
 */
package com.drarebex.senssuncloudv3.splash;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.hjq.image.ImageLoader;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.senssuncloudv2.sys.APIConstant;
import com.drarebex.senssuncloudv2.widget.FontTextView;
import com.drarebex.senssuncloudv3.activity.home.HomeActivity;
import com.drarebex.senssuncloudv3.activity.login.LoginActivity;
import com.cynorel.movinglife.ui.utils.NetWorkUtils;
import com.util.LocalConfig.PreferencesUtils;

import java.util.List;

public class AdTimeActivity extends MyActivity implements OnPermission, Animation.AnimationListener {
    /**
     * onDestroy releases Glide only when this flag is true.
     */
    boolean isGlide = false;
    /**
     * The fade length in milliseconds matches the 4-second countdown.
     */
    private static final int ANIM_TIME = 4000;

    @BindView(R.id.adimageview)
    ImageView mImageView;

    @BindView(R.id.adtextview)
    FontTextView txtView;

    /**
     * Seconds until the sequence automatically continues.
     */
    private int recLen = 4;

    /**
     * Null while no countdown is running.
     */
    CountDownTimer timer;
    Unbinder mUnBind;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {

        mUnBind = ButterKnife.bind(this);
        initStartAnim();
    }

    @Override
    protected void initData() {
        boolean isNetwork = NetWorkUtils.isNetworkAvailable(getContext());
        if (isNetwork) {
            // Without a network the image keeps its layout default, and the countdown still
            // starts.
            ImageLoader.loadImage(mContext,mImageView, APIConstant.BASE + "v1/user/downloadApp/appAdvert/" + 4);
        }
        TimerMethod();
    }

    private void  initStartAnim() {

        // 透明度从0.4渐变到1
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.4f, 1.0f);
        alphaAnimation.setDuration(ANIM_TIME);
        alphaAnimation.setAnimationListener(this);
        mImageView.startAnimation(alphaAnimation);
    }



    private void requestFilePermission() {
        // 申请存储权限
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .request(this);
    }


    @Override
    public void hasPermission(List<String> permissions, boolean isAll) {
    }

    @Override
    public void noPermission(List<String> permissions, boolean quick) {
        if (quick) {
            toast("没有权限访问文件，请手动授予权限");
            // 如果是被永久拒绝就跳转到应用权限系统设置页面
            XXPermissions.startPermissionActivity(this);
        } else {
            toast("请先授予文件读写权限");
            // Posts the retry on the decor view, so it keeps asking every 2 seconds until
            // permission is granted or denied permanently.
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestFilePermission();
                }
            }, 2000);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Inverts the base class setting for swipe-back.
        return !super.isSupportSwipeBack();
    }

    private void enterMainActivity() {
        // A missing or empty "TOKEN" value under "member" sends the user to login, and any other
        // value sends them to home.
        String userName = (String) PreferencesUtils.readConfig(mContext, "member", "TOKEN", null, 5);
        if (TextUtils.isEmpty(userName)) {
            startActivityFinish(new Intent(this, LoginActivity.class));

        } else {
            startActivityFinish(HomeActivity.class);
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Moves on here only when no countdown is running and recLen equals 1.
        if (timer == null) {
            if (recLen == 1) {
                enterMainActivity();
            }
        }
    }


    /**
     * 跳过
     */
    @OnClick(R.id.adtextview)
    void skipMethod() {
        // The timer is cancelled before navigating so onFinish cannot call enterMainActivity a
        // second time.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        enterMainActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnBind.unbind();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (isGlide) {
            Glide.with(getApplicationContext()).onDestroy();
        }
    }

    @Override
    protected void initOrientation() {

    }

    /**
     * 设置定时器
     */
    private void TimerMethod() {

        if (timer == null) {
            // The countdown runs recLen × 1000 = 4000 ms with 1000 ms ticks. onTick gets the
            // remaining milliseconds and shows whole seconds, so 3500 shows 3.
            timer = new CountDownTimer(recLen * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    // txtView becomes null after unbind, so ticks that arrive late must not touch
                    // it.
                    if (txtView != null) {
                        txtView.setText("跳过\n" + l / 1000);
                        txtView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFinish() {
                    if (txtView != null) {
                        txtView.setText("跳过");
                        txtView.setVisibility(View.GONE);
                    }
                    // Cleared before navigating so that skipMethod and onResume see no running
                    // countdown.
                    timer = null;
                    enterMainActivity();
                }
            };
            timer.start();
        }
    }
}
