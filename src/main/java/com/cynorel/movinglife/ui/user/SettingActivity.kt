/*
 * Drives the settings screen: it labels views from string resources, wires each row to a
 * navigation call, dialog or sync toggle, and writes the weight records returned by WeightManager
 * to a CSV file shared through the system chooser. EventBus keeps the screen in step with the rest
 * of the app: the activity registers in onCreate, unregisters in onDestroy, and reacts to profile,
 * scale, settings and record events on the main thread. The sync switches are read from fitHelper
 * in init, and a toggle changes only after a fitHelper call reports back through a ResultCallback,
 * with a progress dialog shown in between. Intents arriving through onNewIntent, onActivityResult
 * and onResume are all handed to fitHelper.handleIntent.
 */
package com.cynorel.movinglife.ui.user

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.core.content.FileProvider

import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.ui.utils.SStatisticsManage
import com.cynorel.movinglife.ui.utils.UserHelper
import com.cynorel.movinglife.view.ProfilePickerDialogs
import com.cynorel.movinglife.view.dailog.MessageDialog
import com.drarebex.weight.db.model.SWeight

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date

import app.dialog.DialogListener
import app.user2.ResultCallback
import app.user2.UserManager
import app.util2.FormatConfig
import app.util2.AbstractStub
import app.util2.WeightFormat
import app.weight.WeightManager

