/*
 * Builds the app's settings screen. Its rows lead to the unit picker, web pages, version screens
 * and the user protocol, and it also handles logout, the Fitbit and Google Fit sync switches, and
 * a CSV export of scale records. onCreateView binds the views and registers on EventBus, and
 * onDestroyView undoes both; onSupportVisible refreshes the unit label, both switches and the
 * version name each time the screen is shown. Export runs as a chain: the export row asks for
 * storage permission, hasPermission starts ExportCSV, and ExportCSV builds the file on a worker
 * thread using WeightKg and CSBiasData. The worker then saves the file in the cache, dismisses the
 * wait dialog through a main-thread Handler and opens a share chooser. The fields exportActivity
 * and dialog are shared between the UI thread and that worker.
 */
package com.drarebex.senssuncloudv3.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import solbevio.bias.v331.CSBiasAPI;

import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.dialog.WaitDialog;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jr.jrfitbitsdk.GoogleFitUtils;
import com.jr.jrfitbitsdk.JRFitbitSDK;
import com.cynorel.movinglife.R;
import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.dbgreendao.util.RecordControl;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyLazyFragment;
import com.drarebex.senssuncloudv2.common.Util.SelectCallback;
import com.drarebex.senssuncloudv2.db.repository.ScaleRecordRepository;
import com.drarebex.movinglife.compatible.db.repository.UserSetRepository;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.ui.activity.login.UserProtocolActivity;
import com.drarebex.senssuncloudv2.ui.activity.setting.VersionActivity;
import com.drarebex.senssuncloudv2.ui.activity.setting.VersionCloudActivity;
import com.cynorel.movinglife.ui.user.WebActivity;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.bean.CountMetricalData;
import com.drarebex.senssuncloudv3.bean.CountWeightV2;
import com.drarebex.senssuncloudv3.bean.MetricalData;
import com.drarebex.senssuncloudv3.customview.PopWindow_Option;
import com.drarebex.senssuncloudv3.event.FitbitEvent;
import com.util.LOG;
import com.util.LocalConfig.PreferencesUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements OnPermission so that XXPermissions reports the storage request result back to this
 * instance; the ButterKnife-bound views below are only valid between onCreateView and
 * onDestroyView.
 */
