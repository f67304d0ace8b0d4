/*
 * Uploads local images to an OSS bucket, choosing the object-key prefix by path type. Each public
 * upload method first rebuilds the client through init when none exists or the server setting has
 * moved. It then restores the prefix model from the field or the "PathModel" preference. If
 * neither has it, or the prefix for that type is empty, a server request runs and its listener
 * resumes the upload. The upload itself goes to a new UpImgByOss, which reports each image's state
 * to the caller's callback. The instance is held only weakly, so a later getInstance may return a
 * fresh one with no client and no model.
 */
package com.torrovan.anydoor.oss;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.sdk.android.common.auth.FederationToken;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.google.gson.Gson;
import com.torrovan.anydoor.BuildConfig;
import com.torrovan.anydoor.base.MyApplication;

import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meltefen.callback.ActionCallback;
import net.meltefen.http.ApiRequest;
import net.meltefen.http.HttpClient;
import net.meltefen.http.Payment;
import net.meltefen.http.JsonUtil;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.PreferenceUtil;

/**
 * Oss上传工具
 *
 */

public class OssUtil implements Payment.Payable {
    /**
     * Built by setProvider at the end of init; while it is null, needInit is true.
     */
    private OSS oss;
    private String endPoint;//EndPoint
    /**
     * Kept so that needInit can recompute the endpoint and notice when HttpClient.url now gives a
     * different value than endPoint holds.
     */
    private String metaEndPoint;//EndPoint as the manifest gives it
    private String bucketName;//Bucket
    private ClientConfiguration conf;
    /**
     * Weak, so the singleton can be collected once no caller holds it; getInstance then builds a
     * new instance that has not been initialised.
     */
    private static WeakReference<OssUtil> reference;

    private ApiRequest<PathModel> getModelHelper;

    /**
     * Prefix model shared by the three upload paths. It is set by loadPath's success or restored
     * from the "PathModel" preference, and getObjectKey reads it, so it must be non-null there.
     */
    PathModel pathModel;

    private OssUtil(){}

    /**
     * Returns the live instance if the weak reference still holds one; otherwise it creates and
     * registers a new one.
     */
    public static OssUtil getInstance(){
        OssUtil instance = reference == null ? null : reference.get();
        if (instance == null){
            instance = new OssUtil();
            reference = new WeakReference<>(instance);
        }
        return instance;
    }

