/*
 * Popup listing image folders. The constructor stores the folder list and display options,
 * inflates a ListView bound to FolderAdapter, and sizes the window to full width and the given
 * height. FolderAdapter shows each folder's name, count and a cover image loaded through its own
 * ImageLoader, with row 0 given a fixed picture. Row clicks go to FolderClickListener, which
 * reports back as messages on this window's handler and then dismisses the window.
 */
package net.meltefen.imagepick;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.meltefen.base.R;

/**
 * 图片文件夹目录窗口
 */
class ImagePopupWindow extends PopupWindow {
    private Context context;
    private View contentView;
    /**
     * Log tag also used by FolderImageCallback.
     */
    final String tag = getClass().getSimpleName();
    /**
     * Receives the folder selection messages posted by FolderClickListener.
     */
    Handler handler;
    private List<ImageFolder> folders = new ArrayList<>();
    private boolean singleMode;
    private boolean showLastImage = true;   // 是否显示每个文件列表被选中过的图片
    /**
     * Read only when showLastImage is false, to give the folders at these positions their first
     * image as the cover instead of their last.
     */
    private List<Integer> selectedPositions = new ArrayList<>();    // 已经选择过的文件夹位置列表

    ImagePopupWindow(Context context, Handler handler, int height, List<ImageFolder> folders, boolean singleMode, boolean showLastImage, List<Integer> selectedPositions) {
        this.context = context;
        this.handler = handler;
        this.folders = folders;
        this.singleMode = singleMode;
        this.showLastImage = showLastImage;
        // The lists are stored by reference, not copied, so later changes by the caller show up in
        // the next getView.
        this.selectedPositions = selectedPositions;

        // Must run before setContentView, which needs the inflated view.
        initContentView();

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(height);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.c_bg_default)));
        // A focusable popup receives key events, such as back, instead of the window beneath it.
        setFocusable(true);
    }

    private void initContentView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_image_list, null);
        // The adapter receives the same list reference as the window.
        final FolderAdapter folderAdapter = new FolderAdapter(context, folders);
        ListView listView = (ListView) contentView.findViewById(R.id.lv_photos);
        listView.setAdapter(folderAdapter);
    }

    class FolderAdapter extends BaseAdapter {
        // 外部窗口，供回调和点击监听使用
        final ImagePopupWindow popupWindow = ImagePopupWindow.this;
        ImageLoader.ImageCallback imageCallback = new FolderImageCallback(this);
        /**
         * Each adapter has its own loader, and therefore its own bitmap cache.
         */
        ImageLoader imageLoader = new ImageLoader();
        private List<ImageFolder> folders;

        FolderAdapter(Context ctx, List<ImageFolder> folders) {
            // A null list becomes empty, so getCount returns 0 instead of failing.
            if (folders == null) {
                this.folders = new ArrayList<>();
            } else {
                this.folders = folders;
            }
        }

        @Override
        public int getCount() {
            return folders.size();
        }

        @Override
        public Object getItem(int position) {
            return getFolder(position);
        }

        public ImageFolder getFolder(int i) {
            return folders.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            FolderViewHolder vh;
            if (view == null) {
                vh = new FolderViewHolder();
                view = LayoutInflater.from(viewGroup.getContext()).inflate(
                        R.layout.item_image_list, viewGroup, false);
                vh.countView = (TextView) view.findViewById(R.id.tv_photo_num);
                vh.nameView = (TextView) view.findViewById(R.id.tv_photo_type);
                vh.coverView = (ImageView) view.findViewById(R.id.iv_first_photo);
                vh.checkView = (ImageView) view.findViewById(R.id.iv_selected);
                view.setTag(vh);
            } else {
                vh = (FolderViewHolder) view.getTag();
            }

            ImageFolder folder = folders.get(position);
            // A zero count shows an empty label rather than 0.
            if (folder.imageCount > 0) {
                vh.countView.setText(folder.imageCount + "");
            } else {
                vh.countView.setText("");
            }
            vh.nameView.setText(folder.name);
            // The tag is first set to the folder name and replaced by the cover path below, so any
            // load still pending for this recycled view no longer matches.
            vh.coverView.setTag(folder.name);
            vh.checkView.setVisibility(View.GONE);
            // Row 0 always shows the fixed default picture and never a loaded cover.
            if (position == 0) {
                vh.coverView.setImageResource(R.mipmap.default_picture);
            } else {
                if (folder.images != null && folder.images.size() > 0) {
                    String thumPath = null;
                    String coverPath = null;
                    // With showLastImage on, every folder uses its last image. With it off,
                    // folders whose position is in selectedPositions use their first image and the
                    // rest use their last. Example: 5 images with showLastImage on picks index 4.
                    if (!showLastImage) {
                        if (selectedPositions.contains(position)) {
                            thumPath = folder.images.get(0).thumbnailPath;
                            coverPath = folder.images.get(0).imagePath;
                        } else {
                            int lastIndex = folder.images.size() - 1;
                            thumPath = folder.images.get(lastIndex).thumbnailPath;
                            coverPath = folder.images.get(lastIndex).imagePath;
                        }
                    } else {
                        int lastIndex = folder.images.size() - 1;
                        thumPath = folder.images.get(lastIndex).thumbnailPath;
                        coverPath = folder.images.get(lastIndex).imagePath;
                    }

                    vh.coverView.setTag(coverPath);
                    // The cover path is passed as the loader's thumbPath argument and comes back
                    // to FolderImageCallback, which matches it against the tag set above. The
                    // thumbnail, when not empty, is the file actually decoded and cached.
                    imageLoader.displayImage(vh.coverView, thumPath, coverPath, imageCallback);
                } else {
                    // A folder with no images shows a blank cover.
                    vh.coverView.setImageBitmap(null);
                }
            }
            // A new listener is created on each bind and captures the current position and folder
            // of this recycled row.
            view.setOnClickListener(new FolderClickListener(this, position, folder));
            return view;
        }

        class FolderViewHolder {
            TextView countView;
            TextView nameView;
            ImageView coverView;
            ImageView checkView;
        }
    }
}
