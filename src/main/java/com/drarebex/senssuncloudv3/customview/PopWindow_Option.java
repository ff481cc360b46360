/*
 * Shows modal bottom pickers that edit a user's profile fields, and a ruler dialog that edits goal
 * targets, then writes the chosen values back into the model objects passed in. Three static
 * fields hold the widget that is open: pvTime for the date wheel, pvCustomOptions for every list
 * wheel, and dialog for the gender, goal and cloud dialogs. Each entry point returns at once while
 * its field is non-null, and a dismiss listener resets the field to null. showPopWindow also
 * writes the choice into a TextView, while showPopWindoww only updates the model. ShowGoalWindow
 * updates the UserTarget on confirm and saves it either locally or after a successful server call.
 */
package com.drarebex.senssuncloudv3.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.google.gson.Gson;
import com.cynorel.movinglife.R;
import com.drarebex.movinglife.compatible.db.model.UserTarget;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.Util.SelectCallback;
import com.drarebex.movinglife.compatible.db.repository.UserSetRepository;
import com.drarebex.movinglife.compatible.db.repository.UserTargetRepository;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.http.service.SubUserService;
import com.drarebex.senssuncloudv2.http.service.UserService;
import com.drarebex.senssuncloudv2.utils.UnitUtils;
import com.drarebex.senssuncloudv2.utils.UnitUtils.LtImpl;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.utils.UnitUtilsV3;
import com.util.Bitmap.BitmapUtil;
import com.util.LOG;
import com.cynorel.movinglife.view.Ruler.BooheeRuler;
import com.cynorel.movinglife.view.Ruler.KgNumberLayout;
import app.util2.DensityUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;

import static com.drarebex.senssuncloudv2.utils.UnitUtils.kgToLb;
import static com.drarebex.senssuncloudv2.utils.UnitUtils.kgToSt;
import static com.drarebex.senssuncloudv2.utils.UnitUtils.lbToKg;
import static com.drarebex.senssuncloudv2.utils.UnitUtils.stToKg;

/**
 * Every member is static, so the open-picker state is shared by the whole process. showPopWindow
 * and showPopWindoww are synchronized on the class. ShowGoalWindow and showGetUseCloud are not
 * synchronized, but they still test and set the same dialog field.
 */
public class PopWindow_Option {
    /**
     * Log tag used by both upload callbacks when they print the server's reply as JSON.
     */
    private static final String TAG = "PopWindow_Option";


    /**
     * Values for the type argument of showPopWindow and showPopWindoww; each value selects one
     * switch branch. The _2 and _3 variants build imperial lists: feet and inches for
     * TYPT_HEIGHT_2, pounds for TYPT_WEIGHT_2, and stone plus pounds for TYPT_WEIGHT_3.
     * TYPT_ACTIVITY (6) is declared further down. TYPT_ANALYSIS has no branch in either switch, so
     * it reaches default and nothing is shown.
     */
    public static final int TYPT_BIRTH = 1;
    public static final int TYPT_GENDER = 2;
    public static final int TYPT_HEIGHT = 3;
    public static final int TYPT_WEIGHT = 4;
    public static final int TYPT_ANALYSIS = 5;


    public static final int TYPT_HEIGHT_2 = 7;
    public static final int TYPT_WEIGHT_2 = 8;
    public static final int TYPT_WEIGHT_3 = 9;

    static PopupWindow pop;
    static View pwview;

    public static final int TYPT_ACTIVITY = 6;

    /**
     * The open birthday wheel, shared by the TYPT_BIRTH branch of both show methods. It is
     * non-null from build until its dismiss listener runs, and the branch returns early while it
     * is set, so a second tap cannot stack two date pickers. The confirm and cancel handlers reach
     * the picker through this field.
     */
    static TimePickerView pvTime;
    /**
     * The open list wheel, shared by every height, weight and activity branch in both show
     * methods, so at most one of those pickers is open at a time. Each branch assigns it, shows
     * it, then registers a listener that sets it back to null on dismiss. The button handlers read
     * it to call returnData and dismiss.
     */
    static OptionsPickerView pvCustomOptions;

    /**
     * A plain Dialog shared by the gender chooser, ShowGoalWindow and showGetUseCloud. All three
     * test and set this one field, so opening any of them blocks the others until its dismiss
     * listener clears it.
     */
    static Dialog dialog;

