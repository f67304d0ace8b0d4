package com.torrovan.anydoor.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.torrovan.anydoor.R;

/**
 * A TextView that folds text longer than FOLD_LINES lines: it then ends with "...展开", and a tap on
 * that word shows the whole text followed by "收起", which folds it again.
 */
public class FolderTextView extends TextView {

    private static final int FOLD_LINES = 3;
    private static final String ELLIPSIS = "...";
    private static final String UNFOLD_TEXT = "展开";
    private static final String FOLD_TEXT = "收起";

    /** The text as given by setText; what is shown is built from it. Not initialised in its
     * declaration, because TextView's constructor already calls setText. */
    private CharSequence fullText;
    private boolean unfolded;
    /** True while the view sets its own built text, so setText does not take it as new text. */
    private boolean building;
    /** The width the shown text was built for; 0 means build again. */
    private int builtWidth;

    public FolderTextView(Context context) {
        this(context, null);
    }

    public FolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(0);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!building) {
            fullText = text == null ? "" : text;
            unfolded = false;
            builtWidth = 0;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width > 0 && width != builtWidth && fullText != null) {
            builtWidth = width;
            building = true;
            setText(buildText(width));
            building = false;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private CharSequence buildText(int width) {
        if (lineCount(fullText, width) <= FOLD_LINES) {
            return fullText;
        }
        if (unfolded) {
            return new SpannableStringBuilder(fullText).append(withToggle(FOLD_TEXT));
        }
        // Drops characters from the end of the first FOLD_LINES lines until "...展开" fits in them.
        int end = layout(fullText, width).getLineEnd(FOLD_LINES - 1);
        SpannableStringBuilder shown;
        do {
            end--;
            shown = new SpannableStringBuilder(fullText.subSequence(0, Math.max(end, 0)))
                    .append(ELLIPSIS).append(withToggle(UNFOLD_TEXT));
        } while (end > 0 && lineCount(shown, width) > FOLD_LINES);
        return shown;
    }

    private CharSequence withToggle(String word) {
        SpannableStringBuilder toggle = new SpannableStringBuilder(word);
        toggle.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                unfolded = !unfolded;
                builtWidth = 0;
                requestLayout();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(), R.color.c_theme));
                ds.setUnderlineText(false);
            }
        }, 0, word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return toggle;
    }

    private int lineCount(CharSequence text, int width) {
        return layout(text, width).getLineCount();
    }

    private Layout layout(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }
}
