/*
 * Backs the image picker grid. Each cell shows one ImageItem, loaded asynchronously through the
 * adapter's own ImageLoader. An optional camera cell at position 0 shifts every image index down
 * by one. Selection state is kept both in each item's isSelected flag and in the shared
 * selectedPaths list, which ItemCheckClickListener updates and from which setImages seeds the
 * flags. Camera clicks and the over-limit case post messages to the supplied handler, and count
 * changes reach the optional OnSelectedCountListener.
 */
package net.meltefen.imagepick;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import net.meltefen.base.R;

/**
 * 图片文件列表适配器
 */
class ImageGridAdapter extends BaseAdapter {
    Activity activity;
    private List<ImageItem> images;
    private boolean showCamera;
    Handler handler;

    /**
     * Optional; setCountListener stores it and also reports the current count at once.
     */
    OnSelectedCountListener countListener = null;
    final String tag = getClass().getSimpleName();
    // 用于记录已经选中的图片路径列表
    List<String> selectedPaths = new ArrayList<>();
    /**
     * Rejects bitmaps for cells whose tag has already moved on to another path.
     */
    private ImageLoader.ImageCallback imageCallback = new GridImageCallback(this);
    private ImageLoader imageLoader = new ImageLoader();

    ImageGridAdapter(Activity activity, List<ImageItem> list, ArrayList<String> selectedPaths, Handler handler) {
        this.activity = activity;
        // A non-null list is kept by reference, so selections made here are visible to whoever
        // passed it. It must be assigned before setImages so the item flags are seeded from it.
        if (selectedPaths != null) {
            this.selectedPaths = selectedPaths;
        }
        setImages(list);
        this.handler = handler;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    void setImages(List<ImageItem> images) {
        // A null or empty list is replaced by a new empty list, so getCount and getImageItem never
        // see null. Flags are only ever set to true here, never cleared.
        if (images != null && images.size() > 0) {
            this.images = images;
            for (ImageItem item : this.images) {
                if (selectedPaths.contains(item.imagePath)) {
                    item.isSelected = true;
                }
            }
        } else {
            this.images = new ArrayList<>();
        }
    }

    void setCountListener(OnSelectedCountListener countListener) {
        this.countListener = countListener;
        // Called immediately, so the argument must not be null.
        this.countListener.onCountChanged(selectedPaths.size());
    }

    @Override
    public int getCount() {
        int count = images != null ? images.size() : 0;
        // Example: 10 images with the camera cell gives 11 cells.
        if (showCamera) {
            return count + 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return getImageItem(position);
    }

    public ImageItem getImageItem(int position) {
        // With the camera cell, grid position 1 maps to image 0, so position 0 must not reach this
        // method because it would request index -1.
        return images.get(showCamera ? position - 1 : position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        if (convertView == null) {
            holder = new GridViewHolder();
            convertView = View.inflate(activity, R.layout.item_image_grid, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_photo);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        // Any exception while binding is printed, and the view is still returned.
        try {
            if (showCamera && position == 0) {
                // Clearing the tag makes GridImageCallback reject any late load still pending for
                // an earlier use of this recycled view.
                holder.imageView.setTag(null);
                holder.imageView.setImageResource(R.mipmap.tk_photo);
                holder.checkBox.setVisibility(View.GONE);
                holder.imageView.setOnClickListener(new CameraClickListener(this));
            } else {
                ImageItem item = getImageItem(position);
                final String path = item.imagePath;    // 获取当前图片路径
                // GridImageCallback compares this tag with the returned path before it applies a
                // bitmap.
                holder.imageView.setTag(path);
                holder.imageView.setOnClickListener(new ImagePreviewClickListener(this, path));
                holder.checkBox.setVisibility(View.VISIBLE);
                bindItem(holder, item, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    private void bindItem(final GridViewHolder holder, final ImageItem item, final int position) {
        // The thumbnail goes in as the primary path and the full image path goes in second. The
        // loader passes that second value back to the callback, which matches it against the tag
        // set in getView.
        imageLoader.displayImage(holder.imageView, item.thumbnailPath, item.imagePath, imageCallback);

        if (item.isSelected) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // The count is reported on every bind, not only when the selection changes.
        if (countListener != null) {
            countListener.onCountChanged(selectedPaths.size());
        }

        // A new listener is created on each bind and captures this item and holder, so a recycled
        // checkbox acts on its current item.
        holder.checkBox.setOnClickListener(new ItemCheckClickListener(this, position, item, holder));
    }

    class GridViewHolder {
        private ImageView imageView;
        CheckBox checkBox;

        private GridViewHolder() {
        }
    }

    interface OnSelectedCountListener {
        void onCountChanged(int count);
    }
}
