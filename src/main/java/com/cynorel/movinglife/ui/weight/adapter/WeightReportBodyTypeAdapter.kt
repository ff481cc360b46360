/*
 * Binds CircumferenceMatch items into a list of body-type rows, each with a label and an icon.
 * Each row finds its own position in the adapter data. That position picks the label from the
 * BODYSTYPE result statuses and, when the row is not highlighted, the plain icon. A row is
 * highlighted only when its position equals its item's circumference minus one; matchState then
 * chooses between two sets of tinted icons.
 */
package com.cynorel.movinglife.ui.weight.adapter

import android.view.View
import app.weight.model.CircumferenceMatch
import com.cynorel.movinglife.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.CountMetricalData
import com.cynorel.movinglife.ui.utils.DrawableFactory

/**
 * The activity supplies the label texts and the colour used for both the tinted icon and the text.
 */
class WeightReportBodyTypeAdapter(
    private var activity: BaseActivity,
    list: MutableList<CircumferenceMatch>?
) : BaseQuickAdapter<CircumferenceMatch, BaseViewHolder>(2131558606, list) {
    /**
     * Tinted icons for a highlighted row whose matchState is non-null, indexed by circumference
     * minus one, so the nine entries cover circumference 1 to 9.
     */
    private val selectedIconIds = intArrayOf(
        2131755289, 2131755290,
        2131755291, 2131755292, 2131755293, 2131755294,
        2131755295, 2131755296, 2131755297
    )
    /**
     * Tinted icons for a highlighted row whose matchState is null, indexed the same way.
     */
    private val otherIconIds = intArrayOf(
        2131755307, 2131755308,
        2131755309, 2131755310, 2131755311, 2131755312,
        2131755313, 2131755314, 2131755315
    )
    /**
     * Icons for rows that are not highlighted, indexed by row position rather than by
     * circumference.
     */
    private val normalIconIds = intArrayOf(
        2131755298, 2131755299,
        2131755300, 2131755301, 2131755302, 2131755303,
        2131755304, 2131755305, 2131755306
    )

    protected override fun createBaseViewHolder(view: View): BaseViewHolder {
        return BaseViewHolder(view)
    }

    protected override fun convert(
        baseViewHolder: BaseViewHolder,
        weightReportBodyType: CircumferenceMatch
    ) {
        // Circumference is 1-based. For example, circumference 3 gives curType 2, so only the row
        // at position 2 can be highlighted by this item.
        val curType = weightReportBodyType.circumference - 1
        // indexOf uses equals and returns the first match. The item must therefore be in data, and
        // equal items share the first matching position's label and icon.
        val index = data.indexOf(weightReportBodyType)
        baseViewHolder.setText(
            R.id.text, activity.getResourceText(
                (CountMetricalData.Mode.BODYSTYPE.getResultStatuses().get(index) as CountMetricalData.ResultStatus)
                    .getTextRes()
            )
        )
        // the item of the current body type gets a tinted icon and the primary text colour
        if (index == curType) {
            if (weightReportBodyType.matchState != null) {
                baseViewHolder.setImageDrawable(
                    R.id.img,
                    DrawableFactory.getTintedDrawable(
                        activity,
                        selectedIconIds[curType],
                        activity.getResourceDimension(2131099752)
                    )
                )
                baseViewHolder.setTextColor(
                    R.id.text,
                    activity.getResourceDimension(2131099752)
                )
            } else {
                baseViewHolder.setImageDrawable(
                    R.id.img,
                    DrawableFactory.getTintedDrawable(
                        activity,
                        otherIconIds[curType],
                        activity.getResourceDimension(2131099752)
                    )
                )
                baseViewHolder.setTextColor(
                    R.id.text,
                    activity.getResourceDimension(2131099752)
                )
            }
        } else {
            baseViewHolder.setImageResource(R.id.img, normalIconIds[index])
        }
    }
}
