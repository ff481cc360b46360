/*
 * Shows the value picked on a ruler as text, converted according to unitName, with a BMI or weight
 * row for some units. bindRuler registers this view as the ruler's callback, so each value arrives
 * in onValue, which first passes it to an optional chained callback and then rewrites the text
 * views. initViews inflates the layout, looks up the views, reads the current user whose height
 * the BMI and weight rows use, and sets the starting visibility from unitName. Constructors load
 * XML attributes before initViews, so an XML unitName decides that starting state, while
 * setUnitText only affects later onValue calls.
 */
package com.cynorel.movinglife.view.Ruler;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynorel.movinglife.R;
import com.cynorel.movinglife.base.BaseActivity;
import com.drarebex.user.db.model.SUserInfo;
import com.drarebex.weight.utils.SWeightUnitTransform;
import com.xshq.spring.utils.CouStru;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import app.util2.UnitFormatter;

import app.user2.UserManager;

import callbacks.ValueCallback;

public class KgNumberLayout extends RelativeLayout implements ValueCallback
{
    private float maxTextSize = 60F;
    private float minTextSize = 30F;
    /**
     * Used for the number views; the unit views take secondaryColor.
     */
    private int primaryColor = getResources().getColor(2131099711);
    private int secondaryColor = getResources().getColor(2131099711);
    public TextView unitText;
    public TextView valueText;
    /**
     * Holds the two-part display reused by the stone/pound and hour/minute modes.
     */
    private View stonePoundGroup;
    public TextView stoneValueText;
    public TextView poundValueText;
    public TextView stoneUnitText;
    public TextView poundUnitText;
    public View bmiRow;
    public TextView bmiLabel;
    public TextView bmiValueText;
    public View weightRow;
    public TextView weightLabel;
    public TextView weightValueText;
    public TextView weightKgText;
    /**
     * Chooses the branch in onValue, and so how the raw scale is converted for display.
     */
    public String unitName = "kg";//单位
    protected ValueCallback rulerCallback;//与标尺绑定后接收来自标尺的刻度值的接口
    private SUserInfo userInfo;

