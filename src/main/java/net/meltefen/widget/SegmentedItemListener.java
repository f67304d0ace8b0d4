/*
 * Finds the position of the newly checked child in the RadioGroup and passes it to the group's
 * item listener, skipping the call when no listener is set.
 */
package net.meltefen.widget;

import android.widget.RadioGroup;

/**
 * @PackageName: net.meltefen.widget
 */

class SegmentedItemListener implements RadioGroup.OnCheckedChangeListener {

    final SegmentedGroup segmentedGroup;

    SegmentedItemListener(SegmentedGroup segmentedGroup) {
        this.segmentedGroup = segmentedGroup;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Report the index of the checked child
        int position = group.getChildCount();
        // The loop stops at the first child with a matching id; for a checked id that no child
        // has, such as after clearing the check, no position is reported.
        for (int i = 0; i < position; i++) {
            if (group.getChildAt(i).getId() == checkedId) {
                if (segmentedGroup.onItemCheckedListener != null) {
                    segmentedGroup.onItemCheckedListener.onItemChecked(i);
                }
                break;
            }
        }
    }
}
