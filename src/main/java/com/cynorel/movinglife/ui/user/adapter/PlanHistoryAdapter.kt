/*
 * Binds plan history rows. Each row shows a date range, a summary chosen by plan type and an icon
 * for the plan's final state. Start and target weights go through WeightFormat with the context's
 * unit label appended. Every localized text comes from the BaseActivity context.
 */
package com.cynorel.movinglife.ui.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.DateUtils
import com.drarebex.user.db.model.SUserPlan
import app.util2.WeightFormat

class PlanHistoryAdapter(data: MutableList<SUserPlan>?) : BaseQuickAdapter<SUserPlan, BaseViewHolder>(R.layout.item_plan_history, data) {

    override fun convert(holder: BaseViewHolder, item: SUserPlan) {
        // The adapter must be shown inside a BaseActivity, or this cast throws.
        val context = this.context as BaseActivity
        // The format string receives the start date first and the end date second.
        val timeHistory = String.format(context.getResourceText(R.string.plan_history_time), DateUtils.formatDate(item.startTime), DateUtils.formatDate(item.endTime))
        holder.setText(R.id.tv_time, timeHistory)

        val unit = WeightFormat.unitLabel(context)
        // Both weights take the same unit label, appended directly after the rounded value.
        val startWeight = WeightFormat.formatRoundedValue(item.weightStart) + unit
        val targetWeight = WeightFormat.formatRoundedValue(item.weightTarget) + unit
        // WeightLoss and MuscleBuilding each get their own text; every other plan type falls
        // through to the maintain text.
        val summary = when (item.planType) {
            SUserPlan.SPlanType.WeightLoss -> {
                String.format(context.getResourceText(R.string.plan_history_more_detail_loss), startWeight, targetWeight)
            }
            SUserPlan.SPlanType.MuscleBuilding -> {
                String.format(context.getResourceText(R.string.plan_history_more_detail_gain), startWeight, targetWeight)
            }
            else -> {
                String.format(context.getResourceText(R.string.plan_history_more_detail_maintain), startWeight, targetWeight)
            }
        }
        holder.setText(R.id.tv_summary, summary)

        // Only Success shows the tick icon; any other state, including one not yet finished, shows
        // the error icon.
        holder.setImageResource(R.id.iv_state, if (item.planState == SUserPlan.SPlanCompleted.Success) R.mipmap.ic_right_30 else R.mipmap.ic_error_30)
    }
}