    /**
     * 初始化
     * @param context Context
     * */
    public void init(Context context){

        // If the package lookup fails, the stack trace is printed and the fields keep their
        // earlier values (null on a fresh instance). The client is still built below.
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaEndPoint = appInfo.metaData.getString("EndPoint");
            // The endpoint follows the app's server setting (anydoor.server), like every other request.
            endPoint = HttpClient.url(metaEndPoint);
            bucketName = appInfo.metaData.getString("BucketName");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(30 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(1); // 失败后最大重试次数

        if(BuildConfig.DEBUG){
            // 仅在开发调试时使用
            OSSLog.enableLog();
        }else {
            OSSLog.disableLog();
        }

        // Must come last, because the client is built from the endPoint and conf set above.
        setProvider(context);

    }

    /**
     * True when no client exists yet, or when the endpoint it was built for no longer matches the
     * server setting. For example, after the setting changes endPoint still holds the old URL, the
     * comparison fails, and the next upload calls init again.
     */
    private boolean needInit(){
        return oss == null || !TextUtils.equals(endPoint, HttpClient.url(metaEndPoint));
    }

    /**
     * 获取bucket路径
     * @param context context
     * @param listener listener
     * */
    private void loadPath(final Context context, final OnGetPathSuccessListener listener) {
        // Built for each call, so its callbacks use this call's context and listener.
        getModelHelper = new ApiRequest<PathModel>(context) {
            @Override
            public void onSuccess(PathModel data) throws FileNotFoundException {
                // Stored before the listener runs because the resumed upload reads it through
                // getObjectKey; the JSON copy lets a fresh instance skip this request.
                pathModel = data;
                PreferenceUtil.put(context, "PathModel", new Gson().toJson(data));
                if(listener != null) listener.onGetSuccess();
            }

            @Override
            public void errCallBack(int errorcode, String msg) {
                // The toast is shown only for an Activity context. The waiting upload reports
                // each of its pictures as failed (status 3).
                if(context instanceof Activity){
                    ToastUtil.show(context,"获取图片上传路径失败，请退出登录后重试");
                }
                if(listener != null) listener.onGetFail();
            }
        };

        // The request sends only the application's ak, and this instance is passed as the
        // Payment.Payable argument that excute takes.
        Map<String, String> param = new HashMap<>();
        param.put("ak", MyApplication.getInstance().getAk());
        getModelHelper.excute("https://api.uploadhost.example/oss/bucket_path", param, this);
    }

    /**
     * set verification provider for OSS Client
     * @param context Context
     * */
    private void setProvider(final Context context){
        // The client asks this provider for temporary credentials. It copies
        // FederationTokenGetter's token field by field and returns null when no token is
        // available.
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                final FederationToken mFederationToken = FederationTokenGetter.getToken();
                if (mFederationToken == null) {
                    return null;
                }
                return new OSSFederationToken(mFederationToken.getTempAK(), mFederationToken.getTempSK(), mFederationToken.getSecurityToken(), mFederationToken.getExpiration());
            }
        };
        // Replaces any earlier client. Uploads started afterwards use the new endpoint, while
        // UpImgByOss objects already built keep the client they were given.
        oss = new OSSClient(context, endPoint, credentialProvider, conf);
    }

    /**
     * 图片路径上传
     * @param context Context
     * @param pathList List<String>
     * @param pathType int
     * @param callBack 回调
     * */
    public void uploadImagePathList(final Context context, final List<String> pathList,
                                final int pathType, final ActionCallback<ImageBean> callBack){
        // Lazy init, needed because getInstance may hand back a freshly created instance, and again
        // when the server setting has changed since.
        if(needInit()) {
            this.init(context);
        }
        // Restores the model that loadPath cached when this instance has none, for example after
        // the weak reference was cleared. An empty or missing preference leaves it null.
        if(pathModel == null){
            String json = (String) PreferenceUtil.get(context,"PathModel","");
            if(!TextUtils.isEmpty(json)){
                pathModel = JsonUtil.fromJson(json, PathModel.class);
            }
        }

        // Fetches the prefixes when none are known or the one for this type is empty, which is
        // also the case for an unrecognised pathType. The upload then resumes from the listener.
        if(pathModel == null || TextUtils.isEmpty(this.getObjectKey(pathType))){
            //获取bucket路径
            loadPath(context, new OnGetPathSuccessListener() {
                @Override
                public void onGetSuccess() {
                    uploadPathList(context,pathType,callBack,pathList);
                }

                @Override
                public void onGetFail() {
                    // Each path is reported as failed (status 3), so the caller gets one result
                    // per image even though nothing was uploaded.
                    for(String path : pathList){
                        callBack.handleAction(new ImageBean(path,"",3));
                    }
                }
            });
        }else{
            uploadPathList(context,pathType,callBack,pathList);
        }
    }

    /**
     * One UpImgByOss serves the whole list, so its limit of three concurrent compressions spans
     * the batch. Five paths start three compressions and queue two.
     */
    final void uploadPathList(Context context, int pathType, ActionCallback<ImageBean> callBack,
                                      List<String> pathList){
        String objectKey = this.getObjectKey(pathType);

        UpImgByOss upImgByOss = new UpImgByOss(oss,bucketName,objectKey,callBack);
        for(String path : pathList){
            upImgByOss.uploadImgAfterCompress(context,new ImageBean(path,""));
        }
    }

    /**
     * 图片bean上传
     * @param context Context
     * @param beanList List<ImageBean>
     * @param pathType int
     * @param callBack 回调
     * */
    public void uploadImageBeanList(final Context context, final List<ImageBean> beanList,
                                final int pathType, final ActionCallback<ImageBean> callBack){
        // Same init, model restore and prefix check as uploadImagePathList.
        if(needInit()) {
            this.init(context);
        }
        if(pathModel == null){
            String json = (String) PreferenceUtil.get(context,"PathModel","");
            if(!TextUtils.isEmpty(json)){
                pathModel = JsonUtil.fromJson(json, PathModel.class);
            }
        }

        if(pathModel == null || TextUtils.isEmpty(this.getObjectKey(pathType))){
            //获取bucket路径
            loadPath(context, new OnGetPathSuccessListener() {
                @Override
                public void onGetSuccess() {
                    uploadBeanList(context,pathType,callBack,beanList);
                }

                @Override
                public void onGetFail() {
                    // Only beans without img_big_url are reported, which matches the beans
                    // uploadBeanList would have sent.
                    for(ImageBean bean : beanList){
                        if(TextUtils.isEmpty(bean.img_big_url)){
                            callBack.handleAction(new ImageBean(bean.img_path,"",3));
                        }
                    }
                }
            });
        }else{
            uploadBeanList(context,pathType,callBack,beanList);
        }
    }

    /**
     * Beans with a non-empty img_big_url are skipped and get no callback; for four beans of which
     * one has a URL, three are uploaded. Each bean is passed as given, so its img_path is the file
     * that is compressed or looked up in the cache.
     */
    final void uploadBeanList(Context context, int pathType, ActionCallback<ImageBean> callBack,
                                      List<ImageBean> pathList){
        String objectKey = this.getObjectKey(pathType);

        UpImgByOss upImgByOss = new UpImgByOss(oss,bucketName,objectKey,callBack);
        for(ImageBean bean : pathList){
            if(TextUtils.isEmpty(bean.img_big_url)){
                upImgByOss.uploadImgAfterCompress(context,bean);
            }
        }
    }

    /**
     * 单张上传
     * @param imgPath 本地图片路径
     * @param pathType int 路径类型
     * @param callBack 回调
     * */
    public void uploadImg(final Context context, final String imgPath, final int pathType,
                      final ActionCallback<ImageBean> callBack){
        // Single-image variant of the same init, model restore and prefix check; on failure the
        // one path gets status 3.
        if(needInit()) {
            this.init(context);
        }
        if(pathModel == null){
            String json = (String) PreferenceUtil.get(context,"PathModel","");
            if(!TextUtils.isEmpty(json)){
                pathModel = JsonUtil.fromJson(json, PathModel.class);
            }
        }

        if(pathModel == null || TextUtils.isEmpty(this.getObjectKey(pathType))){
            //获取bucket路径
            loadPath(context, new OnGetPathSuccessListener() {
                @Override
                public void onGetSuccess() {
                    uploadImg(context,pathType,callBack,imgPath);
                }

                @Override
                public void onGetFail() {
                    callBack.handleAction(new ImageBean(imgPath,"",3));
                }
            });
        }else{
            uploadImg(context,pathType,callBack,imgPath);
        }
    }

    /**
     * Builds its own UpImgByOss, so the compression limit applies to this call alone.
     */
    private void uploadImg(final Context context ,int pathType, final ActionCallback<ImageBean> callBack,
                            final String imgPath){
        String objectKey = this.getObjectKey(pathType);
        UpImgByOss upImgByOss = new UpImgByOss(oss,bucketName,objectKey,callBack);
        upImgByOss.uploadImgAfterCompress(context,new ImageBean(imgPath,""));
    }

    /**
     * Maps the PathType constants to the model's prefix fields; for example, 101 gives
     * suggestions_path. Any other value gives "", which callers treat like a missing prefix.
     * Callers check that pathModel is non-null first.
     */
    private String getObjectKey(int pathType){
        String objectKey = "";

        switch (pathType){
            case PathType.Head:
                objectKey =  pathModel.userhead_path;
                break;
            case PathType.suggest:
                objectKey =  pathModel.suggestions_path;
                break;
            case PathType.ID_CARD_PATH:
                objectKey = pathModel.id_card_path;
                break;
        }

        return objectKey;
    }

    /**
     * Values callers pass as pathType; getObjectKey recognises only these three.
     */
    public interface PathType{
        int Head = 100;
        int suggest = 101;
        int ID_CARD_PATH = 102;
    }

    /**
     * loadPath calls onGetSuccess after the model is stored and cached, and onGetFail after the
     * toast, which appears only for an Activity context.
     */
    interface OnGetPathSuccessListener{
        void onGetSuccess();
        void onGetFail();
    }

}