import app.devicedata2.ScaleDataSnapshot
import app.devicedata2.ScaleSettingsBundle
import app.devicedata2.UserProfileCache
import app.devicedata2.WeightRecordBundle

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.act_setting
    }

    /**
     * EventBus calls this on the main thread for each posted UserProfileCache, and init calls it
     * directly so the same code sets the first texts. It only rewrites labels, one text color and
     * the switch track drawables, so it can run again at any time after the layout is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun freshResource(updateResourceEvent: UserProfileCache = UserProfileCache()) {
        findViewById<TitleBar>(R.id.tb_title)!!.setTitle(getResourceText(R.string.settings))
        findViewById<TextView>(R.id.tv_name).setText(getResourceText(R.string.c1757))
        findViewById<TextView>(R.id.tv_modify_the_password).setText(getResourceText(R.string.c1778))
        findViewById<TextView>(R.id.tv_delete_account).setText(getResourceText(R.string.c1759))
        findViewById<TextView>(R.id.tv_language).setText(getResourceText(R.string.c1762))
        findViewById<TextView>(R.id.tv_theme).setText(getResourceText(R.string.c1775))
        findViewById<TextView>(R.id.tv_unit).setText(getResourceText(R.string.c1776))
        findViewById<TextView>(R.id.tv_privacy).setText(getResourceText(R.string.c1774))
        findViewById<TextView>(R.id.tv_terms).setText(getResourceText(R.string.c1777))
        findViewById<TextView>(R.id.tv_drop_data_temporarily_not_available).setText(getResourceText(R.string.c1894))
        findViewById<TextView>(R.id.tv_upload_the_data).setText(getResourceText(R.string.c1936))
        findViewById<TextView>(R.id.tv_about_us).setText(getResourceText(R.string.c1800))
        findViewById<TextView>(R.id.tv_support).setText(getResourceText(R.string.c1301))
        findViewById<TextView>(R.id.tv_trajectory_data_preview_scale_synchronization_s).setText(getResourceText(R.string.c1870))
        // getResourceDimension is used here to resolve a color resource; the same value colors the
        // help link text and becomes the thumb color of every switch drawable below.
        val colorGoogleFitText: Int = getResourceDimension(R.color.colorGoogleFitText)
        findViewById<TextView>(R.id.tv_trajectory_data_preview_scale_synchronization_s).setTextColor(colorGoogleFitText)

        val thumbColor =colorGoogleFitText
        val trackColor = resources.getColor(R.color.colorEditTextUnderLine)
        // 每个开关各用一个新的 Drawable
        val drawable = DrawableFactory.createCheckableDrawable(this, thumbColor, trackColor, 25)
        findViewById<Switch>(R.id.switch_Google_fit).trackDrawable=drawable

        // A Drawable carries its own state and bounds, so one instance shared by several switches
        // would let the checked state of one switch show on another.
        val drawable2 = DrawableFactory.createCheckableDrawable(this, thumbColor, trackColor, 25)

        findViewById<Switch>(R.id.switch_egg_weight_sync_s_only).trackDrawable=drawable2

        val drawable3 = DrawableFactory.createCheckableDrawable(this, thumbColor, trackColor, 25)

        findViewById<Switch>(R.id.switch_Fitbit).trackDrawable=drawable3

        val drawable4 = DrawableFactory.createCheckableDrawable(this, thumbColor, trackColor, 25)

        findViewById<Switch>(R.id.switch_egg).trackDrawable=drawable4
    }

    /**
     * EventBus tells the three receiveWeightData overloads apart by parameter type alone: a
     * ScaleDataSnapshot closes this screen, a ScaleSettingsBundle rewrites the display/unit text
     * and a WeightRecordBundle refreshes the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveWeightData(event: ScaleDataSnapshot) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveWeightData(event: ScaleSettingsBundle) {
        updateSyncStatusText()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveWeightData(event: WeightRecordBundle) {
        refreshBadge()
    }

    /**
     * Labels are set first, then the password and account deletion rows are hidden when the
     * current network user has aloneLogin set; switch states are read from fitHelper before any
     * row listener can change them.
     */
    override fun init() {
        freshResource(UserProfileCache())
        val  aloneLogin=UserManager.getInstance().networkApi.currentUser.aloneLogin
        if(aloneLogin) {
            findViewById<LinearLayout>(R.id.ll_account_password).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_delete_account).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_version3).setText(UserHelper.getVersionName(this))
        findViewById<LinearLayout>(R.id.ll_modify_the_password).setOnClickListener {
            ActivityNavigator.openChangePassword(this)
        }

        findViewById<LinearLayout>(R.id.ll_theme).setOnClickListener {
            ActivityNavigator.openTheme(this)
        }
        findViewById<LinearLayout>(R.id.ll_language).setOnClickListener {
            ActivityNavigator.openLanguage(this)
        }
        findViewById<LinearLayout>(R.id.ll_unit).setOnClickListener {
            ActivityNavigator.openUnit(this)
        }

        findViewById<LinearLayout>(R.id.ll_delete_account).setOnClickListener {
            ActivityNavigator.openDeleteAccount(this)
        }


        // HealthDataCallback adds nothing to AbstractStub, so the picker receives the base class
        // behavior.
        findViewById<LinearLayout>(R.id.ll_data_unit).setOnClickListener {
            ProfilePickerDialogs.applyPickerTheme(this, HealthDataCallback())
        }
        findViewById<LinearLayout>(R.id.ll_version_cloud).setOnClickListener {
            ActivityNavigator.openFeedBack(this,"")
        }
        findViewById<LinearLayout>(R.id.ll_contact).setOnClickListener {
            ActivityNavigator.fetchEmailAndSendFeedback(this)
        }


        findViewById<LinearLayout>(R.id.ll_about_us).setOnClickListener {
            ActivityNavigator.openVersionCloud(this)
        }


        // This listener sits on the TextView itself, not on a surrounding row as the other entries
        // do.
        findViewById<TextView>(R.id.tv_upload_the_data).setOnClickListener {
            UserHelper.uploadUserData(this)

        }

        // startExportThread shows the progress dialog and runs the export on a worker thread; the
        // export dismisses the dialog when it ends.
        findViewById<LinearLayout>(R.id.ll_trajectory_data_preview).setOnClickListener {
            startExportThread()
        }

        // Switch ids do not match the state they show: switch_egg_weight_sync_s_only reflects
        // isFitbitSyncEnabled, switch_Fitbit reflects isHealthConnectEnabled and switch_egg
        // reflects isSamsungHealthEnabled; the callbacks below write back to the same pairs.
        findViewById<Switch>(R.id.switch_Google_fit).isChecked = UserManager.getInstance().fitHelper.isGoogleFitEnabled()
        findViewById<Switch>(R.id.switch_egg_weight_sync_s_only).isChecked = UserManager.getInstance().fitHelper.isFitbitSyncEnabled()
        findViewById<Switch>(R.id.switch_Fitbit).isChecked = UserManager.getInstance().fitHelper.isHealthConnectEnabled()
        findViewById<Switch>(R.id.switch_egg).isChecked = UserManager.getInstance().fitHelper.isSamsungHealthEnabled()
        // This row never changes switch_Google_fit; it only shows the notice built by
        // buildGoogleFitNotice with an empty negative button text, so the switch keeps the value
        // read from isGoogleFitEnabled.
        findViewById<LinearLayout>(R.id.ll_google_fit).setOnClickListener {
            (MessageDialog(this)
                    .setTitle("Google Fit sync is not available")
                    .setMessage(buildGoogleFitNotice())
                    .setPositiveText(getResourceText(R.string.c1165))
                    .setNegativeText("")
                    .setMessageGravity(
                            Gravity.START
                    )
                    .setCancelable(true) as MessageDialog)
                    .show()
        }
        // Each row requests the opposite of its switch's current state and leaves the switch alone
        // until the callback reports, e.g. off, tap, request true, then on after onSuccess or
        // still off after onFail.
        findViewById<LinearLayout>(R.id.ll_egg_weight_sync_s_only).setOnClickListener {
            setFitbitSyncEnabled(this, !findViewById<Switch>(R.id.switch_egg_weight_sync_s_only).isChecked)
        }

        findViewById<LinearLayout>(R.id.ll_Fitbit).setOnClickListener {
            setSecondSwitchEnabled(this, !findViewById<Switch>(R.id.switch_Fitbit).isChecked)
        }
        findViewById<TextView>(R.id.tv_trajectory_data_preview_scale_synchronization_s).setOnClickListener {
        ActivityNavigator.openWebPage(this,"https://support.google.com/fit/answer/12830119","")
        }
        // showFitbitDisableDialog asks the user first only when switch_egg is off; turning it off
        // goes straight to the request.
        findViewById<LinearLayout>(R.id.ll_egg).setOnClickListener {
            showFitbitDisableDialog()
        }

        // Uses UserManager.isAloneLogin, a different property from the networkApi.currentUser flag
        // read at the top of init.
        findViewById<LinearLayout>(R.id.ll_support).visibility= if(UserManager.getInstance().isAloneLogin) View.GONE else View.VISIBLE
        refreshBadge()
    }

    /**
     * A result can come back as a new intent, as an activity result or in the intent seen at
     * resume; each path passes it to fitHelper.handleIntent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.e("TAG", "onNewIntent: ${intent.data}")
        UserManager.getInstance().fitHelper.handleIntent(intent)
    }
    /**
     * data may be null here and is passed on as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("TAG", "onActivityResult: $data")
        UserManager.getInstance().fitHelper.handleIntent(data)
    }

    /**
     * Each return to the screen rewrites the display/unit text, then hands getIntent() to
     * handleIntent; onNewIntent here does not replace that intent, so the same one is handled
     * again on every resume.
     */
    override fun onResume() {
        super.onResume()
        updateSyncStatusText()
        Log.e("TAG", "onResume: $intent")
        UserManager.getInstance().fitHelper.handleIntent(intent)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)

        UserManager.getInstance().fitHelper.attach(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The dot is visible whenever configHelper (FeedbackManager) holds at least one unread reply.
     */
    private fun refreshBadge() {
        // The check is on the size of getFeedbackList() alone; the entries themselves are not
        // inspected.
        val showRedDot=UserManager.getInstance().configHelper.getFeedbackList().size>0
        findViewById<ImageView>(R.id.ivRedDot).visibility = if(showRedDot ) View.VISIBLE else View.GONE
    }

    /**
     * showDialog opens the progress dialog that FitbitSyncCallback closes on either outcome.
     */
    private fun setFitbitSyncEnabled(activity: SettingActivity, enabled: Boolean) {
        showDialog()
         UserManager.getInstance().fitHelper.setFitbitSyncEnabled(activity, enabled, FitbitSyncCallback(activity, enabled))
    }

    /**
     * Keeps the requested state so the result can be applied: onSuccess sets
     * switch_egg_weight_sync_s_only to it and sends the statistics event only when enabling, while
     * onFail sets the switch to its opposite, which is the state it had before the tap. Switch
     * writes go through runOnUiThread because this code does not fix which thread calls back.
     */
    class FitbitSyncCallback(private val activity: SettingActivity, private val isChecked: Boolean) : ResultCallback {
        override fun onSuccess(result: Any?) {
            Log.e("TAG", "setFitbit，onSuccess")
            activity.dismissDialog()
            activity.runOnUiThread {
                activity.findViewById<Switch>(R.id.switch_egg_weight_sync_s_only).isChecked = isChecked
            }
            if (isChecked) {
                // 打开 Fitbit，埋点
                SStatisticsManage.getInstance().sendEvent(SStatisticsManage.SStatisticsEvent.other_healthFibitOpen)
            }
        }

        override fun onFail(code: Int, message: String?) {
            Log.e("TAG", "setFitbit，onFail: $message")
            activity.dismissDialog()
            activity.runOnUiThread {
                activity.findViewById<Switch>(R.id.switch_egg_weight_sync_s_only).isChecked = !isChecked
            }
        }
    }

    /**
     * Same request flow as setFitbitSyncEnabled, but through setHealthConnectEnabled and bound to
     * switch_Fitbit.
     */
    private fun setSecondSwitchEnabled(activity: SettingActivity, enabled: Boolean) {
        showDialog()
         UserManager.getInstance().fitHelper.setHealthConnectEnabled(activity, enabled, SecondSwitchCallback(activity, enabled))
    }

    /**
     * Mirrors FitbitSyncCallback for switch_Fitbit: success applies the requested state, failure
     * restores the previous one, and no statistics event is sent.
     */
    class SecondSwitchCallback(private val activity: SettingActivity, private val isChecked: Boolean) : ResultCallback {
        override fun onSuccess(result: Any?) {
            Log.e("TAG", "setFitbit，onSuccess")
            activity.dismissDialog()
            activity.runOnUiThread {
                activity.findViewById<Switch>(R.id.switch_Fitbit).isChecked = isChecked
            }
        }

        override fun onFail(code: Int, message: String?) {
            Log.e("TAG", "setFitbit，onFail: $message")
            activity.dismissDialog()
            activity.runOnUiThread {
                activity.findViewById<Switch>(R.id.switch_Fitbit).isChecked = !isChecked
            }
        }
    }

    /**
     * Builds "<display>,  <unit>" from FormatConfig, e.g. displayMode 2 and unit 1 give the
     * bm_weight text, a comma, two spaces and the bm_weight_lb text; a displayMode outside 0 to 3
     * leaves the first part empty and any unit other than 0 picks the lb text.
     */
    private fun updateSyncStatusText() {
        val dataText = when (FormatConfig.displayMode) {
            0 -> {
                getResourceText(R.string.user_bmi)
            }

            1 -> {
                getResourceText(R.string.measure_history_bmr)
            }

            2 -> {
                getResourceText(R.string.bm_weight)
            }

            3 -> getResourceText(R.string.trend_report_menu_incar)
            else -> ""
        }
        val unitText =  if (FormatConfig.unit==0)getResourceText(R.string.measure_body_kg) else getResourceText(R.string.bm_weight_lb)
        findViewById<TextView>(R.id.tv_language_param).setText("$dataText,  $unitText")
    }
    /**
     * Returns the notice text with only its URL part styled: colored, bold and clickable, opening
     * the same page through ActivityNavigator.
     */
    private fun buildGoogleFitNotice(): SpannableStringBuilder {
        val normalColor = getResourceDimension(R.color.colorGoogleFitText)

        val normalColorSpan = ForegroundColorSpan(normalColor)

        val linkColorSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                ActivityNavigator.openWebPage(this@SettingActivity, "https://support.google.com/fit/answer/12830119", "Google Fit")
            }

            // Overriding updateDrawState and setting only the underline flag removes the default
            // underline and leaves the color to normalColorSpan.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        val noticeText = "Google has stopped the Google Fit service in May 2024 and migrated to Health Connect.\n" +
                "If you are still using Google Fit service, please synchronize data to Health Connect as soon as possible. For details, please see \n" +
                "https://support.google.com/fit/answer/12830119"
        val spannableStringBuilder = SpannableStringBuilder(noticeText)

        // The span range runs from the start of the URL to start plus its length, i.e. to the end
        // of the text, since the URL closes the notice.
        val linkStartIndex = noticeText.indexOf("https://support.google.com/fit/answer/12830119")
        val linkEndIndex = linkStartIndex + "https://support.google.com/fit/answer/12830119".length

        // The guard keeps setSpan from getting a negative start if the URL were not found in the
        // text.
        if (linkStartIndex != -1) {
            spannableStringBuilder.setSpan(normalColorSpan, linkStartIndex, linkEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.setSpan(StyleSpan(Typeface.BOLD), linkStartIndex, linkEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.setSpan(linkColorSpan, linkStartIndex, linkEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableStringBuilder
    }


    /**
     * The dialog is shown on the calling UI thread before the worker starts, so it is up while the
     * file is built.
     */
    private fun startExportThread()  {
        showDialog()
        Thread(Runnable { exportWeightsCsv(this) }).start()
    }

    private fun exportWeightsCsv(activity: SettingActivity) {

        // The header has 15 quoted columns; the row built below must keep the same order, with
        // protein before bone and the bodyType text last under bm_content_fat_1.
        var result =
            "\"date\",\"" + activity.getResourceText(R.string.weight) + "\",\"" + activity.getResourceText(
                R.string.bm_body_fat_percentage
            ) + "\",\"" + activity.getResourceText(R.string.config_auto_muscle) + "\",\"" +
                    activity.getResourceText(R.string.bm_body_protein_rate) + "\",\"" + activity.getResourceText(R.string.bm_weight_bone) + " (%)\",\"" +
                    activity.getResourceText(R.string.bm_bmi) + "\"," +
                    "\"" + activity.getResourceText(R.string.bm_bmr) + "\",\"" + activity.getResourceText(R.string.bm_water_percentage) + "\",\"" +
                    activity.getResourceText(R.string.txt_lean_body_mass) + "\",\"" + activity.getResourceText(R.string.txt_amr) + "\",\"" +
                    activity.getResourceText(R.string.subcutaneous_fat_weight) + "\",\"" + activity.getResourceText(R.string.txt_bone_muscle) + "\",\"" +
                    activity.getResourceText(R.string.bm_visceral_fat_num_) + "\",\"" + activity.getResourceText(R.string.bm_content_fat_1) + "\"\n"
        // Indexed by bodyType - 1, so stored body types 1 to 9 map to entries 0 to 8, e.g.
        // bodyType 3 exports the bm_body_3 text.
        val bodyTypeExport: Array<String?> =
            arrayOf(
                activity.getResourceText(R.string.bm_body_1),
                activity.getResourceText(R.string.bm_body_2),
                activity.getResourceText(R.string.bm_body_3),
                activity.getResourceText(R.string.bm_body_4),
                activity.getResourceText(R.string.bm_body_5),
                activity.getResourceText(R.string.bm_body_6),
                activity.getResourceText(R.string.bm_body_7),
                activity.getResourceText(R.string.bm_body_8),
                activity.getResourceText(R.string.bm_body_9)
            )

        val weights: List<SWeight> = WeightManager.getInstance().getAllWeights(true)

        // Timestamps are written in FormatConfig.REVERSE_DATE_TIME_FORMAT using the device's
        // default locale.
        val dateFormat = SimpleDateFormat(FormatConfig.REVERSE_DATE_TIME_FORMAT)

        for (sWeight in weights) {
            var dateString = dateFormat.format(sWeight.timestamp)

            // Zero or negative readings export as FormatConfig.EMPTY_VALUE rather than as a
            // number.
            var weightStr: String? =
                if (sWeight.weight <= 0) FormatConfig.EMPTY_VALUE else WeightFormat.formatWeightOf(sWeight)
            // Percent values append "%" to the stored number, e.g. a fat of 23.5 exports as 23.5%.
            var fatStr: String? =
                if (sWeight.fat <= 0) FormatConfig.EMPTY_VALUE else sWeight.fat.toString() + "%"
            var MuscleStr: String? =
                if (sWeight.muscle <= 0) FormatConfig.EMPTY_VALUE else sWeight.muscle.toString() + "%"
            var BoneStr: String? =
                if (sWeight.bone <= 0) FormatConfig.EMPTY_VALUE else sWeight.bone.toString() + "%"
            var BMIStr: String? =
                if (sWeight.bmi <= 0) FormatConfig.EMPTY_VALUE else sWeight.bmi.toString()
            // bmr is cut to an Int before the kCal text is added, e.g. 1523.7 becomes 1523
            // followed by the kCal string; AMR below is handled the same way.
            var bmrStr: String? =
                if (sWeight.bmr <= 0) FormatConfig.EMPTY_VALUE else sWeight.bmr.toInt()
                    .toString() + activity.getResourceText(R.string.kCal)
            sWeight.moisture
            var WaterStr: String? =
                if (sWeight.moisture <= 0) FormatConfig.EMPTY_VALUE else sWeight.moisture.toString() + "%"
            // Lean mass, subcutaneous fat weight and bone muscle go through formatWeightDefault,
            // while the main weight uses formatWeightOf with the whole record.
            var LBMStr: String? =
                if (sWeight.leanBodyMass <= 0) FormatConfig.EMPTY_VALUE else WeightFormat.formatWeightDefault(sWeight.leanBodyMass)
            var VisceralStr: String? =
                if (sWeight.visceralFat <= 0) FormatConfig.EMPTY_VALUE else sWeight.visceralFat.toString()
            var ProteinStr: String? =
                if (sWeight.protein <= 0) FormatConfig.EMPTY_VALUE else sWeight.protein.toString() + "%"
            var AMRStr: String? = if (sWeight.amr <= 0) FormatConfig.EMPTY_VALUE else (sWeight.amr.toInt()
                .toString() + activity.getResourceText(R.string.kCal))

            var SubfatWeightStr: String? =
                if (sWeight.subFatWeight <= 0) FormatConfig.EMPTY_VALUE else WeightFormat.formatWeightDefault(sWeight.subFatWeight)

            var BoneMuscleStr: String? =
                if (sWeight.boneMuscleWeight <= 0) FormatConfig.EMPTY_VALUE else (WeightFormat.formatWeightDefault(sWeight.boneMuscleWeight))


            // A bodyType of 0 or below exports as FormatConfig.EMPTY_VALUE instead of indexing the
            // array.
            var bodyTypeStr: String? =
                if (sWeight.bodyType <= 0) FormatConfig.EMPTY_VALUE else (bodyTypeExport[sWeight.bodyType - 1])
            // Every value is wrapped in double quotes and each record ends with a newline, giving
            // one CSV line per SWeight in list order.
            result += (("\""
                    + dateString + "\",\""
                    + weightStr + "\",\""
                    + fatStr + "\",\""
                    + MuscleStr + "\",\""
                    + ProteinStr + "\",\""
                    + BoneStr + "\",\""
                    + BMIStr + "\",\""
                    + bmrStr + "\",\""
                    + WaterStr + "\",\""
                    + LBMStr + "\",\""
                    + AMRStr + "\",\""
                    + SubfatWeightStr + "\",\""
                    + BoneMuscleStr + "\",\""
                    + VisceralStr + "\",\""
                    + bodyTypeStr + "\""
                    + "\n"))
        }

        // The file goes to a csv folder under app-private storage; if that storage cannot be
        // written, file stays null, the !! in the FileProvider block throws, and its catch
        // dismisses the dialog and ends the export without sharing.
        val outFile = activity.filesDir
        var file: File? = null
        var fos: FileOutputStream? = null
        if (outFile.canWrite()) {
            val dir = File(outFile.absolutePath + "/csv")
            dir.mkdirs()
            // The name carries the current time down to the second, so exports made in different
            // seconds get separate files.
            file = File(dir, "data" + SimpleDateFormat("yyyyMMddHHmmss").format(Date()) + ".csv")
            try {
                fos = FileOutputStream(file)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }

            try {
                fos!!.write(
                    byteArrayOf(
                        0xEF.toByte(),
                        0xBB.toByte(),
                        0xBF.toByte()
                    )
                ) // 写 UTF-8 BOM 标记
                fos.write(result.toByteArray(StandardCharsets.UTF_8))
            } catch (e: IOException) {
                e.printStackTrace()
            }

            try {
                fos!!.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        //系统方式分享
        val intent = Intent(Intent.ACTION_SEND)

        val myuri: Uri
        try {
            // The authority must match a FileProvider the app declares; if it does not, or the
            // file lies outside that provider's paths, getUriForFile throws and the catch ends the
            // export.
            val fileProviderAuthorities = activity.packageName + ".fileprovider"
            myuri = FileProvider.getUriForFile(activity, fileProviderAuthorities, file!!)
            // Lets the receiving app read the content URI without having access to the app's files
            // directory.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } catch (e: Exception) {
            e.printStackTrace()
            activity.runOnUiThread { activity.dismissDialog() }
            return
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, "Acme Health Export")
        intent.putExtra(Intent.EXTRA_STREAM, myuri)
        intent.setType("text/csv")
        // The chooser title is empty, so the platform's default chooser title is shown.
        activity.startActivity(Intent.createChooser(intent, ""))
        activity.runOnUiThread { activity.dismissDialog() }

        // The export event is sent only after the chooser has been started; the early return above
        // skips it.
        SStatisticsManage.getInstance()
            .sendEvent(SStatisticsManage.SStatisticsEvent.other_exportData)
    }

    /**
     * Opens any URL with a plain VIEW intent and lets the platform pick the handler.
     */
    private fun openUrl(context: Context, URL: String) {
        val intent = Intent("android.intent.action.VIEW", Uri.parse(URL))
        context.startActivity(intent)
    }
    /**
     * When switch_egg is on, the request to turn it off starts at once; when it is off, a dialog
     * that cannot be cancelled asks first.
     */
    private fun showFitbitDisableDialog() {
        if (findViewById<Switch>(R.id.switch_egg).isChecked) {
            setFitbitEnabled()
        } else {
            // 显示提示对话框
            val listener: DialogListener = object : DialogListener {
                override fun onDialogShow(dialog: Dialog) {
                    dialog.dismiss()
                    setFitbitEnabled()
                }

                override fun onDialogDismiss(dialog: Dialog) {
                    dialog.dismiss()
                    openUrl(this@SettingActivity, "https://www.samsung.com.cn/apps/samsung-health/")
                }
            }

            MessageDialog(this@SettingActivity)
                .setMessage(getResourceText(R.string.c1923))
                .setPositiveText(getResourceText(R.string.c1922))
                .setNegativeText(getResourceText(R.string.c1921))
                .setOnButtonClickListener(listener)
                .setCancelable(false).also {
                    (it as MessageDialog).show()
                }

        }
    }

    /**
     * Despite its name, this toggles the setSamsungHealthEnabled state bound to switch_egg.
     */
    private fun setFitbitEnabled() {
        showDialog()

        // 将 switch_egg 的当前状态取反
        val isChecked = !findViewById<Switch>(R.id.switch_egg).isChecked
        // isChecked is captured before the asynchronous call, so onFail restores switch_egg to the
        // state it had when the request started, not to whatever it shows at callback time.
        UserManager.getInstance().fitHelper.setSamsungHealthEnabled(this, isChecked, object : ResultCallback {
            override fun onSuccess(result: Any?) {
                Log.e("TAG", "setFitbit，onSuccess")
                dismissDialog()
                runOnUiThread {
                    findViewById<Switch>(R.id.switch_egg).isChecked = isChecked // 更新 Switch 状态
                }
            }

            override fun onFail(code: Int, message: String?) {
                Log.e("TAG", "setFitbit，onFail: $message")
                dismissDialog()
                runOnUiThread {
                    findViewById<Switch>(R.id.switch_egg).isChecked = !isChecked // 恢复 Switch 状态
                }
            }
        })
    }

    /**
     * An empty subclass that only exists to hand an AbstractStub instance to
     * ProfilePickerDialogs.applyPickerTheme.
     */
    class HealthDataCallback : AbstractStub()

}
