/*
 * Edits a user profile (avatar, name, gender, birthday, height, weight and activity level), either
 * creating a new sub-user or saving changes to an existing one. initData loads a clone of the
 * given or current user into mUser, and initView then fills the rows from it, so initData must run
 * before initView. Tapping the avatar asks for storage and camera permission; hasPermission then
 * opens a camera-or-gallery popup, and onActivityResult sends either result through cropping into
 * setPicToView, which keeps the file in imageHeadFile. Confirm checks the fields; a new avatar is
 * uploaded by postHead, and then createUser or uploadUserInfo saves the profile. In single-version
 * mode everything is stored through UserRepository, and otherwise the remote user and sub-user
 * services are called.
 */
package com.drarebex.senssuncloudv3.activity.subuser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;
import androidx.appcompat.app.AppCompatDelegate;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.hjq.image.ImageLoader;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyLazyFragment;
import com.drarebex.movinglife.compatible.db.repository.UserRepository;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.utils.LengthFilter;
import com.drarebex.senssuncloudv3.activity.bodyrange.AddBodyRangeActivity;
import com.drarebex.senssuncloudv3.activity.bodyrange.BodyRangeActivity;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.activity.device.DeviceActivity;
import com.drarebex.senssuncloudv3.activity.setting.UnitFragment;
import com.drarebex.senssuncloudv3.customview.PopWindow_Option;
import com.drarebex.senssuncloudv3.event.UserChangeEvent;
import com.drarebex.senssuncloudv3.utils.UnitUtilsV3;
import com.soundcloud.android.crop.Crop;
import com.util.Bitmap.BitmapUtil;
import app.photo.PhotoRotateHelper;
import com.util.Bitmap.SelectPicPopupWindow;
import app.photo.FileHelper;
import com.util.LOG;
import com.util.LocalConfig.PreferencesUtils;
import com.util.Location.Location;
import com.util.Toast.SnackbarUtil;
import com.util.Toast.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

import com.cynorel.movinglife.R;

/**
 * 修改个人资料
 */
public class SubProfileFragment extends MyLazyFragment implements OnPermission {

    private static final String TAG="SubProfileFragment";

    /**
     * ButterKnife binds these views in onCreateView and releases them in onDestroyView, so they
     * can only be used between those two calls.
     */
    @BindView(com.cynorel.movinglife.R.id.iv_head)
    ImageView ivHead;
    @BindView(com.cynorel.movinglife.R.id.tv_gender)
    TextView tvGender;
    @BindView(com.cynorel.movinglife.R.id.et_name)
    EditText etName;
    @BindView(com.cynorel.movinglife.R.id.tv_birth)
    TextView tvBirth;
    @BindView(com.cynorel.movinglife.R.id.tv_height)
    TextView tvHeight;
    @BindView(com.cynorel.movinglife.R.id.tv_weight)
    TextView tvWeight;
    @BindView(com.cynorel.movinglife.R.id.tv_activity)
    TextView tvActivity;
    @BindView(com.cynorel.movinglife.R.id.tb_title)
    TitleBar tbTitle;
    @BindView(com.cynorel.movinglife.R.id.tv_next)
    TextView tvNext;
    @BindView(com.cynorel.movinglife.R.id.fl_content)
    LinearLayout flContent;
    @BindView(com.cynorel.movinglife.R.id.linear_name)
    LinearLayout linearName;
    @BindView(com.cynorel.movinglife.R.id.linear_gender)
    LinearLayout linearGender;
    @BindView(com.cynorel.movinglife.R.id.linear_birthday)
    LinearLayout linearBirthday;
    @BindView(com.cynorel.movinglife.R.id.linear_height)
    LinearLayout linearHeight;
    @BindView(com.cynorel.movinglife.R.id.linear_weight)
    LinearLayout linearWeight;
    @BindView(com.cynorel.movinglife.R.id.linear_activity)
    LinearLayout linearActivity;
    @BindView(com.cynorel.movinglife.R.id.linear_body_size)
    LinearLayout linearBodySize;
    @BindView(com.cynorel.movinglife.R.id.tv_body_size)
    TextView tvBodySize;
    @BindView(com.cynorel.movinglife.R.id.view_body_size)
    View viewBodySize;

