/*
 * Runs a change-password screen with old, new and confirm fields, an eye icon that shows or masks
 * all three at once, and a confirm button. A tap on confirm runs quick checks in the click
 * handler, then updatePasswordUrl re-validates through confirmPassword. It then sends both
 * passwords, after Base64Encoder and Md5Signer, to userService.updatePasswordUrl. On a successful
 * response it toasts and calls GlobalV3.logout. Views are bound in onCreateView and released in
 * onDestroyView, and the eye_open flag is the only state kept between clicks.
 */
package com.drarebex.senssuncloudv3.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.hjq.bar.TitleBar;
import com.hjq.dialog.ToastDialog;
import com.hjq.toast.ToastUtils;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.MyLazyFragment;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.cynorel.movinglife.view.DrawableEditView;
import app.util3.Base64Encoder;
import app.util3.Md5Signer;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.android.schedulers.AndroidSchedulers;

public class ChangePassWordFragment extends MyLazyFragment {

    Unbinder unbinder;
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.et_old)
    DrawableEditView etOld;
    @BindView(R.id.et_new)
    DrawableEditView etNew;
    @BindView(R.id.et_confirm)
    DrawableEditView etConfirm;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.img_eye)
    ImageView imgEye;
    /**
     * Flipped by each eye click; true means the three fields were last switched to show their
     * text.
     */
    private boolean eye_open; //点击眼睛是否打开
    @BindView(R.id.ll_old)
    FrameLayout llOld;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_pass_word_moving;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {

        imgEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(eye_open){
                    //关闭
                    eye_open = false;
                    imgEye.setImageResource(R.mipmap.iv_eye_close);
                    // Old, new and confirm are masked together, so the three fields never end up
                    // in different modes after a click.
                    etOld.setTransformationMethod( PasswordTransformationMethod.getInstance());
                    etNew.setTransformationMethod( PasswordTransformationMethod.getInstance());
                    etConfirm.setTransformationMethod( PasswordTransformationMethod.getInstance());
                }else {
                    eye_open = true;
                    //开启
                    etOld.setTransformationMethod( HideReturnsTransformationMethod.getInstance());
                    etNew.setTransformationMethod(  HideReturnsTransformationMethod.getInstance());
                    etConfirm.setTransformationMethod(  HideReturnsTransformationMethod.getInstance());
                    imgEye.setImageResource(R.mipmap.ic_eye_open);
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Length 0 is below 6, so an empty old password is already stopped here with
                // error_626.
                if (etOld.getText().toString().length() < 6) {
                    ToastUtils.show(getResources().getString(R.string.error_626));
                    return;
                }
                if (TextUtils.isEmpty(etOld.getText().toString())){
                    ToastUtils.show(getResources().getString(R.string.pwdNeed));
                    return;
                }
                if (TextUtils.isEmpty(etNew.getText().toString())){
                    ToastUtils.show(getResources().getString(R.string.pwdNeed));
                    return;
                }
                if (TextUtils.isEmpty(etConfirm.getText().toString())){
                    ToastUtils.show(getResources().getString(R.string.pwdNeed));
                    return;
                }
                // Compares untrimmed text, so "abc123 " and "abc123" count as different here,
                // although the request sends trimmed values.
                if (etConfirm.getText().toString().equals(etNew.getText().toString())){
                    updatePasswordUrl();
                } else {
                    toast(R.string.pwdNotEqual);
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Stops the window from resizing or panning when the keyboard opens; it is set on every
        // resume and applies to the host activity's whole window.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    /**
     * 修改密码接口
     */
    private void updatePasswordUrl() {
        // Validation is repeated here with dialogs instead of toasts; no request is sent unless it
        // returns true.
        if (!confirmPassword()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Text is trimmed, turned to bytes with the platform default charset, Base64-encoded, then
        // passed through Md5Signer.sign, so the map holds the signed strings rather than the typed
        // text.
        map.put("oldPassword", Md5Signer.sign(Base64Encoder.encode(etOld.getText().toString().trim().getBytes())));
        map.put("newPassword", Md5Signer.sign(Base64Encoder.encode(etNew.getText().toString().trim().getBytes())));
        userService.updatePasswordUrl(map)
                .doOnSubscribe(dialogAction)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(dialogAction,mContext) {
                    @Override
                    public void onNext(Object response) {
                        try {
                            toast(R.string.pwdRevised);
                            // The parsed result is discarded; if parsing throws, the catch skips
                            // logout even though the success toast was already shown.
                            JSON.parseObject(JSON.toJSON(response).toString());
                            // After a successful change the user is sent through GlobalV3.logout.
                            GlobalV3.logout(getActivity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Returns true only if new and confirm are both non-empty, equal, at least 6 characters, and
     * the new value does not match the address pattern below; each failure shows one warning
     * dialog and stops.
     */
    private boolean confirmPassword() {
        if (!etNew.getText().toString().isEmpty() && !etConfirm.getText().toString().isEmpty()) {
            if (!etNew.getText().toString().equals(etConfirm.getText().toString())) {
                promitDialog(getContext().getResources().getString(R.string.pwdNotEqual));
                return false;
            } else if (etNew.getText().toString().length() < 6) {
                promitDialog(getContext().getResources().getString(R.string.pwdLengthShort));
                return false;
            }
            Pattern r = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
            Matcher m = r.matcher(etNew.getText().toString());
            if (m.matches()) {
                promitDialog(getContext().getResources().getString(R.string.passIllegal));
                return false;
            }
        } else {
            promitDialog(getContext().getResources().getString(R.string.pwdNeed));
            return false;
        }
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens on the view returned by the base class, filling the @BindView fields
        // that initView's listeners use.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public static ChangePassWordFragment newInstance() {
        ChangePassWordFragment fragement = new ChangePassWordFragment();
        return fragement;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the binder throws if this runs a second time.
        unbinder.unbind();
    }

    /**
     * Shows msg in a warning-style ToastDialog attached to the host activity.
     */
    private void promitDialog(String msg) {
        new ToastDialog.Builder(getActivity())
                .setType(ToastDialog.Type.WARN)
                .setMessage(msg)
                .show();
    }
}
