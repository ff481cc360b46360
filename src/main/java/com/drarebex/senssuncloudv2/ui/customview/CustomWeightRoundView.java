/*
 * Draws a ring and the current weight text in a custom view. setWeight and overLoad store the
 * state and call invalidate. onDraw reads that state together with GlobalV3.sysUnit to pick the
 * ring color, the number and the unit label. Both kg and lb values are kept so the lb display can
 * use a given lb value when there is one.
 */
package com.drarebex.senssuncloudv2.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;

import java.util.Locale;

/**
 * The live weight while standing on the scale: a ring and the weight in the chosen unit
 * (GlobalV3.sysUnit: 0 kg, 1/2 lb, 3 jin); over the scale's limit the ring turns red and the text
 * reads "overload".
 */
public class CustomWeightRoundView extends View {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unitText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float weightKg;
    private float weightLb;
    private boolean overLoad;

    public CustomWeightRoundView(Context context) {
        this(context, null);
    }

    public CustomWeightRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke and text sizes are given in dp and sp and scaled here, so the ring is 6 dp thick
        // and the number 40 sp.
        float density = getResources().getDisplayMetrics().density;
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(6 * density);
        text.setTextAlign(Paint.Align.CENTER);
        text.setColor(Color.parseColor("#333333"));
        text.setTextSize(40 * getResources().getDisplayMetrics().scaledDensity);
        unitText.setTextAlign(Paint.Align.CENTER);
        unitText.setColor(Color.GRAY);
        unitText.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setWeight(float weightKg, float weightLb) {
        this.weightKg = weightKg;
        this.weightLb = weightLb;
        invalidate();
    }

    public void overLoad(boolean overLoad) {
        this.overLoad = overLoad;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = ring.getStrokeWidth() / 2;
        // The half stroke is subtracted so the ring's outer edge stays inside the view; a 200 px
        // wide view with a 12 px stroke gives radius 94.
        float radius = Math.min(getWidth(), getHeight()) / 2f - half;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        ring.setColor(overLoad ? Color.parseColor("#F06A5A") : Color.parseColor("#4BC1A5"));
        canvas.drawArc(oval, 0, 360, false, ring);
        String value;
        String unit;
        if (overLoad) {
            value = "----";
            unit = "overload";
        } else {
            switch (GlobalV3.sysUnit) {
                case 1:
                case 2:
                    // A positive lb value is shown as given; otherwise kg is converted, so 50 kg
                    // shows as 110.2.
                    value = String.format(Locale.ENGLISH, "%.1f", weightLb > 0 ? weightLb : weightKg / 0.4535924f);
                    unit = getContext().getString(R.string.unit_lb);
                    break;
                case 3:
                    // Doubles the kg value, so 50 kg shows as 100.0.
                    value = String.format(Locale.ENGLISH, "%.1f", weightKg * 2);
                    unit = getContext().getString(R.string.unit_g);
                    break;
                default:
                    value = String.format(Locale.ENGLISH, "%.1f", weightKg);
                    unit = getContext().getString(R.string.unit_kg);
                    break;
            }
        }
        // The baseline is lowered by a third of the text size to center the number roughly on the
        // ring's middle; the unit sits one and a half unit sizes below it.
        canvas.drawText(value, cx, cy + text.getTextSize() / 3, text);
        canvas.drawText(unit, cx, cy + text.getTextSize() / 3 + unitText.getTextSize() * 1.5f, unitText);
    }
}
