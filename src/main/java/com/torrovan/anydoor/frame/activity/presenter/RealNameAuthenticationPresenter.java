/*
 * Uploads an identity card or bank card photo, sends the uploaded image's URL to an OCR call
 * through the model and fills the view with the recognised fields. upDataPhoto starts the upload,
 * and on success it picks the bank card OCR call or the identity card OCR call by ocrType. Each
 * OCRHttpCallback carries that type and URL and stamps them onto the parsed reply. The callback
 * then checks that the fields needed for the type are present and posts CODE_OK or CODE_OCR_ERROR
 * to MyHandler. MyHandler routes CODE_OK by type to setPositive, setBack or setBankcard, and
 * reports a failed type through OCRError.
 */
package com.torrovan.anydoor.frame.activity.presenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.torrovan.anydoor.frame.activity.model.IRealNameAuthenticationModel;
import com.torrovan.anydoor.frame.activity.model.impl.RealNameAuthenticationModel;
import com.torrovan.anydoor.frame.activity.view.IRealNameAuthenticationView;
import com.torrovan.anydoor.frame.common.mvp.BasePresenter;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.entity.OCRData;
import com.torrovan.anydoor.frame.entity.OCRResponce;
import com.torrovan.anydoor.oss.ImageBean;
import com.torrovan.anydoor.oss.OssUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;

import net.meltefen.callback.ActionCallback;

public class RealNameAuthenticationPresenter extends BasePresenter<IRealNameAuthenticationView, IRealNameAuthenticationModel> {
    /**
     * These are the handler's what values. CODE_OK is a local value; the OCR reply's own code is
     * compared as a string in onResponse.
     */
    private static final int CODE_ERROR = -1;
    private static final int CODE_OK = 200000;
    private static final int CODE_OCR_ERROR = -2;

    /**
     * The handler binds to the looper of the thread that constructs the presenter. The upload and
     * HTTP callbacks reach the view only by posting to it.
     */
    private final MyHandler mHandler;

    public RealNameAuthenticationPresenter(IRealNameAuthenticationView view) {
        super(view);

        mHandler = new MyHandler(view, this);
    }

    @Override
    protected IRealNameAuthenticationModel createModel() {
        return new RealNameAuthenticationModel();
    }

