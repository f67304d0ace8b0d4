/*
 * Toggles selection of one grid image when its checkbox is clicked. It keeps the item's isSelected
 * flag, the checkbox state and the adapter's selectedPaths list in step, and reports each change
 * to the count listener. Below the limit a click flips the state. At the limit a click can only
 * deselect; a click on an unselected item is undone and reported to the adapter's handler as
 * message 0.
 */
package net.meltefen.imagepick;

import android.view.View;

class ItemCheckClickListener implements View.OnClickListener {

    final ImageGridAdapter adapter;
    final int position;
    final ImageItem item;
    final ImageGridAdapter.GridViewHolder holder;

    ItemCheckClickListener(ImageGridAdapter adapter, int position, ImageItem item, ImageGridAdapter.GridViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The path is read through the adapter at the stored position, while the flag is changed
        // on the captured item.
        final String path = adapter.getImageItem(position).imagePath;
        // The limit is the first grid activity's static maxCount. Example: with maxCount 9 and 9
        // paths selected, only items already selected can change.
        if (adapter.selectedPaths.size() < ImageGridActivity.maxCount) {   // 是否到达最大选择数
            item.isSelected = !item.isSelected;
            if (item.isSelected) {
                holder.checkBox.setChecked(true);
                adapter.selectedPaths.add(path);
                if (adapter.countListener != null) {
                    adapter.countListener.onCountChanged(adapter.selectedPaths.size());
                }
            } else {
                holder.checkBox.setChecked(false);
                adapter.selectedPaths.remove(path);
                if (adapter.countListener != null) {
                    adapter.countListener.onCountChanged(adapter.selectedPaths.size());
                }
            }
        } else {
            if (item.isSelected) {
                item.isSelected = !item.isSelected;
                holder.checkBox.setChecked(false);
                adapter.selectedPaths.remove(path);
                if (adapter.countListener != null) {
                    adapter.countListener.onCountChanged(adapter.selectedPaths.size());
                }
            } else {
                // The click has already toggled the checkbox, so it is reset to unchecked here.
                holder.checkBox.setChecked(false);
                adapter.handler.sendEmptyMessage(0);
            }
        }
    }
}
