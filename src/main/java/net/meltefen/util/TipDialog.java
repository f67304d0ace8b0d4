/*
 * Builds and immediately displays tip dialogs from settings collected in the nested Builder,
 * either as a plain Dialog through show or as an AlertDialog through showAlertDialog. When the
 * builder holds a custom view, that view becomes the content and only the ids in touchIds and
 * clickIds are wired; otherwise a default layout with title, message and two buttons is inflated
 * and filled from the builder. Default button clicks reach the builder's ActionCallback through
 * LeftButtonListener and RightButtonListener with codes 4 and 5, and both buttons also get a
 * DialogTouchListener holding the created dialog. Those listeners keep a reference to this
 * TipDialog and read builder.actionListener at click time.
 */
package net.meltefen.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import net.meltefen.base.R;
import net.meltefen.callback.ActionCallback;
import net.meltefen.tips.TipDefaultView;

/**
 * Android对话框封装类。 两种实现：<br/>
 * 1.仅返回Dialog对象。如果传进来的CustomView中有按钮，可以用<code>int[]</code>绑定自定义的id<br/>
 * 2.创建基于{@link android.app.AlertDialog.Builder}的AlertDialog。
 */
public class TipDialog {
    final Builder builder;

    /**
     * Collects dialog settings; its fields are public or package-visible so TipDialog and the
     * button listeners read them directly.
     */
    public static class Builder {
        public CharSequence title;
        public CharSequence message;

        public CharSequence leftText;
        public CharSequence rightText;
        int leftTextColor;
        int rightTextColor;

        View customView;

        public Context context;
        ActionCallback<Integer> actionListener; //用于AlertDialog或者Dialog有子按钮的使用方式
        int[] touchIds, clickIds;//绑定子按钮的Id。touchIds用于
        // Button，ClickIds用于带点击回调的View（clickListener需要设定）
        View.OnClickListener clickListener;//统一的点击回调

        boolean cancelable; //是否可以取消弹框
        int maxWidth; //最大宽度
        int themeStyle; //Dialog样式
        int gravity; //Dialog位置
        int animationRes; //Dialog动画
        int height;
        /**
         * Defaults: translucent dialog style, centered, no window animation (-1), wrap-content
         * height, not cancelable, and only the right button labeled, because leftText starts null.
         */
        public Builder(Context context) {
            themeStyle = R.style.style_dialogTranslucent;
            gravity = Gravity.CENTER;
            animationRes = -1;
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rightText = "确定";
            cancelable = false;
            this.context = context;
            // Multiplication happens before division, so a 1080 px wide screen gives 810 and a
            // 1079 px screen gives 809.
            maxWidth = DeviceUtil.getScreenWidth(context) * 3 / 4;
        }

