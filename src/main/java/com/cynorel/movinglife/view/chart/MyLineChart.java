/*
 * A LineChart that lets a WeightMarkerView marker receive touches. When a highlight with a drawn
 * marker is visible and the touch falls inside the marker's rectangle, the event goes to the
 * marker first. The chart's own gesture handling runs only if the marker does not consume the
 * event.
 */
package com.cynorel.movinglife.view.chart;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;
import com.cynorel.movinglife.ui.home.history.weight.WeightMarkerView;

import com.github.mikephil.charting.highlight.Highlight;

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
        // Only true while mMarker is non-null and both isDrawMarkersEnabled() and valuesToHighlight() hold.
        if(mMarker!=null&&isDrawMarkersEnabled()&&valuesToHighlight()){

            Highlight[] highlighted = mIndicesToHighlight;

            // A null or empty highlight array counts as touchable here, so the marker still gets
            // the touch test.
            if (highlighted == null || highlighted.length == 0)
                return true;

            boolean hasTouchable = false;
            for (int i = 0; i < mIndicesToHighlight.length; i++) {
                // getMarkerPosition gives the highlight's pixel position, x at index 0 and y at
                // index 1, which is checked against the chart's content area.
                float[] positions = getMarkerPosition(mIndicesToHighlight[i]);
                // Once any highlight's position passes the isInBounds check, the result stays true.
                hasTouchable |=
                        mViewPortHandler.isInBounds(positions[0], positions[1]);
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
               // The marker's screen rectangle is rebuilt from its last drawn position and its
               // measured size. For example, markerX 100, markerY 40 and a 200 × 80 view give
               // (100, 40) to (300, 120).
               Rect toolTipRect = new Rect((int) markerView.markerX, (int) markerView.markerY, (int) markerView.markerX + markerView.getWidth(), (int) markerView.markerY + markerView.getHeight());
               if (toolTipRect.contains((int)event.getX(), (int)event.getY())){ //点击位于标记内部
                  overlapped = markerView.onTouchEvent(event) ;
               }
           }

        // Same as overlapped || super.onTouchEvent(event): the chart handles the event only when
        // the marker did not.
        return !overlapped ? super.onTouchEvent(event) : overlapped;
    }
}
