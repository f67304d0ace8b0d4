/*
 * Builds the picker's folders once, in setupViews, from the app's own Pictures files and the
 * MediaStore's images. Folder 0 holds every picture and is what the grid first shows. One list of
 * chosen paths is read from the intent and handed to the grid adapter, and the same list is
 * returned by finishWithResult. A main-thread handler, also given to the adapter and the folder
 * popup, receives their requests to show the limit toast, open the camera or switch folders. A
 * camera result adds the photo and returns at once.
 */
package net.meltefen.imagepick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.meltefen.base.BaseActivity;
import net.meltefen.base.R;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.DeviceUtil;

/**
 * The app's image picker: a grid of the device's pictures (the MediaStore's images, and the image
 * files in the app's own external Pictures folder), grouped into folders that the bottom bar opens.
 * Up to maxCount can be ticked; "完成" returns RESULT_OK with the chosen paths as the "data" extra
 * (ArrayList&lt;String&gt;). With the camera tile shown, a photo taken there is returned at once.
 */
public class ImageGridActivity extends BaseActivity {

    /** How many pictures may be chosen in the open picker. */
    public static int maxCount = 9;

    /**
     * Intent extra keys, written by newIntent and read back in handleIntent.
     */
    private static final String EXTRA_MAX = "max_count";
    private static final String EXTRA_SELECTED = "selected";
    private static final String EXTRA_CAMERA = "show_camera";
    /**
     * Request code for the camera launch; onActivityResult reacts only to this code.
     */
    private static final int REQUEST_CAMERA = 3301;
    /**
     * Kept in lower case; isImageName lower-cases each name before comparing.
     */
    private static final String[] IMAGE_ENDINGS = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp"};

    TextView doneView;
    private TextView folderView;
    private View bottomBar;
    private ImageGridAdapter adapter;
    /**
     * The same list object is given to the adapter, so ticks made in the grid show up here and in
     * the result.
     */
    private ArrayList<String> selectedPaths;
    private boolean showCamera;
    /** Index 0 holds every picture; the others one folder each. */
    private final List<ImageFolder> folders = new ArrayList<>();
    /**
     * Set when the camera is opened; onActivityResult needs it to find the photo that was written.
     */
    private File cameraFile;

    /**
     * Bound to the main looper, so every case below runs on the UI thread and may touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtil.show(ImageGridActivity.this, "最多只能选择" + maxCount + "张图片");
                    break;
                case 222:
                    // The returned file is kept so that onActivityResult can check it exists and
                    // return its path.
                    cameraFile = DeviceUtil.takePhoto(ImageGridActivity.this, REQUEST_CAMERA);
                    break;
                case 1111:
                    // The sender must put an ImageFolder in obj, or this cast fails.
                    showFolder((ImageFolder) msg.obj);
                    break;
                case 1112:
                    // Index 0 is the all-pictures folder that loadFolders always adds first.
                    showFolder(folders.get(0));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * selected (may be null) are ticked at the start; showCamera puts a camera tile first.
     */
    public static void start(Activity activity, int max, ArrayList<String> selected, boolean showCamera, int requestCode) {
        activity.startActivityForResult(newIntent(activity, max, selected, showCamera), requestCode);
    }

    public static void start(Activity activity, int max, int requestCode) {
        start(activity, max, null, false, requestCode);
    }

    /**
     * Does exactly what start does with the same arguments.
     */
    public static void startForResult(Activity activity, int max, ArrayList<String> selected, boolean showCamera, int requestCode) {
        start(activity, max, selected, showCamera, requestCode);
    }

    /**
     * As start, with the result going to the fragment's onActivityResult.
     */
    public static void start(Fragment fragment, int max, ArrayList<String> selected, boolean showCamera, int requestCode) {
        fragment.startActivityForResult(newIntent(fragment.getContext(), max, selected, showCamera), requestCode);
    }

    /**
     * selected may be null; handleIntent then starts from an empty list.
     */
    private static Intent newIntent(Context context, int max, ArrayList<String> selected, boolean showCamera) {
        Intent intent = new Intent(context, ImageGridActivity.class);
        intent.putExtra(EXTRA_MAX, max);
        intent.putStringArrayListExtra(EXTRA_SELECTED, selected);
        intent.putExtra(EXTRA_CAMERA, showCamera);
        return intent;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_image_grid;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Falls back to 9 when the extra is missing. The field is static, so the value is shared
        // by every instance.
        maxCount = intent.getIntExtra(EXTRA_MAX, 9);
        // A copy, so ticking here does not change the caller's list before "完成".
        selectedPaths = new ArrayList<>();
        if (intent.getStringArrayListExtra(EXTRA_SELECTED) != null) {
            selectedPaths.addAll(intent.getStringArrayListExtra(EXTRA_SELECTED));
        }
        showCamera = intent.getBooleanExtra(EXTRA_CAMERA, false);
    }

