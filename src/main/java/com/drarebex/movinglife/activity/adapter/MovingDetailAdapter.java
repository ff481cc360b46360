/*
 * Binds a list with two row types for weight entries. Title rows (type 1) show an averaged value
 * whose unit depends on the sensor type given to the constructor. Content rows (type 2) show one
 * ScaleRecord's time, weight, BMI and fat rate.
 */
package com.drarebex.movinglife.activity.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cynorel.movinglife.R;
import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.dbgreendao.util.ConstantSensorType;
import com.drarebex.dbgreendao.util.RecordControl;
import com.drarebex.senssuncloudv3.adapter.muti.WeightEntity;
import com.drarebex.senssuncloudv3.bean.CountWeightV2;
import com.drarebex.senssuncloudv3.customview.WeightTextView;
import com.drarebex.senssuncloudv3.utils.CalendarToDate;
import com.drarebex.senssuncloudv3.utils.UnitUtilsV3;

import java.util.Date;
import java.util.List;

public class MovingDetailAdapter extends BaseHeaderAdapter {
    float targetWeight;
    /**
     * The constructor argument replaces this default; convert compares it with WEIGHT and BMI to
     * pick the title row's unit.
     */
    String sensorType = ConstantSensorType.WEIGHT;

    public MovingDetailAdapter(List data, String sensorType) {
        super(data);
        this.sensorType = sensorType;
    }


    public void setTargetWeight(float targetWeight) {
        this.targetWeight = targetWeight;
    }

    @Override
    protected void addItemTypes() {
        // These ids are the same values that convert switches on through getItemViewType.
        addItemType(1, R.layout.adapter_title_moving);
        addItemType(2, R.layout.adapter_content_moving);
    }

    public void clear() {
        getData().clear();
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        WeightEntity entity = (WeightEntity) item;
        // Set for both row types; content rows overwrite tv_date below with the formatted record
        // time.
        helper.setText(R.id.tv_date, entity.getDateStr());
        switch (helper.getItemViewType()) {
            case 1:
                WeightTextView v = (WeightTextView) helper.getView(R.id.tv_value);
                // Any type other than WEIGHT takes the view out of weight mode and gives it a "%"
                // unit; BMI then clears the unit again.
                if (!sensorType.equals(ConstantSensorType.WEIGHT)) {
                    v.setWeight(false);
                    v.setUnit("%");
                    if (sensorType.equals(ConstantSensorType.BMI)) {
                        v.setUnit("");
                    }
                }
                // Rounds the average to one decimal: "23.456" gives 234.56, which rounds to 235
                // and divides back to 23.5. A non-numeric average makes Float.valueOf throw.
                v.setText("" + Math.round(Float.valueOf(entity.getAvg()) * 10f) / 10f);
                break;
            case 2:

                ScaleRecord scaleRecord = entity.getRecord();

                long longValue = scaleRecord.getTimestamp();

                String dateS = CalendarToDate.ToDateTimeAndLastWeek(getContext(), new Date(longValue), true);
                helper.setText(R.id.tv_date, dateS);

                // The record's weight and weight division together produce the kilogram figure,
                // which UnitUtilsV3 then turns into text in the user's unit.
                CountWeightV2 countWeightV2 = new CountWeightV2(RecordControl.getValue(scaleRecord, ConstantSensorType.WEIGHT), "KG", RecordControl.getValue(scaleRecord, ConstantSensorType.WEIGHT_DIVISION));
                helper
                        .setText(R.id.tv_bmi, RecordControl.getValue(scaleRecord, ConstantSensorType.BMI))
                        .setText(R.id.tv_weight, UnitUtilsV3.getStrWeightByUnit(countWeightV2.getKgWeight()));

                // A missing or non-positive fat rate leaves the column blank instead of showing "0
                // %"; a non-numeric one makes parseFloat throw.
                if (RecordControl.getValue(scaleRecord, ConstantSensorType.FAT_RATE) != null && Float.parseFloat(RecordControl.getValue(scaleRecord, ConstantSensorType.FAT_RATE)) > 0) {
                    helper.setText(R.id.tv_fat, RecordControl.getValue(scaleRecord, ConstantSensorType.FAT_RATE) + " %");
                } else {
                    helper.setText(R.id.tv_fat, "");
                }
                break;
        }
    }

}
