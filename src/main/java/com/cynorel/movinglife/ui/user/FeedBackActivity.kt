/*
 * Collects a feedback report (an error type, a text body, an optional email and pictures) and
 * submits it through UserManager's network API. Tapping a picture slot requests storage and camera
 * permission, then shows a popup to take a photo or pick one. The returned image is
 * rotation-corrected if it came from the camera, re-saved as a JPEG in the cache feedback folder,
 * compressed with Luban and uploaded. imagePaths and uploadedFiles are the shared state: a path
 * enters both only after its upload succeeds, delete removes it from both, and updateImages
 * redraws the slots from imagePaths each time.
 */
package com.cynorel.movinglife.ui.user

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.View.OnClickListener
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.FileProvider

import com.hjq.bar.TitleBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.gyf.immersionbar.ImmersionBar
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.ui.utils.ImageLoader
import com.cynorel.movinglife.ui.utils.PermissionUtils
import com.cynorel.movinglife.ui.utils.SnackbarUtils
import com.cynorel.movinglife.ui.weight.FeedbackImage
import com.drarebex.user.settting.model.FeedbackUploadFileRSO

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID

import app.util2.CameraFileHelper
import app.util2.PickerDialogs

import app.popup.DimmingPopupWindow

import app.user2.ResultCallback
import app.user2.UserManager

import app.devicedata2.WeightRecordBundle

import com.soundcloud.android.crop.Crop

import app.photo.FileHelper
import app.photo.PhotoRotateHelper

import eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe

import org.greenrobot.eventbus.ThreadMode

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * The activity is its own permission callback, so onGranted and onDenied receive the result of
 * requestCameraPermission.
 */
class FeedBackActivity : BaseActivity(), OnPermissionCallback {

    /**
     * Local paths of uploaded pictures in display order; imagePaths[i] is drawn in imageViews[i],
     * so the two lists must stay index-aligned.
     */
    private val imagePaths: MutableList<String> = ArrayList<String>()
    /**
     * The four picture slots in layout order, filled once in initViews; their positions are the
     * indexes used by deleteListener and updateImages.
     */
    private val imageViews: MutableList<FeedbackImage> = ArrayList<FeedbackImage>()


    private lateinit var errorTypes: Array<String?>
    /**
     * The picker callback sets tvRecordType and this index together, and submit is blocked while
     * tvRecordType is empty, so the index sent always matches the type shown.
     */
    private var errorTypeIndex = 2

    /**
     * Created on the first fully granted permission request and reused afterwards.
     */
    private var popupWindow: DimmingPopupWindow? = null
    private val cameraListener: OnClickListener = OnClickListener {
        Log.e("TAG", "-------------cameraListener")
        // The keyboard is hidden first so it does not cover the popup; the popup itself only
        // appears from onGranted.
        hideKeyboard()
        requestCameraPermission()
    }

    private val deleteListener: OnClickListener = OnClickListener { v ->
        Log.e("TAG", "-------------deleteListener")
        // The tapped view's position in imageViews equals its picture's position in imagePaths,
        // because updateImages fills slots from index 0 upward.
        val indexOf = imageViews.indexOf(v)
        val imagePath = imagePaths[indexOf]
        imagePaths.removeAt(indexOf)
        // Removing the path from both collections keeps the picture from being drawn and from
        // being sent on submit.
        uploadedFiles.remove(imagePath)
        updateImages()
    }


    /**
     * Cache folder path ending in a separator, so handleImageUri can append "<uuid>.jpg" directly;
     * set in createFeedbackDir.
     */
    private var feedbackDir: String? = null
    /**
     * Maps each local path in imagePaths to the server's upload response; the filename of every
     * value is what submit sends. As a HashMap, the order of the sent names does not follow slot
     * order.
     */
    private val uploadedFiles: MutableMap<String, FeedbackUploadFileRSO> =
        HashMap<String, FeedbackUploadFileRSO>()


