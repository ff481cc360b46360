/*
 * Lists unsigned weight records with multi-select. The chosen rows live in `selectedItems`. A row
 * tap toggles its entry and redraws the list, and `selectAll` fills or empties the selection in
 * one step. `getSelectedItems` returns this same list, not a copy, so callers see later changes.
 */
package com.cynorel.movinglife.ui.weight.unclaim.adapter

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.DateUtils
import com.drarebex.weight.db.model.SWeightUnclaim
import app.util2.WeightFormat

class WeightUnsignedAdapter(data: MutableList<SWeightUnclaim>?) :
    BaseQuickAdapter<SWeightUnclaim, BaseViewHolder>(
        R.layout.item_weight_unsigned,
        data
    ) {

    /**
     * Membership is tested with `contains` and `remove`, so it follows the `equals` of
     * `SWeightUnclaim`.
     */
    private val selectedItems: MutableList<SWeightUnclaim> = mutableListOf()

    init {
        addChildClickViewIds(R.id.layoutWeightItem)
    }

    override fun convert(holder: BaseViewHolder, item: SWeightUnclaim) {
        // The check icon is chosen from the selection every time a row binds, so recycled rows
        // never keep a stale state.
        if (selectedItems.contains(item)) {
            holder.setImageResource(R.id.cb_select_unsigned_item, 2131755232)
        } else {
            holder.setImageResource(R.id.cb_select_unsigned_item, 2131755235)
        }

        holder.getView<LinearLayout>(R.id.layoutWeightItem).setOnClickListener {
            if (selectedItems.contains(item)) {
                selectedItems.remove(item)
            } else {
                selectedItems.add(item)
            }
            // All rows are rebound, not only the tapped one.
            notifyDataSetChanged()
        }

        holder.setText(R.id.tv_weight_record_kg, (context as BaseActivity).getResourceText(R.string.BodyFatScaleBleActivity14) + "  " + WeightFormat.formatTransform(item.getUnitTransform()))
        holder.setText(R.id.tv_weight_record_date, DateUtils.formatDateTime(item.getTimestamp()))
    }

    fun selectAll(isSelectAll: Boolean) {
        // The list is cleared first, so `true` leaves exactly the current data selected and
        // `false` leaves nothing selected.
        selectedItems.clear()
        if (isSelectAll) {
            for (unclaim in data) {
                selectedItems.add(unclaim)
            }
        }
        notifyDataSetChanged()
    }

    fun getSelectedItems(): List<SWeightUnclaim> {
        return selectedItems
    }
}