    public KgNumberLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        initViews(context);
    }

    public KgNumberLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        loadAttributes(context, attrs);
        initViews(context);
    }

    /**
     * Code-only constructor: no attributes are read, so unitName stays kg and the colors keep
     * their defaults.
     */
    public KgNumberLayout(Context context)
    {
        super(context);
        initViews(context);
    }

    private void loadAttributes(Context context, AttributeSet attrs)
    {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.KgNumberLayout, 0, 0);

        maxTextSize = a.getDimension(4, maxTextSize);
        minTextSize = a.getDimension(1, minTextSize);
        primaryColor = a.getColor(3, primaryColor);
        secondaryColor = a.getColor(0, secondaryColor);
        // Null when the attribute is absent, which leaves unitName at kg.
        String unit = a.getString(2);

        if (unit != null)
        {
            unitName = unit;
        }
        a.recycle();
    }

    /**
     * Runs for each value from the bound ruler. Each case sets the texts for one unit, and some
     * also set visibility; unknown unit names only forward the value.
     */
    @Override
    public void onValue(float scale)
    {

        // The chained callback sees the raw scale before any formatting.
        if (rulerCallback != null)
            rulerCallback.onValue(scale);
        // English symbols fix '.' as the decimal sign and ',' for grouping, whatever the device
        // locale. #0.0 gives one decimal; ##,000 gives at least three integer digits with
        // grouping.
        DecimalFormatSymbols localDecimalFormatSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
        NumberFormat localDecimalFormat1 = new DecimalFormat("#0.0", localDecimalFormatSymbols);
        NumberFormat localDecimalFormat2 = new DecimalFormat("##,000", localDecimalFormatSymbols);
        switch (unitName)
        {
            case "%":
            case "kg":
            case "xx":
            case "steps":
                stonePoundGroup.setVisibility(View.GONE);
                unitText.setVisibility(View.VISIBLE);
                valueText.setVisibility(View.VISIBLE);

                if (unitName.equals("xx")) {
                    unitText.setText("");
                } else {
                    unitText.setText(unitName);
                }

                if (unitName.equals("steps")) {
                    if (scale == 0.0F) {
                        // Written directly because the ##,000 pattern would show zero as 000.
                        valueText.setText("0");
                    } else {
                        // Each scale step counts as 500 steps: scale 20 gives 10000, shown as
                        // 10,000.
                        valueText.setText(localDecimalFormat2.format(500F * scale));
                    }
                    // Replaces the unit name set a few lines above with a resource string.
                    unitText.setText(2131887385);
                } else if (unitName.equals("g")) {
                    if (scale / 10F > 0.0F) {
                        valueText.setText(localDecimalFormat1.format(scale / 1.0F));
                    }
                } else if (scale / 10F > 0.0F) {
                    valueText.setText(localDecimalFormat1.format(scale / 10F));
                }

                if ("kg".equals(unitName)) {
                    unitText.setText(2131887373);
                    this.bmiRow.setVisibility(View.VISIBLE);
                    this.bmiLabel.setText(getLocalizedString(2131886313) + ":");
                    // BMI comes from kilograms and the user's height, and is rounded to one
                    // decimal by multiplying by 10, rounding, and dividing back.
                    this.bmiValueText.setText(Math.round(CouStru.CountGetbmi(scale / 10F,
                            Float.valueOf(this.userInfo.getHeight()).floatValue()) * 10) / 10.0F + "");
                }

                if ("xx".equals(unitName)) {
                    this.weightRow.setVisibility(View.VISIBLE);
                    this.weightLabel.setText(getLocalizedString(2131887222) + ":");
                    float f = Float.valueOf(this.userInfo.getHeight()).floatValue() / 100.0F;
                    // Height divided by 100 gives meters, and weight = scale/10 × h², rounded to
                    // one decimal: scale 220 with height 170 gives 22 × 2.89 = 63.58, shown as
                    // 63.6.
                    f = Math.round(scale / 10 * f * f * 10) / 10.0F;
                    this.weightValueText.setText(UnitFormatter.formatWeightDefault(f));
                    this.weightKgText.setText(f + "");
                }
                break;

            case "g":
                // Reads the scale in fifths, so scale 55 shows 11.0; visibility is left as it was.
                if (scale / 10F > 0.0F) {
                    valueText.setText(localDecimalFormat1.format(scale * 2.0F / 10F));
                }
                break;

            case "g1": {
                // Shown unscaled with one decimal, and only when positive; the unit text is then
                // replaced.
                float gramValue = scale / 10F;
                if (gramValue > 0.0F) {
                    if (gramValue > 0.0F) {
                        valueText.setText(localDecimalFormat1.format(scale / 1.0F));
                    }
                    unitText.setText("\u514b");
                }
                break;
            }

            case "st":
                unitText.setVisibility(View.GONE);
                valueText.setVisibility(View.GONE);
                stonePoundGroup.setVisibility(View.VISIBLE);
                stoneValueText.setVisibility(View.VISIBLE);
                stoneUnitText.setVisibility(View.VISIBLE);

                stoneUnitText.setText(((BaseActivity) getContext()).getResourceText(2131887383));
                poundUnitText.setVisibility(View.VISIBLE);
                poundUnitText.setText(((BaseActivity) getContext()).getResourceText(2131887375));

                // Pounds = scale × 0.2 + 2.2, rounded to one decimal: scale 0 gives 2.2 and scale
                // 100 gives 22.2.
                float totalPounds = Math.round((scale * 0.2F + 2.2F) * 10) / 10.0F;
                // The pound total is split into stone and pound parts for the two-part display.
                SWeightUnitTransform.SWeightUnitSt st = SWeightUnitTransform.lbToSt(totalPounds);
                stoneValueText.setText(st.stone + "");
                poundValueText.setText(st.pound + "");

                this.bmiRow.setVisibility(View.VISIBLE);
                this.bmiLabel.setText(getLocalizedString(2131886313) + ":");
                // BMI uses the same pound total converted to kilograms.
                this.bmiValueText.setText(Math.round(CouStru.CountGetbmi(SWeightUnitTransform.lbToKgDivision(totalPounds,
                        SWeightUnitTransform.SWeightDivision.WEIGHT_DIVISION_100),
                        Float.valueOf(this.userInfo.getHeight()).floatValue()) * 10) / 10.0F + "");
                break;
            case "lb":
                stonePoundGroup.setVisibility(View.GONE);
                unitText.setVisibility(View.VISIBLE);
                valueText.setVisibility(View.VISIBLE);
                unitText.setText(((BaseActivity) getContext()).getResourceText(2131887375));


                // Same pound formula as the st case, shown as one number.
                float pounds = Math.round((scale * 0.2F + 2.2F) * 10) / 10.0F;
                valueText.setText(pounds + "");


                this.bmiRow.setVisibility(View.VISIBLE);
                this.bmiLabel.setText(getLocalizedString(2131886313) + ":");
                this.bmiValueText.setText(Math.round(CouStru.CountGetbmi(SWeightUnitTransform.lbToKgDivision(pounds,
                        SWeightUnitTransform.SWeightDivision.WEIGHT_DIVISION_100),
                        Float.valueOf(this.userInfo.getHeight()).floatValue()) * 10) / 10.0F + "");
                break;
            case "sleep":
                unitText.setVisibility(View.GONE);
                valueText.setVisibility(View.GONE);

                stonePoundGroup.setVisibility(View.VISIBLE);
                stoneValueText.setVisibility(View.VISIBLE);

                stoneUnitText.setVisibility(View.VISIBLE);
                stoneUnitText.setText("hr");
                poundUnitText.setText("mins");
                // Reads the scale as minutes: the int cast drops any fraction, and 135 shows as 2
                // hr 15 mins.
                stoneValueText.setText((int) scale / 60 + "");
                poundValueText.setText((int) scale % 60 + "");
                break;
            default:
                break;
        }
    }

    /**
     * Routes the ruler's values into onValue; BooheeRuler keeps the callback across refresh.
     */
    public void bindRuler(BooheeRuler paramBooheeRuler)
    {
        paramBooheeRuler.setCallback(this);
    }

    /**
     * Casts the context, so the view must be created with a BaseActivity context or this throws
     * ClassCastException; the st and lb cases cast the same way.
     */
    public String getLocalizedString(int resourceId)
    {
        return ((BaseActivity) getContext()).getResourceText(resourceId);
    }

    public void initViews(Context paramContext)
    {
        // The user object read here supplies the height for every BMI or weight calculation in
        // onValue.
        this.userInfo = UserManager.getInstance().getUserCacheHelper().getCurrentUser();
        LayoutInflater.from(paramContext).inflate(2131558628, this);
        this.valueText = (TextView) findViewById(R.id.tv_num);
        this.unitText = (TextView) findViewById(R.id.tv_unit);
        this.stonePoundGroup = findViewById(R.id.st_layout);
        this.stoneValueText = (TextView) findViewById(R.id.st_num);
        this.poundValueText = (TextView) findViewById(R.id.lb_num);
        this.poundUnitText = (TextView) findViewById(R.id.lb_unit);
        this.stoneUnitText = (TextView) findViewById(R.id.st_unit);
        this.bmiRow = findViewById(R.id.change_bmi_layout);
        this.bmiLabel = (TextView) findViewById(R.id.change_bmi_title);
        this.bmiValueText = (TextView) findViewById(R.id.change_bmi);
        this.weightRow = findViewById(R.id.change_weight_layout);
        this.weightLabel = (TextView) findViewById(R.id.change_weight_title);
        this.weightValueText = (TextView) findViewById(R.id.change_weight);
        this.weightKgText = (TextView) findViewById(R.id.change_weight_kg);

        // Shows the raw unit name until the first onValue rewrites it.
        this.unitText.setText(this.unitName);

        // Only st starts in the two-part display; sleep starts in the single-number layout until
        // onValue switches it.
        if (unitName.equals("st")) {
            this.valueText.setVisibility(View.GONE);
            this.unitText.setVisibility(View.GONE);
            this.stonePoundGroup.setVisibility(View.VISIBLE);
        } else {
            this.stonePoundGroup.setVisibility(View.GONE);
            this.valueText.setVisibility(View.VISIBLE);
            this.unitText.setVisibility(View.VISIBLE);
        }

        this.valueText.setTextColor(this.primaryColor);
        this.stoneValueText.setTextColor(this.primaryColor);
        this.poundValueText.setTextColor(this.primaryColor);
        this.unitText.setTextColor(this.secondaryColor);
        this.poundUnitText.setTextColor(this.secondaryColor);
        this.stoneUnitText.setTextColor(this.secondaryColor);
    }

    public void setRulerCallback(ValueCallback paramValueCallback)
    {
        this.rulerCallback = paramValueCallback;
    }

    public void setUnitText(String paramText)
    {
        this.unitName = paramText;
    }

    /**
     * Only the number views change; the unit views keep secondaryColor.
     */
    public void setmScaleTextColor(int paramInt)
    {
        this.valueText.setTextColor(paramInt);
        this.stoneValueText.setTextColor(paramInt);
        this.poundValueText.setTextColor(paramInt);
    }
}
