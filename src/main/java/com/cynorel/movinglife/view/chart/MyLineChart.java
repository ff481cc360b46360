package com.cynorel.movinglife.view.chart;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;
import com.cynorel.movinglife.ui.home.history.weight.WeightMarkerView;

import o0000O.OooO0o_2;

public class MyLineChart extends LineChart {
    public MyLineChart(Context context) {
        super(context);
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 判断是否显示了标记，且有高亮点位于可见区域内
     */
    private boolean hasTouchableHighlight() {
        // Only true while Oooo00O is non-null and both OooOOo() and OooOo() hold.
        if(Oooo00O!=null&&OooOOo()&&OooOo()){

            OooO0o_2[] highlighted = OooOooO;

            // A null or empty highlight array still counts as touchable.
            if (highlighted == null || highlighted.length == 0)
                return true;

            boolean hasTouchable = false;
            for (int i = 0; i < OooOooO.length; i++) {
                float[] positions = OooOO0(OooOooO[i]);
                // Once any highlight's position passes the OooOo0o check, the result stays true.
                hasTouchable |=
                        OooOo0o.OooOo(positions[0], positions[1]);
            }
            return hasTouchable;

        }else {


            return false;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean  overlapped=false;
           //当前显示了体重标记
           if (hasTouchableHighlight()&&getMarker() instanceof WeightMarkerView){
               WeightMarkerView markerView= (WeightMarkerView) getMarker();
               // Hit area is the marker's size placed at markerX/markerY, with coordinates
               // truncated to int.
               Rect toolTipRect = new Rect((int) markerView.markerX, (int) markerView.markerY, (int) markerView.markerX + markerView.getWidth(), (int) markerView.markerY + markerView.getHeight());
               if (toolTipRect.contains((int)event.getX(), (int)event.getY())){ //点击位于标记内部
                  overlapped = markerView.onTouchEvent(event) ;
               }
           }

        return !overlapped ? super.onTouchEvent(event) : overlapped;
    }
}