    @Override
    protected void setupViews() {
        mTitleBar.setTitle("选择图片");
        doneView = (TextView) findViewById(R.id.tv_image_done);
        folderView = (TextView) findViewById(R.id.tv_image_folder);
        bottomBar = findViewById(R.id.rl_image_bottom);
        GridView gridView = (GridView) findViewById(R.id.gv_image_grid);

        // This must run before the adapter is built, because folders.get(0) exists only after
        // loadFolders. It exists even when there are no pictures.
        loadFolders();
        adapter = new ImageGridAdapter(this, folders.get(0).images, selectedPaths, handler);
        adapter.setShowCamera(showCamera);
        adapter.setCountListener(createCountListener());
        gridView.setAdapter(adapter);
        folderView.setText(folders.get(0).name);

        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        folderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup gets three fifths of the screen height, e.g. 1152 px on a 1920 px
                // screen.
                int height = getResources().getDisplayMetrics().heightPixels * 3 / 5;
                ImagePopupWindow popup = new ImagePopupWindow(ImageGridActivity.this, handler, height, folders,
                        maxCount == 1, true, new ArrayList<Integer>());
                // Anchored to the bottom with a y offset of the bar's height, so the popup sits
                // just above the bar.
                popup.showAtLocation(bottomBar, Gravity.BOTTOM, 0, bottomBar.getHeight());
            }
        });
    }

    /**
     * Package-private hook, so a subclass can supply its own count listener.
     */
    ImageGridAdapter.OnSelectedCountListener createCountListener() {
        return new ImageGridCountListener(this);
    }

    /**
     * Swaps the adapter's list without rebuilding the adapter, so the chosen paths carry over
     * between folders.
     */
    private void showFolder(ImageFolder folder) {
        adapter.setImages(folder.images);
        adapter.notifyDataSetChanged();
        folderView.setText(folder.name);
    }

    /**
     * Returns RESULT_OK even when nothing is chosen; the list is then empty, not null.
     */
    private void finishWithResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra("data", selectedPaths);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // exists() makes sure a photo was actually written before it is returned.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null && cameraFile.exists()) {
            // The photo takes the place of the oldest choice when the limit is reached.
            if (selectedPaths.size() >= maxCount && !selectedPaths.isEmpty()) {
                // With maxCount 9 and 9 chosen, the first path is dropped and the photo is added,
                // giving 9 again. The isEmpty check means nothing is removed when maxCount is 0.
                selectedPaths.remove(0);
            }
            selectedPaths.add(cameraFile.getAbsolutePath());
            finishWithResult();
        }
    }

    /**
     * Builds "全部图片" (every picture, newest first) and one folder per directory.
     */
    private void loadFolders() {
        // This folder is added before any other, so it always sits at index 0.
        ImageFolder all = new ImageFolder();
        all.name = "全部图片";
        folders.add(all);
        // Keeps folders in the order their first picture appears, which follows the newest-first
        // order of listImagePaths.
        Map<String, ImageFolder> byDir = new LinkedHashMap<>();
        for (String path : listImagePaths()) {
            File file = new File(path);
            // Skips paths that are no longer a file on disk, such as MediaStore rows for deleted
            // pictures.
            if (!file.isFile()) {
                continue;
            }
            // One ImageItem goes into both lists, so its isSelected state is the same in "全部图片"
            // and in its own folder.
            ImageItem item = new ImageItem(path);
            all.images.add(item);
            // Folders are keyed by full parent path. Two directories with the same name stay
            // separate even though they show the same label.
            ImageFolder folder = byDir.get(file.getParent());
            if (folder == null) {
                folder = new ImageFolder();
                folder.name = file.getParentFile().getName();
                byDir.put(file.getParent(), folder);
            }
            folder.images.add(item);
        }
        folders.addAll(byDir.values());
        // Counts are filled in only after every list is complete.
        for (ImageFolder folder : folders) {
            folder.imageCount = folder.images.size();
        }
    }

    /**
     * The image files of getExternalFilesDir(DIRECTORY_PICTURES), then the MediaStore's images,
     * each newest first, without repeats.
     */
    private List<String> listImagePaths() {
        // A LinkedHashSet drops repeats but keeps each path's first place. An app-folder file that
        // the MediaStore also lists stays among the app files.
        Set<String> paths = new LinkedHashSet<>();
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Both getExternalFilesDir and listFiles may return null, e.g. when storage is
        // unavailable; the folder is then skipped.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // Arguments swapped (b before a) so that newer files come first.
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                if (isImageName(file.getName())) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        // Asks only for the file path column, newest modification first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // Column 0 is DATA, the only column projected.
                    String path = cursor.getString(0);
                    if (path != null) {
                        paths.add(path);
                    }
                }
            } finally {
                // Closed in finally, so the cursor is released even if reading throws.
                cursor.close();
            }
        }
        return new ArrayList<>(paths);
    }

    private static boolean isImageName(String name) {
        // Locale.US keeps the lower-casing from depending on the device language; "IMG.JPG"
        // becomes "img.jpg" and matches.
        String lower = name.toLowerCase(Locale.US);
        for (String ending : IMAGE_ENDINGS) {
            if (lower.endsWith(ending)) {
                return true;
            }
        }
        return false;
    }
}
