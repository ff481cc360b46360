/*
 * Shows bottom-sheet pickers for a user's birthday, sex, height in centimetres or in feet and
 * inches, weight and activity level, and on confirm writes the choice into an SUserInfo and onto
 * the given TextView. Three static fields track the open dialogs, and optionsPicker is shared by
 * the weight, height and activity pickers. showPicker returns early while the matching field is
 * set, and each dismiss listener clears it again. Header cancel buttons only dismiss, while
 * confirm buttons call returnData before dismiss so the builder's callback, an apply method, maps
 * the wheel index back to a stored value. dismissAllPickers closes whatever is open.
 */
package com.cynorel.movinglife.view;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.lib.WheelView;
import com.cynorel.movinglife.MainApplication;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.base.BaseActivity;
import com.cynorel.movinglife.ui.utils.ActivityNavigator;
import com.cynorel.movinglife.ui.utils.DateUtils;
import com.cynorel.movinglife.ui.utils.DrawableFactory;
import com.drarebex.user.db.model.SUserInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.util2.AbstractStub;
import app.util2.DensityUtils;
import app.util2.FormatConfig;
import app.util2.UnitFormatter;

import app.user2.UserManager;

/**
 * 个人资料的选择弹窗：生日、性别、身高、体重、活动量。
 */
public abstract class ProfilePickerDialogs {

    /**
     * Sex dialog currently shown, or null; set by showPicker type 2 and cleared by that dialog's
     * own dismiss listener.
     */
    static Dialog sexDialog;
    /**
     * Birthday picker currently shown, or null; while set, type 1 requests are ignored, and
     * applyBirthday uses it to move the wheel.
     */
    static TimePickerView birthdayPicker;
    /**
     * Single slot shared by the weight picker, both height pickers and the activity picker, so
     * only one of them can be open at a time and a request for any of them returns while it is
     * set; the header buttons reach the open picker through this field.
     */
    static OptionsPickerView optionsPicker;

    /**
     * Public entry that passes straight to setSexButtonBackgrounds with the same arguments.
     */
    public static void updateSexButtonBackgrounds(RadioButton button, BaseActivity context, int themeColor, int lightColor, RadioButton button2, CompoundButton buttonView, boolean isChecked) {
        setSexButtonBackgrounds(button, context, themeColor, lightColor, button2, buttonView, isChecked);
    }

    public static void applyPickerTheme(BaseActivity baseActivity, AbstractStub a1) {
        ActivityNavigator.openPrivacyPolicy(baseActivity);
    }