    /**
     * @param context    上下文
     * @param type       类型
     * @param textView   设置生日/身高/体重 tv
     * @param userVoTemp 对象
     */
    public synchronized static void showPopWindow(final Context context, int type, final TextView textView, final UserVo userVoTemp) {
        // Builds and shows one picker chosen by type. Every branch follows the same steps: return
        // if the shared field for that widget is set; compute the rows and the preselected row;
        // build the picker with a confirm handler that writes both the TextView and userVoTemp;
        // show it; register a dismiss listener that clears the field; then resize the dialog
        // window. Any other type falls through to default and shows nothing.
        TypedValue typedValue = new TypedValue();
        // Resolves the theme attribute myMainColor once for the whole switch. The branches pass
        // typedValue.resourceId to ContextCompat.getColor for dividers and labels, so in the
        // current theme the attribute has to resolve to a color resource reference.
        context.getTheme().resolveAttribute(R.attr.myMainColor, typedValue, true);
        switch (type) {
            case TYPT_BIRTH:
                // A date picker is already open, so this call does nothing and the open picker
                // keeps its state.
                if (null != pvTime) {
                    return;
                }
                // Bounds of the date wheel. The lower bound is this date 100 years back and the
                // upper bound is today. Both are moved to day 1 of their month before they are
                // passed to setRangDate.
                Calendar calNow = Calendar.getInstance();
                calNow.add(Calendar.YEAR, -100);
                Calendar calMax = Calendar.getInstance();

                Calendar calDefault = Calendar.getInstance();

                calNow.set(Calendar.DAY_OF_MONTH, 1);
                calMax.set(Calendar.DAY_OF_MONTH, 1);
                calDefault.set(Calendar.DAY_OF_MONTH, 1);

                // Sets where the wheel opens: on the stored birthday parsed with MyApp.default1DF,
                // or on today minus 25 years when no birthday is stored. setTime overwrites the
                // day-1 value set just above. The day-1 value therefore survives only when parsing
                // throws, and the wheel then opens on the 1st of the current month.
                try {
                    Calendar cal20 = Calendar.getInstance();
                    cal20.add(Calendar.YEAR, -25);
                    Date date = TextUtils.isEmpty(userVoTemp.getBirthday()) ? cal20.getTime()
                            : new SimpleDateFormat(MyApp.default1DF).parse(userVoTemp.getBirthday());
                    calDefault.setTime(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Builds the date wheel with year, month and day columns only (setType turns off
                // hour, minute and second). It uses centered labels from string resources, the
                // theme color for the divider and labels, the range and start date computed above,
                // cyclic scrolling and dialog mode. The layout dialog_select_birthday_moving
                // supplies the cancel and confirm buttons that are wired below.
                pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String[] month_array = context.getResources().getStringArray(R.array.date_array);
                        Calendar calendar = Calendar.getInstance();

                        Calendar calendar_now = Calendar.getInstance();
                        int year = calendar_now.get(Calendar.YEAR);
                        calendar.setTime(date);
                        // Age is the plain difference of calendar years; month and day are
                        // ignored. A date picked 5 years back gives years = 5, so it is replaced
                        // by today minus 10 years and the wheel is moved there. Above 100 years
                        // the date is replaced by today minus 100. The calendar variable, clamped
                        // or not, is what gets displayed and stored.
                        int years = year - calendar.get(Calendar.YEAR);
                        if (years < 10) {//最小 十岁
                            calendar = Calendar.getInstance();
                            calendar.add(Calendar.YEAR, -10);
                            pvTime.setDate(calendar);
                        }
                        if (years > 100) {//最大100岁
                            calendar = Calendar.getInstance();
                            calendar.add(Calendar.YEAR, -100);
                            pvTime.setDate(calendar);
                        }
                        // Shows the year, a month name and the day. month_array is indexed by
                        // Calendar.MONTH, which is 0 for January, so the date_array resource needs
                        // twelve entries in January-first order. The day is not zero-padded, so
                        // the 5th shows as 5.
                        textView.setText(calendar.get(Calendar.YEAR)
                                + "-" + month_array[calendar.get(Calendar.MONTH)]
                                + "-" + (calendar.get(Calendar.DAY_OF_MONTH)));
                        // Stored in the same MyApp.default1DF pattern that the setup above parses,
                        // so reopening the picker preselects this date.
                        userVoTemp.setBirthday(new SimpleDateFormat(MyApp.default1DF).format(calendar.getTime()));
                    }
                })
                        .setLayoutRes(R.layout.dialog_select_birthday_moving, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                // Cancel only dismisses. returnData is not called, so onTimeSelect
                                // does not run and neither the TextView nor userVoTemp changes.
                                v.findViewById(com.cynorel.movinglife.R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvTime.dismiss();
                                    }
                                });
                                v.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // returnData delivers the wheel values to onTimeSelect,
                                        // which may call pvTime.setDate. It therefore runs before
                                        // dismiss, whose listener sets pvTime to null.
                                        pvTime.returnData();
                                        pvTime.dismiss();
                                    }
                                });
                            }
                        })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .isCenterLabel(true)
                        .setLabel(context.getString(R.string.year), context.getString(R.string.month),
                                context.getString(R.string.day), "", "", "")
                        .setDividerColor(ContextCompat.getColor(context, typedValue.resourceId))
                        .setTextColorCenter(Color.parseColor("#444444"))
                        .setTextColorLabel(ContextCompat.getColor(context, typedValue.resourceId))
                        .setTypeface(MyApp.NumFontTypeFace)
                        .setContentSize(21)
                        .setLabelSize(10)
                        .setDate(calDefault)
                        .setRangDate(calNow, calMax)
                        .setDecorView(null)// 非Dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                        .isCyclic(true)//可循环滚动
                        .isDialog(true)//是否显示为对话框样式
                        .build();
                // The picker is shown before the dismiss listener is attached. The listener clears
                // pvTime, so the next TYPT_BIRTH call builds a fresh picker from the birthday
                // stored at that time.
                pvTime.show();
                pvTime.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        pvTime = null;
                    }
                });
                // Adjusts the library's own dialog after show: outside touches no longer close it,
                // and the window spans the full screen width, is 320 dp tall and sits at the
                // bottom edge. Each open builds a new picker, so these window attributes are
                // applied every time.
                Dialog mDialogTime = pvTime.getmDialog();
                mDialogTime.setCanceledOnTouchOutside(false);
                WindowManager.LayoutParams params = mDialogTime.getWindow().getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = DensityUtils.dp2px(context, 320);
                mDialogTime.getWindow().setAttributes(params);
                mDialogTime.getWindow().setGravity(Gravity.BOTTOM);
                break;

            case TYPT_GENDER:

                // Gender uses a plain Dialog with a RadioGroup instead of a wheel, guarded by the
                // shared dialog field.
                if (null != dialog) {
                    return;
                }
                dialog = new Dialog(context, R.style.custom_dialog2);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated without a parent because the view is handed to setContentView below.
                View view = inflater.inflate(R.layout.dialog_select_gender2, null);
                RadioGroup rg = (RadioGroup) view.findViewById(R.id.rg_gender);
                RadioButton rb_male = (RadioButton) view.findViewById(R.id.rb_male);
                RadioButton rb_female = (RadioButton) view.findViewById(R.id.rb_female);
                DensityUtils.dp2px(context, 100);
                DensityUtils.dp2px(context, 130);

                // Sex 1 checks male; any other value checks female.
                rg.check(userVoTemp.getSex() == 1 ? R.id.rb_male : R.id.rb_female);

                // Cancel closes without touching userVoTemp or the TextView. The static field may
                // already have been cleared by the dismiss listener, hence the null check.
                view.findViewById(com.cynorel.movinglife.R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != dialog) {
                            dialog.dismiss();
                        }

                    }
                });
                // Confirm maps the checked button to the stored code, 1 for male and 2 for female,
                // writes the matching localized label into the TextView, then closes.
                view.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        userVoTemp.setSex(rg.getCheckedRadioButtonId() == R.id.rb_male ? 1 : 2);
                        textView.setText(context.getString(rg.getCheckedRadioButtonId() == R.id.rb_male ?
                                R.string.profile_gender_male : R.string.profile_gender_female
                        ));

                        if (null != dialog) {
                            dialog.dismiss();
                        }
                    }
                });

                dialog.getWindow().setWindowAnimations(R.style.pickerview_dialogAnim);

                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(view);
                dialog.show();

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The parameter named dialog shadows the static field, so the field is
                        // written through the class name. Clearing it lets the next call open the
                        // chooser again.
                        PopWindow_Option.dialog = null;
                    }
                });
                // Window attributes are changed after show: full width, 280 dp high, pinned to the
                // bottom.
                WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
                p.width = WindowManager.LayoutParams.MATCH_PARENT;    //宽度
                p.height = DensityUtils.dp2px(context, 280);    //高度
                dialog.getWindow().setAttributes(p);
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                break;

            // Metric height list. Each row's text comes from UnitUtilsV3.getStrHeightByUnit, so
            // the displayed rows follow the app's unit setting, while the stored value is the
            // row's centimetre number.
            case TYPT_HEIGHT:

                if (null != pvCustomOptions) {
                    return;
                }
                final List<String> itemsHeight = new ArrayList<String>();
                // Fallback height when nothing usable is stored: 175 for sex 1, otherwise 165.
                int default_height = userVoTemp.getSex() == 1 ? 175 : 165;

                // 151 rows for 100 to 250 cm in 1 cm steps, so row index = cm − 100. The selection
                // handler relies on this to turn a row back into centimetres.
                for (int i = 100; i <= 250; i++) {
                    itemsHeight.add(UnitUtilsV3.getStrHeightByUnit(String.valueOf(i)));
                }
                // Rows are looked up by formatting the candidate with the same function that built
                // them, so string equality works. A stored height such as 172.6 is truncated by
                // intValue to 172, which is row 72. A value outside 100–250 is not found and gives
                // -1, which selects the default. A stored height that is not a number makes
                // Float.valueOf throw NumberFormatException.
                int  indexHeight= itemsHeight.indexOf(UnitUtilsV3.getStrHeightByUnit(default_height + ""));
                if (!TextUtils.isEmpty(userVoTemp.getHeight())){
                    indexHeight = itemsHeight.indexOf(UnitUtilsV3.getStrHeightByUnit(Float.valueOf(userVoTemp.getHeight()).intValue() + ""));
                }
                if (indexHeight == -1) {//如果没值，用默认值
                    indexHeight = itemsHeight.indexOf(UnitUtilsV3.getStrHeightByUnit(default_height + ""));
                }
                // Builds a single-column wheel from layout dialog_select_option2. Its title is set
                // to the height label and its buttons are wired below. setSelectOptions opens the
                // wheel on indexHeight. The unit labels are empty because each row already carries
                // its own text, and the colors follow the theme color resolved at the top.
                pvCustomOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // The TextView gets the formatted row text, while userVoTemp gets options1
                        // + 100 as a string. Row 75 displays whatever the formatter produced for
                        // 175 and stores "175".
                        String height = itemsHeight.get(options1);
                        textView.setText(height);
                        userVoTemp.setHeight((options1 + 100) + "");
                    }
                })
                        .setLayoutRes(R.layout.dialog_select_option2, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                TextView timepicker_title = (TextView) v.findViewById(R.id.tv_title);
                                timepicker_title.setText(R.string.profile_height);
                                v.findViewById(com.cynorel.movinglife.R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvCustomOptions.dismiss();
                                    }
                                });
                                v.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Same order as the date picker: returnData fires
                                        // onOptionsSelect with the wheel position, then dismiss
                                        // leads to the listener that clears pvCustomOptions.
                                        pvCustomOptions.returnData();
                                        pvCustomOptions.dismiss();
                                    }
                                });
                            }
                        })
                        .setSelectOptions(indexHeight)
                        .setLabels("", "", "")
                        .isCenterLabel(true)
                        .setLabelInterval(5)
                        .setTypeface(MyApp.NumFontTypeFace)
                        .setContentTextSize(18)
                        .setDividerColor(ContextCompat.getColor(context, typedValue.resourceId))
                        .setTextColorCenter(Color.parseColor("#444444"))
                        .setTextColorLabel(ContextCompat.getColor(context, typedValue.resourceId))
                        .setLabelSize(15)
                        .setBackgroundId(0x00FFFFFF)
                        .setDecorView(null)// 非Dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                        .setCyclic(true, true, true)//循环与否
                        .isDialog(true)//是否显示为对话框样式
                        .build();

                //选项1
                pvCustomOptions.setPicker(itemsHeight);

                // The list is set after build and before show. The dismiss listener attached next
                // clears the shared field so that any list-wheel branch can open again.
                pvCustomOptions.show();

                pvCustomOptions.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        pvCustomOptions = null;
                    }
                });

                // Same bottom-sheet sizing as the other branches: full width, 280 dp, outside
                // touches ignored. mDia and weightParams are declared here, but switch cases share
                // one scope, so later branches reassign these variables instead of declaring new
                // ones; moving this case would move the declarations with it.
                Dialog mDia = pvCustomOptions.getmDialog();
                WindowManager.LayoutParams weightParams = mDia.getWindow().getAttributes();
                weightParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                mDia.setCanceledOnTouchOutside(false);
                weightParams.height = DensityUtils.dp2px(context, 280);
                mDia.getWindow().setAttributes(weightParams);
                mDia.getWindow().setGravity(Gravity.BOTTOM);
                break;

            case TYPT_WEIGHT:
                if (null != pvCustomOptions) {
                    return;
                }
                List<String> kgs = new ArrayList<>();
                // Fallback weight in kilograms: 65 for sex 1, otherwise 55.
                float f = userVoTemp.getSex() == 1 ? 65f : 55f;
                // 1701 rows for 30.0 to 200.0 kg in 0.1 kg steps. Each value is an integer divided
                // by 10, so it prints with one decimal, and row index = kg × 10 − 300. Every row
                // is passed through UnitUtilsV3.getStrWeightByUnit for display.
                for (int i = 300; i <= 2000; i++) {
                    float ii = i / 10f;
                    kgs.add(UnitUtilsV3.getStrWeightByUnit(String.valueOf(ii)));
                }
                // Lookup order: the sex default; then the stored weight through the same
                // formatter; if that misses, the stored text with ".0" appended, so a stored "70"
                // can match a row reading "70.0"; finally the default again. The third step
                // compares against formatted rows, so it matches only when the formatter leaves
                // the number as plain text.
                int indexWeight = kgs.indexOf(UnitUtilsV3.getStrWeightByUnit(f + ""));
                if (!TextUtils.isEmpty(userVoTemp.getWeight())) {
                    indexWeight = kgs.indexOf(UnitUtilsV3.getStrWeightByUnit(userVoTemp.getWeight()));
                }

                if (!TextUtils.isEmpty(userVoTemp.getWeight()) && indexWeight == -1) {
                    indexWeight = kgs.indexOf(userVoTemp.getWeight() + ".0");
                }
                if (indexWeight == -1) {
                    indexWeight = kgs.indexOf(UnitUtilsV3.getStrWeightByUnit(f + ""));
                }

                pvCustomOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String weight = kgs.get(options1);
                        textView.setText(weight);
                        // The stored weight is rebuilt from the row index as a float and does not
                        // depend on the display text. Row 350 gives (350 + 300) / 10 = 65.0,
                        // stored as "65.0".
                        userVoTemp.setWeight(((float) options1 + 300) / 10 + "");

                    }
                })
                        .setLayoutRes(R.layout.dialog_select_option2, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                TextView timepicker_title = (TextView) v.findViewById(R.id.tv_title);
                                timepicker_title.setText(R.string.profile_bodyMass);
                                v.findViewById(com.cynorel.movinglife.R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvCustomOptions.dismiss();
                                    }
                                });
                                v.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvCustomOptions.returnData();
                                        pvCustomOptions.dismiss();
                                    }
                                });
                            }
                        })
                        .setSelectOptions(indexWeight)
                        .setLabels("", "", "")
                        .isCenterLabel(true)
                        .setLabelInterval(5)
                        .setContentTextSize(18)
                        .setTypeface(MyApp.NumFontTypeFace)
                        .setDividerColor(ContextCompat.getColor(context, typedValue.resourceId))
                        .setTextColorCenter(Color.parseColor("#444444"))
                        .setTextColorLabel(ContextCompat.getColor(context, typedValue.resourceId))
                        .setTextColorOut(ContextCompat.getColor(context, typedValue.resourceId))
                        .setLabelSize(15)
                        .setBackgroundId(0x00FFFFFF)
                        .setDecorView(null)// 非Dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                        .setCyclic(true, true, true)//循环与否
                        .isDialog(true)//是否显示为对话框样式
                        .build();
                //选项1
                pvCustomOptions.setPicker(kgs);
                pvCustomOptions.show();
                pvCustomOptions.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        pvCustomOptions = null;
                    }
                });
                // Turns off outside cancel through the library, in addition to the dialog-level
                // setting just below.
                pvCustomOptions.setDialogOutSideCancelable(false);
                mDia = pvCustomOptions.getmDialog();
                mDia.setCanceledOnTouchOutside(false);
                weightParams = mDia.getWindow().getAttributes();
                weightParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                weightParams.height = DensityUtils.dp2px(context, 280);
                mDia.getWindow().setAttributes(weightParams);
                mDia.getWindow().setGravity(Gravity.BOTTOM);
                break;
            case TYPT_ACTIVITY:

                if (null != pvCustomOptions) {
                    return;
                }
                // Rows come straight from the profile_sportMode string array, in resource order.
                String[] str_array = context.getResources().getStringArray(R.array.profile_sportMode);
                final List<String> itemsActive = new ArrayList<String>();
                for (int i = 0; i < str_array.length; i++) {
                    itemsActive.add(str_array[i]);
                }
                // setSelectOptions maps a stored level back to a row by subtracting 1, and uses
                // row 0 when no level is stored. A level n opens on row n − 1.
                pvCustomOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = itemsActive.get(options1);
                        textView.setText(tx);
                        // Activity levels are stored 1-based: row 0 stores 1 and row 2 stores 3,
                        // matching the minus-one mapping used for preselection.
                        userVoTemp.setActivity(options1 + 1);


                    }
                })
                        .setLayoutRes(R.layout.dialog_select_option2, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                TextView timepicker_title = (TextView) v.findViewById(R.id.tv_title);
                                timepicker_title.setText(R.string.profile_sportMode);
                                v.findViewById(com.cynorel.movinglife.R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvCustomOptions.dismiss();
                                    }
                                });
                                v.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvCustomOptions.returnData();
                                        pvCustomOptions.dismiss();
                                    }
                                });
                            }
                        })
                        .setSelectOptions(null == userVoTemp.getActivity() ? 0 : userVoTemp.getActivity() - 1)
                        .setLabels("", "", "")
                        .isCenterLabel(true)
                        .setLabelInterval(5)
                        .setContentTextSize(18)
                        .setTypeface(MyApp.NumFontTypeFace)
                        .setDividerColor(ContextCompat.getColor(context, typedValue.resourceId))
                        .setTextColorCenter(Color.parseColor("#444444"))
                        .setTextColorLabel(ContextCompat.getColor(context, typedValue.resourceId))
                        .setLabelSize(15)
                        .setBackgroundId(0x00FFFFFF)
                        .setDecorView(null)// 非Dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                        .setCyclic(true, true, true)//循环与否
                        .isDialog(true)//是否显示为对话框样式
                        .build();
                //选项1
                pvCustomOptions.setPicker(itemsActive);
                pvCustomOptions.show();
                pvCustomOptions.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        pvCustomOptions = null;
                    }
                });

                // Declares dia, which the branches below reuse. This branch sizes the window to
                // full width and 280 dp at the bottom.
                Dialog dia = pvCustomOptions.getmDialog();
                weightParams = dia.getWindow().getAttributes();
                weightParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                weightParams.height = DensityUtils.dp2px(context, 280);
                dia.getWindow().setAttributes(weightParams);
                dia.getWindow().setGravity(Gravity.BOTTOM);
                break;
            case TYPT_HEIGHT_2:

                if (null != pvCustomOptions) {
                    return;
                }

                final List<String> items_height = new ArrayList<String>();

                // Default height in centimetres by sex, converted to feet and inches next.
                float height = userVoTemp.getSex() == 1 ? 175 : 165;
                // 默认身高换算为英寸并取最接近的 0.5 英寸
                float height2 = Math.round(height / 2.54f * 10 / 5) * 5 / 10f;
                // height2 holds the default in inches, rounded to the nearest half inch: 175 cm /
                // 2.54 = 68.90, doubled 137.8, rounded 138, halved 69.0. It is then split into
                // whole feet and leftover inches: 69.0 % 12 = 9.0 and (69.0 − 9.0) / 12 = 5,
                // giving "5ft9.0in". 165 cm gives 65.0 and "5ft5.0in".
                float height2f = height2 % 12;
                int height2i = Math.round((height2 - height2f) / 12);

                final String defaultHeight = "" + height2i + "ft" + height2f + "in";
                // 117 rows from 40.0 to 98.0 inches in 0.5 inch steps, each split the same way:
                // 695 → 69.5 in → "5ft9.5in", 400 → "3ft4.0in", 980 → "8ft2.0in". Half-inch values
                // are exact in float, so the row text matches the default string character for
                // character.
                for (int i = 400; i <= 980; i += 5) {
                    height2f = (i / 10f) % 12;
                    height2i = (int) ((i / 10f - height2f) / 12);
                    items_height.add(height2i + "ft" + height2f + "in");
                }

                // Preselection prefers the TextView's current text when it equals one of the rows,
                // such as "5ft9.5in" written by an earlier pick. Otherwise the default row is
                // used.
                int indexfeetHeight = items_height.indexOf(defaultHeight);
                if (textView != null && !textView.getText().toString().isEmpty()) {
                    indexfeetHeight = items_height.indexOf(textView.getText().toString());
                }

                if (indexfeetHeight == -1) {
                    indexfeetHeight = items_height.indexOf(defaultHeight);
                }

                pvCustomOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = items_height.get(options1);
                        textView.setText(tx);
                        // Parses the row text back to inches: "5ft9.5in" splits into 5 and 9.5,
                        // giving 5 × 12 + 9.5 = 69.5 in. Multiplied by 2.54 this stores about
                        // 176.53 cm as a float string, so the stored text may include float
                        // rounding digits.
                        float h = Integer.valueOf(tx.split("ft")[0]) * 12 + Float.valueOf(tx.split("ft")[1].split("in")[0]);
                        userVoTemp.setHeight(h * 2.54f + "");

                    }
                })
                        .setLayoutRes(R.layout.dialog_select_option2, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                TextView timepicker_title = (TextView) v.findViewById(R.id.tv_title);
                                timepicker_title.setText(R.string.profile_height);
                                v.findViewById(com.cynorel.movinglife.R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvCustomOptions.dismiss();
                                    }
                                });
                                v.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvCustomOptions.returnData();
                                        pvCustomOptions.dismiss();
                                    }
                                });
                            }
                        })
                        .setSelectOptions(indexfeetHeight)
                        .setLabels("", "", "")
                        .isCenterLabel(true)
                        .setLabelInterval(5)
                        .setContentTextSize(18)
                        .setTypeface(MyApp.NumFontTypeFace)
                        .setDividerColor(ContextCompat.getColor(context, typedValue.resourceId))
                        .setTextColorCenter(Color.parseColor("#444444"))
                        .setTextColorLabel(ContextCompat.getColor(context, typedValue.resourceId))
                        .setLabelSize(15)
                        .setBackgroundId(0x00FFFFFF)
                        .setDecorView(null)// 非Dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                        .setCyclic(true, true, true)//循环与否
                        .isDialog(true)//是否显示为对话框样式
                        .build();
                //选项1
                pvCustomOptions.setPicker(items_height);
                pvCustomOptions.show();
                pvCustomOptions.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        pvCustomOptions = null;
                    }
                });

                dia = pvCustomOptions.getmDialog();
                weightParams = dia.getWindow().getAttributes();
                weightParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                dia.setCanceledOnTouchOutside(false);
                weightParams.height = DensityUtils.dp2px(context, 280);
                dia.getWindow().setAttributes(weightParams);
                dia.getWindow().setGravity(Gravity.BOTTOM);
                break;
            case TYPT_WEIGHT_2:

                if (null != pvCustomOptions) {
                    return;
                }
                final List<String> items_weight = new ArrayList<String>();

                // Sex defaults converted to pounds with kgToLb and turned into text. Rows are
                // matched with indexOf, so a default preselects a row only when its text is
                // identical to that row's text.
                String kg = 65f + "";
                final String defaultWeight = kgToLb(Float.parseFloat(kg)) + "";
                String kg_f = 55f + "";
                final String defaultfWeight = kgToLb(Float.parseFloat(kg_f)) + "";

                // 1871 rows from 66.0 lb upward in 0.2 lb steps, ending at 66 + 1870 × 0.2 = 440.0
                // lb. Each value is computed as a double and rounded to one decimal through
                // BigDecimal before printing, so rows read "66.2" rather than a long binary
                // fraction. ShowGoalWindow's pound ruler uses the same 66.0 start, 0.2 step and
                // 1870 maximum.
                for (int i = 0; i <= 1870; i++) {
                    double lbf = 66f + i * 0.2;
                    items_weight.add(new BigDecimal(lbf).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "");
                }

                // Preselection order: the sex default; then the TextView text with its "lb" suffix
                // removed (the suffix this branch appends on selection); then the sex default
                // again.
                int indexfeet = userVoTemp.getSex() != 1 ? items_weight.indexOf(defaultfWeight) : items_weight.indexOf(defaultWeight);
                if (textView != null && !textView.getText().toString().isEmpty()) {
                    indexfeet = items_weight.indexOf(textView.getText().toString().split("lb")[0]);
                }
                if (indexfeet == -1) {
                    indexfeet = userVoTemp.getSex() != 1 ? items_weight.indexOf(defaultfWeight) : items_weight.indexOf(defaultWeight);
                }
                pvCustomOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = items_weight.get(options1);
                        // Displays the row plus "lb" but stores kilograms: lbToKg converts the row
                        // value before it is saved on userVoTemp.
                        textView.setText(tx + "lb");
                        userVoTemp.setWeight(lbToKg(Float.valueOf(tx)) + "");
                    }
                })
                        .setLayoutRes(R.layout.dialog_select_option2, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                TextView timepicker_title = (TextView) v.findViewById(R.id.tv_title);
                                timepicker_title.setText(R.string.profile_bodyMass);
                                v.findViewById(com.cynorel.movinglife.R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvCustomOptions.dismiss();
                                    }
                                });
                                v.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvCustomOptions.returnData();
                                        pvCustomOptions.dismiss();
                                    }
                                });
                            }
                        })
                        .setSelectOptions(indexfeet)
                        .setLabels("Lb", "", "")
                        .isCenterLabel(true)
                        .setLabelInterval(5)
                        .setContentTextSize(18)
                        .setTypeface(MyApp.NumFontTypeFace)
                        .setDividerColor(ContextCompat.getColor(context, typedValue.resourceId))
                        .setTextColorCenter(Color.parseColor("#444444"))
                        .setTextColorLabel(ContextCompat.getColor(context, typedValue.resourceId))
                        .setLabelSize(15)

                        .setBackgroundId(0x00FFFFFF)

                        .setDecorView(null)// 非Dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                        .setCyclic(true, true, true)//循环与否
                        .isDialog(true)//是否显示为对话框样式
                        .build();

                pvCustomOptions.setPicker(items_weight);
                pvCustomOptions.show();

                pvCustomOptions.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        pvCustomOptions = null;
                    }
                });

                dia = pvCustomOptions.getmDialog();
                dia.setCanceledOnTouchOutside(false);
                weightParams = dia.getWindow().getAttributes();
                weightParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                dia.setCanceledOnTouchOutside(false);
                weightParams.height = DensityUtils.dp2px(context, 280);
                dia.getWindow().setAttributes(weightParams);
                dia.getWindow().setGravity(Gravity.BOTTOM);
                break;

            case TYPT_WEIGHT_3:

                if (null != pvCustomOptions) {
                    return;
                }

                // First stone value of the list; Math.round(4f) is 4.
                final int defaultRowStone = Math.round(4f);

                final List<String> items_weight2 = new ArrayList<String>();
                final LtImpl lt2 = new LtImpl();
                // Sex default from kgToSt, printed as text. As in the pound branch, it preselects
                // only when that text equals a row string of the form "XstY.Zlb".
                final String defaultWeight2 =
                        userVoTemp.getSex() != 1 ? kgToSt(55f) + "" : kgToSt(65f) + "";
                // Stone rows run from 4st10.0lb to 31st6.0lb, with pounds from 0.0 to 13.8 in 0.2
                // steps for each stone. Skipping j < 50 at 4 stone starts the list at 4 × 14 + 10
                // = 66 lb. Breaking after j = 30 at 31 stone ends it at 31 × 14 + 6 = 440 lb. That
                // gives 20 + 26 × 70 + 31 = 1871 rows, so row k here is the same weight as row k
                // in the pound list: 66 + 0.2k lb.
                for (int i = defaultRowStone; i < 32; i++) {
                    for (int j = 0; j < 70; j++) {
                        if (i == 4 && j < 50) {
                            continue;
                        }
                        if (i == 31 && j > 30) {
                            break;
                        }
                        // j × 0.2f is not exact in float, so it is rounded to one decimal through
                        // BigDecimal before printing: j = 3 prints "0.6".
                        float lbf = j * 0.2f;
                        items_weight2.add(i + "st" +
                                new BigDecimal(lbf).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "lb");
                    }
                }

                // Preselection prefers the TextView text when it matches a row exactly; otherwise
                // it uses the default text.
                int indexWei = items_weight2.indexOf(defaultWeight2);
                if (textView != null && !textView.getText().toString().isEmpty()) {
                    indexWei = items_weight2.indexOf(textView.getText().toString());
                }
                if (indexWei == -1) {
                    indexWei = items_weight2.indexOf(defaultWeight2);
                }

                pvCustomOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = items_weight2.get(options1);
                        textView.setText(tx);
                        // Splits the row text back into its parts: "10st3.4lb" gives st = 10 and
                        // lb = 3.4. stToKg turns these into the kilogram string stored on
                        // userVoTemp.
                        int st = Integer.valueOf(tx.split("st")[0]);
                        float lb = Float.valueOf(tx.split("st")[1].split("lb")[0]);

                        LtImpl lt = new LtImpl();
                        lt.st = st;
                        lt.lb = lb;

                        //转换
                        userVoTemp.setWeight(stToKg(lt) + "");
                    }
                })
                        .setLayoutRes(R.layout.dialog_select_option2, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                TextView timepicker_title = (TextView) v.findViewById(R.id.tv_title);
                                timepicker_title.setText(R.string.profile_bodyMass);

                                v.findViewById(com.cynorel.movinglife.R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvCustomOptions.dismiss();
                                    }
                                });
                                v.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvCustomOptions.returnData();
                                        pvCustomOptions.dismiss();
                                    }
                                });
                            }
                        })
                        .setSelectOptions(indexWei)
                        .setLabels("", "", "")
                        .isCenterLabel(true)
                        .setLabelInterval(5)
                        .setDividerColor(ContextCompat.getColor(context, typedValue.resourceId))
                        .setTypeface(MyApp.NumFontTypeFace)
                        .setContentTextSize(18)
                        .setTextColorCenter(Color.parseColor("#444444"))
                        .setTextColorLabel(ContextCompat.getColor(context, typedValue.resourceId))
                        .setLabelSize(15)
                        .setBackgroundId(0x00FFFFFF)
                        .setDecorView(null)// 非Dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                        .setCyclic(true, true, true)//循环与否
                        .isDialog(true)//是否显示为对话框样式
                        .build();

                //选项1
                pvCustomOptions.setPicker(items_weight2);
                pvCustomOptions.show();
                pvCustomOptions.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        pvCustomOptions = null;
                    }
                });
                dia = pvCustomOptions.getmDialog();
                weightParams = dia.getWindow().getAttributes();
                weightParams.width = WindowManager.LayoutParams.MATCH_PARENT;

                weightParams.height = DensityUtils.dp2px(context, 280);
                dia.getWindow().setAttributes(weightParams);
                dia.setCanceledOnTouchOutside(false);
                dia.getWindow().setGravity(Gravity.BOTTOM);

                break;
            default:
                break;
        }
    }

    /**
     * @param context
     * @param type
     * @param userVoTemp
     * @param is_targetWeight 是否 是目标体重
     */
    public synchronized static void showPopWindoww(final Context context, int type, final UserVo userVoTemp, final boolean is_targetWeight) {
        // Model-only counterpart of showPopWindow: the same pickers, guards and shared fields, but
        // no TextView is written. Colors come from the btn_blue_main resource instead of the
        // theme, and the list wheels use layout dialog_select_option with unit labels such as
        // "cm", "Kg" and "Lb". is_targetWeight is read only by the TYPT_WEIGHT_3 branch.
        switch (type) {
            case TYPT_BIRTH:
                if (null != pvTime) {
                    return;
                }
                // Same bounds and start date as showPopWindow's birthday branch: from 100 years
                // back to today, opening on the stored birthday or on today minus 25 years.
                Calendar calNow = Calendar.getInstance();
                calNow.add(Calendar.YEAR, -100);
                Calendar calMax = Calendar.getInstance();

                Calendar calDefault = Calendar.getInstance();

                calNow.set(Calendar.DAY_OF_MONTH, 1);
                calMax.set(Calendar.DAY_OF_MONTH, 1);
                calDefault.set(Calendar.DAY_OF_MONTH, 1);

                try {
                    Calendar cal20 = Calendar.getInstance();
                    cal20.add(Calendar.YEAR, -25);
                    Date date = TextUtils.isEmpty(userVoTemp.getBirthday()) ? cal20.getTime()
                            : new SimpleDateFormat(MyApp.default1DF).parse(userVoTemp.getBirthday());
                    calDefault.setTime(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Resolved only in this branch; the other branches of this method use fixed color
                // resources.
                TypedValue typedValue = new TypedValue();
                context.getTheme().resolveAttribute(R.attr.myMainColor, typedValue, true);

                // Clamps the age to 10–100 years exactly as showPopWindow does, but only updates
                // userVoTemp's birthday. The wheel uses layout dialog_select_birthday, with empty
                // labels and the theme color for both the divider and the centered text.
                pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String[] month_array = context.getResources().getStringArray(R.array.date_array);
                        Calendar calendar = Calendar.getInstance();

                        Calendar calendar_now = Calendar.getInstance();
                        int year = calendar_now.get(Calendar.YEAR);
                        calendar.setTime(date);
                        int years = year - calendar.get(Calendar.YEAR);
                        if (years < 10) {//最小 十岁

                            calendar = Calendar.getInstance();
                            calendar.add(Calendar.YEAR, -10);
                            pvTime.setDate(calendar);
                        }
                        if (years > 100) {//最大100岁
                            calendar = Calendar.getInstance();
                            calendar.add(Calendar.YEAR, -100);
                            pvTime.setDate(calendar);
                        }
                        userVoTemp.setBirthday(new SimpleDateFormat(MyApp.default1DF).format(calendar.getTime()));
                    }
                })
                        .setLayoutRes(R.layout.dialog_select_birthday, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                v.findViewById(com.cynorel.movinglife.R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvTime.dismiss();
                                    }
                                });
                                v.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvTime.returnData();
                                        pvTime.dismiss();
                                    }
                                });
                            }
                        })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("", "", "", "", "", "")
                        .isCenterLabel(true)
                        .setLabelInterval(5)
                        .setDividerColor(ContextCompat.getColor(context, typedValue.resourceId))
                        .setTextColorCenter(ContextCompat.getColor(context, typedValue.resourceId))
                        .setTypeface(MyApp.NumFontTypeFace)
                        .setContentSize(18)
                        .setDate(calDefault)
                        .setRangDate(calNow, calMax)
                        .setDecorView(null)// 非Dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                        .isCyclic(true)//可循环滚动
                        .isDialog(true)//是否显示为对话框样式
                        .build();

                pvTime.show();
                pvTime.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        pvTime = null;
                    }
                });

                // Full width and 280 dp tall. No gravity is set here, so the window keeps the
                // dialog style's placement.
                Dialog mDialogTime = pvTime.getmDialog();
                mDialogTime.setCanceledOnTouchOutside(false);
                WindowManager.LayoutParams params = mDialogTime.getWindow().getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = DensityUtils.dp2px(context, 280);
                mDialogTime.getWindow().setAttributes(params);
                break;

            case TYPT_GENDER:

                if (null != dialog) {
                    return;
                }
                dialog = new Dialog(context, R.style.custom_dialog2);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.dialog_select_gender, null);
                RadioGroup rg = (RadioGroup) view.findViewById(R.id.rg_gender);
                RadioButton rb_male = (RadioButton) view.findViewById(R.id.rb_male);
                RadioButton rb_female = (RadioButton) view.findViewById(R.id.rb_female);
                // Radio-button image size, 100 × 130 dp converted to pixels. width and height stay
                // in scope for the later cases of this switch, which is why the feet-and-inches
                // branch names its default height_2.
                int width = DensityUtils.dp2px(context, 100);
                int height = DensityUtils.dp2px(context, 130);
                // Both drawables get explicit bounds from BitmapUtil.SetBound and are placed above
                // the button text. setCompoundDrawables draws at whatever bounds a drawable
                // already has, so the bounds must be set first.
                Drawable femaleDra = BitmapUtil.SetBound(ContextCompat.getDrawable(context, R.drawable.sex_check_select_female), 0, 0, width, height);
                rb_female.setCompoundDrawables(null, femaleDra,
                        null, null);
                Drawable maleDra = BitmapUtil.SetBound(ContextCompat.getDrawable(context, R.drawable.sex_check_select_male), 0, 0, width, height);
                rb_male.setCompoundDrawables(null, maleDra,
                        null, null);

                rg.check(userVoTemp.getSex() == 1 ? R.id.rb_male : R.id.rb_female);

                view.findViewById(com.cynorel.movinglife.R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != dialog) {
                            dialog.dismiss();
                        }

                    }
                });
                view.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm stores 1 for male and 2 for female; no text view is updated.
                        userVoTemp.setSex(rg.getCheckedRadioButtonId() == R.id.rb_male ? 1 : 2);

                        if (null != dialog) {
                            dialog.dismiss();
                        }
                    }
                });

                dialog.getWindow().setWindowAnimations(R.style.pickerview_dialogAnim);

                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(view);
                dialog.show();

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        PopWindow_Option.dialog = null;
                    }
                });

                WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
                p.width = WindowManager.LayoutParams.MATCH_PARENT;    //宽度
                p.height = DensityUtils.dp2px(context, 280);    //高度
                dialog.getWindow().setAttributes(p);
                break;

            case TYPT_HEIGHT:
                if (null != pvCustomOptions) {
                    return;
                }
                final List<String> itemsHeight = new ArrayList<String>();
                // Plain centimetre rows "100" to "250" without unit formatting. A stored height is
                // truncated to a whole number to find its row ("172.6" → "172" → row 72). The sex
                // default is used when no height is stored or the value is out of range.
                int default_height = userVoTemp.getSex() == 1 ? 175 : 165;

                for (int i = 100; i <= 250; i++) {
                    itemsHeight.add(String.valueOf(i));
                }
                int indexHeight = itemsHeight.indexOf(default_height + "");
                if (!TextUtils.isEmpty(userVoTemp.getHeight())) {
                    indexHeight = itemsHeight.indexOf(Float.valueOf(userVoTemp.getHeight()).intValue() + "");
                }
                if (indexHeight == -1) {
                    indexHeight = itemsHeight.indexOf(default_height + "");
                }
                pvCustomOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String height = itemsHeight.get(options1);
                        // Stores the row text directly, so the saved height is a whole-centimetre
                        // string such as "175".
                        userVoTemp.setHeight(height);
                    }
                })
                        .setLayoutRes(R.layout.dialog_select_option, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                TextView timepicker_title = (TextView) v.findViewById(R.id.tv_title);
                                timepicker_title.setText(R.string.profile_height);
                                v.findViewById(com.cynorel.movinglife.R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvCustomOptions.dismiss();
                                    }
                                });
                                v.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvCustomOptions.returnData();
                                        pvCustomOptions.dismiss();
                                    }
                                });
                            }
                        })
                        .setSelectOptions(indexHeight)
                        .setLabels("cm", "", "")
                        .isCenterLabel(true)
                        .setLabelInterval(5)
                        .setDividerColor(context.getResources().getColor(com.cynorel.movinglife.R.color.btn_blue_main))
                        .setTypeface(MyApp.NumFontTypeFace)
                        .setContentTextSize(18)
                        .setTextColorCenter(context.getResources().getColor(com.cynorel.movinglife.R.color.btn_blue_main))
                        .setLabelSize(15)
                        .setBackgroundId(0x00FFFFFF)
                        .setDecorView(null)// 非Dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                        .setCyclic(true, true, true)//循环与否
                        .isDialog(true)//是否显示为对话框样式
                        .build();

                //选项1
                pvCustomOptions.setPicker(itemsHeight);

                pvCustomOptions.show();

                pvCustomOptions.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        pvCustomOptions = null;
                    }
                });

                // dia and weightParams are declared in this branch and reused by the branches
                // below, because all cases share one scope.
                Dialog dia = pvCustomOptions.getmDialog();
                WindowManager.LayoutParams weightParams = dia.getWindow().getAttributes();
                weightParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                dia.setCanceledOnTouchOutside(false);
                weightParams.height = DensityUtils.dp2px(context, 280);
                dia.getWindow().setAttributes(weightParams);

                break;

            case TYPT_WEIGHT:
                if (null != pvCustomOptions) {
                    return;
                }
                List<String> kgs = new ArrayList<>();
                float f = userVoTemp.getSex() == 1 ? 65f : 55f;
                for (int i = 300; i <= 2000; i++) {
                    float ii = i / 10f;
                    kgs.add(String.valueOf(ii));
                }
                // Rows are plain strings "30.0" to "200.0". A stored "70" misses the first lookup
                // and then matches "70.0", row 400, through the appended-".0" step.
                int indexWeight = kgs.indexOf(f + "");
                if (!TextUtils.isEmpty(userVoTemp.getWeight())) {
                    indexWeight = kgs.indexOf(String.valueOf(userVoTemp.getWeight()));
                }

                if (!TextUtils.isEmpty(userVoTemp.getWeight()) && indexWeight == -1) {
                    indexWeight = kgs.indexOf(userVoTemp.getWeight() + ".0");
                }
                if (indexWeight == -1) {
                    indexWeight = kgs.indexOf(f + "");
                }

                pvCustomOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String weight = kgs.get(options1);
                        // Stores the row text, for example "65.0", as the weight in kilograms.
                        userVoTemp.setWeight(weight);
                    }
                })
                        .setLayoutRes(R.layout.dialog_select_option, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                TextView timepicker_title = (TextView) v.findViewById(R.id.tv_title);
                                timepicker_title.setText(R.string.profile_bodyMass);
                                v.findViewById(com.cynorel.movinglife.R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvCustomOptions.dismiss();
                                    }
                                });
                                v.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvCustomOptions.returnData();
                                        pvCustomOptions.dismiss();
                                    }
                                });
                            }
                        })
                        .setSelectOptions(indexWeight)
                        .setLabels("Kg", "", "")
                        .isCenterLabel(true)
                        .setLabelInterval(5)
                        .setDividerColor(context.getResources().getColor(com.cynorel.movinglife.R.color.btn_blue_main))
                        .setTypeface(MyApp.NumFontTypeFace)
                        .setContentTextSize(18)
                        .setTextColorCenter(context.getResources().getColor(com.cynorel.movinglife.R.color.btn_blue_main))
                        .setLabelSize(15)
                        .setBackgroundId(0x00FFFFFF)
                        .setDecorView(null)// 非Dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                        .setCyclic(true, true, true)//循环与否
                        .isDialog(true)//是否显示为对话框样式
                        .build();
                //选项1
                pvCustomOptions.setPicker(kgs);
                pvCustomOptions.show();
                pvCustomOptions.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        pvCustomOptions = null;
                    }
                });
                pvCustomOptions.setDialogOutSideCancelable(false);
                dia = pvCustomOptions.getmDialog();
                dia.setCanceledOnTouchOutside(false);
                weightParams = dia.getWindow().getAttributes();
                weightParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                weightParams.height = DensityUtils.dp2px(context, 280);
                dia.getWindow().setAttributes(weightParams);

                break;

            case TYPT_ACTIVITY:

                if (null != pvCustomOptions) {
                    return;
                }
                String[] str_array = context.getResources().getStringArray(R.array.profile_sportMode);
                List<String> itemsActive = new ArrayList<String>();
                for (int i = 0; i < str_array.length; i++) {
                    itemsActive.add(str_array[i]);
                }
                pvCustomOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = itemsActive.get(options1);
                        // Stores the 1-based level, so row 0 becomes 1, matching the minus-one
                        // preselection above.
                        userVoTemp.setActivity(options1 + 1);


                    }
                })
                        .setLayoutRes(R.layout.dialog_select_option, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                TextView timepicker_title = (TextView) v.findViewById(R.id.tv_title);
                                timepicker_title.setText(R.string.profile_sportMode);
                                v.findViewById(com.cynorel.movinglife.R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvCustomOptions.dismiss();
                                    }
                                });
                                v.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvCustomOptions.returnData();
                                        pvCustomOptions.dismiss();
                                    }
                                });
                            }
                        })
                        .setSelectOptions(null == userVoTemp.getActivity() ? 0 : userVoTemp.getActivity() - 1)
                        .setLabels("", "", "")
                        .isCenterLabel(true)
                        .setLabelInterval(5)
                        .setDividerColor(context.getResources().getColor(com.cynorel.movinglife.R.color.btn_blue_main))
                        .setTypeface(MyApp.NumFontTypeFace)
                        .setContentTextSize(18)
                        .setTextColorCenter(context.getResources().getColor(com.cynorel.movinglife.R.color.btn_blue_main))
                        .setLabelSize(15)
                        .setBackgroundId(0x00FFFFFF)
                        .setDecorView(null)// 非Dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                        .setCyclic(true, true, true)//循环与否
                        .isDialog(true)//是否显示为对话框样式
                        .build();
                //选项1
                pvCustomOptions.setPicker(itemsActive);
                pvCustomOptions.show();
                pvCustomOptions.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        pvCustomOptions = null;
                    }
                });

                dia = pvCustomOptions.getmDialog();
                weightParams = dia.getWindow().getAttributes();
                weightParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                weightParams.height = DensityUtils.dp2px(context, 280);
                dia.getWindow().setAttributes(weightParams);
                break;
            case TYPT_HEIGHT_2:

                if (null != pvCustomOptions) {
                    return;
                }

                final List<String> items_height = new ArrayList<String>();
                // Named height_2 because the gender branch above already declares an int height in
                // this switch's shared scope.
                float height_2 = userVoTemp.getSex() == 1 ? 175 : 165;
                // 默认身高换算为英寸并取最接近的 0.5 英寸
                float height2 = Math.round(height_2 / 2.54f * 10 / 5) * 5 / 10f;
                float height2f = height2 % 12;
                int height2i = Math.round((height2 - height2f) / 12);
                final String defaultHeight = "" + height2i + "ft" + height2f + "in";
                for (int i = 400; i <= 980; i += 5) {
                    height2f = (i / 10f) % 12;
                    height2i = (int) ((i / 10f - height2f) / 12);
                    items_height.add(height2i + "ft" + height2f + "in");
                }

                // There is no TextView to consult, so the wheel opens on the sex default row:
                // "5ft9.0in" for sex 1 and "5ft5.0in" otherwise.
                int indexfeetHeight = items_height.indexOf(defaultHeight);
                if (indexfeetHeight == -1) {
                    indexfeetHeight = items_height.indexOf(defaultHeight);
                }

                pvCustomOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = items_height.get(options1);

                        // Same inch parsing and conversion as showPopWindow: "5ft5.0in" is 65
                        // inches, stored as 65 × 2.54 ≈ 165.1 cm.
                        float h = Integer.valueOf(tx.split("ft")[0]) * 12 + Float.valueOf(tx.split("ft")[1].split("in")[0]);
                        userVoTemp.setHeight(h * 2.54f + "");

                    }
                })
                        .setLayoutRes(R.layout.dialog_select_option, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                TextView timepicker_title = (TextView) v.findViewById(R.id.tv_title);
                                timepicker_title.setText(R.string.profile_height);
                                v.findViewById(com.cynorel.movinglife.R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvCustomOptions.dismiss();
                                    }
                                });
                                v.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvCustomOptions.returnData();
                                        pvCustomOptions.dismiss();
                                    }
                                });
                            }
                        })
                        .setSelectOptions(indexfeetHeight)
                        .setLabels("", "", "")
                        .isCenterLabel(true)
                        .setLabelInterval(5)
                        .setDividerColor(context.getResources().getColor(com.cynorel.movinglife.R.color.btn_blue_main))
                        .setTypeface(MyApp.NumFontTypeFace)
                        .setContentTextSize(18)
                        .setTextColorCenter(context.getResources().getColor(com.cynorel.movinglife.R.color.btn_blue_main))
                        .setLabelSize(15)
                        .setBackgroundId(0x00FFFFFF)
                        .setDecorView(null)// 非Dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                        .setCyclic(true, true, true)//循环与否
                        .isDialog(true)//是否显示为对话框样式
                        .build();
                //选项1
                pvCustomOptions.setPicker(items_height);
                pvCustomOptions.show();
                pvCustomOptions.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        pvCustomOptions = null;
                    }
                });

                dia = pvCustomOptions.getmDialog();
                weightParams = dia.getWindow().getAttributes();
                weightParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                dia.setCanceledOnTouchOutside(false);
                weightParams.height = DensityUtils.dp2px(context, 280);
                dia.getWindow().setAttributes(weightParams);
                break;
            case TYPT_WEIGHT_2:

                if (null != pvCustomOptions) {
                    return;
                }
                final List<String> items_weight = new ArrayList<String>();
                String kg = 65f + "";
                final String defaultWeight = kgToLb(Float.parseFloat(kg)) + "";
                String kg_f = 55f + "";
                final String defaultfWeight = kgToLb(Float.parseFloat(kg_f)) + "";

                for (int i = 0; i <= 1870; i++) {
                    double lbf = 66f + i * 0.2;
                    items_weight.add(new BigDecimal(lbf).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "");
                }
                // Same 66.0–440.0 lb list as showPopWindow. The wheel opens on the sex default
                // text when that text matches a row.
                int indexfeet = userVoTemp.getSex() != 1 ? items_weight.indexOf(defaultfWeight) : items_weight.indexOf(defaultWeight);

                if (indexfeet == -1) {
                    indexfeet = userVoTemp.getSex() != 1 ? items_weight.indexOf(defaultfWeight) : items_weight.indexOf(defaultWeight);
                }
                pvCustomOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = items_weight.get(options1);
                        String weight;
                        // Converts the pound row to kilograms before storing it on userVoTemp.
                        weight = lbToKg(Float.valueOf(tx)) + "";
                        userVoTemp.setWeight(weight);
                    }
                })
                        .setLayoutRes(R.layout.dialog_select_option, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                TextView timepicker_title = (TextView) v.findViewById(R.id.tv_title);
                                timepicker_title.setText(R.string.profile_bodyMass);
                                v.findViewById(com.cynorel.movinglife.R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvCustomOptions.dismiss();
                                    }
                                });
                                v.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvCustomOptions.returnData();
                                        pvCustomOptions.dismiss();
                                    }
                                });
                            }
                        })
                        .setSelectOptions(indexfeet)
                        .setLabels("Lb", "", "")
                        .isCenterLabel(true)
                        .setLabelInterval(5)
                        .setDividerColor(context.getResources().getColor(com.cynorel.movinglife.R.color.btn_blue_main))
                        .setTypeface(MyApp.NumFontTypeFace)
                        .setContentTextSize(18)
                        .setTextColorCenter(context.getResources().getColor(com.cynorel.movinglife.R.color.btn_blue_main))
                        .setLabelSize(15)
                        .setBackgroundId(0x00FFFFFF)
                        .setDecorView(null)// 非Dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                        .setCyclic(true, true, true)//循环与否
                        .isDialog(true)//是否显示为对话框样式
                        .build();

                //选项1
                pvCustomOptions.setPicker(items_weight);
                pvCustomOptions.show();
                pvCustomOptions.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        pvCustomOptions = null;
                    }
                });
                dia = pvCustomOptions.getmDialog();
                dia.setCanceledOnTouchOutside(false);
                weightParams = dia.getWindow().getAttributes();
                weightParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                dia.setCanceledOnTouchOutside(false);
                weightParams.height = DensityUtils.dp2px(context, 280);
                dia.getWindow().setAttributes(weightParams);
                break;

            case TYPT_WEIGHT_3:


                if (null != pvCustomOptions) {
                    return;
                }


                int defaultRowStone = Math.round(4f);

                List<String> items_weight2 = new ArrayList<String>();
                LtImpl lt2 = new LtImpl();
                String defaultWeight2 =
                        userVoTemp.getSex() != 1 ? kgToSt(55f) + "" : kgToSt(65f) + "";

                // Same 1871-row stone list as showPopWindow, matching the pound list row for row
                // from 66 lb to 440 lb.
                for (int i = defaultRowStone; i < 32; i++) {
                    for (int j = 0; j < 70; j++) {
                        if (i == 4 && j < 50) {
                            continue;
                        }
                        if (i == 31 && j > 30) {
                            break;
                        }
                        float lbf = j * 0.2f;
                        items_weight2.add(i + "st" +
                                new BigDecimal(lbf).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "lb");
                    }
                }

                // Opens on the sex default row when kgToSt's text matches a row.
                int indexWei = items_weight2.indexOf(defaultWeight2);

                pvCustomOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = items_weight2.get(options1);
                        int st = Integer.valueOf(tx.split("st")[0]);
                        float lb = Float.valueOf(tx.split("st")[1].split("lb")[0]);
                        LtImpl lt = new LtImpl();
                        lt.st = st;
                        lt.lb = lb;
                        String weight = stToKg(lt) + "";
                        //转换
                        if (is_targetWeight) {
                            UserTargetRepository.getUserTargetForUserId(context).setTargetWeight(weight);
                        } else {
                            userVoTemp.setWeight(weight);
                        }
                    }
                })
                        .setLayoutRes(R.layout.dialog_select_option, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                TextView timepicker_title = (TextView) v.findViewById(R.id.tv_title);
                                timepicker_title.setText(R.string.profile_bodyMass);

                                v.findViewById(com.cynorel.movinglife.R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvCustomOptions.dismiss();
                                    }
                                });
                                v.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvCustomOptions.returnData();
                                        pvCustomOptions.dismiss();
                                    }
                                });
                            }
                        })
                        .setSelectOptions(indexWei)
                        .setLabels("", "", "")
                        .isCenterLabel(true)
                        .setLabelInterval(5)
                        .setDividerColor(context.getResources().getColor(com.cynorel.movinglife.R.color.btn_blue_main))
                        .setTypeface(MyApp.NumFontTypeFace)
                        .setContentTextSize(18)
                        .setTextColorCenter(context.getResources().getColor(com.cynorel.movinglife.R.color.btn_blue_main))
                        .setLabelSize(15)
                        .setBackgroundId(0x00FFFFFF)
                        .setDecorView(null)// 非Dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                        .setCyclic(true, true, true)//循环与否
                        .isDialog(true)//是否显示为对话框样式
                        .build();

                //选项1
                pvCustomOptions.setPicker(items_weight2);
                pvCustomOptions.show();
                pvCustomOptions.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        pvCustomOptions = null;
                    }
                });
                dia = pvCustomOptions.getmDialog();
                weightParams = dia.getWindow().getAttributes();
                weightParams.width = WindowManager.LayoutParams.MATCH_PARENT;

                weightParams.height = DensityUtils.dp2px(context, 280);
                dia.getWindow().setAttributes(weightParams);
                dia.setCanceledOnTouchOutside(false);
                break;
            default:
                break;
        }
    }


    /**
     * @description 展示大dialog
     */
    public static void ShowGoalWindow(final Activity activity, final CurveType goalType, UserService service, SubUserService subUserService, final TextView tvValue, final Runnable runnable) {

        // Shows a horizontal ruler dialog for one goal: weight, body fat, BMI, steps or sleep. The
        // ruler and its number display are configured per goal and unit, and the starting value is
        // applied by a delayed post. On confirm the handler writes the value into the UserTarget,
        // updates tvValue for every goal but sleep, runs the optional runnable, then saves the
        // target locally or through a server call. Returns at once while any dialog held in the
        // shared field is open.
        if (dialog != null) {
            return;
        }
        dialog = new Dialog(activity, R.style.custom_dialog2);
        // A Handler bound to the calling thread's Looper, so this method must run on a thread that
        // has one, normally the main thread. The runnables it posts run only after this method
        // returns, by which point the dialog has been shown.
        final Handler delayHandler = new Handler();

        LayoutInflater inflater = LayoutInflater.from(activity);
        View lay = inflater.inflate(R.layout.dialog_horizontal_option, null);
        UserSetRepository.getUserSetForUserId(activity);
        // This record supplies the starting ruler position and is changed in place by the confirm
        // handler before it is saved.
        final UserTarget userTarget = UserTargetRepository.getUserTargetForUserId(activity);

        final TextView timepicker_title = (TextView) lay.findViewById(R.id.tv_title);
        // knl shows the number and is bound to the ruler br with bindRuler once the ruler is
        // configured. Confirm reads the chosen value back from knl's text fields, not from br.
        final KgNumberLayout knl = (KgNumberLayout) lay.findViewById(R.id.knl);
        final BooheeRuler br = (BooheeRuler) lay.findViewById(R.id.br);

        final TextView tv_confirm = (TextView) lay.findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) lay.findViewById(R.id.tv_cancel);
        // Cancel only dismisses; the target is not changed.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        switch (goalType) {
            case WeightType:
                knl.setmScaleTextColor(activity.getResources().getColor(com.cynorel.movinglife.R.color.btn_blue_main));
                tv_confirm.setTextColor(activity.getResources().getColor(com.cynorel.movinglife.R.color.btn_blue_main));
                // Weight ruler per GlobalV3.sysUnit. Units 0 and 3 use ruler unit 0 with count 10.
                // Units 1 (lb) and 2 (st) use scale 0–1870 with count 5, the same 1871 positions
                // as the pound and stone picker lists. Any other unit value leaves the ruler as
                // inflated from the layout.
                switch (GlobalV3.sysUnit) {
                    case 0:
                        knl.initViews(activity);
                        knl.setUnitText("kg");
                        br.setUnit(0);
                        br.setCount(10);
                        break;
                    case 1:
                        knl.initViews(activity);
                        knl.setUnitText("lb");
                        br.setUnit(1);
                        br.setCount(5);
                        br.setMinScale(0);
                        br.setMaxScale(1870);
                        br.refresh();
                        break;
                    case 2:
                        knl.initViews(activity);
                        knl.setUnitText("st");
                        br.setUnit(2);
                        br.setCount(5);
                        br.setMinScale(0);
                        br.setMaxScale(1870);
                        br.refresh();
                        break;
                    case 3:
                        knl.initViews(activity);
                        knl.setUnitText("g");
                        br.setUnit(0);
                        br.setCount(10);
                        br.refresh();
                        break;

                }
                knl.bindRuler(br);
                timepicker_title.setText(R.string.targetBodyMass);
                // The start position is set 50 ms later on delayHandler. A stored target of 0 or
                // 30 is first replaced by zeroToDefault's sex-based default.
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        switch (goalType) {
                            case WeightType:
                                switch (GlobalV3.sysUnit) {
                                    case 0:
                                    case 3:
                                        // For units 0 and 3 the scale is the kilogram value × 10,
                                        // so 65 kg → 650.
                                        br.setCurrentScale(10 * zeroToDefault(activity, CurveType.WeightType, Float.parseFloat(userTarget.getTargetWeight())));
                                        break;
                                    case 1:
                                    case 2:
                                        // For lb and st the scale is the row index in the 66.0 lb
                                        // + 0.2 lb list: 65 kg, about 143.3 lb, gives (143.3 − 66)
                                        // / 0.2 ≈ 386.5.
                                        br.setCurrentScale((UnitUtils.kgToLb(zeroToDefault(activity, CurveType.WeightType, Float.parseFloat(userTarget.getTargetWeight()))) - 66.0f) / 0.2f);
                                        break;
                                }
                                break;
                        }
                    }
                }, 50);
                break;
            case FatType:
                // Body-fat ruler with scale 40–750. The start is 32 unless the stored target is
                // non-zero, and postHandler applies it as value × 10 (32 → 320), replacing the 320
                // set directly just below.
                knl.setmScaleTextColor(activity.getResources().getColor(com.cynorel.movinglife.R.color.btn_blue_main));
                tv_confirm.setTextColor(activity.getResources().getColor(com.cynorel.movinglife.R.color.btn_blue_main));
                knl.setUnitText("%");
                knl.initViews(activity);
                br.setUnit(0);
                br.setCount(10);
                br.setMinScale(40);
                br.setMaxScale(750);
                br.setCurrentScale(320);
                br.initRuler(activity);
                knl.bindRuler(br);
                timepicker_title.setText(R.string.targetBodyFat);
                float defaultFat = 32;
                // Float.valueOf needs getTargetFat to return numeric text; null or non-numeric
                // text throws.
                if (userTarget != null && Float.valueOf(userTarget.getTargetFat()) != 0) {
                    defaultFat = Float.valueOf(userTarget.getTargetFat());
                }
                postHandler(br, defaultFat);
                break;
            case BmiType:
                // BMI ruler with scale 100–800. The start is 22 unless the stored target is
                // non-zero, applied as value × 10 (22 → 220).
                knl.setmScaleTextColor(activity.getResources().getColor(com.cynorel.movinglife.R.color.btn_blue_main));
                tv_confirm.setTextColor(activity.getResources().getColor(com.cynorel.movinglife.R.color.btn_blue_main));
                knl.setUnitText("xx");
                knl.initViews(activity);
                br.setUnit(0);
                br.setCount(10);
                br.setMinScale(100);
                br.setMaxScale(800);
                br.setCurrentScale(220);
                br.initRuler(activity);
                knl.bindRuler(br);
                timepicker_title.setText(R.string.targetBMI);
                float defaultBmi = 22;
                if (userTarget != null && Float.valueOf(userTarget.getTargetBmi()) != 0) {
                    defaultBmi = Float.valueOf(userTarget.getTargetBmi());
                }
                postHandler(br, defaultBmi);
                break;
            case StepType:
                // Step ruler with scale 0–200 and interval 40.
                knl.setmScaleTextColor(activity.getResources().getColor(com.cynorel.movinglife.R.color.btn_blue_main));
                tv_confirm.setTextColor(activity.getResources().getColor(com.cynorel.movinglife.R.color.btn_blue_main));
                knl.setUnitText("steps");
                knl.initViews(activity);
                br.setUnit(3);
                br.setCount(10);
                br.setInterval(40);
                br.setMinScale(0);
                br.setMaxScale(200);
                br.initRuler(activity);
                knl.bindRuler(br);
                timepicker_title.setText(R.string.targetStepCount);
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The start scale is the step target divided by 500: 10000 steps, which is
                        // also zeroToDefault's value for 0, gives 20.
                        br.setCurrentScale(zeroToDefault(activity, CurveType.StepType, Float.parseFloat(userTarget.getTargetSteps())) / 500f);
                    }
                }, 10);

                break;
            case SleepType:
                // Sleep ruler with scale 0–720, twelve hours counted in minutes.
                knl.setmScaleTextColor(activity.getResources().getColor(com.cynorel.movinglife.R.color.btn_blue_main));
                tv_confirm.setTextColor(activity.getResources().getColor(com.cynorel.movinglife.R.color.btn_blue_main));
                knl.setUnitText("sleep");
                knl.initViews(activity);
                br.setUnit(4);
                br.setMinScale(0);
                br.setMaxScale(12 * 60);
                br.setCount(10);
                br.setInterval(30);
                br.initRuler(activity);
                knl.bindRuler(br);
                timepicker_title.setText(R.string.targetSleepMinute);

                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The stored sleep target in minutes is used as the scale directly, so 480
                        // starts at 480.
                        br.setCurrentScale(Float.parseFloat(userTarget.getTargetSleep()));
                    }
                }, 10);
                break;
        }
        // Dismisses first, which clears the shared field through the dismiss listener, then builds
        // a one-element JSON array holding a targetKey and a targetValue for the chosen goal. This
        // closure holds userTarget, so clearing the field does not affect it.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != dialog) {
                    dialog.dismiss();
                }
                JSONArray array = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                switch (goalType) {
                    case WeightType:

                        // Turns the weight text back into kilograms for each unit: 0 stores the
                        // text as is; 1 converts pounds with lbToKg; 2 reads the stone and pound
                        // fields into an LtImpl for stToKg; 3 halves the value and rounds to one
                        // decimal.
                        switch (GlobalV3.sysUnit) {
                            case 0:
                                userTarget.setTargetWeight(knl.valueText.getText() + "");//Kg
                                tvValue.setText(knl.valueText.getText() + "");
                                break;
                            case 1:
                                userTarget.setTargetWeight(lbToKg(Float.valueOf(knl.valueText.getText().toString().trim())) + "");
                                break;
                            case 2:
                                int st = Integer.valueOf(String.valueOf(knl.stoneValueText.getText()));
                                float lb = Float.valueOf(String.valueOf(knl.poundValueText.getText()));
                                LtImpl lt = new LtImpl();
                                lt.st = st;
                                lt.lb = lb;
                                String weight = stToKg(lt) + "";
                                //转换
                                userTarget.setTargetWeight(weight);
                                break;
                            case 3:
                                float grams = Float.valueOf(knl.valueText.getText().toString());
                                // Halves and rounds to one decimal: 130 → 130 / 2 × 10 = 650 →
                                // 65.0.
                                userTarget.setTargetWeight(Math.round(grams / 2 * 10) / 10f + "");
                                break;
                        }
                        // For every unit, tvValue shows the stored kilogram value through the unit
                        // formatter, which replaces the raw text set in case 0.
                        tvValue.setText(UnitUtilsV3.getStrWeightByUnit(userTarget.getTargetWeight()));
                        jsonObject.put("targetKey", "targetWeight");
                        jsonObject.put("targetValue", userTarget.getTargetWeight());
                        array.add(jsonObject);
                        break;
                    case FatType:
                        userTarget.setTargetFat(knl.valueText.getText() + "");
                        jsonObject.put("targetKey", "targetFat");
                        jsonObject.put("targetValue", userTarget.getTargetFat());
                        array.add(jsonObject);
                        tvValue.setText(knl.valueText.getText() + "%");
                        break;
                    case BmiType:
                        userTarget.setTargetBmi(knl.valueText.getText() + "");
                        jsonObject.put("targetKey", "targetBmi");
                        jsonObject.put("targetValue", userTarget.getTargetBmi());
                        array.add(jsonObject);
                        tvValue.setText(knl.valueText.getText() + "");
                        break;
                    case StepType:
                        // Thousands separators are stripped before storing and displaying, so
                        // "10,000" becomes "10000".
                        userTarget.setTargetSteps((knl.valueText.getText() + "").replace(",", ""));
                        jsonObject.put("targetKey", "targetStep");
                        jsonObject.put("targetValue", userTarget.getTargetSteps());
                        array.add(jsonObject);
                        tvValue.setText((knl.valueText.getText() + "").replace(",", "")
                                + " " + activity.getString(R.string.unit_step));
                        break;
                    case SleepType:
                        // Sleep is read as hours and minutes and stored as total minutes: 7 and 30
                        // give 450. tvValue keeps its previous text for this goal.
                        int hour = Integer.valueOf(String.valueOf(knl.stoneValueText.getText()));
                        int min = Integer.valueOf(String.valueOf(knl.poundValueText.getText()));

                        userTarget.setTargetSleep(String.valueOf(hour * 60 + min));
                        jsonObject.put("targetKey", "targetSleep");
                        jsonObject.put("targetValue", userTarget.getTargetSleep());
                        array.add(jsonObject);
                        break;
                }
                // The caller's runnable runs after userTarget holds the new value but before it is
                // saved or uploaded.
                if (runnable != null) {
                    runnable.run();
                }
                Map<String, String> map = new HashMap<>();
                // The server body is a single field "data" holding the array text, for example
                // [{"targetKey":"targetBmi","targetValue":"22.0"}].
                map.put("data", array.toString());

                // In single-version mode the target is saved locally at once. Otherwise it is
                // uploaded for the host user or for the current sub-user, and saved locally only
                // after the server replies.
                if (GlobalV3.isSingleVision) {
                    UserTargetRepository.insertOrUpdate(activity, userTarget);
                } else {
                    if (MyApp.currentIsHostUser()) {
                        setHostUserTargetUrl(activity, service, userTarget, map);
                    } else {
                        setSubuserTargetUrl(activity, subUserService, userTarget, map);
                    }
                }

            }
        });
        // Animation, content and the outside-touch setting are applied before show; the window
        // size is set after show.
        dialog.getWindow().setWindowAnimations(R.style.pickerview_dialogAnim);
        dialog.setContentView(lay);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Clears the shared field so that any of the three plain dialogs can open again.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PopWindow_Option.dialog = null;
            }
        });

        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT;    //宽度
        p.height = DensityUtils.dp2px(activity, 280);    //高度
        dialog.getWindow().setAttributes(p);


    }

    /**
     * @description 指定用户设置目标
     */
    private static void setSubuserTargetUrl(final Activity context, SubUserService subUserService, final UserTarget
            userTarget, Map<String, String> updateTargetUrlJSON) {
        // Uploads the target map under the current user's id through the sub-user service.
        // subscribeOn and observeOn both use the IO scheduler, so onNext, which logs the reply as
        // JSON and saves the target with insertOrUpdate, runs off the main thread and must not
        // touch views. On error nothing is saved locally and handling is left to CustomSubscriber.
        subUserService.setSubuserTargetUrl(MyApp.getCurrentUser(context).getUserId(), updateTargetUrlJSON)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CustomSubscriber<Object>(context) {
                    @Override
                    public void onNext(Object o) {
                        Gson gson = new Gson();
                        String json = gson.toJson(o);
                        LOG.d(TAG, "onNext: " + json);
                        UserTargetRepository.insertOrUpdate(context, userTarget);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * @description 主用户设置目标
     */
    private static void setHostUserTargetUrl(final Activity context, UserService userService, final UserTarget
            userTarget, Map<String, String> updateTargetUrlJSON) {
        // Host-user counterpart, with no user id in the call. It has the same IO-thread callback:
        // a local save on success and no local save on error.
        userService.setUserTargetUrl(updateTargetUrlJSON)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CustomSubscriber<Object>(context) {
                    @Override
                    public void onNext(Object o) {
                        Gson gson = new Gson();
                        String json = gson.toJson(o);
                        LOG.d(TAG, "onNext: " + json);
                        UserTargetRepository.insertOrUpdate(context, userTarget);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Sets the ruler to value × 10 after a 10 ms post on the calling thread's Looper: 32 → 320, 22
     * → 220.
     */
    private static void postHandler(final BooheeRuler horizontalRuler, final float defaultValue) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                horizontalRuler.setCurrentScale(defaultValue * 10);
            }
        }, 10);
    }

    /**
     * Replaces an unset goal value with a default. A weight of 0 or 30 becomes 65 when the current
     * user's sex is 1 and 55 otherwise; fat 0 becomes 22; BMI 0 becomes 32; steps 0 become 10000.
     * Any other value, and every sleep value, is returned unchanged.
     */
    private static float zeroToDefault(Context context, CurveType goalType, float Defaultvalue) {


        switch (goalType) {
            case WeightType:
                if (Defaultvalue == 30f || Defaultvalue == 0) {
                    UserVo user = MyApp.getCurrentUser(context);

                    Defaultvalue = user.getSex() == 1 ? 65f : 55f;
                }
                break;
            case FatType:
                if (Defaultvalue == 0) {
                    Defaultvalue = 22;
                }
                break;
            case BmiType:
                if (Defaultvalue == 0) {
                    Defaultvalue = 32;
                }
                break;
            case StepType:
                if (Defaultvalue == 0) {
                    Defaultvalue = 10000;
                }
                break;
        }
        return Defaultvalue;
    }

    /**
     * Shows the cloud-use notice in the shared dialog field. The close icon and the confirm button
     * both report true to the callback before dismissing, so the callback cannot tell them apart.
     * The window is full width and 400 dp tall.
     */
    public static void showGetUseCloud(Context context, SelectCallback<Boolean> callback) {

        if (null != dialog) {
            return;
        }
        dialog = new Dialog(context, R.style.custom_dialog2);
        LayoutInflater inflater = LayoutInflater.from(context);
        View lay = inflater.inflate(R.layout.dialog_get_use_cloud, null);
        lay.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onConfirm(true);

                if (null != dialog) {
                    dialog.dismiss();
                }
            }
        });
        lay.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onConfirm(true);

                if (null != dialog) {
                    dialog.dismiss();
                }
            }
        });

        dialog.getWindow().setWindowAnimations(R.style.pickerview_dialogAnim);
        dialog.setContentView(lay);

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Only resets the shared field; a dismiss that does not come from the two buttons does not
        // call the callback.
        dialog.setOnDismissListener((DialogInterface dialog1) -> {
                PopWindow_Option.dialog = null;
        });

        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT;    //宽度
        p.height = DensityUtils.dp2px(context, 400);    //高度
        dialog.getWindow().setAttributes(p);
    }
}
