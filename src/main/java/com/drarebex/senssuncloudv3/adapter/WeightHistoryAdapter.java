/*
 * Lists saved scale records as history rows showing date, BMI, body fat and weight. The base
 * adapter inflates weight_history_item, and createBaseViewHolder wraps each row in a ViewHolder
 * that caches its views. convert reads each value from the record by measurement code through
 * RecordControl.getValue. Weight is built by CountWeightV2 from the "02" and "45" values in
 * kilograms, then formatted for display by UnitUtilsV3.
 */
package com.drarebex.senssuncloudv3.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynorel.movinglife.R;
import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.dbgreendao.util.RecordControl;
import com.drarebex.movinglife.compatible.db.repository.UserSetRepository;
import com.drarebex.senssuncloudv3.bean.CountWeightV2;
import com.drarebex.senssuncloudv3.utils.CalendarToDate;
import com.drarebex.senssuncloudv3.utils.UnitUtilsV3;

import java.util.Date;
import java.util.List;

public class WeightHistoryAdapter extends BaseQuickAdapter<ScaleRecord, WeightHistoryAdapter.ViewHolder> {

    /**
     * Returned by getScaleRecords and set only by setData. convert receives its records from the
     * base adapter instead.
     */
    private List<ScaleRecord> scaleRecords;
    public Context mContext;

    public List<ScaleRecord> getScaleRecords() {
        return scaleRecords;
    }

    public void setOnItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    private MyItemClickListener myItemClickListener;

    public WeightHistoryAdapter(Context context) {
        super(R.layout.weight_history_item);
        this.mContext = context;
    }

    public void setData(List<ScaleRecord> scaleRecords) {
        this.scaleRecords = scaleRecords;
    }

    @Override
    protected ViewHolder createBaseViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void convert(ViewHolder helper, ScaleRecord scaleRecord) {
        if (helper == null) return;
        // The Date constructor treats the timestamp as milliseconds since the epoch.
        helper.tvDate.setText(CalendarToDate.ToDateTimeAndLastWeek(mContext, new Date(scaleRecord.getTimestamp()), true));
        helper.tvBmi.setText(RecordControl.getValue(scaleRecord, "06"));
        String str_temp_03 = RecordControl.getValue(scaleRecord, "03");
        // A null fat value leaves the field blank, and so does a value that is not positive, such
        // as "0.0". A value of "23.5" shows as "23.5 %". A string that is not numeric makes
        // parseFloat throw.
        if (str_temp_03 != null && Float.parseFloat(RecordControl.getValue(scaleRecord, "03")) > 0) {
            helper.tvFat.setText(RecordControl.getValue(scaleRecord, "03") + " %");
        } else {
            helper.tvFat.setText("");
        }
        // The "02" value goes in with the unit "KG", together with the "45" value. The kilogram
        // result is what gets formatted for tvWeight.
        CountWeightV2 v2 = new CountWeightV2(RecordControl.getValue(scaleRecord, "02"), "KG", RecordControl.getValue(scaleRecord, "45"));
        UserSetRepository.getUserSetForUserId(mContext);
        helper.tvWeight.setText(UnitUtilsV3.getStrWeightByUnit( v2.getKgWeight()));
    }

    /**
     * 自定义接口,用于回调点击事件
     */
    public interface MyItemClickListener {

        void onItemClick(View view, int postion);
    }

    public class ViewHolder extends BaseViewHolder {
        /**
         * Public so callers that hold a holder can reach the row views directly.
         */
        public TextView tvDate;
        public TextView tvBmi;
        public TextView tvWeight;
        public TextView tvFat;
        public LinearLayout linearHistoryItem;
        private MyItemClickListener mlistener;

        public ViewHolder(View view) {
            super(view);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
            tvBmi = (TextView) view.findViewById(R.id.tv_bmi);
            tvWeight = (TextView) view.findViewById(R.id.tv_weight);
            tvFat = (TextView) view.findViewById(R.id.tv_fat);
            linearHistoryItem = (LinearLayout) view.findViewById(R.id.linear_history_item);

        }
    }
}