    /**
     * ocrType 0 is the ID front, 1 the back and 2 a bank card. Type 2 uses the bank card OCR call.
     * A failed upload (updateStatus 3) is reported like a failed recognition of that photo.
     */
    public void upDataPhoto(String imagePath, final int ocrType) {
        // Only updateStatus 2 and 3 act here. Status 2 starts OCR on img_big_url, status 3 posts
        // an error, and any other status passed to this callback does nothing.
        OssUtil.getInstance().uploadImg(mReference.get().getActivity(), imagePath, 102, new  ActionCallback<ImageBean>() {
            @Override
            public void handleAction(ImageBean imageBean) {
                if (imageBean.updateStatus == 2) {
                    String imageUrl = imageBean.img_big_url;
                    if (ocrType == 2) {
                        model.postBankcardOcr(imageUrl, new OCRHttpCallback(ocrType,imageUrl));
                    } else {
                        model.postOcr(imageUrl, ocrType, new OCRHttpCallback(ocrType,imageUrl));
                    }
                } else if (imageBean.updateStatus == 3) {
                    // The blank OCRResponce carries only the photo type, and the type is all that
                    // the CODE_OCR_ERROR case reads from it.
                    OCRResponce response = new OCRResponce();
                    response.setOcrType(ocrType);
                    Message msg = new Message();
                    msg.what = CODE_OCR_ERROR;
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * The callback holds the photo type and image URL of one request so they can be set on the
     * parsed reply before it reaches the handler.
     */
    class OCRHttpCallback implements HttpCallback {
        private int ocrType; // 0:正面 1:背面 2: 银行卡
        private String imageURL;

        OCRHttpCallback(int ocrType, String imageURL) {
            this.ocrType = ocrType;
            this.imageURL = imageURL;

        }

        @Override
        public void onFailure(IOException e) {
            // A transport failure sends CODE_ERROR, which only shows the text as a toast. Unlike
            // CODE_OCR_ERROR, it does not call OCRError, so the view is not told which photo
            // failed.
            Message msg = new Message();
            msg.what = CODE_ERROR;
            msg.obj = "网络连接失败";
            System.out.println("--------网络连接失败------");
            mHandler.sendMessage(msg);
        }

        @Override
        public void onResponse(String string) {
            System.out.println("--------------"+string);
            OCRResponce response;
            try {
                response = JSON.parseObject(string, OCRResponce.class);
            } catch (JSONException e) {
                response = null;
            }
            Message msg = new Message();
            // The reply is tagged with the type and URL before the checks, so MyHandler can route
            // both success and failure by ocrType and pass the uploaded image's URL on.
            if (response != null) {
                response.setOcrType(ocrType);
                response.setImageURL(imageURL);
                msg.obj = response;
                OCRData data = response.getData();


                // These two codes, or a reply without a data block, count as a failed recognition
                // before data is read.
                if ("500000".equals(response.getCode())||"403000".equals(response.getCode()) || data == null) {
                    msg.what = CODE_OCR_ERROR;
                    mHandler.sendMessage(msg);
                    return;
                }
                // Front and bank card need a card number, and the back needs an issuing authority,
                // an issuing date and an expiry date. A field given empty passes: the user fills it
                // in on the next step. Any other type leaves msg.what at 0, which matches no
                // handler case, so nothing is shown.
                switch (ocrType) {
                    case 0:
                    case 2:
                        // For example, a front photo whose data has a null cardNum yields
                        // CODE_OCR_ERROR and then OCRError(0). Any non-null number yields CODE_OK.
                        if (data.getCardNum() != null) {
                            msg.what = CODE_OK;
                        } else {
                            msg.what = CODE_OCR_ERROR;
                        }
                        break;
                    case 1:
                        if (data.getIssuingAuthority() != null &&
                                data.getIssuingDate() != null &&
                                data.getExpiryDate() != null) {
                            msg.what = CODE_OK;
                        } else {
                            msg.what = CODE_OCR_ERROR;
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // A body that fastjson rejects counts as a failed recognition, not as a network
                // error.
                msg.what = CODE_OCR_ERROR;
            }
            mHandler.sendMessage(msg);
        }
    }

    /**
     * The view is held weakly so queued messages do not keep a closed screen reachable. The toasts
     * use the application context taken from the view's activity.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<IRealNameAuthenticationView> mReference;
        RealNameAuthenticationPresenter mPresenter;

        MyHandler(IRealNameAuthenticationView view, RealNameAuthenticationPresenter presenter) {
            mReference = new WeakReference<>(view);
            mPresenter = presenter;
        }

        @Override
        public void handleMessage(Message msg) {
            IRealNameAuthenticationView view = mReference.get();
            if (view == null) {
                return;
            }
            switch (msg.what) {
                case CODE_OK:
                    // This case is reached for types 0, 1 and 2 only after onResponse has checked
                    // the fields that type needs. Other fields passed on, such as name, address or
                    // sex, are not checked and may be null.
                    OCRResponce response = (OCRResponce)msg.obj;
                    OCRData data = response.getData();
                    switch (response.getOcrType()) {
                        case 0:// 正面：录入身份证号 姓名 地址 性别 民族 出生日期
                            view.setPositive(data.getCardNum(), data.getName(), data.getAddress(),
                                    data.getSex(), data.getBirth(), data.getNation(),response.getImageURL());
                            break;
                        case 1:// 背面：发证机关 有效期
                            view.setBack(data.getIssuingAuthority(), response.getImageURL(), data.getIssuingDate(),
                                    data.getExpiryDate());
                            break;
                        case 2:// 银行卡：卡号
                            view.setBankcard(data.getCardNum());
                            break;
                    }
                    break;
                // This case shows a retry toast and tells the view which photo type failed, using
                // the type stamped onto the response.
                case CODE_OCR_ERROR:
                    OCRResponce response1 = (OCRResponce)msg.obj;
                    Toast.makeText(view.getActivity().getApplication(), "识别失败,请重新尝试", Toast.LENGTH_SHORT).show();
                    view.OCRError(response1.getOcrType());
                    break;
                case CODE_ERROR:
                    Toast.makeText(view.getActivity().getApplication(), (String)msg.obj, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
