/*
 * Runnable that downscales and compresses the image at localPath, writes it into the directory
 * DeviceUtil gives for iCache, and, only if saving succeeds, posts a message with what set to 11
 * to the supplied Handler. The message object is a map holding both the new cache file path and
 * the source path, so the handler can link the two.
 */
package net.meltefen.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

final class ImageCacheTask implements Runnable {
    final String localPath;
    final Context context;
    final Handler mHandler;

    ImageCacheTask(String path, Context c, Handler h) {
        localPath = path;
        this.context = c;
        this.mHandler = h;
    }

    @Override
    public void run() {
        Bitmap bitmap = ImageUtils.compressBitmap(ImageUtils.decodeBitmap(localPath, 720.0F, 1280.0F), 500);
        String dirPath = DeviceUtil.getLocalPath(context, DeviceUtil.LocalPathType.iCache);
        // The name comes from the source path's hashCode, so a negative hash gives a name like
        // "-42.jp", and the same source path maps to the same file and overwrites it.
        final String fileName = localPath.hashCode() + ".jp";
        // The file name is appended directly, so the directory path must already end with a
        // separator for the file to land inside it.
        String filePath = dirPath + fileName;
        boolean saved = DeviceUtil.saveBitmap(bitmap, filePath);
        if (saved) {
            Map<String, Object> saveData = new HashMap<>();
            saveData.put("tempPath", filePath);
            saveData.put("localPath", localPath);
            Message message = new Message();
            message.what = 11;
            message.obj = saveData;
            mHandler.sendMessage(message);
        }
    }
}
