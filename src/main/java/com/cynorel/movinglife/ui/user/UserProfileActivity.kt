/*
 * Edits one user's profile: name, sex, birthday, height, weight, an activity flag and the avatar,
 * and deletes users that are not primary. init gets the user through the overridable loadUserInfo,
 * clears its fields during registration, attaches one shared click handler and then calls
 * initViews to show labels and saved values. The picker dialogs and the name watcher write into
 * the same userInfo object, and the save button validates it and passes it to submitProfile. The
 * avatar follows a set order: tap, permission request, onGranted prepares photoUri and opens the
 * popup, then onActivityResult sends the picked or captured image to cropping, the cropped image
 * is uploaded, and loadAvatar redraws it.
 */
package com.cynorel.movinglife.ui.user

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.core.content.FileProvider
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.ChineseCharUtils
import com.cynorel.movinglife.ui.utils.DataSyncManager
import com.cynorel.movinglife.ui.utils.DateUtils
import com.gyf.immersionbar.ImmersionBar
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.ui.utils.ErrorToaster
import com.cynorel.movinglife.ui.utils.BubbleUtils
import com.cynorel.movinglife.ui.utils.PermissionUtils
import com.cynorel.movinglife.ui.utils.SStatisticsManage
import com.cynorel.movinglife.ui.utils.SnackbarUtils
import com.cynorel.movinglife.view.CircleImageTarget
import com.cynorel.movinglife.view.ProfilePickerDialogs
import com.cynorel.movinglife.view.dailog.MessageDialog
import com.drarebex.user.db.model.SUserInfo
import com.soundcloud.android.crop.Crop
import app.device.api.CompletionCallback
import app.device.api.DeviceManager
import app.devicedata2.BodyFatRecord2
import app.devicedata2.ScaleDeviceCache
import app.devicedata2.UserInfoHolder
import eventbus.EventBusHelper
import com.bumptech.glide.Glide
import app.photo.FileHelper
import app.photo.PhotoRotateHelper
import app.popup.DimmingPopupWindow
import app.user2.ResultCallback
import app.user2.UserManager
import app.util2.CameraFileHelper
import app.util2.FormatConfig
import app.util2.WeightFormat
import app.weight.WeightManager
import kotlinx.android.synthetic.main.activity_user_profile.*
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

//用户信息
open class UserProfileActivity : BaseActivity(), OnPermissionCallback {

    /**
     * Set by loadUserInfo in init and must be set before any other member reads it. Pickers, the
     * name watcher and the save button all change this one object, and it is sent whole to
     * updateUser or deleteUser.
     */
    private lateinit var userInfo: SUserInfo// 当前用户信息
    /**
     * Created on the first full permission grant and reused after that. popupClickListener
     * dismisses it with !!, so it has to exist whenever that listener can fire.
     */
    private var avatarPopup: DimmingPopupWindow? = null// 头像选择弹窗
    /**
     * onGranted sets it to the capture target: a file Uri on Android Q and later, a MediaStore Uri
     * below that. The gallery branch may replace it, and after a result with request code 1 it
     * becomes a FileProvider Uri that is handed to cropping.
     */
    private var photoUri: Uri? = null// 头像拍摄或选择的图片Uri
    private val optionResIds = ArrayList<Int>()//星期选择项资源ID
    /**
     * While true, the watcher in init skips ChineseCharUtils.removeChinese. Only a false value
     * makes it strip characters and rewrite the field.
     */
    private var nameFilterEnabled = true// 为 true 时允许姓名输入中文（不过滤），默认允许

    override fun getLayoutId(): Int {
        return R.layout.activity_user_profile
    }