    /**
     * Both flags are read from the arguments in initData and are false when the key is missing.
     * isAdd sends Confirm to createUser and hides the weight row; isRegister clears the birthday
     * and, after saving, continues to DeviceActivity.
     */
    private boolean isAdd, isRegister;
    /**
     * Built on the first permission grant and reused for every later avatar tap.
     */
    private SelectPicPopupWindow menuWindow;
    /**
     * Camera target Uri. hasPermission sets it, the value returned by startCamearPicCut replaces
     * it, and after rotation correction it is replaced again before cropping.
     */
    private Uri photoUri = null;
    /**
     * Set only after a crop is saved successfully; when it is non-null, Confirm uploads the avatar
     * before the profile is saved.
     */
    private File imageHeadFile; //上传服务器的时候提取出来

    /**
     * mUser is the working copy cloned in initData; the popups and Confirm change it, and only the
     * save paths write it to the repository or MyApp.
     */
    private UserVo mUser,tempUser;
    Unbinder unbinder;

    /**
     * No arguments are attached here, but initData reads isAdd, isRegister and userVo from
     * getArguments(), so the caller must set a Bundle before the fragment is shown.
     */
    public static SubProfileFragment newInstance() {

        return new SubProfileFragment();
    }


    @Override
    protected void initView() {
        // setDefaultNightMode is process-wide, so this keeps the whole app in light mode, not just
        // this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // During registration, the body-size row opens the add screen; otherwise it opens the
        // range list. Both receive the working copy under the key "UserVo".
        linearBodySize.setOnClickListener(v -> {
            if(isRegister){
                Intent intent=new Intent(getActivity(), AddBodyRangeActivity.class);
                intent.putExtra("UserVo",mUser);
                startActivity(intent);
            }else {
                Intent intent = new Intent(getActivity(), BodyRangeActivity.class);
                intent.putExtra("UserVo", mUser);
                startActivity(intent);
            }
        });
        // The locally stored image path is loaded as a circle, with ic_default_head as the
        // placeholder resource.
        String header = mUser.getLocalImage();
        ImageLoader.loadCircleImage(ivHead, header, com.cynorel.movinglife.R.mipmap.ic_default_head);
        // If any setter here throws, the exception is logged and the rows after it stay blank.
        // Activity is filled last, so a bad activity value cannot blank the other rows.
        try {
            etName.setText(mUser.getName());
            // A sex of -1 means unset and shows an empty label; 1 shows male, and any other value
            // shows female.
            tvGender.setText(mUser.getSex() == -1 ? "" : getString(mUser.getSex() == 1 ? com.cynorel.movinglife.R.string.profile_gender_male : com.cynorel.movinglife.R.string.profile_gender_female));
            tvBirth.setText(mUser.getBirthday());
            tvHeight.setText(UnitUtilsV3.getStrHeightByUnit(mUser.getHeight()));
            tvWeight.setText(UnitUtilsV3.getStrWeightByUnit(mUser.getWeight()));
            // Activity levels are 1-based: activity 3 shows activityArray[2]. A value of 0, a
            // value above the array length, or null throws and is caught below.
            tvActivity.setText(activityArray[mUser.getActivity() - 1]);
        } catch (Exception e) {
            e.printStackTrace();
            LOG.e(TAG, "initView:Exception " + e.getMessage());
        }
        // Limits the nickname to 16 through the app's own LengthFilter.
        etName.setFilters(new InputFilter[]{new LengthFilter(16)});
    }

    /**
     * Labels from profile_sportMode, loaded in initData and indexed by activity minus one.
     */
    String[] activityArray;

