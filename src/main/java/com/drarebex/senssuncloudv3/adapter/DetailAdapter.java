/*
 * Renders weight-detail rows of two kinds for one measurement type, which is chosen by a code
 * string. Summary rows are title rows and single readings are content rows. Both constructors map
 * the two view types to their layouts. convert casts every item to WeightEntity, fills the date
 * and formats the value for sensorType. For content rows it also checks whether targetWeight lies
 * within a tolerance of the stored value, records the result on the entity with setReach, and
 * picks the status icon from it. setTargetWeight should run before binding, because the check
 * reads the field when each row is bound.
 */
package com.drarebex.senssuncloudv3.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv3.adapter.muti.WeightEntity;
import com.drarebex.senssuncloudv3.customview.WeightTextView;

import java.util.List;

public class DetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {
    /**
     * View-type keys. Each item's type must be one of these for addItemType to find its layout.
     */
    public static final int TITLE = 1;
    public static final int CONTENT = 2;
    /**
     * Measurement code. The default "02" gets weight formatting and a ±2 window. Every other code
     * shows a percent unit, except "06", which shows no unit.
     */
    String sensorType = "02";
    /**
     * Zero means no target is set, so every reach check then yields false.
     */
    float targetWeight;

    public DetailAdapter(List data) {
        super(data);
        addItemType(TITLE, R.layout.adapter_title);
        addItemType(CONTENT, R.layout.adapter_content);
    }

    public DetailAdapter(List data, String sensorType) {
        super(data);
        this.sensorType = sensorType;
        addItemType(TITLE, R.layout.adapter_title);
        addItemType(CONTENT, R.layout.adapter_content);
    }

    public void setTargetWeight(float targetWeight) {
        this.targetWeight = targetWeight;
    }

    /**
     * Empties the backing list in place. No notify call is made here.
     */
    public void clear() {
        getData().clear();
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        WeightEntity detailEntity = (WeightEntity) item;
        helper.setText(R.id.tv_date, detailEntity.getDateStr());
        WeightTextView tvValue = null;
        switch (helper.getItemViewType()) {
            case TITLE:
                tvValue = (WeightTextView) helper.getView(R.id.tv_value);
                // Non-weight codes turn off weight formatting and set "%". For "06" the unit is
                // then overridden with an empty string.
                if (!sensorType.equals("02")) {
                    tvValue.setWeight(false);
                    tvValue.setUnit("%");
                    if (sensorType.equals("06")) {
                        tvValue.setUnit("");
                    }
                }
                // Rounds the average to one decimal: an avg of "65.37" gives 653.7, which rounds
                // to 654 and divides back to 65.4. Float.valueOf throws if avg is not numeric.
                tvValue.setText(Math.round(Float.valueOf(detailEntity.getAvg()) * 10) / 10f+"");
                break;
            case CONTENT:
                tvValue = (WeightTextView) helper.getView(R.id.tv_weight);
                if (!sensorType.equals("02")) {
                    tvValue.setWeight(false);
                    tvValue.setUnit("%");
                    if (sensorType.equals("06")) {
                        tvValue.setUnit("");
                    }
                    // Non-weight codes use a ±0.2 window with both bounds rounded to one decimal.
                    // A value of 25.0 gives bounds 24.8 and 25.2, so a target of 25.1 counts as
                    // reached.
                    if (targetWeight <= Math.round((detailEntity.getFloatValue() + 0.2) * 10) / 10f
                            && targetWeight >= Math.round((detailEntity.getFloatValue() - 0.2) * 10) / 10f
                            && targetWeight != 0) {
                        detailEntity.setReach(true);
                    } else
                        detailEntity.setReach(false);
                } else {
                    // Weight uses an unrounded ±2 window. A value of 70.0 accepts targets from
                    // 68.0 to 72.0.
                    if (targetWeight <= detailEntity.getFloatValue() + 2
                            && targetWeight >= detailEntity.getFloatValue() - 2
                            && targetWeight != 0) {
                        detailEntity.setReach(true);
                    } else
                        detailEntity.setReach(false);
                }
                tvValue.setText(detailEntity.getWeight());
                // Only codes 02, 06 and 03 show a reached or not-reached icon. For other codes the
                // icon is made INVISIBLE, so it still takes up its space.
                if (sensorType.equals("02") || sensorType.equals("06") || sensorType.equals("03")) {
                    if (detailEntity.isReach()) {
                        helper.setImageResource(R.id.iv_state, R.mipmap.iv_detail_reached);
                    } else {
                        helper.setImageResource(R.id.iv_state, R.mipmap.iv_detail_reach);
                    }
                } else {
                    helper.getView(R.id.iv_state).setVisibility(View.INVISIBLE);
                }
                break;
        }
    }
}