    /**
     * Checks the required fields in this order: name, sex, birthday, height, weight. It stops at
     * the first missing one and shows a snackbar with that field's label. The name comes from the
     * EditText and the rest from userInfo as the pickers left it. A sex of 0 or below counts as
     * unset, so after the registration reset to 0 this fails until a sex is chosen.
     */
    private fun validateForm(): Boolean {
        if (findViewById<EditText>(R.id.et_name).text.toString().length == 0) {
            SnackbarUtils.showSnackbar(
                this,
                getResourceDimension(R.color.colorPrimary),
                getResourceText(R.string.user_profile_name_label)
            )
            return false
        }
        if (userInfo.getSex() <= 0) {
            SnackbarUtils.showSnackbar(
                this,
                getResourceDimension(R.color.colorPrimary),
                getResourceText(R.string.user_profile_gender_label)
            )
            return false
        }
        if (TextUtils.isEmpty(userInfo.birthday)) {
            SnackbarUtils.showSnackbar(
                this,
                getResourceDimension(R.color.colorPrimary),
                getResourceText(R.string.user_profile_dob_label)
            )
            return false
        }
        if (TextUtils.isEmpty(userInfo.getHeight())) {
            SnackbarUtils.showSnackbar(
                this,
                getResourceDimension(R.color.colorPrimary),
                getResourceText(R.string.user_profile_height_label)
            )
            return false
        }
        // A missing weight is reported with the target weight label, because tv_target_weight is
        // the row that shows userInfo's weight.
        if (TextUtils.isEmpty(userInfo.getWeight())) {
            SnackbarUtils.showSnackbar(
                this,
                getResourceDimension(R.color.colorPrimary),
                getResourceText(R.string.user_profile_target_weight_label)
            )
            return false
        }
        return true
    }

    // 点击行时的统一处理
    private val rowClickHandler: (View) -> Unit = fun(view: View) {
        // Closes the soft keyboard the name field may have opened before any dialog or action
        // starts.
        hideKeyboard(view)
        // Views are matched by identity against findViewById results. ll_name is wired in init but
        // has no branch here, so tapping it only hides the keyboard.
        when (view) {
            findViewById<LinearLayout>(R.id.ll_sex) -> {
                // Every picker gets its row's value TextView and userInfo, so the choice is both
                // shown and written into the shared object. The integer argument is different for
                // each row and is passed through unchanged.
                ProfilePickerDialogs.showPicker(
                    this,
                    2,
                    tv_sex,
                    userInfo
                )
            }

            findViewById<LinearLayout>(R.id.ll_birthday) -> {
                ProfilePickerDialogs.showPicker(
                    this,
                    1,
                    tv_birthday,
                    userInfo
                )
            }

            findViewById<LinearLayout>(R.id.ll_height) -> {
                ProfilePickerDialogs.showPicker(
                    this,
                    3,
                    tv_height,
                    userInfo
                )
            }

            findViewById<LinearLayout>(R.id.ll_target_weight) -> {
                ProfilePickerDialogs.showPicker(
                    this,
                    4,
                    tv_target_weight,
                    userInfo
                )
            }

            findViewById<TextView>(R.id.btn_save) -> {
                if (validateForm()) {
                    // The trimmed text goes into both the name and the other name. The activity
                    // flag is stored as 5 when the switch is on and 0 when off, which matches init
                    // turning the switch on only for 5.
                    userInfo.setName(et_name.text.toString().trim())
                    userInfo.setAnotherName(et_name.text.toString().trim())
                    userInfo.setActivity(if (switch_active.isChecked) 5 else 0)
                    submitProfile()
                }
            }

            findViewById<ImageView>(R.id.iv_head) -> {
                requestPermissions()
            }

            findViewById<TextView>(R.id.tv_delete_account) -> {
                showDialog()
                // On success, DataSyncManager.logout is called, the device download state is reset
                // and a new server download starts, with its result ignored. Weights stored under
                // this user's id are removed and a UserInfoHolder event is posted before the
                // screen closes. On failure, the progress dialog is dismissed and an error toast
                // is shown for the code.
                UserManager.getInstance().settingManager.deleteUser(userInfo, object : ResultCallback {
                    override fun onSuccess(`object`: Any?) {
                        DataSyncManager.logout()
                        DeviceManager.getInstance().clearDownloadState()
                        DeviceManager.getInstance().downloadDataFromServer(object : CompletionCallback {
                                override fun onSuccess() {}
                                override fun onFail(i: Int, s: String?) {}
                            })

                        WeightManager.getInstance().deleteWeightsByReportId(userInfo.userId)

                        EventBusHelper.getInstance().post(UserInfoHolder(userInfo))
                        dismissDialog()
                        finish()
                    }

                    override fun onFail(errCode: Int, msg: String?) {
                        dismissDialog()
                        ErrorToaster.showErrorToast(this@UserProfileActivity, errCode)
                    }
                })
            }
        }

    }

