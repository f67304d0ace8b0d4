/*
 * Animates the segment backgrounds on each check change: the newly checked segment's transition
 * drawable and the previously checked one are each reversed over 200 ms, the new id is remembered,
 * and the group's own check listener is then called.
 */
package net.meltefen.widget;

import android.graphics.drawable.TransitionDrawable;
import android.widget.RadioGroup;

/**
 * @PackageName: net.meltefen.widget
 */

class SegmentedTransitionListener implements RadioGroup.OnCheckedChangeListener {

    final SegmentedGroup segmentedGroup;

    SegmentedTransitionListener(SegmentedGroup segmentedGroup) {
        this.segmentedGroup = segmentedGroup;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Transform the newly checked one and the previous checked one
        TransitionDrawable current = (TransitionDrawable) segmentedGroup.segmentDrawables.get(checkedId);
        if (current != null) {
            current.reverseTransition(200);
        }
        // An id of 0 stands for no earlier check, so the first change reverses only the new
        // segment.
        if (segmentedGroup.lastCheckedId != 0) {
            TransitionDrawable previous = (TransitionDrawable) segmentedGroup.segmentDrawables.get(segmentedGroup.lastCheckedId);

            if (previous != null) {
                previous.reverseTransition(200);
            }
        }
        segmentedGroup.lastCheckedId = checkedId;

        if (segmentedGroup.checkedChangeListener != null)
            segmentedGroup.checkedChangeListener.onCheckedChanged(group, checkedId);
    }
}
