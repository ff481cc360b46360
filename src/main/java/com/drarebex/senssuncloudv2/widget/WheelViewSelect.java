/*
 * Static helpers that wire the picker popups for a user profile: step goal, height, sex, weight
 * and activity level. Each wheel-based helper fills the shared static mData array, stores the
 * activity, builds a fresh NumberAdapter and installs mListener, so only the wheel set up last is
 * served correctly. When the wheel settles, mListener hands the centered position to the adapter,
 * which redraws the rows colored by their distance from the center. Confirm buttons write the
 * choice into the UserVo, show it in the given TextView and dismiss the PopupWindow; cancel only
 * dismisses.
 */
package com.drarebex.senssuncloudv2.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lee.wheel.widget.TosAdapterView;
import com.lee.wheel.widget.TosGallery;
import com.lee.wheel.widget.Utils;
import com.lee.wheel.widget.WheelView;
import com.drarebex.movinglife.compatible.db.model.UserSet;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.movinglife.compatible.db.repository.UserSetRepository;
import com.drarebex.senssuncloudv3.bean.CountWeight;
import com.util.LOG;
import app.util2.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class WheelViewSelect {
    /**
     * Shared row strings read by NumberAdapter; each entry is plain text, "iconResId--label" or
     * "number<>unit", and every wheel helper replaces the whole array.
     */
    public static String[] mData;
    private static WheelView mWheel1;
    private static boolean mStart = false;
    private static int BoundRight = 120;
    private static int BoundBottom = 60;
    private static Activity activity;
    /**
     * Adapter of the wheel set up last; mListener updates it through change.
     */
    private static NumberAdapter numberAdapter;

    /**
     * Builds 281 step entries from 2000 to 30000 in steps of 100 (i = 0 gives 2000, i = 280 gives
     * 30000), each followed by the stepCount label after "<>"; only the wheel is set up, with no
     * buttons, and scrolling does not wrap.
     */
    public static void viewSteps(WheelView mWheel1, Activity activity) {
        mData = new String[280 + 1];
        // This must be set before the adapter is built, because NumberAdapter's constructor and
        // rows read the static activity.
        WheelViewSelect.activity = activity;
        for (int i = 0; i <= 280; i++) {
            String weight = (100 * (i + 20)) + "<> " + WheelViewSelect.activity.getString(R.string.stepCount);
            mData[i] = weight;
        }
        WheelViewSelect.mWheel1 = mWheel1;

        WheelViewSelect.mWheel1.setScrollCycle(false);
        numberAdapter = new NumberAdapter();
        WheelViewSelect.mWheel1.setAdapter(numberAdapter);
        WheelViewSelect.mWheel1.setOnItemSelectedListener(mListener);
    }

    /**
     * Offers 40 to 250 cm in 211 entries with wrap-around scrolling, and starts at index 120,
     * which is 160cm.
     */
    public static void viewHeight(View view, Activity activity, PopupWindow pop, TextView inputText, UserVo user) {
        mData = new String[210 + 1];
        WheelViewSelect.activity = activity;
        for (int i = 0; i <= 210; i++) {
            String weight = i + 40 + "cm";
            mData[i] = weight;
        }

        mWheel1 = view.findViewById(R.id.wheel1);
        mWheel1.setScrollCycle(true);

        numberAdapter = new NumberAdapter();
        mWheel1.setAdapter(numberAdapter);
        mWheel1.setOnItemSelectedListener(mListener);
        mWheel1.setSelection(120);


        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = mWheel1.getSelectedItemPosition();
                // Index i maps back to i + 40 cm, the same way the entries were built, so index
                // 120 stores "160".
                int height = index + 40;
                user.setHeight(String.valueOf(height));
                inputText.setText(mData[mWheel1.getSelectedItemPosition()]);
                pop.dismiss();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

    }

    public static void viewSex(View view, Activity activity, PopupWindow pop, TextView inputText, UserVo user) {
        // With no user, the method returns before any button gets a listener.
        if (user == null)
            return;
        Integer sex = user.getSex();
        final RadioButton femaleCheck = view.findViewById(R.id.femaleCheck);
        final RadioButton maleCheck = view.findViewById(R.id.maleCheck);
        // Sex 2 checks the female button and 1 the male one; null or any other value leaves both
        // unchecked.
        if (sex != null) {
            if (sex == 2) {
                femaleCheck.setChecked(true);
            }
            if (sex == 1) {
                maleCheck.setChecked(true);
            }
        }
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stores 2 when female is checked and 1 otherwise, so confirming with neither
                // checked records male.
                user.setSex(femaleCheck.isChecked() ? 2 : 1);
                inputText.setText(femaleCheck.isChecked() ? "女" : "男");
                pop.dismiss();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

    }

    public static void viewWeightWheelImageView(View view, Activity activity, PopupWindow pop, TextView inputText, UserVo user) {
        WheelViewSelect.activity = activity;

        final WheelImageView target = view.findViewById(R.id.wheel1);


        // Float.valueOf throws NumberFormatException if the stored weight text is not a number;
        // the call passes 30, 300, that weight, 0.1 and a 30 sp size.
        target.setTemp(30, 300, Float.valueOf(user.getWeightNoNull()), 0.1f, DensityUtils.sp2px(WheelViewSelect.activity, 30), true);


        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float temperature = target.getTemperature();
                // The value read from the wheel is stored unchanged; only the displayed text
                // follows the unit setting.
                user.setWeight(String.valueOf(temperature));

                String weight = "";
                // Reads the current user's unit setting from UserSetRepository on every confirm.
                UserSet curUserSet = UserSetRepository.getUserSetForUserId(WheelViewSelect.activity);
                CountWeight countWeight = new CountWeight(temperature, "KG");
                // Units 1 and 2 both show pounds with one decimal, unit 3 shows getKgWeight()
                // times 2 with the unit_g label, and any other value shows getKgWeight() with the
                // unit_kg label.
                switch (curUserSet.getWeightUnit()) {
                    case 1:
                        weight = CountWeight.getLbWeight("%.1f", temperature) + WheelViewSelect.activity.getString(R.string.unit_lb);
                        break;
                    case 2:
                        weight = CountWeight.getLbWeight("%.1f", temperature) + WheelViewSelect.activity.getString(R.string.unit_lb);
                        break;
                    case 3:
                        weight = countWeight.getKgWeight() * 2.0f + WheelViewSelect.activity.getString(R.string.unit_g);
                        break;
                    default:
                        weight = countWeight.getKgWeight() + WheelViewSelect.activity.getString(R.string.unit_kg);
                        break;
                }

                inputText.setText(weight);
                pop.dismiss();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
    }

    public static void viewLife(View view, Activity activity, PopupWindow pop, TextView inputText, UserVo user) {
        WheelViewSelect.activity = activity;
        // Five entries of the form "mipmapId--label", so getView shows each level's icon beside
        // its text.
        mData = new String[5];
        mData[0] = R.mipmap.ic_sport_level1 + "--" + activity.getString(R.string.sportMode1);
        mData[1] = R.mipmap.ic_sport_level2 + "--" + activity.getString(R.string.sportMode2);
        mData[2] = R.mipmap.ic_sport_level3 + "--" + activity.getString(R.string.sportMode3);
        mData[3] = R.mipmap.ic_sport_level4 + "--" + activity.getString(R.string.sportMode4);
        mData[4] = R.mipmap.ic_sport_level5 + "--" + activity.getString(R.string.sportMode5);

        mWheel1 = view.findViewById(R.id.wheel1);
        mWheel1.setScrollCycle(false);

        numberAdapter = new NumberAdapter();
        mWheel1.setAdapter(numberAdapter);
        mWheel1.setOnItemSelectedListener(mListener);
        mWheel1.setSelection(0);


        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = mWheel1.getSelectedItemPosition();
                // Wheel index 0 to 4 is stored as activity level 1 to 5, so index 2 stores 3.
                user.setActivity(index + 1);
                // The text after "--" is the label without the icon id.
                inputText.setText(mData[index].split("--")[1]);
                pop.dismiss();

            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
    }


    /**
     * Reads the position from the static mWheel1 rather than from the parent argument, so it only
     * fits the wheel set up last.
     */
    private static TosAdapterView.OnItemSelectedListener mListener = new TosAdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(TosAdapterView<?> parent, View view,
                                   int position, long id) {
            LOG.i("index", "OnItemSelectedListener.position==" + position);
            LOG.i("index", "mWheel1.getSelectedItemPosition()==" + mWheel1.getSelectedItemPosition());
            // change stores the centered position and triggers a redraw, so the row colors follow
            // the selection.
            numberAdapter.change(mWheel1.getSelectedItemPosition());
        }

        @Override
        public void onNothingSelected(TosAdapterView<?> parent) {
        }

    };


    private static class ScrollRunnable implements Runnable {
        WheelView mWheelView;

        public ScrollRunnable(WheelView wheelView) {
            mWheelView = wheelView;
        }

        @Override
        public void run() {
            int currentItem = mWheelView.getSelectedItemPosition();
            int count = mWheelView.getCount();
            int next = (currentItem + 1) % count;

            LOG.i("index", "position=" + next + ",count=" + count);
            mWheelView.setSelection(next);

            if (mStart) {
                mWheelView.postDelayed(this, 0);
            }
        }

    }


    /**
     * Rows for the shared mData; getItem and getItemId return placeholders because the wheel only
     * works with positions.
     */
    private static class NumberAdapter extends BaseAdapter {

        /**
         * Row height; the constructor converts 60 with Utils.pixelToDp using the static activity.
         */
        int mHeight = 60;
        /**
         * Centered wheel position, as last passed to change.
         */
        int currPosition = 0;

        public NumberAdapter() {
            mHeight = (int) Utils.pixelToDp(activity, mHeight);
        }

        @Override
        public int getCount() {
            return mData != null ? mData.length : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public void change(int position) {
            LOG.i("index", "notifyDataSetChanged开始");
            currPosition = position;
            notifyDataSetChanged();
            LOG.i("index", "notifyDataSetChanged完毕");
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FontTextView tv = null;
            ImageView iv = null;
            // A new row is a 30 dp image view with a 10 dp right margin, followed by a 24 dip
            // white text view; the reuse branch relies on this child order.
            if (convertView == null) {
                LinearLayout layout = new LinearLayout(activity);
                layout.setLayoutParams(new TosGallery.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mHeight));
                layout.setGravity(Gravity.CENTER);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                iv = new ImageView(activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(activity, 30), DensityUtils.dp2px(activity, 30));
                layoutParams.setMargins(0, 0, DensityUtils.dp2px(activity, 10), 0);
                iv.setLayoutParams(layoutParams);

                tv = new FontTextView(activity);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f);
                tv.setTextColor(0xFFFFFFFF);
                tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                tv.setGravity(Gravity.CENTER);

                layout.addView(iv);
                layout.addView(tv);
                convertView = layout;
            } else {
                // reused row: image is the first child, text the second
                iv = (ImageView) ((LinearLayout) convertView).getChildAt(0);
                tv = (FontTextView) ((LinearLayout) convertView).getChildAt(1);
            }

            if (mData.length < position) {
                return convertView;
            }

            LOG.i("index", "mData.size" + mData.length + ",position" + position);
            String num = String.valueOf(mData[position]);


            FontTextView numberItem = (tv != null) ? tv : (FontTextView) convertView;
            // Every row starts at the faintest color because rows are reused; without this, a
            // recycled row would keep an old highlight.
            numberItem.setTextColor(activity.getResources().getColor(R.color.sele_col3));


            // These two blocks color the rows that wrap around the array ends for cyclic
            // scrolling: with 211 entries and center 0, rows 209 and 210 get sele_col3 and
            // sele_col2, and with center 210, rows 0 and 1 get sele_col2 and sele_col3.
            if (currPosition <= (mData.length - 2)) {

                if (position == currPosition + (mData.length - 2)) {
                    numberItem.setTextColor(activity.getResources().getColor(R.color.sele_col3));
                }
                if (position == currPosition + (mData.length - 1)) {
                    numberItem.setTextColor(activity.getResources().getColor(R.color.sele_col2));
                }
            }
            if (currPosition >= (mData.length - 2)) {
                if (position == (currPosition - mData.length + 1)) {
                    numberItem.setTextColor(activity.getResources().getColor(R.color.sele_col2));
                }
                if (position == (currPosition - mData.length + 2)) {
                    numberItem.setTextColor(activity.getResources().getColor(R.color.sele_col3));
                }
            }


            // Direct neighbours: the center gets sele_col1, rows one away get sele_col2, and rows
            // two away get sele_col3.
            if (position == currPosition + 2) {
                numberItem.setTextColor(activity.getResources().getColor(R.color.sele_col3));
            }
            if (position == currPosition + 1) {
                numberItem.setTextColor(activity.getResources().getColor(R.color.sele_col2));
            }
            if (position == currPosition) {
                numberItem.setTextColor(activity.getResources().getColor(R.color.sele_col1));
            }
            if (position == currPosition - 1) {
                numberItem.setTextColor(activity.getResources().getColor(R.color.sele_col2));
            }
            if (position == currPosition - 2) {
                numberItem.setTextColor(activity.getResources().getColor(R.color.sele_col3));
            }
            // For icon rows the part before "--" is parsed as a drawable resource id, so it must
            // be an integer.
            if (num.contains("--")) {
                String[] spls = num.split("--");
                iv.setVisibility(View.VISIBLE);
                iv.setImageResource(Integer.valueOf(spls[0]));
                numberItem.setText(spls[1]);
            } else if (num.contains("<>")) {

                // Rows are reused, so each branch sets the image view's visibility.
                iv.setVisibility(View.GONE);
                String[] withUnit = num.split("<>");
                List<TextObject> textObjectList = new ArrayList<>();
                // Only the centered row shows the unit after the number; other rows get 2 × unit
                // length + 1 "\b" pieces in its place, for example 5 pieces for a 2-character
                // unit.
                if (position == currPosition) {
                    textObjectList.add(new TextObject(withUnit[0].trim(), MyApp.NumFontTypeFace, Color.WHITE, 30));
                    textObjectList.add(new TextObject("\b" + withUnit[1].trim(), MyApp.TextFontTypeFace, Color.WHITE, 15));
                } else {
                    textObjectList.add(new TextObject(withUnit[0].trim(), MyApp.NumFontTypeFace, Color.WHITE, 30));
                    for (int i = 0; i < withUnit[1].trim().length() * 2 + 1; i++) {
                        textObjectList.add(new TextObject("\b", MyApp.TextFontTypeFace, Color.WHITE, 15));
                    }
                }
                numberItem.setText(activity, textObjectList);


            } else {
                numberItem.setText(num);
                iv.setVisibility(View.GONE);
            }

            return convertView;
        }

    }


    static final Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            int id = Integer.parseInt(source);
            Drawable d = activity.getResources().getDrawable(id);
            d.setBounds(0, 0, BoundRight, BoundBottom);
            return d;
        }
    };

}