    /**
     * type: 1 生日, 2 性别, 3 身高(cm), 4 体重, 6 活动量, 7 身高(ft/in)
     */
    public static synchronized void showPicker(BaseActivity context, int type, TextView button, SUserInfo sUserInfo) {
        // colorPrimary is resolved from the activity theme. Its resourceId supplies the divider
        // colour for every picker, and the centre text colour for the weight, feet-and-inches and
        // activity pickers; the birthday and centimetre pickers use themeColor for the centre text
        // instead.
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        int themeColor = context.getResourceDimension(2131099752);
        OptionsPickerView weightDialog;
        // Types other than 1, 2, 3, 4, 6 and 7 fall through every branch and show nothing.
        if (type == 1) {
            if (birthdayPicker != null) {
                return;
            } else {
                // The wheel range runs from 100 years before now up to now, so a future birthday
                // cannot be scrolled to.
                final Calendar startDate = Calendar.getInstance();
                startDate.add(Calendar.YEAR, -100);
                Calendar endDate = Calendar.getInstance();
                Calendar selectedDate = Calendar.getInstance();
                try {
                    // With no stored birthday the wheel starts 25 years before today. A stored one
                    // is parsed with FormatConfig.DATE_FORMAT, and if parsing fails selectedDate
                    // keeps today's date.
                    Calendar defaultBirthday = Calendar.getInstance();
                    defaultBirthday.add(Calendar.YEAR, -25);
                    selectedDate.setTime(TextUtils.isEmpty(sUserInfo.getBirthday()) ? defaultBirthday.getTime() : new SimpleDateFormat(FormatConfig.DATE_FORMAT).parse(sUserInfo.getBirthday()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                //时间选择器 ，自定义布局
                birthdayPicker = new TimePickerView.Builder(context, (date, v) -> applyBirthday(context, button, sUserInfo, date, v))
                        .setLayoutRes(R.layout.layout_choose_time, view -> bindBirthdayPickerHeader(context, view))
                        .setLocale(UserManager.getInstance().getResourceManager().getLocale())
                        .setType(new boolean[]{true, true, true, false, false, false}).isCenterLabel(true)
                        .setLabel(context.getResourceText(R.string.string_user_raw_ratio_input_dialog_year)
                                , context.getResourceText(R.string.string_user_raw_ratio_input_dialog_month)
                                , context.getResourceText(R.string.string_user_raw_ratio_input_dialog)
                                , "", "", "").setDividerColor(ContextCompat.getColor(context, typedValue.resourceId)).setTextColorOut(Color.parseColor("#444444")).setTextColorCenter(themeColor).setTypeface(((MainApplication) context.getApplicationContext()).getFontB()).setContentTextSize(21).setLineSpacing(10)

                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate).setDecorView(null)
                        .isCyclic(true).isDialog(true).build();

                birthdayPicker.show();
                // Clearing the field on dismiss lets the next type 1 call build a fresh picker.
                birthdayPicker.setOnDismissListener(obj -> resetBirthdayPicker(obj));
                Dialog dialog = birthdayPicker.getDialog();
                // Outside taps don't close it; only the header's cancel and confirm views do.
                dialog.setCanceledOnTouchOutside(false);
                android.view.WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                // A full-width sheet at the bottom of the screen.
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = DensityUtils.dp2px(context, 320.0f);
                dialog.getWindow().setAttributes(layoutParams);
                dialog.getWindow().setGravity(Gravity.BOTTOM);
            }
        } else if (type == 2) {
            if (sexDialog != null) {
                return;
            }
            sexDialog = new Dialog(context, R.style.dialog_show_style);
            View inflate = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.dialog_info_set_social, null);
            ((TextView) inflate.findViewById(R.id.royal)).setText(context.getResourceText(R.string.string_user_raw_ratio_gender));
            RadioGroup radioGroup = (RadioGroup) inflate.findViewById(R.id.notify);
            // radioButton1 is number2, which stands for sex 1, and radioButton2 is number1;
            // confirmSex relies on the same id mapping.
            RadioButton radioButton1 = (RadioButton) inflate.findViewById(R.id.number2);
            RadioButton radioButton2 = (RadioButton) inflate.findViewById(R.id.number1);
            // Same hue as themeColor at alpha 50 out of 255, passed together with themeColor as
            // the two colours for the checked-state tinted backgrounds.
            int argb = Color.argb(50, Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor));
            RadioCheckListener radioCheckListener = new RadioCheckListener(radioButton1, context, themeColor, argb, radioButton2);
            radioButton1.setOnCheckedChangeListener(radioCheckListener);
            radioButton2.setOnCheckedChangeListener(radioCheckListener);
            radioButton1.setBackground(DrawableFactory.tintByCheckedState(context.getResources().getDrawable(R.drawable.mimi), themeColor, argb));
            radioButton2.setBackground(DrawableFactory.tintByCheckedState(context.getResources().getDrawable(R.drawable.jojo), themeColor, argb));
            // Sex 1 preselects number2; any other value preselects number1.
            radioGroup.check(sUserInfo.getSex() == 1 ? R.id.number2 : R.id.number1);
            inflate.findViewById(R.id.royal2).setOnClickListener(view -> dismissSexDialog(view));
            inflate.findViewById(R.id.up).setOnClickListener(view -> confirmSex(sUserInfo, radioGroup, button, context, view));
            sexDialog.getWindow().setWindowAnimations(R.style.Theme_Action_Dialog);
            sexDialog.setCanceledOnTouchOutside(false);
            sexDialog.setContentView(inflate);
            sexDialog.show();
            // Clearing the field on dismiss, whichever view closed it, lets a later type 2 call
            // open the dialog again.
            sexDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    sexDialog = null;
                }
            });
            android.view.WindowManager.LayoutParams attributes = sexDialog.getWindow().getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = DensityUtils.dp2px(context, 280.0f);
            sexDialog.getWindow().setAttributes(attributes);
            sexDialog.getWindow().setGravity(Gravity.BOTTOM);
        } else if (type != 3) {
            if (type == 4) {
                if (optionsPicker != null) {
                    return;
                }
                List weightUnitList = new ArrayList();

                Map<String, Float> weightMap = new LinkedHashMap();
                // Default weight string by sex: 65.0 for sex 1, else 55.0. It is used when no
                // stored weight matches a label.
                String defaultWeightKgLb = sUserInfo.getSex() == 1 ? "65.0" : "55.0";
                String kg = context.getResourceText(R.string.kgunit2);
                String lb = context.getResourceText(R.string.lbunit2);
                String st = context.getResourceText(R.string.stunit2);
                // tenths runs 10..2000, i.e. 1.0 to 200.0. LinkedHashMap keeps ascending
                // order. If two tenths format to the same label, the key keeps its first position
                // but its value becomes the later, larger tenths.
                for (int tenths = 10; tenths <= 2000; tenths++) {
                    // Each key is the formatter's label for tenths / 10, so 655 passes "65.5".
                    // Each value is the raw tenths count as a float, which applyWeight divides by
                    // 10.
                    weightMap.put(UnitFormatter.formatStringWithUnits((((float) tenths) / 10.0f) + "", kg, lb, st), (float) tenths);
                }

                // The wheel list is a copy of the map keys in insertion order, so list entries and
                // map keys match one to one until the insertion below.
                weightUnitList.addAll(new ArrayList(weightMap.keySet()));

                if (FormatConfig.displayMode != 0) {
                    // 在 66 之前插入 65.95
                    weightUnitList.add(weightUnitList.indexOf(UnitFormatter.formatStringWithUnits((66 + ""), kg, lb, st)), UnitFormatter.formatStringWithUnits("65.95", kg, lb, st));
                    weightMap.put(UnitFormatter.formatStringWithUnits("65.95", kg, lb, st), 659.5f);
                }

                // The default selection is the position of the formatted default weight in the
                // list.
                int defaultIndex = weightUnitList.indexOf(UnitFormatter.formatStringWithUnits(defaultWeightKgLb, kg, lb, st));
                final AtomicInteger chooseItemPos = new AtomicInteger(defaultIndex);

                //如果之前设置过
                if (!TextUtils.isEmpty(sUserInfo.getWeight())) {
                    // A stored weight is first matched by its formatted label.
                    chooseItemPos.set(weightUnitList.indexOf(UnitFormatter.formatStringWithUnits(sUserInfo.getWeight(), kg, lb, st)));
                }
                if (!TextUtils.isEmpty(sUserInfo.getWeight()) && chooseItemPos.get() == -1) {
                    // If that fails, the raw stored string is tried with ".0" appended, so "70" is
                    // looked up as "70.0".
                    chooseItemPos.set(weightUnitList.indexOf(sUserInfo.getWeight() + ".0"));
                }
                // Last fallback to the formatted default; if even that is absent the index stays
                // -1.
                if (chooseItemPos.get() == -1) {
                    chooseItemPos.set(weightUnitList.indexOf(UnitFormatter.formatStringWithUnits(defaultWeightKgLb, kg, lb, st)));
                }
                //体重选择
                OptionsPickerView weightPicker = new OptionsPickerView.Builder(context, (options1, options2, options3, v) -> applyWeight(weightUnitList, button, sUserInfo, weightMap, options1, options2, options3, v))
                        .setLayoutRes(R.layout.pickerview_option, view -> bindWeightHeader(context, view))
                        .setSelectOptions(chooseItemPos.get()).setLabels("", "", "")
                        .isCenterLabel(true).setItemVisibleCount(5).setTypeface(((MainApplication) context.getApplicationContext()).getFontB()).setContentTextSize(18)
                        .setDividerColor(ContextCompat.getColor(context, typedValue.resourceId)).setTextColorOut(Color.parseColor("#444444"))
                        .setTextColorCenter(ContextCompat.getColor(context, typedValue.resourceId)).setLineSpacing(15)
                        .setBgColor(16777215).setDecorView(null).setCyclic(true, true, true).isDialog(true).build();
                // The wheel shows weightUnitList, so callback index options1 indexes the same list
                // in applyWeight.
                weightPicker.setPicker(weightUnitList);
                weightPicker.show();
                // Dismissal clears the shared optionsPicker slot.
                weightPicker.setOnDismissListener(obj -> resetWeightPicker(obj));
                Dialog dialog = weightPicker.getDialog();
                dialog.setCanceledOnTouchOutside(false);
                android.view.WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = DensityUtils.dp2px(context, 280.0f);
                dialog.getWindow().setAttributes(layoutParams);
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                // The header's cancel and confirm handlers reach this picker only through
                // optionsPicker, so it has to be assigned here.
                optionsPicker = weightPicker;
            } else if (type != 6) {
                if (type == 7) {
                    if (optionsPicker != null) {
                        return;
                    }
                    // Default height in cm by sex: 175 for sex 1, else 165.
                    String defaultHeightCm = sUserInfo.getSex() == 1 ? "175" : "165";
                    // Converts to inches rounded to the nearest half inch: 175 / 2.54 = 68.90,
                    // times 10 = 688.98, divided by 5 = 137.80, rounded to 138, times 5 = 690,
                    // divided by 10 = 69.0.
                    float defaultInches = (Math.round((Float.valueOf(defaultHeightCm) / 2.54f) * 10.0f / 5.0f) * 5) / 10.0f;
                    float remainInch = defaultInches % 12.0f;
                    // Splits the inches into whole feet and a float remainder, in the same
                    // "<feet>ft<inches>in" form as the wheel labels. 69.0 leaves a remainder of
                    // 9.0, and (69.0 − 9.0) / 12 = 5, giving "5ft9.0in"; 165 cm gives "5ft5.0in".
                    String curFeetInch = Math.round((defaultInches - remainInch) / 12.0f) + "ft" + remainInch + "in";
                    List<String> feetInchList = new ArrayList<>();
                    // tenthsInch counts tenths of an inch in 0.5-inch steps from 40.0 to 98.0 in,
                    // 117 entries. 400 → "3ft4.0in", 405 → "3ft4.5in", 980 → "8ft2.0in".
                    for (int tenthsInch = 400; tenthsInch <= 980; tenthsInch += 5) {
                        // The remainder keeps its float form, so 405 yields 4.5 and 400 yields
                        // 4.0, which matches the "in" part of curFeetInch.
                        float inchRemainder = (((float) tenthsInch) / 10.0f) % 12.0f;
                        // Feet are whole numbers, truncated by the int cast after the remainder is
                        // removed: 980 gives (98.0 − 2.0) / 12 = 8.
                        feetInchList.add(((int) ((((float) tenthsInch) / 10.0f - inchRemainder) / 12.0f)) + "ft" + inchRemainder + "in");
                    }
                    int selectedIndex = feetInchList.indexOf(curFeetInch);
                    // The button's current text wins only when it matches a label exactly; empty
                    // or non-matching text falls back to the sex-based default.
                    if (!(button == null || button.getText().toString().isEmpty())) {
                        selectedIndex = feetInchList.indexOf(button.getText().toString());
                    }
                    if (selectedIndex == -1) {
                        selectedIndex = feetInchList.indexOf(curFeetInch);
                    }
                    optionsPicker = new OptionsPickerView.Builder(context, (options1, options2, options3, v) -> applyFeetInchesHeight(feetInchList, button, sUserInfo, options1, options2, options3, v))
                            .setLayoutRes(R.layout.pickerview_option, view -> bindHeightPickerHeader(view))
                            .setSelectOptions(selectedIndex).setLabels("", "", "")
                            .isCenterLabel(true).setItemVisibleCount(5).setTypeface(((MainApplication) context.getApplicationContext()).getFontB()).setContentTextSize(18)
                            .setDividerColor(ContextCompat.getColor(context, typedValue.resourceId)).setTextColorOut(Color.parseColor("#444444"))
                            .setTextColorCenter(ContextCompat.getColor(context, typedValue.resourceId)).setLineSpacing(15)
                            .setBgColor(16777215).setDecorView(null).setCyclic(true, true, true).isDialog(true).build();
                    optionsPicker.setPicker(feetInchList);
                    optionsPicker.show();
                    // Dismissal clears the shared optionsPicker slot.
                    optionsPicker.setOnDismissListener(obj -> resetHeightPicker(obj));
                    Dialog dialog = optionsPicker.getDialog();
                    android.view.WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    dialog.setCanceledOnTouchOutside(false);
                    layoutParams.height = DensityUtils.dp2px(context, 280.0f);
                    dialog.getWindow().setAttributes(layoutParams);
                    dialog.getWindow().setGravity(Gravity.BOTTOM);
                }
            } else {
                if (optionsPicker != null) {
                    return;
                }

                // Five activity labels in order; a label's list index plus one is the stored
                // activity level.
                String[] activities = new String[]{context.getResourceText(R.string.string_user_raw_ratio_activity_1st), context.getResourceText(R.string.string_user_raw_ratio_activity_2nd), context.getResourceText(R.string.string_user_raw_ratio_activity_3rd), context.getResourceText(R.string.string_user_raw_ratio_activity_4th), context.getResourceText(R.string.string_user_raw_ratio_activity_5th)};

                List activityList = new ArrayList();
                int size = activities.length;
                for (int i = 0; i < size; i++) {
                    activityList.add(activities[i]);
                }

                // A stored activity of 1 to 5 preselects index 0 to 4, and a null activity
                // preselects the first entry.
                OptionsPickerView activityPicker = new OptionsPickerView.Builder(context, (options1, options2, options3, v) -> applyActivityLevel(activityList, button, sUserInfo, options1, options2, options3, v))
                        .setLayoutRes(R.layout.pickerview_option, view -> bindActivityPickerHeader(context, view))
                        .setSelectOptions(sUserInfo.getActivity() == null ? 0 : sUserInfo.getActivity().intValue() - 1)
                        .setLabels("", "", "")
                        .isCenterLabel(true).setItemVisibleCount(5).setTypeface(((MainApplication) context.getApplicationContext()).getFontB()).setContentTextSize(18)
                        .setDividerColor(ContextCompat.getColor(context, typedValue.resourceId)).setTextColorOut(Color.parseColor("#444444"))
                        .setTextColorCenter(ContextCompat.getColor(context, typedValue.resourceId)).setLineSpacing(15)
                        .setBgColor(16777215).setDecorView(null).setCyclic(true, true, true).isDialog(true).build();
                activityPicker.setPicker(activityList);
                activityPicker.show();
                activityPicker.setOnDismissListener(obj -> resetActivityLevelPicker(obj));
                Dialog dialog = activityPicker.getDialog();
                android.view.WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = DensityUtils.dp2px(context, 280.0f);
                dialog.getWindow().setAttributes(layoutParams);
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                weightDialog = activityPicker;
                // Kept in the shared slot so the header buttons can reach it.
                optionsPicker = weightDialog;
            }
        } else {
            if (optionsPicker != null) {
                return;
            }
            // Default height in cm: 175 for sex 1, 165 otherwise.
            int curHeightPrif = sUserInfo.getSex() != 1 ? 165 : 175;
            List heightList = new ArrayList();
            String mHeightStr = context.getResourceText(R.string.string_user_raw_ratio_input_cm);
            String ft = context.getResourceText(R.string.string_user_raw_ratio_input_ft);
            String in = context.getResourceText(R.string.string_user_raw_ratio_input_in);
            Map heightMap = new LinkedHashMap();
            // Each cm from 30 to 250 is formatted. When several cm give the same label,
            // containsKey keeps the first, smallest cm for it, so applyCmHeight stores that value.
            for (int cm = 30; cm <= 250; cm++) {
                String k = UnitFormatter.formatFeetInchesWithUnits(cm + "", mHeightStr, ft, in);
                if (!heightMap.containsKey(k)) {
                    heightMap.put(k, cm);
                }
            }
            heightList.addAll(new ArrayList(heightMap.keySet()));

            final AtomicInteger chooseItemPos = new AtomicInteger(-1);
            if (!TextUtils.isEmpty(sUserInfo.getHeight())) {
                // The stored height is parsed as a float and truncated, so "172.72" is looked up
                // as 172; a non-numeric height throws NumberFormatException.
                chooseItemPos.set(heightList.indexOf(UnitFormatter.formatFeetInchesWithUnits(Float.valueOf(sUserInfo.getHeight()).intValue() + "", mHeightStr, ft, in)));
            }

            // Falls back to the label of the sex-based default.
            if (chooseItemPos.get() == -1) {
                chooseItemPos.set(heightList.indexOf(UnitFormatter.formatFeetInchesWithUnits(curHeightPrif + "", mHeightStr, ft, in)));
            }

            // The header comes from bindWeightPickerHeader, which sets the height title, and the
            // callback maps the chosen index back through heightMap.
            optionsPicker = new OptionsPickerView.Builder(context, (options1, options2, options3, v) -> applyCmHeight(heightList, button, sUserInfo, heightMap, options1, options2, options3, v))
                    .setLayoutRes(R.layout.pickerview_option, view -> bindWeightPickerHeader(context, view))
                    .setSelectOptions(chooseItemPos.get()).setLabels("", "", "")
                    .setDividerType(WheelView.DividerType.FILL).isCenterLabel(true).setItemVisibleCount(5).setTypeface(((MainApplication) context.getApplicationContext()).getFontB())
                    .setContentTextSize(21).setDividerColor(ContextCompat.getColor(context, typedValue.resourceId)).setTextColorOut(Color.parseColor("#444444"))
                    .setTextColorCenter(themeColor).setLineSpacing(10).setBgColor(16777215).setDecorView(null)
                    .setCyclic(true, true, true).isDialog(true).build();
            optionsPicker.setPicker(heightList);
            optionsPicker.show();
            // Shares the reset listener of the feet-and-inches picker, which clears optionsPicker.
            optionsPicker.setOnDismissListener(obj -> resetHeightPicker(obj));
            Dialog heightDialog = optionsPicker.getDialog();
            android.view.WindowManager.LayoutParams layoutParams = heightDialog.getWindow().getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            heightDialog.setCanceledOnTouchOutside(false);
            layoutParams.height = DensityUtils.dp2px(context, 280.0f);
            heightDialog.getWindow().setAttributes(layoutParams);
            heightDialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * 关闭所有已打开的选择弹窗
     */
    public static void dismissAllPickers() {
        // The three slots are independent, so each is checked and dismissed on its own.
        if (birthdayPicker != null) {
            birthdayPicker.dismiss();
        }
        if (sexDialog != null) {
            sexDialog.dismiss();
        }
        if (optionsPicker != null) {
            optionsPicker.dismiss();
        }
    }

    /**
     * Lets the next type 1 call build a new picker.
     */
    private static void resetBirthdayPicker(Object content) {
        birthdayPicker = null;
    }

    /**
     * This reset and the next two clear the same optionsPicker slot; they differ only in which
     * picker registers them.
     */
    private static void resetWeightPicker(Object content) {
        optionsPicker = null;
    }

    private static void resetHeightPicker(Object content) {
        optionsPicker = null;
    }

    private static void resetActivityLevelPicker(Object content) {
        optionsPicker = null;
    }

    /**
     * Sets the birthday title and wires the royal2 view to cancel and the up view to confirm.
     */
    private static void bindBirthdayPickerHeader(BaseActivity context, View view) {
        ((TextView) view.findViewById(R.id.tv_title_birth)).setText(context.getResourceText(R.string.string_user_raw_ratio_input_birthday));
        view.findViewById(R.id.royal2).setOnClickListener(view1 -> cancelBirthdayPicker(view1));
        view.findViewById(R.id.up).setOnClickListener(view1 -> finishBirthdayPicker(view1));
    }

    private static void finishBirthdayPicker(View view) {
        // returnData comes first so applyBirthday receives the chosen date while the picker is
        // still shown.
        birthdayPicker.returnData();
        birthdayPicker.dismiss();
    }

    private static void applyBirthday(BaseActivity context, TextView button, SUserInfo sUserInfo, Date date, View v) {
        context.getResources().getStringArray(R.array.string_first_use_activity);
        Calendar birth = Calendar.getInstance();
        // Only years are compared; exTime is the current year.
        int exTime = birth.get(Calendar.YEAR);
        birth.setTime(date);
        // A chosen year after the current one is replaced by today's date, and the wheel is moved
        // to it.
        if (exTime - birth.get(Calendar.YEAR) < 0) {
            birth = Calendar.getInstance();
            birth.add(Calendar.YEAR, 0);
            birthdayPicker.setDate(birth);
        }
        // A year more than 100 before the current one, for example 101 years back, becomes exactly
        // 100 years before today.
        if (exTime - birth.get(Calendar.YEAR) > 100) {
            birth = Calendar.getInstance();
            birth.add(Calendar.YEAR, -100);
            birthdayPicker.setDate(birth);
        }
        // The button shows the DateUtils format, while SUserInfo gets FormatConfig.DATE_FORMAT,
        // the same pattern showPicker parses.
        button.setText(DateUtils.formatDate(birth.getTime().getTime()));
        sUserInfo.setBirthday(new SimpleDateFormat(FormatConfig.DATE_FORMAT).format(birth.getTime()));
    }

    /**
     * Sets the activity title and wires the activity picker's cancel and confirm views.
     */
    private static void bindActivityPickerHeader(BaseActivity context, View view) {
        ((TextView) view.findViewById(R.id.golden)).setText(context.getResourceText(R.string.string_user_raw_ratio_activity_level));
        view.findViewById(R.id.royal2).setOnClickListener(view1 -> dismissActivityPicker(view1));
        view.findViewById(R.id.up).setOnClickListener(view1 -> finishActivityPicker(view1));
    }

    private static void dismissActivityPicker(View view) {
        // Cancel closes the picker without returnData, so nothing is applied.
        optionsPicker.dismiss();
    }

    private static void applyActivityLevel(List rnameList, TextView button, SUserInfo sUserInfo, int options1, int options2, int options3, View v) {
        // options1 indexes activityList, the same list given to setPicker.
        button.setText((String) rnameList.get(options1));
        // The stored level is the index plus one, the inverse of the preselection in showPicker.
        sUserInfo.setActivity(options1 + 1);
    }

    private static void finishActivityPicker(View view) {
        // returnData runs applyActivityLevel before the picker closes.
        optionsPicker.returnData();
        optionsPicker.dismiss();
    }

    /**
     * Header for the centimetre height picker (type 3); it sets the height title.
     */
    private static void bindWeightPickerHeader(BaseActivity context, View view) {
        ((TextView) view.findViewById(R.id.golden)).setText(context.getResourceText(R.string.string_user_raw_ratio_input_height));
        view.findViewById(R.id.royal2).setOnClickListener(view1 -> dismissHeightPicker(view1));
        view.findViewById(R.id.up).setOnClickListener(view1 -> finishHeightPicker(view1));
    }

    private static void dismissHeightPicker(View view) {
        // Closes without applying a value.
        optionsPicker.dismiss();
    }

    private static void finishHeightPicker(View view) {
        optionsPicker.returnData();
        optionsPicker.dismiss();
    }

    /**
     * Header for the feet-and-inches picker; the title is set from the resource id directly.
     */
    private static void bindHeightPickerHeader(View view) {
        ((TextView) view.findViewById(R.id.golden)).setText(R.string.string_user_raw_ratio_input_height);
        view.findViewById(R.id.royal2).setOnClickListener(view1 -> cancelOptionsPicker(view1));
        view.findViewById(R.id.up).setOnClickListener(view1 -> confirmOptionsPicker(view1));
    }

    private static void confirmOptionsPicker(View view) {
        optionsPicker.returnData();
        optionsPicker.dismiss();
    }

    /**
     * Header for the weight picker, with the weight title.
     */
    private static void bindWeightHeader(BaseActivity context, View view) {
        ((TextView) view.findViewById(R.id.golden)).setText(context.getResourceText(R.string.string_user_raw_ratio_input_weight));
        view.findViewById(R.id.royal2).setOnClickListener(view1 -> dismissWeightPicker(view1));
        view.findViewById(R.id.up).setOnClickListener(view1 -> finishWeightPicker(view1));
    }

    private static void dismissWeightPicker(View view) {
        optionsPicker.dismiss();
    }

    private static void finishWeightPicker(View view) {
        optionsPicker.returnData();
        optionsPicker.dismiss();
    }

    /**
     * Closes without returnData, so the stored birthday stays unchanged.
     */
    private static void cancelBirthdayPicker(View view) {
        birthdayPicker.dismiss();
    }

    private static void applyFeetInchesHeight(List heightList, TextView button, SUserInfo sUserInfo, int options1, int options2, int options3, View v) {
        // options1 indexes feetInchList.
        String heightStr = (String) heightList.get(options1);
        button.setText(heightStr);
        // Parses "<feet>ft<inches>in" back to centimetres: "5ft9.0in" splits into "5" and "9.0",
        // and (5 × 12 + 9.0) × 2.54 gives about 175.26, stored as a decimal string.
        sUserInfo.setHeight(((Integer.valueOf(heightStr.split("ft")[0]).intValue() * 12) + Float.valueOf(heightStr.split("ft")[1].split("in")[0]).floatValue()) * 2.54f + "");
    }

    private static void cancelOptionsPicker(View view) {
        optionsPicker.dismiss();
    }

    private static void applyCmHeight(List heightList, TextView button, SUserInfo sUserInfo, Map heightDecimalList, int options1, int options2, int options3, View v) {
        // The label is looked up again in heightMap.
        String heightStr = (String) heightList.get(options1);
        button.setText(heightStr);
        // Stores the integer cm kept for that label, for example "172", with no decimal part.
        sUserInfo.setHeight(heightDecimalList.get(heightStr) + "");
    }

    private static void applyWeight(List weightUnitList, TextView button, SUserInfo sUserInfo, Map weightMap, int options1, int options2, int options3, View v) {
        String weightStr = (String) weightUnitList.get(options1);

        button.setText(weightStr);
        // Divides the mapped tenths by 10: 655.0 becomes "65.5", and the inserted 659.5 becomes
        // "65.95".
        sUserInfo.setWeight((Float) weightMap.get(weightStr) / 10.0f + "");
    }

    private static void confirmSex(SUserInfo sUserInfo, RadioGroup radioGroup, TextView button, BaseActivity context, View view) {
        // number2 maps to sex 1 and the male label; any other checked id maps to sex 2 and the
        // female label.
        sUserInfo.setSex(radioGroup.getCheckedRadioButtonId() == R.id.number2 ? 1 : 2);
        button.setText(context.getResourceText(radioGroup.getCheckedRadioButtonId() == R.id.number2 ? R.string.string_first_use_male : R.string.string_first_use_female));
        // Dismissing fires the listener that clears sexDialog.
        if (sexDialog != null) {
            sexDialog.dismiss();
        }
    }

    private static void dismissSexDialog(View view) {
        if (sexDialog != null) {
            sexDialog.dismiss();
        }
    }

    private static void setSexButtonBackgrounds(RadioButton button, BaseActivity context, int themeColor, int lightColor, RadioButton button2, CompoundButton buttonView, boolean isChecked) {
        // Rebuilds both buttons' tinted backgrounds from the same drawables and colours that
        // showPicker uses when it creates them.
        button.setBackground(DrawableFactory.tintByCheckedState(context.getResources().getDrawable(R.drawable.mimi), themeColor, lightColor));
        button2.setBackground(DrawableFactory.tintByCheckedState(context.getResources().getDrawable(R.drawable.jojo), themeColor, lightColor));
    }
}
