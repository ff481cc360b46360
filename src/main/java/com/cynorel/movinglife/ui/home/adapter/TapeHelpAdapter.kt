/*
 * Shows one help page per enum value in a tape-measure carousel. Each page gets a body-part
 * picture, chosen as the female or male version by the constructor flag, plus a title and a
 * content string read through the hosting BaseActivity. Binding uses only isFemale and the item
 * itself, so the order of the list passed in decides the page order.
 */
package com.cynorel.movinglife.ui.home.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity

/**
 * isFemale is fixed when the adapter is built, so every page uses the same picture set; the list
 * goes straight to BaseQuickAdapter as its data.
 */
class TapeHelpAdapter(list: MutableList<TapeHelpType>, private val isFemale: Boolean) : BaseQuickAdapter<TapeHelpAdapter.TapeHelpType, BaseViewHolder>(R.layout.dialog_bin_tape_detail_item, list) {

    /**
     * Each branch casts context to BaseActivity, so the adapter must be hosted by a BaseActivity
     * or binding throws ClassCastException.
     */
    override fun convert(holder: BaseViewHolder, item: TapeHelpType) {
        val iv = holder.getView<ImageView>(R.id.iv)
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        // The when covers all eight enum values; a new value with no branch here would leave that
        // row's image and texts unset.
        when (item) {
            TapeHelpType.Neck -> {
                iv.setImageResource(if (isFemale) R.mipmap.detaile_neck else R.mipmap.detaile_neck_man)
                tvTitle.text = (context as BaseActivity).getResourceText(R.string.tap_neck_positive)
                tvContent.text = (context as BaseActivity).getResourceText(R.string.tap_neck_content)
            }

            TapeHelpType.SHOULDER -> {
                iv.setImageResource(if (isFemale)  R.mipmap.detaile_shoulder else R.mipmap.detaile_shoulder_man)
                tvTitle.text = (context as BaseActivity).getResourceText(R.string.tap_shoulder_positive)
                tvContent.text = (context as BaseActivity).getResourceText(R.string.tap_shoulder_content)
            }

            TapeHelpType.BUST -> {
                iv.setImageResource(if (isFemale)  R.mipmap.detaile_bust else R.mipmap.detaile_bust_man)
                tvTitle.text = (context as BaseActivity).getResourceText(R.string.tap_bust_positive)
                tvContent.text = (context as BaseActivity).getResourceText(R.string.tap_bust_content)
            }

            TapeHelpType.WAIST -> {
                iv.setImageResource(if (isFemale) R.mipmap.detaile_waist else R.mipmap.detaile_waist_man)
                tvTitle.text = (context as BaseActivity).getResourceText(R.string.tap_waist_positive)
                tvContent.text = (context as BaseActivity).getResourceText(R.string.tap_waist_content)
            }

            TapeHelpType.HIP -> {
                iv.setImageResource(if (isFemale)  R.mipmap.detaile_hip else R.mipmap.detaile_hip_man)
                tvTitle.text = (context as BaseActivity).getResourceText(R.string.tap_hip_positive)
                tvContent.text = (context as BaseActivity).getResourceText(R.string.tap_hip_content)
            }

            TapeHelpType.ARM -> {
                iv.setImageResource(if (isFemale)  R.mipmap.detaile_arm else R.mipmap.detaile_arm_man)
                tvTitle.text = (context as BaseActivity).getResourceText(R.string.tap_arm_positive)
                tvContent.text = (context as BaseActivity).getResourceText(R.string.tap_arm_content)
            }

            // THIGH uses the leg resources and CALF uses the leg_lower strings, so the string
            // names do not match the enum names for these two.
            TapeHelpType.THIGH -> {
                iv.setImageResource(if (isFemale)  R.mipmap.detaile_leg else R.mipmap.detaile_leg_man)
                tvTitle.text = (context as BaseActivity).getResourceText(R.string.tap_leg_positive)
                tvContent.text = (context as BaseActivity).getResourceText(R.string.tap_leg_content)
            }

            TapeHelpType.CALF -> {
                iv.setImageResource(if (isFemale)  R.mipmap.detaile_calf else R.mipmap.detaile_calf_man)
                tvTitle.text = (context as BaseActivity).getResourceText(R.string.tap_leg_lower_positive)
                tvContent.text = (context as BaseActivity).getResourceText(R.string.tap_leg_lower_content)
            }
        }
    }

    /**
     * The order here is the page order when callers build the list from values(), as
     * showTapeDialog does: WAIST first, SHOULDER last.
     */
    enum class TapeHelpType {
        WAIST,
        HIP,
        BUST,
        ARM,
        THIGH,
        CALF,
        Neck,
        SHOULDER
    }
}