    private fun hideKeyboard(view: View) {
        val imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    //请求权限
    private fun requestPermissions() {
        // Storage permissions for this platform and CAMERA are requested in one call. The activity
        // itself is the callback, so the answer arrives in onGranted or onDenied.
        val permission = PermissionUtils.getStoragePermissions()
        XXPermissions.with(this)
            .unchecked()
            .permission(permission)
            .permission(Permission.CAMERA)
            .request(this)
    }

    // 头像选择弹窗的逻辑
    private val popupClickListener = View.OnClickListener { v ->
        avatarPopup!!.dismiss()
        // btnOne passes the prepared photoUri to pickImageUri and keeps whatever Uri comes back.
        // btnTwo opens the camera. Both results come back through onActivityResult.
        when (v.id) {
            R.id.btnOne -> photoUri = CameraFileHelper.pickImageUri(this, photoUri)
            R.id.btnTwo -> CameraFileHelper.openCamera(this)
        }
    }

    private fun handleCropResult(data: Intent?) {
        // A null output does nothing at all: no progress dialog and no upload. Otherwise only the
        // Uri's path string is passed to uploadHeadImage.
        val resultUri = Crop.getOutput(data)
        if (resultUri != null) {
            val path = resultUri.path
            showDialog()
            UserManager.getInstance().settingManager.uploadHeadImage(userInfo, path, object : ResultCallback {
                override fun onSuccess(obj: Any?) {
                    dismissDialog()
                    // The reload is posted to the UI thread because it changes iv_head from inside
                    // the upload callback.
                    runOnUiThread { loadAvatar() }
                }

                override fun onFail(code: Int, desc: String?) {
                    dismissDialog()
                    showToast(getResourceText(R.string.update_avatar_failed))
                }
            })
        }
    }

    //更新头像
    private fun loadAvatar() {
        // The placeholder starts as whatever iv_head shows now. With no server URL it becomes a
        // bubble built from the name, or the default profile icon if the name is empty. Glide then
        // shows that placeholder in place of an empty model. The name watcher calls this on every
        // edit, so while no avatar is uploaded the bubble follows the typed name.
        var currentDrawable = iv_head.drawable
        val url: String? = UserManager.getInstance().settingManager.getHeadImageUrl(userInfo)
        if (TextUtils.isEmpty(url)) {
            currentDrawable = if (TextUtils.isEmpty(userInfo.getName())) {
                resources.getDrawable(R.drawable.ic_menu_profile)
            } else {
                BubbleUtils.createBubble(this, userInfo.getName())
            }
        }
        Glide.with(this)
            .asBitmap()
            .load(url)
            .placeholder(currentDrawable)
            .into(CircleImageTarget(iv_head))
    }

    private fun onSwitchToggled(button: CompoundButton, checked: Boolean) {
        // Switching on shows a message dialog with only an OK button, and switching off does
        // nothing. The switch state is read only when saving.
        if (checked) {
            MessageDialog(this)
                .setMessage(getResourceText(R.string.high_intensity_tips))
                .setPositiveText(getResourceText(R.string.ok))
                .setNegativeText(null)
                .show()
        }
    }

    //上传用户信息
    open fun submitProfile() {
        // Stamps the update time in epoch milliseconds before sending. On success it calls
        // DataSyncManager.logout. During registration it then opens the device category screen,
        // posts BodyFatRecord2 and sends a statistics event. Otherwise it posts ScaleDeviceCache.
        // In both cases the screen finishes. On failure the screen stays open with an error toast.
        showDialog()
        userInfo.setUpdateTimeUtc(System.currentTimeMillis())
        UserManager.getInstance().settingManager.updateUser(userInfo, object : ResultCallback {
            override fun onSuccess(`object`: Any?) {
                DataSyncManager.logout()
                if (mainApplication.isRegistering()) {
                    ActivityNavigator.openDeviceCategory(this@UserProfileActivity)
                    EventBusHelper.getInstance()
                        .post(BodyFatRecord2())
                    SStatisticsManage.getInstance()
                        .sendEvent(SStatisticsManage.SStatisticsEvent.user_registerProfileInput)
                }else{
                    EventBusHelper.getInstance().post(ScaleDeviceCache())
                }
                dismissDialog()
                finish()
            }

            override fun onFail(errCode: Int, msg: String?) {
                dismissDialog()
                ErrorToaster.showErrorToast(this@UserProfileActivity, errCode)
            }
        })
    }

    //获取用户信息
    open fun loadUserInfo(): SUserInfo {
        // An open hook that init calls once. The returned object is then changed in place by this
        // screen.
        return UserManager.getInstance().settingManager.currentUser
    }

    //设置用户信息
    fun initViews() {
        // Limits the name to 20 characters as it is typed.
        et_name.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(20)))
        titleBar.setTitle(getResourceText(R.string.user_profile_title))
        tv_name.setText(getResourceText(R.string.user_profile_name_label))
        tv_sex_title.setText(getResourceText(R.string.user_profile_gender_label))
        tv_birthday_title.setText(getResourceText(R.string.user_profile_dob_label))
        tv_height_title.setText(getResourceText(R.string.user_profile_height_label))
        tv_target_weight_title.setText(getResourceText(R.string.user_profile_target_weight_label))
        tv_high_intensity_training.setText(getResourceText(R.string.user_profile_high_intensity_statement))
        btn_save.setText(getResourceText(R.string.save))
        tv_delete_account.setText(getResourceText(R.string.Delete))
        // This one primary colour is used for every label, the save button fill and the switch
        // track outline.
        val mainColor: Int = getResourceDimension(R.color.colorPrimary)
        tv_name.setTextColor(mainColor)
        tv_sex_title.setTextColor(mainColor)
        tv_birthday_title.setTextColor(mainColor)
        tv_height_title.setTextColor(mainColor)
        tv_target_weight_title.setTextColor(mainColor)
        tv_high_intensity_training.setTextColor(mainColor)

