/*
 * Shows the installed version and, when stored preferences flag an update, a progress button that
 * downloads an APK over OkHttp into the Download folder, checks its MD5 against a stored key and
 * opens the package installer. A click goes through the unknown-sources check on Android O and
 * later, then the storage permission request, then downApk. downApk starts
 * simulateSuccessProgress, which assigns the shared handler on animation frames, and downloadFile,
 * whose background callback posts progress and error messages to that handler. The button's
 * progress value is the shared state that downApk reads to decide whether to start, install or
 * reset.
 */
package com.drarebex.senssuncloudv2.ui.activity.setting;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.dialog.MessageDialog;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.senssuncloudv2.sys.APIConstant;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.util.LocalConfig.PreferencesUtils;
import com.util.NewButton.ButtonForProgress.CircularProgressButton;
import com.util.Page.PageViews;
import com.util.Toast.SnackbarUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VersionActivity extends MyActivity {


    /**
     * Its progress value is read back by downApk: 0 starts a download, 99 or more installs, and -1
     * resets.
     */
    @BindView(R.id.circularButton1)
    CircularProgressButton mCirPro_btn;

    @BindView(R.id.currentVersion02)
    TextView mCurrent_version;

    @BindView(R.id.updateVersion02)
    TextView mLast_version;


    @BindView(R.id.updateInfo02)
    TextView mUpdate_msg;

    //对应的APK文件地址
    private String apkUrl;
    private String newVersion;
    private String VersionMsg;//更新版本说明

    /**
     * Expected MD5 as a hex string; it is compared with getMD5, which returns lowercase hex, so a
     * stored key in uppercase never matches.
     */
    private String apkKey;//md5参数

    //下载保存的文件名
    private static final String saveFileName = "/sdcard/Download/DrarebexUpdateRelease.apk";
    private static final String savePath = "/sdcard/Download/";
    /**
     * Assigned in simulateSuccessProgress; it takes messages carrying a percent in arg1, or what
     * 400 for a failed request.
     */
    private Handler handler;
    /**
     * count is bytes written so far, length is the response Content-Length, and jingdu is the
     * integer percent; all three are written on OkHttp's callback thread.
     */
    private int count;
    private long length;
    private int jingdu;

    /**
     * When true, the read loop in downloadFile stops after the chunk it is on.
     */
    public boolean interceptFlag = false;

    private Unbinder mUnBind;

    private OkHttpClient okHttpClient;

    public void installApk(Context context, String apkPath) {
        Intent install = new Intent().setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(
                    context,
                    "com.drarebex.senssuncloud.fileprovider",
                    new File(apkPath));
            install.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install
                    .setDataAndType(Uri.parse("file://" + apkPath),
                            "application/vnd.android.package-archive");
        }
        context.startActivity(install);
    }


    /**
     * 跳转到设置-允许安装未知来源-页面
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        // The package URI opens the settings screen for this app only; the result comes back with
        // request code 10086.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        //注意这个是8.0新API
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 10086);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be bound before init, which reads them; the Unbinder is kept so onDestroy can
        // release them.
        mUnBind = ButterKnife.bind(this);

        PageViews pageViews = PageViews.getInstance();
        // Registering here lets installApk(String) close this screen through PageViews.exit.
        pageViews.addActivity(this);

        init();
    }

    /**
     * The animator's 1 to 100 values over 3.5 seconds are never read; each update frame only
     * assigns a new Handler to the field. Until the first frame runs, handler stays null, which is
     * why downloadFile's failure paths test it. The handler maps messages to button state: a
     * percent is shown, 400 shows an error and sets -1, and 100 triggers the MD5 check and
     * install.
     */
    private void simulateSuccessProgress(final CircularProgressButton button) {
        ValueAnimator widthAnimation = ValueAnimator.ofInt(1, 100);
        widthAnimation.setDuration(3500);
        widthAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        widthAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // Messages from sendEmptyMessage(400) have arg1 0, so they pass this test
                        // and reach the what check.
                        if (msg.arg1 == -1) {
                            String apk_md5 =getMD5(new File(saveFileName));
                            // If getMD5 returned null because the file could not be read, equals
                            // is false and the button is set to the error state.
                            if (!apkKey.equals(apk_md5)) {
                                button.setProgress(-1);
                            }
                        } else if (msg.what == 400) {
                            ViewGroup vg = (ViewGroup) findViewById(R.id.content)
                                    .getRootView();
                            SnackbarUtil.showSnackbar(VersionActivity.this, vg,
                                    R.color.MainMenu, "服务器或网络有异常，请稍后再试");
                            button.setProgress(-1);

                        } else {
                            button.setProgress(msg.arg1);

                            // 100 is reached when count equals length, for example 2048 of 2048
                            // bytes gives 1.0 * 100.
                            if (msg.arg1 == 100) {
                                //点击安装
                                String apk_md5 = getMD5(new File(saveFileName));
                                if (apkKey.equals(apk_md5)) {
                                    installApk(VersionActivity.this, saveFileName);
                                }
                            }
                        }
                    }
                };
            }
        });
        widthAnimation.start();
    }

    private void init() {
        // Each value comes from the "app_update" preferences, with the given default when it is
        // absent.
        boolean ifNewVersion = (boolean) PreferencesUtils.readConfig(this, "app_update", "ifNewVersion", false, 2);
        apkUrl = (String) PreferencesUtils.readConfig(this, "app_update", "apkUrl", "", 5);
        newVersion = (String) PreferencesUtils.readConfig(this, "app_update", "newVersion", "", 5);
        VersionMsg = (String) PreferencesUtils.readConfig(this, "app_update", "VersionMsg", "针对部分功能作更新修正", 5);
        apkKey = (String) PreferencesUtils.readConfig(this, "app_update", "apkKey", "7e76f2ea24b7cdb6128737c6e590e01f", 5);

        mCirPro_btn.setOnClickListener(new View.OnClickListener() {//点击下载

            @Override
            public void onClick(View v) {


                // canRequestPackageInstalls exists only from Android O. Without the permission a
                // dialog leads to the settings screen and the click returns before any download.
                // When mUpdate_msg is null the dialog is skipped and the flow goes on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean b = getPackageManager().canRequestPackageInstalls();
                    if (!b) {
                        if(mUpdate_msg!=null) {
                            new MessageDialog.Builder( getActivity())
                            .setMessage("安装应用需要打开未知来源权限，请去设置中开启权限")
                                    .setConfirm(R.string.operation_confirm)
                            .setCancel(null)
                                    .setListener(new MessageDialog.OnListener() {
                                        @Override
                                        public void onConfirm(Dialog dialog) {
                                            dialog.dismiss();
                                            startInstallPermissionSettingActivity();
                                        }

                                        @Override
                                        public void onCancel(Dialog dialog) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                            return;
                        }
                    }
                }

                // requestEach emits one Permission per name. The flag array records which names
                // have arrived, so downApk runs only on a granted emission that comes after both
                // have been seen. For example, a granted WRITE gives flags true,false and no
                // download; a granted READ then gives true,true and starts it.
                Observable<Permission> observable = new RxPermissions(VersionActivity.this)
                        .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE);
                // An array is used so the anonymous consumer can change values held in a final
                // local.
                final boolean[] requestWriteSDRet = {false, false};
                observable.subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            requestWriteSDRet[0] = true;
                        }
                        if (permission.name.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            requestWriteSDRet[1] = true;
                        }
                        if (permission.granted) {
                            if (requestWriteSDRet[0] && requestWriteSDRet[1]) {
                                downApk();
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            ViewGroup vg = (ViewGroup) findViewById(R.id.content)
                                    .getRootView();
                            SnackbarUtil.showSnackbar(VersionActivity.this, vg,
                                    R.color.MainMenu, R.string.permissions_refuse);

                        } else {
                            ViewGroup vg = (ViewGroup) findViewById(R.id.content)
                                    .getRootView();
                            SnackbarUtil.showSnackbar(VersionActivity.this, vg,
                                    R.color.MainMenu, R.string.permissions_refuse);
                        }
                    }
                });
            }


        });

        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            // If the lookup throws, info stays null and an empty version string is shown.
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String VERSION = (info != null) ? info.versionName : "";//当前版本号

        mCurrent_version.setText(VERSION);

        // The download button is visible only when an update was flagged; the update notes are
        // shown either way.
        if (ifNewVersion) {
            mCirPro_btn.setVisibility(View.VISIBLE);
            mLast_version.setText(newVersion);
            mUpdate_msg.setText(VersionMsg);
        } else {
            mCirPro_btn.setVisibility(View.GONE);
            mLast_version.setText(R.string.UpdateVersionViewError);
            mUpdate_msg.setText(VersionMsg);
        }

    }

    /**
     * Dispatches on the button's progress. 0 starts a fresh download. 99 or more re-verifies the
     * file and installs. -1 resets to 0 so the next click starts again. Values 1 to 98, seen while
     * a download runs, do nothing, so repeated clicks do not start a second download.
     */
    private void downApk() {
        if (mCirPro_btn.getProgress() == 0) {
            simulateSuccessProgress(mCirPro_btn);
            // A new client is created for each download started.
            okHttpClient = new OkHttpClient();
            if (null != apkUrl) {
                downloadFile(apkUrl);
            } else {
                ViewGroup vg = (ViewGroup) findViewById(R.id.content)
                        .getRootView();
                SnackbarUtil.showSnackbar(VersionActivity.this, vg,
                        R.color.MainMenu, "下载失败");
            }


        } else if (mCirPro_btn.getProgress() >= 99) {
            String apk_md5 =getMD5(new File(saveFileName));
            if (apkKey.equals(apk_md5)) {
                installApk(this, saveFileName);
            }
        } else if (mCirPro_btn.getProgress() == -1) {
            mCirPro_btn.setProgress(0);
        }
    }


    private void downloadFile( String url) {
        //构造请求
        Request.Builder builder = new Request.Builder();
        // The stored apkUrl is a path relative to APIConstant.BASE plus "v1/".
        builder.url(APIConstant.BASE+"v1/" + url);
        Request request = builder.get().build();
        //异步方式请求执行
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (null != handler) {
                    handler.sendEmptyMessage(400);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                FileOutputStream fos = null;
                try {
                    // A non-2xx status is reported like a network failure; the early return still
                    // runs the finally block.
                    if (!response.isSuccessful()) {
                        if (null != handler) {
                            handler.sendEmptyMessage(400);
                        }
                        return;
                    }
                    // The body's content length is the divisor for the percent below.
                    length = response.body().contentLength();
                    InputStream is = response.body().byteStream();
                    File file = new File(savePath);
                    if (!file.exists()) {
                        // mkdir creates only the last directory, so the parent of savePath must
                        // already exist.
                        file.mkdir();
                    }
                    File htmlFile = new File(saveFileName);
                    // Any earlier file at this path is overwritten from the start.
                    fos = new FileOutputStream(htmlFile);
                    count = 0;
                    int len; //每次接收的数据量
                    byte[] buffer = new byte[1024];
                    do {
                        len = is.read(buffer);
                        if (len <= 0) {
                            break;
                        }
                        fos.write(buffer, 0, len);
                        count += len;
                        // For example, 512000 of 1024000 bytes gives 0.5 * 100 = 50.
                        jingdu = (int) (((float) count / length) * 100);
                        // jingdu * 100 is always a multiple of 100, so this test is true for every
                        // chunk and a message is sent after each read.
                        if (jingdu * 100 % 10 == 0) {
                            Message msg = new Message();
                            msg.arg1 = jingdu;
                            handler.sendMessage(msg);
                        }
                    } while (!interceptFlag);
                    // The stream is closed again in finally; a second close of a FileOutputStream
                    // has no effect.
                    fos.close();
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    if (null != handler) {
                        handler.sendEmptyMessage(400);
                    }
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Closing the response releases the connection on every path, including the
                    // non-success return.
                    response.close();
                }

            }
        });

    }


    //安装应用
    private void installApk(String saveFileName) {

        File apkFile = new File(saveFileName);
        if (!apkFile.exists()) {
            return;
        }

        // 访问安装界面
        Intent install = new Intent();
        install.setAction(Intent.ACTION_VIEW);
        install.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
        startActivity(install);
        PageViews pageViews = PageViews.getInstance();
        pageViews.exit();
    }



    /**
     * Feeds the file into MD5 in 2 KB chunks and returns 32 lowercase hex characters. Any
     * exception, such as a missing file, returns null, which callers' equals checks treat as a
     * mismatch.
     */
    private String getMD5(File file) {
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[2048];//2K
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            System.currentTimeMillis();
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }//分段加载进MessageDigest

            String md5_res = byteToHexStringSingle(digest.digest());//转换成16进制字符串
            return md5_res;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }



    /**
     * Each byte is masked with 0xFF so negative values become 0 to 255, and single digits are
     * padded. For example, byte 10 gives "0a" and byte -1 gives 255, which gives "ff".
     */
    private String byteToHexStringSingle(byte[] b) {
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            if (Integer.toHexString(0xFF & b[i]).length() == 1)
                //把不足两位的前面加0
                hexString.append("0").append(Integer.toHexString(0xFF & b[i]));
            else
                hexString.append(Integer.toHexString(0xFF & b[i]));
        }
        return hexString.toString();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        mUnBind.unbind();

    }


    @Override
    protected int getLayoutId() {
        // MyActivity uses this layout for the screen; the title bar id below refers to a view
        // inside it.
        return R.layout.activity_version;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }
}
