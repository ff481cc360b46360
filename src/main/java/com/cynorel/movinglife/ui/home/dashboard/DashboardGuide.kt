/*
 * Shows a guide dialog at most once per device kind after a device is bound. showGuideDialog reads
 * the last successfully bound device and checks isScaleEight before isTape. Each branch opens its
 * dialog only if its UiConfigPrefs flag is unset, then sets the flag. A companion-level isShowing
 * flag turns away repeated calls for two seconds, and every member sits in the companion.
 */
package com.cynorel.movinglife.ui.home.dashboard

import app.user2.UserManager
import android.util.Log
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.home.adapter.TapeHelpAdapter
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.UiConfigPrefs
import com.cynorel.movinglife.view.dailog.DismissOnClickDialog
import com.drarebex.device.db.model.SDevice
import me.relex.circleindicator.CircleIndicator2

abstract class DashboardGuide {




    companion object {

         /**
          * The whole root view dismisses on tap; the guide-video row opens the device screen for
          * this device and then dismisses too.
          */
         private fun showScaleDialog(activity: BaseActivity,device:SDevice) {

             val view = activity.layoutInflater.inflate(R.layout.dialog_scale_detail, null)
            // setWidth returns a base type, hence the cast back before show(); the value show()
            // returns is kept so both click handlers can dismiss it.
            val baseDialog = (DismissOnClickDialog(activity, view).setWidth(ViewGroup.LayoutParams.MATCH_PARENT) as DismissOnClickDialog).show()


             view.findViewById<TextView>(R.id.tv_title_position).text = activity.getResourceText(R.string.weight_position_title)
             view.findViewById<TextView>(R.id.tv_content_position).text = activity.getResourceText(R.string.weight_position_content)

             view.setOnClickListener {
                 baseDialog.dismiss()
             }
             view.findViewById<RelativeLayout>( R.id.rl_guide_video).setOnClickListener {

                 ActivityNavigator.openDeviceSolnoNor(activity,device)
                 baseDialog.dismiss()
             }

        }

        fun showTapeDialog(activity: BaseActivity) {

             val userInfo = UserManager.getInstance().getNetworkApi().currentUser

            val view = activity.layoutInflater.inflate(R.layout.dialog_bin_tape_detail, null)

            val list = TapeHelpAdapter.TapeHelpType.values().toMutableList()
            // sex == 1 picks the female pictures; any other value picks the male ones.
            val adapter = TapeHelpAdapter(list,userInfo.sex==1);

             view.findViewById<RecyclerView>(R.id.recycler_view).setAdapter(adapter)
             view.findViewById<RecyclerView>(R.id.recycler_view).setLayoutManager(LinearLayoutManager(activity, LinearLayout.HORIZONTAL, false))

            // The snap helper makes each horizontal swipe settle on exactly one page. The
            // indicator shares it to track the current page, draws list.size dots (eight) with dot
            // 0 selected, and keeps its dot count in step with the adapter through the registered
            // observer.
            val pageSnapHelper = PagerSnapHelper()
             pageSnapHelper.attachToRecyclerView(view.findViewById<RecyclerView>(R.id.recycler_view))
             view.findViewById<CircleIndicator2>(R.id.indicator).attachToRecyclerView(view.findViewById<RecyclerView>(R.id.recycler_view), pageSnapHelper);
             view.findViewById<CircleIndicator2>(R.id.indicator).createIndicators(list.size, 0);
             view.findViewById<CircleIndicator2>(R.id.indicator).animatePageSelected(0);
             adapter.registerAdapterDataObserver(view.findViewById<CircleIndicator2>(R.id.indicator).getAdapterDataObserver());

            (DismissOnClickDialog(activity, view).setWidth(ViewGroup.LayoutParams.MATCH_PARENT) as DismissOnClickDialog).show()



        }


        //用于解决重复显示dialog
        private var isShowing = false
        /**
         * Runs the guard before any lookup, so a call during the two-second window returns at
         * once. For example, calls at 0 s and 1.5 s show at most one dialog.
         */
        fun showGuideDialog(baseActivity: BaseActivity) {
            Log.e("TAG", "showGuideDialog, isShowing: $isShowing")
            if (isShowing) return
            isShowing = true;
            val lastBindSuccessDevice = baseActivity.getMainApplication().getLastBindSuccessDevice()
            Log.e("TAG", "showGuideDialog, lastBindSuccessDevice: $lastBindSuccessDevice")
            if (lastBindSuccessDevice != null) {
                // A device with both flags set gets only the scale guide, because this branch is
                // checked first.
                if (lastBindSuccessDevice.isScaleEight) {
                    if (!UiConfigPrefs.isScaleEightGuide()) {
                        showScaleDialog(baseActivity,lastBindSuccessDevice);

                        // The flag is set as soon as the dialog opens, so the guide counts as seen
                        // even if it is closed at once.
                        UiConfigPrefs.setScaleEightGuide(true);
                    }

                } else if (lastBindSuccessDevice.isTape) {
                    if (!UiConfigPrefs.isTapeGuide()) {
                        showTapeDialog(baseActivity );

                        UiConfigPrefs.setTapeGuide(true);
                    }

                }
            }

              // The reset runs whether or not a dialog was shown, and also when no device is
              // bound.
              baseActivity.postRunnable({
                  isShowing = false;
              }, 2000)

        }


    }
}