public class SettingFragment extends MyLazyFragment implements OnPermission {
    private static final String TAG = "SettingFragment";
    @BindView(com.cynorel.movinglife.R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.line_user)
    View lineUser;
    @BindView(R.id.ll_export)
    LinearLayout llExport;
    @BindView(R.id.linearLayout7)
    LinearLayout linearLayout7;
    @BindView(R.id.ll_unit)
    LinearLayout llUnit;
    @BindView(R.id.ll_privacy)
    LinearLayout llPrivacy;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_help)
    LinearLayout llHelp;
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.ll_version)
    LinearLayout llVersion;
    @BindView(R.id.ll_verNO)
    TextView ll_verNO;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.ll_fitbit)
    LinearLayout llFitbit;
    @BindView(R.id.view_fitbit)
    View viewFitbit;
    @BindView(R.id.fitbit)
    Switch fitbit;
    /**
     * Handle returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_googleFit)
    LinearLayout llGoogleFit;
    @BindView(R.id.google_fit)
    Switch googleFit;
    @BindView(R.id.view_google_fit)
    View viewGoogleFit;
    boolean needUpdate = false;
    /**
     * Wait dialog for the export, created and shown on the UI thread in ExportCSV and dismissed by
     * that method's Handler once the worker sends message 0.
     */
    private BaseDialog dialog;
    /**
     * Activity captured when an export starts; the worker thread, WeightKg and CSBiasData use it
     * for resources, the cache directory and starting the share chooser instead of calling
     * getActivity from the background.
     */
    private Activity exportActivity;

    @Override
    protected void initView() {
        tvLogout.setOnClickListener(v -> {
            // In single-version mode the logout is done locally through GlobalV3 only; otherwise
            // the server logout call in logout() must succeed first.
            if (GlobalV3.isSingleVision) {
                GlobalV3.logout(getActivity());
            } else {
                logout();
            }
        });
        llUnit.setOnClickListener(v -> {
            start(UnitFragment.newInstance());
        });
        llPrivacy.setOnClickListener(v -> {
            // Both popup callbacks are empty, so this screen takes no action on the user's choice.
            PopWindow_Option.showGetUseCloud(getActivity(), new SelectCallback<Boolean>() {
                @Override
                public void onConfirm(Boolean aBoolean) {

                }

                @Override
                public void OnCancel(String msg, Exception e) {

                }
            });
        });

        llFeedback.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, WebActivity.class);
            String feedbackurl;
          // An Italian UI language selects the _YN variant of the feedback page, and every other
          // language gets the default page; the help row below uses the same rule.
          if(  getActivity().getResources().getConfiguration().locale.getLanguage().equals("it")){
              feedbackurl= "http://service.vendor.example/static/feedback_YN.do";
          }else{
              feedbackurl= "http://service.vendor.example/static/feedback.do";
          }
            intent.putExtra("webUrl",feedbackurl);
            intent.putExtra("title", getString(R.string.menu_feedback));
            startActivity(intent);
        });
        llHelp.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, WebActivity.class);
            String helpurl;
            if(  getActivity().getResources().getConfiguration().locale.getLanguage().equals("it")){
                helpurl= "http://service.vendor.example/static/help_YN.do";
            }else{
                helpurl= "http://service.vendor.example/static/help.do";
            }
            intent.putExtra("webUrl", helpurl);
            intent.putExtra("title", getString(R.string.menu_help));
            startActivity(intent);
        });
        llAboutUs.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, WebActivity.class);
                // The about page uses one URL for every language.
                intent.putExtra("webUrl", "http://service.vendor.example/static/about_en.do");
            intent.putExtra("title", getString(R.string.menu_aboutus));
            startActivity(intent);
        });

        llVersion.setOnClickListener(v -> {
            // Resets the cached current user and fetches it again before a version screen opens;
            // the returned user is not used here.
            MyApp.setCurrentUser(null);
            MyApp.getCurrentUser(getActivity());
            // The GlobalV3 flag decides between the screen for a new version and the cloud version
            // screen.
            if (GlobalV3.isHasNewVersion) {
                startActivity(VersionActivity.class);
            } else {
                startActivity(VersionCloudActivity.class);
            }
        });
        llUser.setOnClickListener(v -> {
            startActivity(UserProtocolActivity.class);

        });
    }

    /**
     * Runs each time the fragment becomes visible, so changes made elsewhere, such as a unit
     * picked in UnitFragment or a finished Fitbit login, show up on return.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Unit codes are 0 kg, 1 lb, 2 st and 3 for the unit_g label, the same mapping that
        // WeightKg uses; any other value leaves the label as it was.
        if (GlobalV3.sysUnit == 0) {
            tvUnit.setText(R.string.unit_kg);
        } else if (GlobalV3.sysUnit == 1) {
            tvUnit.setText(com.cynorel.movinglife.R.string.unit_lb);
        } else if (GlobalV3.sysUnit == 2) {
            tvUnit.setText(R.string.unit_st);
        } else if (GlobalV3.sysUnit == 3) {
            tvUnit.setText(R.string.unit_g);
        }
        // The switch mirrors the SDK's current authorization rather than a stored preference.
        if (JRFitbitSDK.getInstance().isAuthorized()) {
            fitbit.setChecked(true);
        } else {
            fitbit.setChecked(false);
        }
        // 检查是否有账户登录
        googleFit.setChecked(GlobalV3.isOpenGoogleFit(getActivity()) && GoogleFitUtils.getInstance(getActivity()).isHasAccount(getActivity()));

        // If the package lookup fails, info stays null and the version label is set to an empty
        // string.
        PackageManager manager = getActivity().getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = "";
        if (info != null)
            version = info.versionName;
        ll_verNO.setText(version);
    }


    /**
     * Calls the server logout with dialogAction shown on subscribe; only onNext performs the local
     * logout, and errors go to CustomSubscriber's handling, so a failed call leaves the user
     * logged in.
     */
    private void logout() {
        userService.loginOutUrl()
                .doOnSubscribe(dialogAction)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(dialogAction, mContext) {
                    @Override
                    public void onNext(Object o) {
                        GlobalV3.logout(SettingFragment.this.getActivity());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }


    /**
     * Binding must follow super.onCreateView because the view comes from it; EventBus registration
     * lets onMsg receive FitbitEvent and must be paired with the unregister in onDestroyView,
     * since EventBus rejects a second registration of the same subscriber.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Unregisters and unbinds so that no event or click reaches views that are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Delivered on the main thread because it touches the switch; it re-reads the SDK's
     * authorization after a Fitbit flow reports back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(FitbitEvent msg) {
        if (JRFitbitSDK.getInstance().isAuthorized()) {
            fitbit.setChecked(true);
        } else {
            fitbit.setChecked(false);
        }
    }

    /**
     * The ll_fitbit and ll_googleFit rows are bound here but match no case, so clicks on those
     * rows do nothing; only the switches themselves act.
     */
    @OnClick({R.id.ll_export, R.id.fitbit, R.id.ll_fitbit, R.id.google_fit, R.id.ll_googleFit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_export:
                requestFilePermission();
                break;
            case R.id.fitbit:
                // A Switch toggles its checked state before the click listener runs, so isChecked
                // is the state the user just chose: on starts authorization with three scopes, and
                // off logs out of the SDK.
                if (fitbit.isChecked()) {
                    List<String> scopes = new ArrayList<>();
                    scopes.add("activity");
                    scopes.add("weight");
                    scopes.add("nutrition");
                    JRFitbitSDK.getInstance().authorize(getActivity(), scopes);
                } else {
                    JRFitbitSDK.getInstance().logout();
                }
                break;
            case R.id.google_fit:
                // Turning the switch on saves the Google_fit flag right away only if an account is
                // already present; otherwise it requests permissions, and this method does not
                // save the flag. Turning it off saves false.
                if (googleFit.isChecked()) {
                    if (GoogleFitUtils.getInstance(getActivity()).isHasAccount(getActivity())) {
                        PreferencesUtils.saveConfig(mContext, "member",
                                "Google_fit", true, 2, true);
                    } else {
                        GoogleFitUtils.getInstance(getActivity()).requestPermissions(getActivity());
                    }
                } else {
                    PreferencesUtils.saveConfig(mContext, "member",
                            "Google_fit", false, 2, true);
                }
                break;
        }
    }

    /**
     * Asks for the storage permission group; the outcome arrives in hasPermission or noPermission
     * on this fragment.
     */
    private void requestFilePermission() {
        XXPermissions.with(getActivity()).
                permission(Permission.Group.STORAGE).
                request(this);
    }

    /**
     * Starts the export even when isAll is false, that is, when only part of the group was
     * granted.
     */
    @Override
    public void hasPermission(List<String> granted, boolean isAll) {
        ExportCSV();
    }

    @Override
    public void noPermission(List<String> denied, boolean quick) {
        toast(R.string.permissions_refuse);
    }

    /**
     * Shows the wait dialog on the UI thread, then reads records, formats one CSV row per record,
     * writes the file and shares it on a new thread.
     */
    private void ExportCSV() {
        exportActivity = getActivity();
        dialog = new WaitDialog.Builder(getActivity())
                .setMessage(R.string.refreshBar_loading)
                .create();
        dialog.show();
        // A Handler built with no arguments binds to the calling thread's looper, here the UI
        // thread, so the dismiss runs on the main thread; only message 0 is handled.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    dialog.dismiss();
                }
            }
        };
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Despite its name, this resource string becomes the first line of the file, above
                // the data rows.
                String ExportErrorStr = exportActivity.getString(R.string.column_str);
                String strCsv = "";
                List<ScaleRecord> mListscale;
                // One CSV row is built for each record the repository returns, in the order it
                // returns them.
                mListscale = ScaleRecordRepository.getScaleRecordForCloumnRecordType(exportActivity, "02", 1, true);


                for (int i = 0; i < mListscale.size(); i++) {
                    SimpleDateFormat format = new SimpleDateFormat(MyApp.default2DFTIME);
                    // Each value is read from the record by its code; a null result counts as
                    // missing and is printed as -- further down.
                    String impedance = RecordControl.getValue(mListscale.get(i), "18");
                    String weight = RecordControl.getValue(mListscale.get(i), "02");
                    String fat = RecordControl.getValue(mListscale.get(i), "03");//脂肪
                    String bmr = RecordControl.getValue(mListscale.get(i), "21");
                    String bonemuscle = RecordControl.getValue(mListscale.get(i), "11");//骨骼肌
                    String muscle = RecordControl.getValue(mListscale.get(i), "12");//肌肉
                    String calory = RecordControl.getValue(mListscale.get(i), "13");//卡路里
                    String mBMI = RecordControl.getValue(mListscale.get(i), "06");//BMI
                    String water = RecordControl.getValue(mListscale.get(i), "04");//水分
                    // The current user is fetched for each record because MetricalData and the
                    // body-type calculation take the user's data as input.
                    UserVo uservo = MyApp.getCurrentUser(exportActivity);
                    MetricalData calculate = null;
                    calculate = new MetricalData(uservo, mListscale.get(i).getDeviceId(), impedance, weight, mBMI, fat, water, bonemuscle, muscle,
                            calory, null, null, null, null
                            , null, null, null, null, null);

                    // Fat-free mass is weight × (1 − fat/100): for example weight 70 and fat 20
                    // give 70 × 0.8 = 56.0, which WeightKg then formats in the selected unit.
                    String strfatFree = "--";
                    if (weight != null && fat != null) {
                        float fatfreeWeight2 = Float.valueOf(weight) * (1 - Float.valueOf(fat) / 100.0f);
                        strfatFree = WeightKg(fatfreeWeight2 + "", mListscale.get(i));
                    }
                    String strSubfat = "--";
                    // A subcutaneous fat value of zero or below is shown as --; a positive one is
                    // formatted as a weight.
                    if (Float.valueOf(calculate.getSubfat()) <= 0) {
                        strSubfat = "--";
                    } else {
                        strSubfat = WeightKg(calculate.getSubfat() + "", mListscale.get(i));
                    }
                    String strBonemuscle = "--", strProtein = "--", strVisceralFat = "--";

                    // Records from the SS_BLE_Super_fat_Scale2 device get bone muscle, protein and
                    // visceral fat from CSBiasData; all other devices take them from MetricalData,
                    // with values of zero or below shown as --.
                    if (DeviceSensor.GetDevice(mListscale.get(i).getDeviceId()) == DeviceSensor.DeviceTypeMode.SS_BLE_Super_fat_Scale2) {
                        strBonemuscle = CSBiasData(mListscale.get(i), uservo, 0);
                        strProtein = CSBiasData(mListscale.get(i), uservo, 1);
                        strVisceralFat = CSBiasData(mListscale.get(i), uservo, 2);
                    } else {
                        if (Float.valueOf(calculate.getBoneMuscle()) <= 0) {
                            strBonemuscle = "--";
                        } else {
                            strBonemuscle = WeightKg(calculate.getBoneMuscle() + "", mListscale.get(i));
                        }
                        if (Float.parseFloat(calculate.getProtein()) <= 0) {
                            strProtein = "--";
                        } else {
                            strProtein = calculate.getProtein() + "%";
                        }
                        if (Float.parseFloat(calculate.getVisceralFat()) <= 0) {
                            strVisceralFat = "--";
                        } else {
                            strVisceralFat = calculate.getVisceralFat();
                        }
                    }

                    // Labels for body types 1 to 9, stored at indexes 0 to 8.
                    String[] mBodyStr = new String[9];
                    mBodyStr[0] = exportActivity.getResources().getString(R.string.bodyFigure1);
                    mBodyStr[1] = exportActivity.getResources().getString(R.string.bodyFigure2);
                    mBodyStr[2] = exportActivity.getResources().getString(R.string.bodyFigure3);
                    mBodyStr[3] = exportActivity.getResources().getString(R.string.bodyFigure4);
                    mBodyStr[4] = exportActivity.getResources().getString(R.string.bodyFigure5);
                    mBodyStr[5] = exportActivity.getResources().getString(R.string.bodyFigure6);
                    mBodyStr[6] = exportActivity.getResources().getString(R.string.bodyFigure7);
                    mBodyStr[7] = exportActivity.getResources().getString(R.string.bodyFigure8);
                    mBodyStr[8] = exportActivity.getResources().getString(R.string.bodyFigure9);

                    String strbody = "--";
                    if (weight != null && fat != null) {
                        // A positive index selects its label, for example 3 gives mBodyStr[2],
                        // bodyFigure3; zero or a negative result keeps --.
                        int iBodyIndex = (int) CountMetricalData.CountBodyType(mListscale.get(i).getDeviceId(), fat, weight, uservo, weight);
                        if (iBodyIndex > 0) {
                            strbody = mBodyStr[iBodyIndex - 1];
                        }
                    }
                    String strWeight = "--";
                    if (weight != null) {
                        strWeight = WeightKg(weight, mListscale.get(i));
                    }
                    // BMI is written as read, without a unit or percent sign.
                    String strBMI = mBMI;
                    if (strBMI == null) {
                        strBMI = "--";
                    }
                    String strFat = "--";
                    if (fat != null) {
                        strFat = fat + "%";
                    }
                    String strWater = "--";
                    if (water != null) {
                        strWater = water + "%";
                    }
                    String strBoneMuscle = "--";
                    if (bonemuscle != null) {
                        strBoneMuscle = bonemuscle + "%";
                    }
                    String strMuscle = "--";
                    if (muscle != null) {
                        strMuscle = muscle + "%";
                    }

                    String strCaloby = "--";
                    if (calory != null) {
                        strCaloby = calory + exportActivity.getString(R.string.unit_kcal);
                    }
                    String strBmr = "--";
                    if (bmr != null) {
                        strBmr = bmr + exportActivity.getString(R.string.unit_kcal);
                    }
                    // Builds 15 quoted fields: time, weight, fat %, strBoneMuscle (the record's
                    // percentage), protein, muscle %, BMI, calories, water %, fat-free mass, BMR,
                    // subcutaneous fat, strBonemuscle (the computed mass), visceral fat and body
                    // type. The two bone-muscle variables differ only in letter case.
                    String line = "\"" + format.format(mListscale.get(i).getTimestamp()) + "\",\"" + strWeight + "\",\"" + strFat + "\",\""
                            + strBoneMuscle + "\",\"" + strProtein + "\",\"" + strMuscle + "\",\""
                            + strBMI + "\",\"" + strCaloby + "\",\"" + strWater + "\",\"" + strfatFree + "\",\"" + strBmr + "\",\"" + strSubfat + "\",\"" +
                            strBonemuscle + "\",\"" + strVisceralFat + "\",\"" + strbody + "\"";
                    strCsv = strCsv + line + "\n";
                }
                // The header line and the accumulated rows form the full file text.
                String excelStr = ExportErrorStr + "\n" + strCsv;

                File file = null;
                File cacheDir = exportActivity.getCacheDir();
                if (cacheDir.canWrite()) {
                    // Files go in a Senssunlife folder inside the app cache, named "data" followed
                    // by the current time as yyyyMMddHHmmss and ".csv", so each export gets its
                    // own file.
                    File drarebexLifeDir = new File(cacheDir.getAbsolutePath() + "/Senssunlife");
                    drarebexLifeDir.mkdirs();
                    file = new File(drarebexLifeDir, "data" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".csv");

                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    try {
                        // UTF-8 byte order mark so spreadsheet apps detect the encoding
                        byte[] uft8bom = {(byte) 0xef, (byte) 0xbb, (byte) 0xbf};

                        fos.write(uft8bom);
                        fos.write(excelStr.getBytes(StandardCharsets.UTF_8));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // The dialog is dismissed before the share intent is built, so the share steps
                // below run after the dialog has been closed.
                handler.sendEmptyMessage(0);

                Intent intent = new Intent(Intent.ACTION_SEND);
                Uri uri = null;

                // From Android N onward, a content URI from FileProvider is used, with the
                // authority set to the package name plus ".fileprovider", together with a read
                // grant for the receiving app. If the URI cannot be made, the method returns
                // without sharing. Older versions share a plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    try {
                        uri = FileProvider.getUriForFile(exportActivity, exportActivity.getPackageName() + ".fileprovider", file);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }

                } else {
                    uri = Uri.fromFile(file);
                }

                intent.putExtra(Intent.EXTRA_SUBJECT,
                        "Examplelife Weight");

                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("text/csv");

                // The chooser has an empty title and is started from the worker thread through the
                // captured activity.
                exportActivity.startActivity(Intent.createChooser(intent,
                        ""));

            }
        }).start();
    }

    /**
     * Formats a weight given in kg as text in the current sysUnit. The record's field 45 is passed
     * to CountWeightV2 along with the weight, and a sysUnit outside 0 to 3 yields an empty string.
     */
    private String WeightKg(String weight, ScaleRecord s) {
        String strValues = "";
        UserSetRepository.getUserSetForUserId(exportActivity);
        CountWeightV2 wv2 = new CountWeightV2(weight, "KG", RecordControl.getValue(s, "45"));
        switch (GlobalV3.sysUnit) {
            case 0:
                strValues = wv2.getKgWeight() + exportActivity.getString(R.string.unit_kg);
                break;
            case 1:
                strValues = wv2.getLbWeight() + exportActivity.getString(com.cynorel.movinglife.R.string.unit_lb);
                break;
            case 2:
                // Stone output joins two parts: the stone count with the st label, then the
                // remaining pounds with the lb label.
                strValues = wv2.getStWeight() + exportActivity.getString(R.string.unit_st) + wv2.getStlbWeight() + exportActivity.getString(com.cynorel.movinglife.R.string.unit_lb);
                break;
            case 3:
                strValues = wv2.getJinWeight() + exportActivity.getString(R.string.unit_g);
                break;
        }
        return strValues;
    }

    /**
     * Derives one value for a super fat scale record from the stored segment readings, using
     * CSBiasAPI through MetricalData.setUserInfo. type 0 returns the smm mass via WeightKg, 1
     * returns pp with a percent sign, and 2 returns vfr rounded. It returns -- when the data is
     * unusable, null for any other type and 0 if anything throws.
     */
    private String CSBiasData(ScaleRecord record, UserVo user, int type) {
        try {
            String strBodyAge = RecordControl.getValue(record, "46");
            String strWaterKg = RecordControl.getValue(record, "47");
            String strProtein = RecordControl.getValue(record, "48");
            String strFatKg = RecordControl.getValue(record, "50");
            String strVisceralFat = RecordControl.getValue(record, "51");
            float fbodyAge = 0f;
            // Null or empty readings count as 0, which feeds both the early exit check and the
            // choice of mode below.
            if (strBodyAge != null && !strBodyAge.equals("")) {
                fbodyAge = Float.valueOf(strBodyAge).floatValue();
            }
            float fWaterKg = 0f;
            if (strWaterKg != null && !strWaterKg.equals("")) {
                fWaterKg = Float.valueOf(strWaterKg);
            }
            float fProtein = 0f;
            if (strProtein != null && !strProtein.equals("")) {
                fProtein = Float.valueOf(strProtein);
            }
            float fFatKg = 0f;
            if (strFatKg != null && !strFatKg.equals("")) {
                fFatKg = Float.valueOf(strFatKg);
            }
            float fVisceralFat = 0f;
            if (strVisceralFat != null && !strVisceralFat.equals("")) {
                fVisceralFat = Float.valueOf(strVisceralFat);
            }

            String StrfourImpedance = RecordControl.getValue(record, "18");
            Log.v("aaaa", "StrfourImpedance>>>>>>>>>> " + StrfourImpedance);

            double fourImpedance = 0;

            if (StrfourImpedance != null && !StrfourImpedance.equals("")) {
                fourImpedance = Float.valueOf(StrfourImpedance);
                fourImpedance = Double.valueOf(StrfourImpedance);
            }
            // Weight is parsed without a null check; a missing or bad value throws and ends in the
            // catch, which returns 0.
            double fweight = Float.valueOf(RecordControl.getValue(record, "02"));

            CSBiasAPI.CSBiasV331Resp subResp;
            // Returns -- when all five readings are zero, when the impedance text is missing or
            // empty, or when the weight is below 20; for example a 15 kg reading is never sent to
            // the calculation.
            if ((fourImpedance == 0 && fbodyAge == 0 && fWaterKg == 0 && fProtein == 0 && fFatKg == 0)
                    || (StrfourImpedance == null
                    || StrfourImpedance.equals("") || fweight < 20)
            ) {
                return "--";
            }
            // impedance without any segment values uses mode 4, otherwise mode 8
            if ((int) fourImpedance != 0
                    && ((int) fbodyAge == 0 && (int) fWaterKg == 0 && (int) fProtein == 0 && (int) fFatKg == 0)) {
                // The mode check casts to int, so readings below 1 count as zero: an impedance of
                // 500 with water kg 0.6 passes the exit check above yet still uses mode 4, while
                // water kg 30 would select mode 8.
                subResp = MetricalData.setUserInfo(user, fweight, 4, fbodyAge,
                        fWaterKg, fProtein, fFatKg, fVisceralFat, fourImpedance);
            } else {
                subResp = MetricalData.setUserInfo(user, fweight, 8, fbodyAge,
                        fWaterKg, fProtein, fFatKg, fVisceralFat, fourImpedance);
            }

            if (type == 0) {
                return WeightKg(subResp.data.smm + "", record);
            } else if (type == 1) {
                return subResp.data.pp + "%";
            } else if (type == 2) {
                // Math.round on a float rounds half up, so a vfr of 7.5 is written as 8.
                return Math.round((float) subResp.data.vfr) + "";
            }

            // Reached only when type is outside 0 to 2.
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when an exception was caught above.
        return "0";
    }

    /**
     * Only logs the request code; no result is acted on here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LOG.d(TAG, "onActivityResult: " + requestCode);
    }


    /**
     * Layout that MyLazyFragment inflates in super.onCreateView before ButterKnife binds the
     * views.
     */
    @Override
    protected int getLayoutId() {
        return (R.layout.fragment_setting_moving);
    }

    /**
     * Nothing to load; all state is read in onSupportVisible and the click handlers.
     */
    @Override
    protected void initData() {

    }

    /**
     * Tells the base fragment which view is the title bar.
     */
    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }
}
