// Stand-in for EaseUI's EaseEmojiconMenu: a grid of emoji buttons (rows of COLUMNS) ending with a delete button;
// a click reports onExpressionClicked(emoji) or onDeleteImageClicked() to the listener.
package com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike EaseUI's paged menu with a tab per group, this puts every group's emoji into one unpaged
 * grid with a single delete button at the end; 21 emoji plus delete make 22 buttons, which fill
 * three rows of 7 and a fourth holding only delete.
 */
public class EaseEmojiconMenu extends EaseEmojiconMenuBase {

    private static final int COLUMNS = 7;

    public EaseEmojiconMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public EaseEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void init(List<EaseEmojiconGroupEntity> groupEntities) {
        removeAllViews();
        List<View> buttons = new ArrayList<>();
        for (EaseEmojiconGroupEntity group : groupEntities) {
            for (final EaseEmojicon emojicon : group.getEmojiconList()) {
                buttons.add(button(emojicon.getEmojiText(), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onExpressionClicked(emojicon);
                        }
                    }
                }));
            }
        }
        buttons.add(button("\u232B", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteImageClicked();
                }
            }
        }));
        LinearLayout row = null;
        for (int i = 0; i < buttons.size(); i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            row.addView(buttons.get(i), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private Button button(String text, OnClickListener onClick) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(onClick);
        return button;
    }
}