        /**
         * 为Dialog指定布局
         *
         * @param view 布局的view
         */
        public Builder setCustomView(View view) {
            customView = view;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessageRes(int id) {
            this.message = context.getString(id);
            return this;
        }

        public Builder setLeftText(CharSequence text) {
            this.leftText = text;
            return this;
        }

        public Builder setRightText(CharSequence text) {
            this.rightText = text;
            return this;
        }

        /**
         * Takes a color resource id, not a color value: createContentView resolves it with
         * ContextCompat.getColor and ignores it while it is 0 or negative.
         */
        public Builder setLeftTextColor(int colorId) {
            this.leftTextColor = colorId;
            return this;
        }

        public Builder setRightTextColor(int colorId) {
            this.rightTextColor = colorId;
            return this;
        }

        /**
         * Without a listener, createContentView attaches no click handlers to the default buttons,
         * leaving only their touch listeners.
         */
        public Builder setActionListener(ActionCallback<Integer> listener) {
            this.actionListener = listener;
            return this;
        }

        /**
         * Only governs back-key cancellation, because both create methods disable cancel on touch
         * outside.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public TipDialog build() {
            return new TipDialog(this);
        }
    }

    private TipDialog(Builder builder) {
        this.builder = builder;
    }

    /**
     * 根据指定的Builder创建Dialog并返回
     */
    public Dialog show() {
        // The returned dialog is already showing; each call creates a new Dialog, so the caller
        // keeps the result to dismiss it.
        Dialog dialog;
        if (builder.customView != null) {
            dialog = createDialog(builder.customView);
            // A touchIds entry the custom view lacks makes findViewById return null inside
            // bindTouchListener and throws, whereas missing clickIds entries are skipped below.
            if (builder.touchIds != null) {
                for (int id : builder.touchIds) {
                    bindTouchListener(id, builder.customView, dialog);
                }
            }

            // Click binding needs both the id list and the listener; every view found gets the
            // same clickListener.
            if (builder.clickIds != null && builder.clickListener != null) {
                for (int id : builder.clickIds) {
                    View view = builder.customView.findViewById(id);
                    if (view != null) {
                        view.setOnClickListener(builder.clickListener);
                    }
                }
            }
        } else {
            // Default path: both buttons get a DialogTouchListener even when the left one is
            // hidden because leftText is empty.
            View view = createContentView();
            dialog = createDialog(view);
            bindTouchListener(R.id.btn_left, view, dialog);
            bindTouchListener(R.id.btn_right, view, dialog);
        }
        return dialog;
    }

    /**
     * 根据指定的Builder创建AlertDialog并返回
     */
    public AlertDialog showAlertDialog() {
        // Same flow as show, but the content goes into an AlertDialog with horizontal spacing
        // instead of a plain Dialog.
        AlertDialog dialog;
        if (builder.customView != null) {
            dialog = createAlertDialog(builder.customView);
            if (builder.touchIds != null) {
                for (int id : builder.touchIds) {
                    bindTouchListener(id, builder.customView, dialog);
                }
            }

            if (builder.clickIds != null && builder.clickListener != null) {
                for (int id : builder.clickIds) {
                    View view = builder.customView.findViewById(id);
                    if (view != null) {
                        view.setOnClickListener(builder.clickListener);
                    }
                }
            }
        } else {
            View view = this.createContentView();
            dialog = createAlertDialog(view);
            bindTouchListener(R.id.btn_left, view, dialog);
            bindTouchListener(R.id.btn_right, view, dialog);
        }
        return dialog;
    }

    /**
     * Shows a message with only the default right button; the dialog is not returned, and with no
     * action listener that button gets no click handler.
     */
    public static void showMessage(Context context, String message) {
        new Builder(context).setMessage(message).build().show();
    }

    /**
     * Wraps a TipDefaultView as the custom view, so no default buttons exist and, with no touchIds
     * or clickIds set, nothing is bound; it cannot be cancelled.
     */
    public static Dialog showTipView(Context context, String message) {
        TipDefaultView tipView = new TipDefaultView(context);
        tipView.setTipText(message);
        return new Builder(context)
                .setCustomView(tipView)
                .build()
                .show();
    }

    /**
     * Same as showTipView except the back key can cancel it.
     */
    public static Dialog showCancelableTip(Context context, String message) {
        TipDefaultView tipView = new TipDefaultView(context);
        tipView.setTipText(message);
        return new Builder(context)
                .setCustomView(tipView)
                .setCancelable(true)
                .build()
                .show();
    }

    /**
     * 创建默认的content view
     */
    private View createContentView() {
        // Inflated with a null parent, so each call yields a fresh view and repeated show calls on
        // the default path do not share content.
        View view = LayoutInflater.from(builder.context).inflate(R.layout.dialog_tips, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvTip = (TextView) view.findViewById(R.id.tv_tip);
        Button btnLeft = (Button) view.findViewById(R.id.btn_left);
        Button btnRight = (Button) view.findViewById(R.id.btn_right);
        View vSplit = view.findViewById(R.id.view_split);

        // TextUtils.isEmpty treats null and "" alike, so an unset title or message hides its
        // TextView.
        if (TextUtils.isEmpty(builder.title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(builder.title);
        }

        if (TextUtils.isEmpty(builder.message)) {
            tvTip.setVisibility(View.GONE);
        } else {
            tvTip.setText(builder.message);
        }

        // With no left text, the left button and its divider are hidden and the right button
        // switches to another background drawable, since it stands alone.
        if (TextUtils.isEmpty(builder.leftText)) {
            btnLeft.setVisibility(View.GONE);
            vSplit.setVisibility(View.GONE);
            btnRight.setBackgroundResource(R.drawable.selector_white_b);
        } else {
            btnLeft.setText(builder.leftText);
            // Zero, the field's default, means no color was set.
            if (builder.leftTextColor > 0) {
                btnLeft.setTextColor(ContextCompat.getColor(builder.context, builder.leftTextColor));
            }
            if (builder.actionListener != null) {
                btnLeft.setOnClickListener(new LeftButtonListener(this));
            }
        }

        btnRight.setText(builder.rightText);
        if (builder.rightTextColor > 0) {
            btnRight.setTextColor(ContextCompat.getColor(builder.context, builder.rightTextColor));
        }
        if (builder.actionListener != null) {
            btnRight.setOnClickListener(new RightButtonListener(this));
        }

        return view;
    }

    /**
     * 根据内容布局创建Dialog
     */
    private Dialog createDialog(View contentView) {
        // Window attributes are set before setContentView and show; the width is forced to match
        // the parent and the height to wrap content.
        Dialog dialog = new Dialog(builder.context, builder.themeStyle);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(builder.gravity);
            if (builder.animationRes != -1) {
                window.setWindowAnimations(builder.animationRes);
            }
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }

        dialog.setContentView(contentView);
        dialog.setCancelable(builder.cancelable);
        // Touching outside never cancels; only builder.cancelable enables the back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        return dialog;
    }

    /**
     * 创建基于 {@link android.app.AlertDialog.Builder} 的AlertDialog对象
     */
    private AlertDialog createAlertDialog(View contentView) {
        // Here show runs before the window is configured, and setView gives the content 40 px of
        // spacing on the left and right.
        AlertDialog dialog = new AlertDialog.Builder(builder.context, builder.themeStyle).create();
        dialog.setView(contentView, 40, 0, 40, 0);
        dialog.setCancelable(builder.cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(builder.gravity);
            if (builder.animationRes != -1) {
                window.setWindowAnimations(builder.animationRes);
            }
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        return dialog;
    }

    /**
     * findViewById must find the id, or the call throws NullPointerException; the touch listener
     * receives this TipDialog and the dialog it belongs to.
     */
    private void bindTouchListener(final int id, View rootView, final Dialog dialog) {
        rootView.findViewById(id).setOnTouchListener(new DialogTouchListener(this, dialog));
    }
}
