package net.meltefen.pickerview;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import net.meltefen.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * Two-level option picker dialog: the second wheel lists the options belonging to the first
 * wheel's choice. Confirming reports both positions (the third is 0).
 */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final PickerDialog dialog;
    private final NumberPicker picker1;
    private final NumberPicker picker2;
    private List<? extends List<?>> options2Items;

    private OptionsPickerView(final Builder builder) {
        Context context = builder.context;
        dialog = new PickerDialog(context);
        dialog.titleView.setText(builder.titleText);
        if (builder.submitColor != 0) {
            dialog.submitButton.setTextColor(builder.submitColor);
        }
        if (builder.cancelColor != 0) {
            dialog.cancelButton.setTextColor(builder.cancelColor);
        }
        if (builder.typeface != null) {
            dialog.titleView.setTypeface(builder.typeface);
            dialog.submitButton.setTypeface(builder.typeface);
            dialog.cancelButton.setTypeface(builder.typeface);
        }
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        picker1 = new NumberPicker(context);
        picker2 = new NumberPicker(context);
        for (NumberPicker picker : new NumberPicker[]{picker1, picker2}) {
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setWrapSelectorWheel(false);
            if (builder.contentTextSize != 0 && Build.VERSION.SDK_INT >= 29) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        builder.contentTextSize, context.getResources().getDisplayMetrics()));
            }
            wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSecond(newVal);
            }
        });
        dialog.addBody(wheels);
        dialog.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dialog.dismiss();
                if (builder.listener != null) {
                    builder.listener.onOptionsSelect(picker1.getValue(), picker2.getValue(), 0, v);
                }
            }
        });
        dialog.setCancelable(builder.cancelable, true);
    }

    /**
     * options2.get(i) lists the second-level options of options1.get(i).
     */
    public void setPicker(List<?> options1, List<? extends List<?>> options2) {
        options2Items = options2;
        fill(picker1, options1);
        fillSecond(0);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dialog.dismiss();
    }

    private void fillSecond(int position1) {
        fill(picker2, options2Items != null && position1 < options2Items.size() ? options2Items.get(position1) : null);
    }

    private static void fill(NumberPicker picker, List<?> options) {
        int count = options == null ? 0 : options.size();
        String[] texts = new String[Math.max(1, count)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            Object option = options.get(i);
            texts[i] = option instanceof IPickerViewData ? ((IPickerViewData) option).getPickerViewText()
                    : String.valueOf(option);
        }
        // The old texts must go before the range shrinks.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText;
        private int submitColor;
        private int cancelColor;
        private int contentTextSize;
        private Typeface typeface;
        private boolean cancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        /**
         * In sp.
         */
        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