        // 设置按钮背景
        val cornerRadius = 25
        // The button background and the switch track share the same corner radius of 25.
        val buttonBg = DrawableFactory.createRoundRectDrawable(
            this,
            mainColor,
            cornerRadius
        )
        btn_save.background = buttonBg

        // 切换状态设置
        val trackBg = DrawableFactory.createStrokedRoundRect(
            this,
            mainColor,
            resources.getColor(R.color.account_page_text_color),
            cornerRadius
        )
        switch_active.trackDrawable = trackBg

        // 注册流程中不回显已有信息
        if (mainApplication.isRegistering()) {
            // Returning here also skips showing saved values, so during registration the rows stay
            // empty until each one is picked.
            return
        }

        // Saved values are shown only when the user has a name. With an empty name every row stays
        // blank, even if the other fields are set.
        if (!TextUtils.isEmpty(userInfo.getName())) {
            et_name.setText(userInfo.getName())

            // 生日
            val calendar: Calendar = Calendar.getInstance()
            val defaultCalendar: Calendar = Calendar.getInstance()
            // The fallback date is today minus 25 years, for example 2000 when the current year is
            // 2025. It is used only when the birthday is empty.
            defaultCalendar.add(Calendar.YEAR, -25)

            var birthdayDate: Date?
            // birthday为空时使用默认的年份值
            if (TextUtils.isEmpty(userInfo.birthday)) {
                birthdayDate = defaultCalendar.time
            } else {
                // A non-empty birthday is parsed with the pattern FormatConfig.DATE_FORMAT in the
                // device's default locale.
                val dateFormat: SimpleDateFormat = SimpleDateFormat(FormatConfig.DATE_FORMAT)
                birthdayDate = dateFormat.parse(userInfo.birthday)
            }

            calendar.setTime(birthdayDate)

            // calendar.time.time is birthdayDate in epoch milliseconds, and that value is what
            // DateUtils formats.
            tv_birthday.text = DateUtils.formatDate(calendar.time.time)

            // 身高
            tv_height.text = WeightFormat.formatFeetInches(userInfo.getHeight() + "")

            // 体重
            val unit = getResourceText(R.string.kg)
            val lbUnit = getResourceText(R.string.lb)
            val stUnit = getResourceText(R.string.st)
            // The stored weight string is formatted together with the localized kg, lb and st
            // labels.
            tv_target_weight.text = WeightFormat.formatStringWithUnits(
                userInfo.getWeight() + "",
                unit,
                lbUnit,
                stUnit
            )

            // 性别
            tv_sex.text =
                if (userInfo.getSex() == -1) "" else getResourceText(if (userInfo.getSex() == 1) R.string.male else R.string.female)
        }

    }

    override fun init() {
        // During registration the loaded user is reset: name, birthday and height become empty,
        // sex becomes 0 and weight becomes "60.00". validateForm therefore asks for a name, sex,
        // birthday and height, but accepts the weight, and the target weight row is hidden further
        // down.
        userInfo = loadUserInfo()
        val isScheme = mainApplication.isRegistering()
        if (isScheme){
            userInfo.setName("")
            userInfo.setSex(0)
            userInfo.setBirthday("")
            userInfo.setHeight("")
            userInfo.setWeight("60.00")
        }
        // Runs after the reset, so a registering user with no uploaded avatar sees the default
        // icon, because the name is now empty.
        loadAvatar()
        optionResIds.add(R.string.monday)
        optionResIds.add(R.string.tuesday)
        optionResIds.add(R.string.wednesday)
        optionResIds.add(R.string.thursday)
        optionResIds.add(R.string.friday)
        // 主用户不显示删除按钮
        if (userInfo.getPrimaryUser()) {
            findViewById<TextView>(R.id.tv_delete_account).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_delete_account).visibility = View.VISIBLE
        }

        // Set before the change listener is attached below, so restoring the saved state does not
        // trigger onSwitchToggled's dialog.
        findViewById<Switch>(R.id.switch_active).isChecked = userInfo.getActivity() == 5

        // 设置点击事件
        findViewById<LinearLayout>(R.id.ll_sex).setOnClickListener(rowClickHandler)
        findViewById<LinearLayout>(R.id.ll_birthday).setOnClickListener(rowClickHandler)
        findViewById<LinearLayout>(R.id.ll_height).setOnClickListener(rowClickHandler)
        findViewById<LinearLayout>(R.id.ll_target_weight).setOnClickListener(rowClickHandler)
        findViewById<LinearLayout>(R.id.ll_name).setOnClickListener(rowClickHandler)
        findViewById<TextView>(R.id.btn_save).setOnClickListener(rowClickHandler)
        findViewById<ImageView>(R.id.iv_head).setOnClickListener(rowClickHandler)
        findViewById<TextView>(R.id.tv_delete_account).setOnClickListener(rowClickHandler)

        findViewById<Switch>(R.id.switch_active).setOnCheckedChangeListener { button, checked ->
            onSwitchToggled(button, checked)
        }

        if (mainApplication.isRegistering()) {
            findViewById<LinearLayout>(R.id.ll_target_weight).visibility = View.GONE
        }
        // Runs after the reset and the listeners are attached. During registration it only sets
        // labels and styling.
        initViews()

        // 监听用户名输入变化；当不允许中文时自动移除输入中的中文字符
        findViewById<EditText>(R.id.et_name).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // When filtering changes the text, setText runs this watcher again with the
                // filtered text. The early return leaves the name update to that second pass.
                if (s != null && s.length > 0 && !nameFilterEnabled) {
                    val filtered = ChineseCharUtils.removeChinese(s.toString())
                    Log.e("TAG", "onTextChanged: removeChinese: $filtered")
                    if (s.toString() != filtered) {
                        findViewById<EditText>(R.id.et_name).setText(filtered)
                        findViewById<EditText>(R.id.et_name).setSelection(filtered.length)
                        return
                    }
                }
                // Every accepted edit copies the trimmed text into userInfo right away and redraws
                // the name bubble, even before save.
                userInfo.setName(s.toString().trim())
                loadAvatar()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Three request codes are handled: the gallery pick from Crop, code 1 for the image
        // written to photoUri, and the crop result. Any other code is ignored.
        when (requestCode) {
            Crop.REQUEST_PICK -> if (resultCode == RESULT_OK) {
                var inputStream: InputStream? = null
                try {
                    // The stream is only opened and then closed in finally; cropping gets the Uri
                    // itself. A missing intent or Uri, like any other exception, leads to the
                    // generic error toast.
                    inputStream = contentResolver.openInputStream(data!!.data!!)
                    CameraFileHelper.cropPhoto(this, data.data)
                } catch (e: Exception) {
                    showToast(getResourceText(R.string.permission_generic_error))
                } finally {
                    inputStream?.close()
                }
            }

            1 -> if (resultCode == RESULT_OK) {
                // The photo is first corrected for orientation (one that can't be read is
                // dropped), then exposed through FileProvider.
                // The authority packageName + ".fileprovider" must match the provider declared in
                // the manifest.
                val realPhotoPath: String = PhotoRotateHelper.amendRotatePhoto(photoUri, this) ?: return
                // The FileProvider Uri replaces photoUri before it is handed to cropping.
                photoUri = FileProvider.getUriForFile(
                    this,
                    packageName + ".fileprovider", File(realPhotoPath)
                )
                CameraFileHelper.cropPhoto(this, photoUri)
            }

            Crop.REQUEST_CROP -> {
                // RESULT_OK uploads the cropped image, and Crop.RESULT_ERROR shows the crop
                // error's message. Any other result, such as cancel, does nothing.
                if (resultCode == RESULT_OK) {
                    try {
                        handleCropResult(data)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else if (resultCode == Crop.RESULT_ERROR) {
                    showToast(Crop.getError(data).message)
                }
            }
        }
    }

    override fun onDenied(denied: MutableList<String>, never: Boolean) {
        // Every denial, permanent or not, gets the same toast, and the avatar popup is not shown.
        showToast(getResourceText(R.string.capture_permission_rejected))
    }

    override fun onGranted(granted: MutableList<String?>, allGranted: Boolean) {
        Log.e("TAG", "onGranted: $granted, all:$allGranted")
        // Nothing happens on a partial grant. On a full grant, a fixed cache file in a subfolder
        // of the external cache directory is created if needed and reused for every capture.
        if (allGranted) {
            try {
                val file: File =
                    FileHelper.getFileDirAndFileName(
                        getExternalCacheDir()!!.path + "/Shealthy",
                        "cache1.jpg"
                    )
                file.getParentFile().mkdirs()
                if (!file.exists()) {
                    file.createNewFile()
                }
                // On Android Q and later the capture target is a plain file Uri. Below that it is
                // a MediaStore entry pointing at the same file through the DATA column. A failed
                // insert aborts before the popup opens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    photoUri = Uri.fromFile(file)
                } else {
                    try {
                        val values = ContentValues()
                        values.put(MediaStore.Images.Media.DATA, file.absolutePath)
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                        photoUri = getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            values
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        SnackbarUtils.showSnackbar(
                            this,
                            getResourceDimension(R.color.blue_bg_color),
                            getResourceText(R.string.permission_generic_error)
                        )
                        return
                    }
                }
            } catch (e: IOException) {
                showToast(getResourceText(R.string.permission_generic_error))
                return
            }
            // The popup is built once with popupClickListener and reused. It is shown centred at
            // the bottom, offset by the status bar height.
            if (avatarPopup == null) {
                avatarPopup = DimmingPopupWindow(this, popupClickListener)
            }
            avatarPopup!!.animateDim(false)
            avatarPopup!!.showAtLocation(
                findViewById<View>(R.id.iv_head),
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                0,
                ImmersionBar.getStatusBarHeight(this)
            )
        }
    }

    override fun onPause() {
        // Closes any picker dialog that is still open whenever the screen pauses.
        super.onPause()
        // 关闭所有选择器弹窗
        ProfilePickerDialogs.dismissAllPickers()
    }
}
