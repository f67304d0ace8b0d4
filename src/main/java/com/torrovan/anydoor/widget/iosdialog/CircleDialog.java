/*
 * Builder collects the title, item strings, button text, listeners and two param objects; show()
 * passes the builder to the private constructor, which builds the whole view tree in code, sets up
 * the window and then shows the Dialog. The title, the list and the button are each added only
 * when their text or items were set, so a builder with none of them shows an empty card. Both
 * click listeners dismiss the one Dialog field before they call the caller's listener, and
 * ItemAdapter draws the list rows.
 */
package com.torrovan.anydoor.widget.iosdialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torrovan.anydoor.widget.iosdialog.callback.ConfigButton;
import com.torrovan.anydoor.widget.iosdialog.callback.ConfigDialog;
import com.torrovan.anydoor.widget.iosdialog.params.ButtonParams;
import com.torrovan.anydoor.widget.iosdialog.params.DialogParams;

import net.meltefen.util.DeviceUtil;

/**
 * A list dialog at the bottom of the screen: a card with the title over the items, and below it a
 * card with the negative button. Choosing an item or pressing the button closes the dialog.
 */
public class CircleDialog {

    /**
     * Opaque ARGB colour of the item text; it is the same value as the default
     * ButtonParams.textColor, so items and button match unless configNegative changes the button.
     */
    private static final int ITEM_COLOR = 0xFF007AFF;

    /**
     * Created in the constructor, shown by Builder.show and closed by the item and button
     * listeners.
     */
    private final Dialog dialog;

    /**
     * Every builder field is read here, once, so changing the builder after show() does not touch
     * this dialog; pad and itemHeight are the pixel sizes DeviceUtil.dp2px returns for 8 and 48,
     * and they size the paddings, rows and button.
     */
    private CircleDialog(final Builder builder) {
        final Activity activity = builder.activity;
        dialog = new Dialog(activity);
        // Must run before setContentView, since Android accepts window feature requests only
        // before content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = DeviceUtil.dp2px(activity, 8);
        int itemHeight = DeviceUtil.dp2px(activity, 48);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackground(cardBackground(activity));
        if (builder.title != null) {
            TextView title = new TextView(activity);
            title.setId(android.R.id.title);
            title.setGravity(Gravity.CENTER);
            // Vertical padding is one and a half pads in integer maths: a pad of 21 px gives 63 /
            // 2 = 31 px, with the half rounded down.
            title.setPadding(pad, pad * 3 / 2, pad, pad * 3 / 2);
            title.setTextSize(13);
            title.setTextColor(builder.titleColor);
            title.setText(builder.title);
            card.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (builder.items != null) {
            ListView list = new ListView(activity);
            list.setId(android.R.id.list);
            list.setAdapter(new ItemAdapter(activity, builder.items, itemHeight));
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Dismissing first means the caller's listener, which gets the parent, row,
                    // position and id unchanged, runs with the dialog already closed, and the
                    // dialog stays closed even if that listener throws.
                    dialog.dismiss();
                    if (builder.itemListener != null) {
                        builder.itemListener.onItemClick(parent, view, position, id);
                    }
                }
            });
            card.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        root.addView(card, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The button is a second rounded card under the first; its text colour comes from
        // negativeParams, so configNegative must be called before show() to take effect.
        if (builder.negativeText != null) {
            TextView negative = new TextView(activity);
            negative.setId(android.R.id.button2);
            negative.setGravity(Gravity.CENTER);
            negative.setTextSize(16);
            negative.setTypeface(Typeface.DEFAULT_BOLD);
            negative.setTextColor(builder.negativeParams.textColor);
            negative.setText(builder.negativeText);
            negative.setBackground(cardBackground(activity));
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (builder.negativeListener != null) {
                        builder.negativeListener.onClick(v);
                    }
                }
            });
            // Same height as an item row; the top margin of one pad leaves a gap between the two
            // cards.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            lp.topMargin = pad;
            root.addView(negative, lp);
        }

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets only the rounded cards show, with the root's
            // padding as a clear margin around them.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (builder.dialogParams.animStyle != 0) {
                window.setWindowAnimations(builder.dialogParams.animStyle);
            }
        }
    }

    /**
     * Builds a new white drawable with a 12 dp corner radius on each call, so the card and the
     * button never share one drawable's state.
     */
    private static GradientDrawable cardBackground(Activity activity) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(DeviceUtil.dp2px(activity, 12));
        return drawable;
    }

    /**
     * Items as centred rows of one height.
     */
    private static class ItemAdapter extends ArrayAdapter<String> {
        private final int height;

        /**
         * Resource id 0 is never inflated, because getView builds each row itself.
         */
        ItemAdapter(Activity activity, String[] items, int height) {
            super(activity, 0, items);
            this.height = height;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is always a TextView made below and already styled, so only its text
            // is set again; the cast holds because no other row type is created.
            TextView view = (TextView) convertView;
            if (view == null) {
                view = new TextView(getContext());
                view.setGravity(Gravity.CENTER);
                view.setTextSize(16);
                view.setTextColor(ITEM_COLOR);
                view.setLayoutParams(new AdapterView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
            view.setText(getItem(position));
            return view;
        }
    }

    /**
     * Collects settings only; nothing is built until show(), and each show() call builds and shows
     * a new dialog from the current values.
     */
    public static class Builder {
        private final Activity activity;
        /**
         * Created with the builder and handed to the config callbacks to change in place; the
         * constructor reads them when the dialog is built.
         */
        private final DialogParams dialogParams = new DialogParams();
        private final ButtonParams negativeParams = new ButtonParams();
        private String title;
        private int titleColor = Color.GRAY;
        private String[] items;
        private AdapterView.OnItemClickListener itemListener;
        private String negativeText;
        private View.OnClickListener negativeListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Runs the callback at once on the builder's own DialogParams; calling it twice applies
         * both changes to the same object.
         */
        public Builder configDialog(ConfigDialog config) {
            config.onConfig(dialogParams);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        /**
         * listener gets the chosen position after the dialog closes.
         */
        public Builder setItems(String[] items, AdapterView.OnItemClickListener listener) {
            this.items = items;
            this.itemListener = listener;
            return this;
        }

        /**
         * The button under the list; listener may be null (the button only closes the dialog).
         */
        public Builder setNegative(String text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder configNegative(ConfigButton config) {
            config.onConfig(negativeParams);
            return this;
        }

        public CircleDialog show() {
            CircleDialog circleDialog = new CircleDialog(this);
            circleDialog.dialog.show();
            return circleDialog;
        }
    }
}
