/*
 * Shows the stored feedback history, or an empty view when there is none, styles the feedback
 * button and title, and marks all feedback as read. init calls showFeedbackList, then
 * subscribeFeedback, then applyTheme. showFeedbackList reads the list from UserManager's
 * configHelper and switches between the iv_empty and ll_feedback containers. When markAllRead
 * succeeds, a WeightRecordBundle event is posted on the default EventBusHelper bus; a failure is
 * ignored.
 */
package com.cynorel.movinglife.ui.user

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.user.adapter.FeedbackHistoryAdapter
import com.cynorel.movinglife.ui.utils.DrawableFactory
import app.devicedata2.WeightRecordBundle
import eventbus.EventBusHelper
import app.user2.ResultCallback
import app.user2.UserManager

open class FeedBackHistoryActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_feedback_history
    }

    /**
     * The main color is used for both the button's stroke (radius argument 25) and its text, over
     * a white fill. The title and texts are set here rather than in the layout.
     */
    fun applyTheme() {
        val selectedColor = getResourceDimension(R.color.colorMain)
        findViewById<TextView>(R.id.tv_feedback).setBackground(
            DrawableFactory.createStrokedRoundRect(
                this,
                Color.WHITE,
                25,
                selectedColor
            )
        )
        findViewById<TextView>(R.id.tv_feedback).setTextColor(selectedColor)
        findViewById<TitleBar>(R.id.tb_title).setTitle(getResourceText(R.string.feedback))
        findViewById<TextView>(R.id.tv_feedback).setText(getResourceText(R.string.feedback_feedback))
        findViewById<TextView>(R.id.tv_feedback_description).setText(
            getResourceText(
                R.string.feedback_good_faith
            )
        )
    }

    override fun init() {
        showFeedbackList()
        subscribeFeedback()
        applyTheme()
    }

    fun showFeedbackList() {
        val list = UserManager.getInstance().configHelper.getFeedbackList()
        // A null or empty list shows the empty view and hides the list container. The adapter is
        // only created when there are entries to show.
        if (list != null && list.size > 0) {
            findViewById<LinearLayout>(R.id.iv_empty).setVisibility(View.GONE)
            findViewById<LinearLayout>(R.id.ll_feedback).setVisibility(View.VISIBLE)
            findViewById<RecyclerView>(R.id.rv_feedback).setLayoutManager(LinearLayoutManager(this))
            findViewById<RecyclerView>(R.id.rv_feedback).setAdapter(
                FeedbackHistoryAdapter(
                    list
                )
            )
        } else {
            findViewById<LinearLayout>(R.id.iv_empty).setVisibility(View.VISIBLE)
            findViewById<LinearLayout>(R.id.ll_feedback).setVisibility(View.GONE)
        }
        // Tapping tv_feedback finishes the activity, whichever view is showing.
        findViewById<TextView>(R.id.tv_feedback).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
    }

    private fun subscribeFeedback() {
        UserManager.getInstance().configHelper.markAllRead(object : ResultCallback {
            override fun onSuccess(data: Any?) {
                // Posted only on success, so listeners for WeightRecordBundle hear nothing when
                // marking fails.
                EventBusHelper.getDefault().post(WeightRecordBundle())
            }

            // A failure is ignored: no message is shown and no event is posted.
            override fun onFail(errorCode: Int, msg: String?) {
            }
        })
    }
}
