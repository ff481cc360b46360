// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview, Bigkoo/Android-PickerView), which Maven Central does not serve:
// up to three wheels of options; returnData() reports the chosen indexes.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;

    OptionsPickerView(Builder builder) {
        super(builder.context);
        this.builder = builder;
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<T> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    @SuppressWarnings("unchecked")
    public void setPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        List<?>[] lists = {options1Items, options2Items, options3Items};
        int count = options3Items != null ? 3 : options2Items != null ? 2 : 1;
        if (mDialog == null) build(builder.o.layoutRes, builder.o.customListener, "optionspicker", count, builder.o);
        String[] labels = builder.labels;
        for (int i = 0; i < wheels.size(); i++) {
            wheels.get(i).setItems(lists[i]);
            if (labels[i] != null) wheels.get(i).setLabel(labels[i]);
        }
        setSelectOptions(builder.option1, builder.option2, builder.option3);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        int[] options = {option1, option2, option3};
        for (int i = 0; i < wheels.size(); i++) wheels.get(i).setCurrentItem(options[i]);
    }

    @Override
    public void returnData() {
        if (builder.listener == null) return;
        int[] current = {0, 0, 0};
        for (int i = 0; i < wheels.size(); i++) current[i] = wheels.get(i).getCurrentItem();
        builder.listener.onOptionsSelect(current[0], current[1], current[2], clickView);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        final Options o = new Options();
        private final String[] labels = new String[3];
        private int option1, option2, option3;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int res, CustomListener listener) { o.layoutRes = res; o.customListener = listener; return this; }

        public Builder setSelectOptions(int option1) { this.option1 = option1; return this; }

        public Builder setSelectOptions(int option1, int option2) { this.option1 = option1; this.option2 = option2; return this; }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            this.option1 = option1; this.option2 = option2; this.option3 = option3; return this;
        }

        public Builder setLabels(String label1, String label2, String label3) {
            labels[0] = label1; labels[1] = label2; labels[2] = label3; return this;
        }

        public Builder isCenterLabel(boolean isCenterLabel) { o.centerLabel = isCenterLabel; return this; }

        /** Space between a wheel's items and its label, in dp. */
        public Builder setLabelInterval(int interval) { o.labelInterval = interval; return this; }

        /** The colour over the screen behind the picker (its alpha: how dark). */
        public Builder setBackgroundId(int color) { o.backgroundId = color; return this; }

        /** Label text size, in sp. */
        public Builder setLabelSize(int size) { o.labelSize = size; return this; }

        public Builder setItemVisibleCount(int count) { o.itemVisibleCount = count; return this; }

        public Builder setTypeface(Typeface font) { o.typeface = font; return this; }

        public Builder setContentTextSize(int size) { o.contentSize = size; return this; }

        public Builder setDividerColor(int color) { o.dividerColor = color; return this; }

        public Builder setDividerType(WheelView.DividerType type) { o.dividerType = type; return this; }

        public Builder setTextColorOut(int color) { o.textColorOut = color; return this; }

        public Builder setTextColorCenter(int color) { o.textColorCenter = color; return this; }

        public Builder setTextColorLabel(int color) { o.textColorLabel = color; return this; }

        public Builder setLineSpacing(float lineSpacing) { o.lineSpacing = lineSpacing; return this; }

        public Builder setBgColor(int color) { o.bgColor = color; return this; }

        public Builder setDecorView(ViewGroup decorView) { return this; }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            o.cyclic = new boolean[]{cyclic1, cyclic2, cyclic3}; return this;
        }

        public Builder isDialog(boolean isDialog) { o.dialog = isDialog; return this; }

        public Builder setOutSideCancelable(boolean cancelable) { o.cancelable = cancelable; return this; }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<T>(this);
        }
    }
}
