/*
 * A Scroller whose two startScroll overloads both ignore any duration the caller supplies and use
 * the stored one instead. It defaults to 800 ms, and setDuration only affects scrolls started
 * afterwards.
 */
package net.meltefen.banner;

import android.content.Context;
import android.widget.Scroller;

public class BannerScroller extends Scroller {
    private int duration = 800;

    public BannerScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is discarded, so callers that pass their own duration still get
        // this.duration.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    public void setDuration(int duration){
        this.duration = duration;
    }
}
