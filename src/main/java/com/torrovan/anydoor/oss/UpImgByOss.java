/*
 * Uploads local images to one bucket under a shared object-key prefix, compressing each first
 * unless a compressed copy is already cached. ImageUtils.compress runs at most three compressions
 * at a time, and further paths wait in a queue. Results come back as message 11 on MyHandler,
 * which starts the upload and frees a slot for the next waiting path. Each upload state reaches
 * the callback as an ImageBean: status 1 when sending starts, 2 with the object key on success, 3
 * on failure.
 */
package com.torrovan.anydoor.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.util.log.LogPrinter;
import com.torrovan.anydoor.base.MyApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.meltefen.callback.ActionCallback;
import net.meltefen.util.DeviceUtil;
import net.meltefen.util.ImageUtils;

/**
 * 通过阿里云上传图片
 */

class UpImgByOss {

    private final ActionCallback<ImageBean> callBack;
    private final OSS oss;
    private final String bucket;
    private String objectKey;

    /**
     * Created by the constructor on the calling thread, so the object must be built on a thread
     * with a Looper; compression results arrive here.
     */
    private MyHandler handler;
    /**
     * Paths being compressed now, at most three; willCompressList holds the paths waiting for a
     * free slot, in arrival order. Both lists are guarded by this object's lock.
     */
    private List<String> compressList;
    private List<String> willCompressList;

    UpImgByOss(OSS oss, String bucket, String objectKey, ActionCallback<ImageBean> callBack){
        this.oss = oss;
        this.bucket = bucket;
        this.objectKey = objectKey;
        this.callBack = callBack;

        handler = new MyHandler(this);

        compressList = new ArrayList<>();
        willCompressList = new ArrayList<>();
    }

    /**
     * Looks for a cached compressed copy named after the original path's hash code; hashCode 12345
     * gives "<cache dir>12345.jp". If the copy exists it is uploaded directly, with the original
     * path kept as the local path; otherwise the original is compressed first.
     */
    void uploadImgAfterCompress(Context context, final ImageBean bean){
        String tempPath = bean.img_path;
        String path = DeviceUtil.getLocalPath(context, DeviceUtil.LocalPathType.iCache) + tempPath.hashCode() + ".jp";
        if(!DeviceUtil.fileExists(path)){
            compressBeforeUpload(tempPath);
        }else{
            ImageBean bean1 = new ImageBean(path, "");
            bean1.setLocalPath(tempPath);
            uploadImg(bean1);
        }
    }

    /**
     * 上传
     * @param bean imgPath,img_url,status,local_path
     * */
    private void uploadImg(final ImageBean bean) {
        // Each upload gets a unique key under the prefix, so repeated uploads of one file do not
        // share a key. This key, not a full URL, is what success reports.
        final String upObjectKey = objectKey + UUID.randomUUID().toString() + ".jpg";
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucket, upObjectKey, bean.img_path);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Status 1 is sent while no more than 3072 bytes have gone, so the caller hears of
                // the start on the first progress calls, possibly more than once.
                if(currentSize <= 3072L){
                    LogPrinter.info("---开始上传 currentSize: " + currentSize + " totalSize: " + totalSize);
                    handleDataResult(1, bean.img_path, "", null);
                }
            }
        });

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String imgUrl =  upObjectKey;
                LogPrinter.debug("---UploadSuccess---imgUrl = " + imgUrl);

                handleDataResult(2, bean.img_path, imgUrl, bean.getLocalPath());

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogPrinter.error(serviceException.getErrorCode());
                    LogPrinter.error(serviceException.getRequestId());
                    LogPrinter.error(serviceException.getHostId());
                    LogPrinter.error(serviceException.getRawMessage());
                }

                // Failure carries status 3 and the original local path, whichever exception
                // occurred.
                handleDataResult(3,bean.img_path,"",bean.getLocalPath());
            }
        });
    }

    /**
     * Does nothing when no callback was given.
     */
    final void handleDataResult(int status,String imgPath,String imgUrl,String localPath){
        if(callBack != null){
            ImageBean result = new ImageBean(imgPath,imgUrl,status);
            result.setLocalPath(localPath);
            callBack.handleAction(result);
        }
    }

    /**
     * A missing file fails at once with status 3 and takes no slot. Otherwise the path starts
     * compressing if fewer than three are running; a fourth path arriving while three run goes to
     * willCompressList.
     */
    private synchronized void compressBeforeUpload(String path){
        if(!DeviceUtil.fileExists(path)){
            Log.e("UpImgByOss","该文件不存在：" + path);
            handleDataResult(3,path,"",null);
            return;
        }
        if(compressList.size()<3){
            compressList.add(path);
            ImageUtils.compress(MyApplication.getInstance().getApplicationContext(),path,handler);
        }else{
            willCompressList.add(path);
        }
    }

    /**
     * Starts the oldest waiting path; the nested synchronized call reuses the lock already held.
     */
    private synchronized void loadNext(){
        if(willCompressList.size() > 0){
            String nextPath = willCompressList.remove(0);
            compressBeforeUpload(nextPath);
        }
    }

    private synchronized void onCompressEnd(String path){
        // The file name without its extension must equal the hash code of an original path, as in
        // the cache name. "/cache/12345.jp" yields "12345", which frees the entry whose hashCode
        // is 12345; only the first match is removed.
        String tempName = path.substring(path.lastIndexOf("/") + 1,path.lastIndexOf("."));
        Iterator<String> iterator = compressList.iterator();
        while (iterator.hasNext()){
            String path1 = iterator.next();
            if(TextUtils.equals(String.valueOf(path1.hashCode()),tempName)){
                iterator.remove();
                break;
            }
        }

        loadNext();
    }

    private static class MyHandler extends Handler {

        private UpImgByOss upImgByOss;

        MyHandler(UpImgByOss upImgByOss){
            this.upImgByOss = upImgByOss;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 11:
                    // Message 11 carries the file to upload as tempPath and the source image as
                    // localPath. The upload starts first, then the slot is freed and the next
                    // waiting path begins compressing.
                    @SuppressWarnings("unchecked")
                    Map<String,Object> res = (Map<String, Object>) msg.obj;
                    String tempPath = (String) res.get("tempPath");
                    String localPath = (String) res.get("localPath");
                    if(upImgByOss != null){
                        ImageBean bean = new ImageBean(tempPath,"");
                        bean.setLocalPath(localPath);
                        upImgByOss.uploadImg(bean);
                        upImgByOss.onCompressEnd(tempPath);
                    }
                    break;
            }
        }
    }

}