    /**
     * Holds the URI returned by takePhoto; the request-code-1 branch of onActivityResult reads it
     * to find the captured picture.
     */
    private var photoUri: Uri? = null
    private val popupListener: OnClickListener = OnClickListener { v ->
        popupWindow!!.dismiss()
        when (v.id) {
            R.id.btnTwo -> photoUri = CameraFileHelper.takePhoto(
                this@FeedBackActivity,
                photoUri
            )

            R.id.btnOne -> CameraFileHelper.pickImageUri(this@FeedBackActivity, photoUri)
        }
    }

    /**
     * Filled from the "LOG_ID" intent extra in onCreate and forwarded with every submit; null when
     * the extra is absent.
     */
    private var logId: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }



    fun initViews() {

        imageViews.add(findViewById<FeedbackImage>(R.id.ivFeedback))
        imageViews.add(findViewById<FeedbackImage>(R.id.ivFeedback1))
        imageViews.add(findViewById<FeedbackImage>(R.id.ivFeedback2))
        imageViews.add(findViewById<FeedbackImage>(R.id.ivFeedback3))
        val size = imageViews.size
        for (i in 0 until size) {
            val feedbackImage = imageViews[i]
            feedbackImage?.setCameraListener(cameraListener)
            feedbackImage?.setDeleteListener(deleteListener)
            // With four slots the labels run "1/4", "2/4", "3/4", "4/4".
            feedbackImage?.setFeedbackCameraIndex("${i + 1}/${imageViews.size}")
        }
        val etFeedback = findViewById<EditText>(R.id.etFeedback)

        etFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Only shows the count, e.g. 25 characters gives "25/400"; nothing here stops
                // input past 400.
                findViewById<TextView>(R.id.tv_feedbacklength).text = "${s.length}/400"
            }
        })

        // A type's position in this array is the index the picker reports and submitFeedback
        // sends, so reordering these entries changes the values sent.
        errorTypes = arrayOf<String?>(
            getResourceText(R.string.feedback_type),
            getResourceText(R.string.feedback_type1),
            getResourceText(R.string.feedback_type2),
            getResourceText(R.string.feedback_type3),
            getResourceText(R.string.feedback_type4),
        )

        // Draws the empty state: with no pictures, slot 0 is the visible add slot.
        updateImages()

        /*提交反馈*/
        val padding = resources.getDimensionPixelSize(R.dimen.margin_large)
        findViewById<TextView>(R.id.tvSubmit).setOnClickListener{
            val tvRecordType = findViewById<TextView>(R.id.tvRecordType)
            // Three checks run in order; the first failure shows a snackbar and stops the submit.
            if (TextUtils.isEmpty(tvRecordType.text.toString())) {
                SnackbarUtils.showWarning(
                    this,
                    padding,
                    getResourceText(R.string.user_feekback_error_type_hint)
                )
                return@setOnClickListener
            }

            val etFeedback = findViewById<EditText>(R.id.etFeedback)
            val feedback = etFeedback.text.toString()
            if (TextUtils.isEmpty(feedback)) {
                SnackbarUtils.showWarning(
                    this,
                    padding,
                    getResourceText(R.string.user_feedback_content)
                )
                return@setOnClickListener
            }


            val etEmail = findViewById<EditText>(R.id.etEmail)
            val email = etEmail.text.toString()
            // Email is optional: an empty field skips validation, a filled one must pass
            // isValidEmail.
            if (!TextUtils.isEmpty(email) && !isValidEmail(email)) {
                SnackbarUtils.showWarning(
                    this,
                    padding,
                    getResourceText(R.string.account_hint)
                )
                return@setOnClickListener
            }

            // Only pictures that uploaded and were not deleted are in uploadedFiles, so only their
            // server file names are sent.
            val images: Collection<FeedbackUploadFileRSO> = this.uploadedFiles.values
            val files: MutableList<String?> = ArrayList<String?>()
            for (i in images) {
                files.add(i.filename)
            }
            // The os string is "android v" plus versionName, or just "android v" when appVersion
            // cannot read it.
            submitFeedback(
                feedback,
                email, files, errorTypeIndex, errorTypes[errorTypeIndex],
                "android v" + this.appVersion
            )
        }

        /*反馈类型*/
        findViewById<LinearLayout>(R.id.llRecordType).setOnClickListener{
                hideKeyboard()
            // The selected label and its index are stored together, which is what keeps
            // errorTypeIndex in step with tvRecordType.
            PickerDialogs.showFeedbackPicker(this, errorTypes, errorTypeIndex){index, selectItem ->
                findViewById<TextView>(R.id.tvRecordType).text = selectItem
                errorTypeIndex = index
            }
        }

        /*feedback history page*/
        setTitleRightClickListener {
            ActivityNavigator.openFeedBackHistory(this)
        }
    }

    /**
     * Sets every label and hint from string resources and gives the submit button a rounded
     * background built from margin_large and 25.
     */
    fun initStrings() {
        findViewById<TitleBar>(R.id.tb_title).setTitle(getResourceText(R.string.user_feedback))
        findViewById<TitleBar>(R.id.tb_title).setRightTitle(
            getResourceText(R.string.user_feekback_history))
        findViewById<TextView>(R.id.tvLabelErrorType).text =
            getResourceText(R.string.user_feedback_title)

        findViewById<TextView>(R.id.tvRecordTypeHint).text =
            getResourceText(R.string.user_feekback_error_type_hint)
        findViewById<TextView>(R.id.tvRecordType).hint = getResourceText(R.string.select_feedback)
        findViewById<TextView>(R.id.tvLabelFeedback).text =
            getResourceText(R.string.user_feedback_content)
        findViewById<EditText>(R.id.etFeedback).hint = getResourceText(R.string.feed_back_content_tip)

        findViewById<TextView>(R.id.tvLabelEmail).text = getResourceText(R.string.account_hint)
        findViewById<EditText>(R.id.etEmail).hint = getResourceText(R.string.input_em)
        findViewById<TextView>(R.id.tvSubmit).text = getResourceText(R.string.ui2_submit)

        val padding = getResourceDimension(R.dimen.margin_large)
        findViewById<TextView>(R.id.tvSubmit).background =
            DrawableFactory.createRoundRectDrawable(
                this, padding, 25
            )
    }

    /**
     * feedbackDir is only read once an image arrives, so creating it after initViews is fine;
     * initTitleBar runs last to set the history icon.
     */
    override fun init() {
        initViews()
        createFeedbackDir()
        initStrings()
        initTitleBar()
    }

    /**
     * Routes gallery, crop and camera results into handleImageUri; cancelled results fall through
     * without a message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            Crop.REQUEST_PICK -> if (resultCode == RESULT_OK) {
                val uri = data!!.data
                handleImageUri(uri)
            }

            Crop.REQUEST_CROP -> if (resultCode == RESULT_OK) {
                // Crop.getOutput reads the cropped image's URI from the result intent.
                val handleCropError = Crop.getOutput(data)
                handleImageUri(handleCropError)
            } else if (resultCode == Crop.RESULT_ERROR) {
                showToast(Crop.getError(data).message)
            }

            // Camera result: photoUri was set when the capture started. The rotation is corrected
            // first (a photo that can't be read is dropped), then the file is wrapped again. The
            // authority must match the FileProvider declared for this package.
            1 -> if (resultCode == RESULT_OK) {
                val picPath = PhotoRotateHelper.amendRotatePhoto(photoUri, this) ?: return
                photoUri = FileProvider.getUriForFile(
                    this@FeedBackActivity,
                    this@FeedBackActivity.packageName + ".fileprovider", File(picPath)
                )
                handleImageUri(photoUri)
            }
        }
    }

    /**
     * 函数功能：上传图片
     */
    private fun uploadImage(outputFile: File) {
        // The progress dialog is closed in both the success and the failure path.
        showDialog()
        UserManager.getInstance().networkApi.uploadFile(
            outputFile,
            object : ResultCallback {
                override fun onSuccess(result: Any?) {
                    onUploadSuccess(result as FeedbackUploadFileRSO)
                }

                override fun onFail(code: Int, message: String) {
                    dismissDialog()
                    showToast(message)
                }

                fun onUploadSuccess(fileRSO: FeedbackUploadFileRSO) {
                    Log.e("TAG", "uploadImage: $fileRSO")
                    // Only here does a picture enter imagePaths, so a failed upload never occupies
                    // a slot.
                    imagePaths.add(outputFile.absolutePath)
                    updateImages()
                    uploadedFiles.put(outputFile.absolutePath, fileRSO)
                    dismissDialog()
                }


            })
    }


    /**
     * Redraws the slots from imagePaths. Example with 1 picture: slot 0 shows it, slot 1 is the
     * visible add slot, slot 2 is invisible and ivFeedback3 is gone.
     */
    private fun updateImages() {
        Log.e("TAG", "----------updateImage: ")
        val imageCount = imagePaths.size
        // With three pictures, ivFeedback3 becomes the empty add slot and llImage is hidden; above
        // three neither branch runs and the visibility flags stay as they were.
        if (imageCount == 3) {
            findViewById<FeedbackImage>(R.id.ivFeedback3).setImageShown(false)

            findViewById<FeedbackImage>(R.id.ivFeedback3).visibility =
                View.VISIBLE

            findViewById<LinearLayout>(R.id.llImage).visibility =
                View.GONE
        } else if (imageCount < 3) {
            findViewById<FeedbackImage>(R.id.ivFeedback3).visibility =
                View.GONE
            findViewById<LinearLayout>(R.id.llImage).visibility =
                View.VISIBLE
        }
        for (i in 0 until imageCount) {
            val feedbackImage = imageViews[i]
            feedbackImage.setImageShown(true)
            ImageLoader.loadRoundedImage(
                this,
                feedbackImage.feedbackImage,
                imagePaths[i],
                8f
            )
        }
        // Stops before the last slot, which the branches above handle; the first empty slot stays
        // visible as the add slot and later ones are hidden but keep their space.
        for (i in imageCount until imageViews.size - 1) {
            imageViews[i].setImageShown(false)
            imageViews[i].setVisibility(if (i == imageCount) View.VISIBLE else View.INVISIBLE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here is paired with the unregister in onDestroy, so no events arrive after
        // the activity is destroyed.
        EventBusHelper.getInstance().register(this)
        logId = intent.getStringExtra("LOG_ID")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.getInstance().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveWeightData(bundle: WeightRecordBundle) {
        initTitleBar()
    }

    private fun submitFeedback(feedback: String,email:String, files: List<String?>, feedbackTypeValue: Int, feedbackTypeName:String?,os: String) {
        showDialog()
        // logId is sent with the form; the screen stays open on failure (see below).
        UserManager.getInstance().networkApi.submitFeedback(feedback,email, files, feedbackTypeValue,feedbackTypeName, os, logId,
            object :
                ResultCallback {
                override fun onSuccess(result: Any?) {
                    dismissDialog()
                    showToast(getResourceText(R.string.ui2_ff_feedback_submit_succeed))
                    // The screen closes only on success. On failure the form stays filled for
                    // another attempt and the error message is shown.
                    finish()
                }

                override fun onFail(code: Int, message: String) {
                    dismissDialog()
                    showToast(message)
                }
            })
    }


    override fun onGranted(permissions: MutableList<String?>, all: Boolean) {
        // Unless every requested permission is granted, nothing happens and no message is shown.
        if (!all) {
            return
        }
        try {
            // Checks that a file can be set up in the cache folder; an IOException shows the
            // storage-denied message and the popup is not opened.
            FileHelper.getFileDirAndFileName(this@FeedBackActivity.cacheDir.path, "cache1.jpg")
        } catch (ex: IOException) {
            showToast(
                getResourceText(
                    R.string.access_denied_for_storage_description
                )
            )
            return
        }
        if (popupWindow == null) {
            popupWindow = DimmingPopupWindow(this, popupListener)
        }
        popupWindow!!.animateDim(false)
        // Anchored at the first slot, at the bottom centre of the screen, raised by the navigation
        // bar height so it sits above that bar.
        popupWindow!!.showAtLocation(
            findViewById<FeedbackImage?>(R.id.ivFeedback),
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
            0,
            ImmersionBar.getNavigationBarHeight(this)
        )
    }

    override fun onDenied(permissions: MutableList<String?>, never: Boolean) {
        // Every denial shows the same message, whether or not the permission was refused for good.
        showToast(getResourceText(R.string.hc_permission_refuse))
    }

    /**
     * versionName of this package, or an empty string when it is empty or the package lookup
     * fails.
     */
    private val appVersion: String
        get() {
            try {
                val info = this.packageManager.getPackageInfo(this.packageName, 0)
                if (!TextUtils.isEmpty(info.versionName)) {
                    return info.versionName!!
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return ""
        }

    private fun hideKeyboard() {
        // Any view's window token works for hiding; the feedback field's token is used here.
        val imm = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
        imm!!.hideSoftInputFromWindow(findViewById<EditText>(R.id.etFeedback).getWindowToken(), 0)
    }

    /** Prepares the cache folder that holds the feedback images. */
    private fun createFeedbackDir() {
        // Exceptions are swallowed, so feedbackDir stays set even if the folder could not be
        // created.
        try {
            feedbackDir =
                this.cacheDir.path + File.separator + "feedback" + File.separator
            val dir = File(feedbackDir)
            CameraFileHelper.prepareDir(dir)
            dir.mkdirs()
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Turns an image URI into an upload: decode to a bitmap, save it under feedbackDir, compress,
     * then uploadImage. A null URI or a failed decode stops silently.
     */
    private fun handleImageUri(handleCropError: Uri?) {
        if (handleCropError == null) {
            return
        }
        try {
            val bitmap =
                MediaStore.Images.Media.getBitmap(this.contentResolver, handleCropError)
            if (bitmap != null) {
                val t = UUID.randomUUID()
                // E.g. "<cache>/feedback/<random uuid>.jpg"; the random name keeps repeated
                // pictures from overwriting each other.
                val outputPath = "${feedbackDir}$t" + ".jpg"
                val compressFile = CameraFileHelper.saveBitmap(bitmap, feedbackDir, File(outputPath))
                compressFile?.let {
                    // Luban leaves files under 100 KB uncompressed, writes output into feedbackDir
                    // and, through the filter, skips empty paths and .gif files.
                    Luban.with(this).load(it)
                        .ignoreBy(100)
                        .setTargetDir(feedbackDir)
                        .filter { path ->
                            !(TextUtils.isEmpty(path) || path.lowercase(java.util.Locale
                                .getDefault())
                                .endsWith(".gif"))
                        }
                        .setCompressListener(object : OnCompressListener {
                            override fun onStart() {}
                            override fun onSuccess(file: File) {
                                Log.e("TAG", "setPicToView: $imagePaths")
                                uploadImage(file)
                            }

                            override fun onError(e: Throwable?) {
                                // A compression error is only printed: no upload starts and no
                                // message is shown.
                                e?.printStackTrace()
                            }
                        }).launch()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun isValidEmail(value: String): Boolean {
        val pattern = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$"
        if (TextUtils.isEmpty(pattern)) {
            return false
        }
        return pattern.toRegex().matches(value)
    }

    private fun initTitleBar() {
        var mLeftTitleDrawable: Drawable? = null
        // The history icon appears only when the user has feedback entries; otherwise a null
        // drawable clears it.
        if (UserManager.getInstance().configHelper.feedbackList.size != 0) {
            mLeftTitleDrawable = getDrawable(R.mipmap.ui2_navi_history)
        }
        findViewById<TitleBar>(R.id.tb_title).setRightIcon(mLeftTitleDrawable)
    }


    private fun requestCameraPermission() {
        // Storage permissions from PermissionUtils and the camera permission are requested in one
        // call, so onGranted receives all=true only when every one of them is granted.
        XXPermissions.with(this)
            .unchecked()
            .permission(PermissionUtils.getStoragePermissions())
            .permission(Permission.CAMERA)
            .request(this)
    }

    companion object

}
