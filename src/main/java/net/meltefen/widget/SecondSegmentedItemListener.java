/*
 * Turns a RadioGroup check change into the position of the checked child and reports it through
 * the group's second item listener, when one is set.
 */
package net.meltefen.widget;

import android.widget.RadioGroup;

/**
 * @PackageName: net.meltefen.widget
 */

class SecondSegmentedItemListener implements RadioGroup.OnCheckedChangeListener {

    final SegmentedGroup segmentedGroup;

    SecondSegmentedItemListener(SegmentedGroup segmentedGroup) {
        this.segmentedGroup = segmentedGroup;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Report the index of the checked child
        int position = group.getChildCount();
        // Every child is counted, not just radio buttons; with three children and the third
        // checked, 2 is reported, and an id that matches no child reports nothing.
        for (int i = 0; i < position; i++) {
            if (group.getChildAt(i).getId() == checkedId) {
                if (segmentedGroup.onItemCheckedTwoListener != null) {
                    segmentedGroup.onItemCheckedTwoListener.onItemCheckedtwo(i);
                }
                break;
            }
        }
    }
}
