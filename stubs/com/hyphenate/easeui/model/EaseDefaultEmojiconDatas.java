// Stand-in for EaseUI's EaseDefaultEmojiconDatas: the default emoji set, a small table of unicode emoji.
package com.hyphenate.easeui.model;

import com.hyphenate.easeui.domain.EaseEmojicon;

/**
 * Each emoji here has no image resource, unlike EaseUI's default set, whose entries pair an icon
 * with a text code.
 */
public class EaseDefaultEmojiconDatas {

    private static final String[] EMOJI = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE0E", "\uD83D\uDE09", "\uD83D\uDE1C",
            "\uD83D\uDE22", "\uD83D\uDE2D", "\uD83D\uDE21", "\uD83D\uDE31", "\uD83D\uDE34", "\uD83E\uDD14", "\uD83D\uDE4F",
            "\uD83D\uDC4D", "\uD83D\uDC4E", "\uD83D\uDC4F", "\uD83D\uDCAA", "\u2764\uFE0F", "\uD83C\uDF39", "\uD83C\uDF89"
    };

    public static EaseEmojicon[] getData() {
        EaseEmojicon[] data = new EaseEmojicon[EMOJI.length];
        for (int i = 0; i < EMOJI.length; i++) {
            data[i] = new EaseEmojicon(EMOJI[i]);
        }
        return data;
    }
}
