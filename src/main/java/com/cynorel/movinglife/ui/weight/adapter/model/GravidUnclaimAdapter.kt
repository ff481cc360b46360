/*
 * Shows each SWeightUnclaim as a row with its weight, formatted by
 * WeightFormat.formatWeightDefault, and its timestamp as month/day and 24-hour hour:minute.
 */
package com.cynorel.movinglife.ui.weight.adapter.model

import app.util2.WeightFormat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynorel.movinglife.R
import com.drarebex.weight.db.model.SWeightUnclaim
import java.text.Format
import java.text.ParseException
import java.text.SimpleDateFormat

class GravidUnclaimAdapter(list: MutableList<SWeightUnclaim>?) :
    BaseQuickAdapter<SWeightUnclaim, BaseViewHolder>(2131558612, list) {
    protected override fun convert(holder: BaseViewHolder, item: SWeightUnclaim) {
        // A new formatter is built on every bind, so no formatter is shared between rows.
        val sdf: Format = SimpleDateFormat("MM/dd HH:mm")
        try {
            holder
                .setText(R.id.tv_weight, WeightFormat.formatWeightDefault(item.weight))
                .setText(R.id.tv_time, sdf.format(item.timestamp))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }
}