    @Override
    protected void initData() {
        activityArray = getResources().getStringArray(com.cynorel.movinglife.R.array.profile_sportMode);
        isAdd = getArguments().getBoolean("isAdd");
        isRegister = getArguments().getBoolean("isRegister");
        // The user passed in the arguments is used if present; otherwise the current user from
        // MyApp is used.
        UserVo userVo = (UserVo) getArguments().getSerializable("userVo");
        if (userVo == null) {
            userVo = MyApp.getCurrentUser(getContext());
        }
        try {
            // The user is cloned so that unsaved edits never touch the shared UserVo. If cloning
            // fails, mUser stays null, and only the isAdd branch below replaces it.
            mUser = (UserVo) userVo.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // Both branches set the same title.
        if (isAdd)
            getTitleBar().setTitle(com.cynorel.movinglife.R.string.profile);
        else
            getTitleBar().setTitle(com.cynorel.movinglife.R.string.profile);

        if (isAdd && (mUser == null)) {
            mUser = new UserVo();
        }
        // Adding and registering hide the weight row and preset "60.00", so the weight check in
        // Confirm passes without user input.
        if (isAdd || isRegister) {
            linearWeight.setVisibility(View.GONE);
            mUser.setWeight("60.00");
        }
        // The birthday is cleared during registration, so Confirm rejects the form until one is
        // picked.
        if (isRegister) {
            mUser.setBirthday("");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates getLayoutId(); binding has to follow, on the returned view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // ADJUST_NOTHING stops the host window from resizing when the keyboard opens. It is set on
        // the activity's window, so it stays in effect after this fragment is gone.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    /**
     * One handler serves every row. The picker rows hide the keyboard first, so it does not stay
     * open over the popup.
     */
    @OnClick({com.cynorel.movinglife.R.id.linear_gender, com.cynorel.movinglife.R.id.linear_birthday, com.cynorel.movinglife.R.id.linear_name, com.cynorel.movinglife.R.id.linear_height, com.cynorel.movinglife.R.id.linear_weight, com.cynorel.movinglife.R.id.linear_activity, com.cynorel.movinglife.R.id.iv_head, com.cynorel.movinglife.R.id.tv_next})
    public void onViewClicked(View view) {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        switch (view.getId()) {
            case com.cynorel.movinglife.R.id.linear_name:
                etName.requestFocus();
                etName.findFocus();
                break;

            case com.cynorel.movinglife.R.id.iv_head:
                // No popup opens here; the photo menu appears only from hasPermission once every
                // requested permission is granted.
                requestFilePermission();
                break;
            case com.cynorel.movinglife.R.id.linear_gender:
                // Only gender and height set isChange; uploadUserInfo reads it to save the
                // USER_INFO_DEFAULT flag.
                isChange = true;
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // The popup receives both the label and mUser; Confirm later checks sex, birthday,
                // height, weight and activity on mUser, not on the labels.
                PopWindow_Option.showPopWindow(getActivity(), PopWindow_Option.TYPT_GENDER, tvGender, mUser);
                break;
            case com.cynorel.movinglife.R.id.linear_birthday:
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                PopWindow_Option.showPopWindow(getActivity(), PopWindow_Option.TYPT_BIRTH, tvBirth, mUser);
                break;
            case com.cynorel.movinglife.R.id.linear_height:
                isChange = true;
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                PopWindow_Option.showPopWindow(getActivity(), PopWindow_Option.TYPT_HEIGHT, tvHeight, mUser);
                break;
            case com.cynorel.movinglife.R.id.linear_weight:
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                PopWindow_Option.showPopWindow(getActivity(), PopWindow_Option.TYPT_WEIGHT, tvWeight, mUser);
                break;
            case com.cynorel.movinglife.R.id.linear_activity:
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                PopWindow_Option.showPopWindow(getActivity(), PopWindow_Option.TYPT_ACTIVITY, tvActivity, mUser);
                break;
            case com.cynorel.movinglife.R.id.tv_next:
                Confirm();
                break;
            default:
                break;
        }
    }
    @Override
    public void onLeftClick(View view) {
        super.onLeftClick(view);
    }

    /**
     * 确认
     */
    private void Confirm() {
        // Fields are checked in a fixed order: name, gender, birthday, height, weight, activity.
        // The first failure shows its prompt in a snackbar and stops. The name is copied to mUser
        // only after it passes.
        if (etName.getText().toString().isEmpty()) {
            SnackbarUtil.ShowSnackbarForRootView(getActivity(), R.color.btn_blue_main, com.cynorel.movinglife.R.string.profile_nickname);
            return;
        }
        mUser.setName(etName.getText().toString());

        if (mUser.getSex() == -1) {
            SnackbarUtil.ShowSnackbarForRootView(getActivity(), R.color.btn_blue_main, com.cynorel.movinglife.R.string.profile_gender);
            return;
        }
        if (TextUtils.isEmpty(mUser.getBirthday())) {
            SnackbarUtil.ShowSnackbarForRootView(getActivity(), R.color.btn_blue_main, com.cynorel.movinglife.R.string.profile_dateOfBirth);
            return;
        }
        if (TextUtils.isEmpty(mUser.getHeight())) {
            SnackbarUtil.ShowSnackbarForRootView(getActivity(), R.color.btn_blue_main, com.cynorel.movinglife.R.string.profile_height);
            return;
        }
        if (TextUtils.isEmpty(mUser.getWeight())) {
            SnackbarUtil.ShowSnackbarForRootView(getActivity(), R.color.btn_blue_main, com.cynorel.movinglife.R.string.profile_bodyMass);
            return;
        }
        // Activity is an Integer, so null is checked before the comparison to avoid unboxing a
        // null; zero and negative values are rejected too.
        if (mUser.getActivity() == null || mUser.getActivity() <= 0) {
            SnackbarUtil.ShowSnackbarForRootView(getActivity(), R.color.btn_blue_main, com.cynorel.movinglife.R.string.profile_sportMode);
            return;
        }
        // With a new avatar, postHead uploads it first and then calls createUser or uploadUserInfo
        // itself. Without one, the image name already on mUser is reused.
        if (imageHeadFile != null)
            postHead(imageHeadFile);
        else {
            if (isAdd) {
                createUser(mUser.getImageName());
            } else {
                uploadUserInfo(mUser.getImageName());
            }
        }
    }

    /**
     * 创建次要用户
     */
    private void createUser(String imageName) {
        // Only non-null fields go into the request, and an unset sex (-1) is left out. The
        // imageName entry depends on mUser's stored name but takes the argument's value; postHead
        // sets both to the same filename before calling.
        Map<String, String> map = new HashMap<>();
        if (mUser.getName() != null)
            map.put("name", mUser.getName());
        if (mUser.getImageName() != null)
            map.put("imageName", imageName);
        if (mUser.getSex() != -1)
            map.put("sex", String.valueOf(mUser.getSex()));
        if (mUser.getBirthday() != null) {
            map.put("birthday", mUser.getBirthday());
        }
        if (mUser.getHeight() != null) {
            map.put("height", mUser.getHeight());
        }
        if (mUser.getWeight() != null) {
            map.put("weight", mUser.getWeight());
        }
        if(mUser.getActivity()!=null)
        map.put("activity", String.valueOf(mUser.getActivity()));

        // In single-version mode, no request is made: the sub-user gets a local id, pin and
        // creation time, and is saved straight to the repository.
        if (GlobalV3.isSingleVision) {
            List<UserVo> userVoList = UserRepository.getAllUserVoSubser(getActivity(), GlobalV3.SINGLE_USER_ID);

            UserVo userVo = MyApp.getHostUser(getActivity());
            // Single-device pins come from the current sub-user count, and the id starts from it,
            // skipping ids already in use. With 3 sub-users, the new one gets pin "1003".
            int index = userVoList.size();
            while (containsUserId(userVoList, GlobalV3.SINGLE_SBUSER_ID + index)) index++;
            // The prefix is a String, so the index is appended as text rather than added as a
            // number.
            mUser.setUserId(GlobalV3.SINGLE_SBUSER_ID + index);
            // The new sub-user is linked to the host user as its main user.
            mUser.setMainUserId(userVo.getUserId());
            mUser.setPin((1000 + userVoList.size()) + "");

            LOG.e(TAG, "createUser: " + new Gson().toJson(mUser));
            // The creation time is the current time, formatted with MyApp.default1DFTIME.
            SimpleDateFormat sdf = new SimpleDateFormat(MyApp.default1DFTIME);
            String mDate = sdf.format(new Date());
            mUser.setCreateTime(mDate);

            UserRepository.insertOrUpdate(getActivity(), mUser);
            // Saving finishes by triggering back navigation, which closes this screen.
            getActivity().onBackPressed();
        } else {
            // The server assigns the userId. The local copy takes the host's id as its main user
            // and the host's creation time, not the current time.
            subUserService.createSubuserUrl(map).doOnSubscribe(dialogAction).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<Object>(dialogAction, mContext) {
                @Override
                public void onNext(Object o) {
                    // The response object is turned into JSON with Gson and read with fastjson, to
                    // get the "userId" string.
                    JSONObject jsonObject = JSONObject.parseObject(new Gson().toJson(o));
                    LOG.e(TAG, "onNext: " + jsonObject.toJSONString());
                    UserVo userVo = MyApp.getHostUser(getActivity());
                    mUser.setUserId(jsonObject.getString("userId"));
                    mUser.setMainUserId(userVo.getUserId());
                    mUser.setCreateTime(userVo.getCreateTime());

                    UserRepository.insertOrUpdate(getActivity(), mUser);
                    getActivity().onBackPressed();
                }
            });
        }
    }

    /**
     * Linear scan with equals on the candidate id, so list entries whose userId is null never
     * match.
     */
    private boolean containsUserId(List<UserVo> list, String id) {
        for (UserVo u : list) {
            if (id.equals(u.getUserId())) return true;
        }
        return false;
    }

    /**
     * Each button dismisses the popup first. The camera helper returns the Uri to use for the
     * result, which replaces photoUri; picking starts a gallery request that comes back as
     * Crop.REQUEST_PICK.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {

                case R.id.btn_take_photo:
                    photoUri = BitmapUtil.startCamearPicCut(SubProfileFragment.this, photoUri);
                    break;
                case R.id.btn_pick_photo:
                    BitmapUtil.CropPickImage(SubProfileFragment.this);
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    /**
     * Two paths lead into cropping: request 1 (camera) and Crop.REQUEST_PICK (gallery).
     * Crop.REQUEST_CROP then saves the avatar. Results that are not OK are ignored, except for a
     * crop error, which shows its message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // 调用相机拍照
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // The rotation helper returns the path of the corrected photo; if it returns
                    // null, no crop is started.
                    String path = PhotoRotateHelper.amendRotatePhoto(photoUri, getContext());
                    if (path == null) {
                        break;
                    }
                    // On Android 7.0 and later, the corrected file is passed to the cropper as a
                    // FileProvider content Uri with the package name plus ".fileprovider" as
                    // authority; older versions use a plain file Uri.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        photoUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", new File(path));
                    } else
                        photoUri = Uri.fromFile(new File(path));

                    BitmapUtil.beginCrop(this, photoUri);
                }

                break;
            case Crop.REQUEST_PICK:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri_photo = intent.getData();
                    BitmapUtil.beginCrop(this, uri_photo);
                }
                break;
            case Crop.REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        setPicToView(intent);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (resultCode == Crop.RESULT_ERROR) {
                    Toast.makeText(getActivity(), Crop.getError(intent).getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 剪切图片
     */
    private void setPicToView(Intent picdata) throws IOException {
        // The crop output is decoded and saved as tmp.jpg in a new cache folder named after the
        // current user's id plus Math.random(). For example, user "42" and 0.5 give the folder
        // "420.5". Each crop therefore gets its own path.
        Uri uri = Crop.getOutput(picdata);
        if (uri != null) {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
            if (bitmap == null) {
                return;
            }
            // The id comes from MyApp's current user, not from mUser, so while a sub-user is being
            // added the folder is named after the logged-in user.
            String storage = getActivity().getCacheDir().getPath() + "/" + MyApp.getCurrentUser(mContext).getUserId() + Math.random() + "/";
            File oFile = new File(storage, "tmp.jpg");
            File savedFile = BitmapUtil.SaveBitmapFile(bitmap, storage, oFile);
            // If saving fails, imageHeadFile keeps its earlier value and the shown avatar does not
            // change.
            if (savedFile == null) return;
            imageHeadFile = savedFile;
            mUser.setLocalImage(imageHeadFile.getAbsolutePath());
            ImageLoader.loadCircleImage(ivHead, imageHeadFile.getAbsolutePath(), com.cynorel.movinglife.R.mipmap.ic_default_head);
        }
    }

    /**
     * 上传头像
     */
    private void postHead(File photoFile) {
        // Single-version mode uploads nothing: the local path becomes the avatar, and null is
        // passed as the image name.
        if (GlobalV3.isSingleVision) {
            mUser.setLocalImage(photoFile.getAbsolutePath());
            ImageLoader.loadCircleImage(ivHead, photoFile.getAbsolutePath(), com.cynorel.movinglife.R.mipmap.ic_default_head);
            if (isAdd) {
                createUser(null);
            } else {
                uploadUserInfo(null);
            }
            return;
        } else {

            //创建multipart
            RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), photoFile);
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("image", photoFile.getName(), fileRequestBody);
            // New users and sub-users upload through the sub-user endpoint; the host's own avatar
            // goes through userService.faviconUrl. Both read "filename" from the reply, store it
            // on mUser and then continue the save.
            if (isAdd || !mUser.getUserId().equals(MyApp.getHostUser(getActivity()).getUserId())) {
                subUserService.subImage(filePart).doOnSubscribe(dialogAction).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<Object>(dialogAction, mContext) {
                    @Override
                    public void onNext(Object o) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(JSON.toJSON(o).toString());
                            String filename = jsonObject.getString("filename");
                            mUser.setImageName(filename);
                            if (isAdd) {
                                createUser(filename);
                            } else {
                                uploadUserInfo(filename);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed upload, the avatar error toast is shown before the base
                        // subscriber's error handling, and the profile itself is not saved.
                        ToastUtil.showToast(mContext, com.cynorel.movinglife.R.string.avatar_save_failed);
                        super.onError(e);
                    }
                });
            } else {
                userService.faviconUrl(filePart).doOnSubscribe(dialogAction).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<Object>(dialogAction, mContext) {
                    @Override
                    public void onNext(Object o) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(JSON.toJSON(o).toString());
                            String filename = jsonObject.getString("filename");
                            mUser.setImageName(filename);
                            if (isAdd) {
                                createUser(filename);
                            } else {
                                uploadUserInfo(filename);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, com.cynorel.movinglife.R.string.avatar_save_failed);
                        super.onError(e);
                    }
                });
            }
        }
    }

    @Override
    public void hasPermission(List<String> permissions, boolean all) {
        // Runs only when every requested permission is granted. It prepares
        // cacheDir/Shealthy/cache1.jpg as the camera target; the file name is fixed, so each new
        // photo reuses the same file.
        if (all) {
            try {
                File imgUrl = FileHelper.getFileDirAndFileName(getActivity().getCacheDir().getPath() + "/Shealthy", "cache1.jpg");
                // An IOException from creating the file is caught below, where a toast is shown
                // and the popup does not open.
                if (!imgUrl.exists())
                    imgUrl.createNewFile();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        String path = imgUrl.getAbsolutePath();
                        String name = imgUrl.getName();

                        // From Android 7.0 the camera target is shared through the FileProvider
                        // as a content Uri. If that fails, create_file_failed is shown and the
                        // popup does not open.
                        photoUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", imgUrl);

                    } catch (Exception e) {
                        e.printStackTrace();
                        SnackbarUtil.ShowSnackbarForRootView(getActivity(), R.color.btn_blue_main, com.cynorel.movinglife.R.string.create_file_failed);
                        return;
                    }

                } else {
                    // Below Android 7.0, the camera receives a plain file Uri.
                    photoUri = Uri.fromFile(imgUrl);
                }
            } catch (IOException e) {
                Toast.makeText(getContext(), com.cynorel.movinglife.R.string.create_file_failed, Toast.LENGTH_LONG).show();
                return;
            }

            //创建弹窗
            if (menuWindow == null) menuWindow = new SelectPicPopupWindow(getActivity(), itemsOnClick);
            // The popup is anchored to the avatar view and shown at the bottom centre, lifted by
            // the navigation bar height so it is not covered.
            menuWindow.toggleBright(false);
            menuWindow.showAtLocation(this.<View>findViewById(com.cynorel.movinglife.R.id.iv_head), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, Location.getNavigationBarHeight(getActivity()));//设置layout在PopupWindow中显示的位置
        }
    }

    @Override
    public void noPermission(List<String> permissions, boolean never) {
        // The same refusal toast is shown whether or not the denial is permanent.
        toast(com.cynorel.movinglife.R.string.permissions_refuse);
    }

    /**
     * Storage and camera permissions are requested together, and the result comes back to this
     * fragment's hasPermission or noPermission.
     */
    private void requestFilePermission() {
        XXPermissions.with(getActivity())
                .permission(Permission.Group.STORAGE)
                .permission(Permission.CAMERA)
                .request(this);
    }


    /**
     * Set by the gender and height taps and never reset while the fragment lives.
     */
    boolean isChange;

    private void uploadUserInfo(String imageName) {
        // When gender or height was touched, USER_INFO_DEFAULT is saved as true under the "member"
        // config.
        if (isChange)
            PreferencesUtils.saveConfig(mContext, "member", "USER_INFO_DEFAULT", true, 2, true);
        // Locally, the trimmed name becomes both name and anotherName. The host copy is replaced
        // only when the host is the one being edited, but the edited user always becomes the
        // current user.
        if (GlobalV3.isSingleVision) {    //单机版
            mUser.setName(etName.getText().toString().trim());
            mUser.setAnotherName(etName.getText().toString().trim());
            UserRepository.insertOrUpdate(mContext, mUser);
            if (mUser.getUserId().equals(MyApp.getHostUser(getActivity()).getUserId())) {
                MyApp.setHostUser(mUser);
            }
            MyApp.setCurrentUser(mUser);
            // After registration, the stack is popped back to UnitFragment and DeviceActivity
            // opens with Register set to true; ordinary edits just pop this fragment.
            if (isRegister) {
                popTo(UnitFragment.class, true);
                Intent intent = new Intent(getActivity(), DeviceActivity.class);
                intent.putExtra("Register", true);
                startActivity(intent);
            } else
                pop();
        } else {
            // Every field is sent. Height and weight come from the NoNull getters, and the session
            // token is read from the "member" config.
            final String niName = etName.getText().toString().trim();
            mUser.setName(etName.getText().toString().trim());
            Map<String, String> map = new HashMap<>();
            map.put("name", niName);
            map.put("anotherName", niName);
            map.put("imageName", imageName);
            map.put("sex", String.valueOf(mUser.getSex()));
            map.put("birthday", String.valueOf(mUser.getBirthday()));
            map.put("height", String.valueOf(mUser.getHeightNoNull()));
            map.put("weight", String.valueOf(mUser.getWeightNoNull()));
            map.put("activity", String.valueOf(mUser.getActivity()));
            String accessToken = (String) PreferencesUtils.readConfig(mContext, "member", "TOKEN", null, 5);
            map.put("token", accessToken);
            // The host is updated through the user service, and MyApp's current and host users are
            // refreshed. A sub-user goes through editSubuserUrl with its id, and only the current
            // user is refreshed.
            if (mUser.getUserId().equals(MyApp.getHostUser(getActivity()).getUserId())) {
                userService.updateUserUrl(map).doOnSubscribe(dialogAction).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<Object>(dialogAction, mContext) {
                    @Override
                    public void onNext(Object response) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(JSON.toJSON(response).toString());
                            mUser.setName(niName);
                            mUser.setAnotherName(niName);
                            // The saved user is written locally and UserChangeEvent is posted only
                            // after the server accepts it. If anything in this block throws, the
                            // catch prints it and no navigation happens.
                            UserRepository.insertOrUpdate(mContext, mUser);
                            MyApp.setCurrentUser(mUser);
                            MyApp.setHostUser(mUser);
                            EventBus.getDefault().post(new UserChangeEvent());
                            if (isRegister) {
                                popTo(UnitFragment.class, true);
                                Intent intent = new Intent(getActivity(), DeviceActivity.class);
                                intent.putExtra("Register", true);
                                startActivity(intent);
                            } else
                                pop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
            } else {
                // Unlike the other requests, this chain has no doOnSubscribe(dialogAction), and
                // its subscriber is built without dialogAction.
                subUserService.editSubuserUrl(mUser.getUserId(), map).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<Object>(mContext) {
                    @Override
                    public void onNext(Object response) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(JSON.toJSON(response).toString());
                            mUser.setName(niName);
                            mUser.setAnotherName(niName);
                            MyApp.setCurrentUser(mUser);
                            UserRepository.insertOrUpdate(mContext, mUser);
                            // Other screens learn about the edit through UserChangeEvent, posted
                            // after the local save.
                            EventBus.getDefault().post(new UserChangeEvent());
                            pop();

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
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onBackPressedSupport() {
        return super.onBackPressedSupport();
    }

    @Override
    protected int getLayoutId() {
        // The base fragment inflates this layout in onCreateView before ButterKnife binds it.
        return com.cynorel.movinglife.R.layout.fragment_sub_profile_moving;
    }

    @Override
    protected int getTitleBarId() {
        // The id of the TitleBar whose title initData sets through getTitleBar().
        return com.cynorel.movinglife.R.id.tb_title;
    }
}
