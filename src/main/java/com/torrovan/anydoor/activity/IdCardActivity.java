/*
 * Lets the user pick photos of the front and back of an ID card, uploads them, and posts the
 * uploaded image URLs to the server. Three grid adapters are built with codes 17, 18 and 19. When
 * back receives one of those codes it opens the image picker with that code as the request code.
 * onActivityResult fills the matching adapter and records the last picked path in url1, url2 or
 * url3. The submit button requires url1 and url2, queues them as two ImageBean entries and starts
 * an upload that reports each image through handleAction. Once every queued entry has reported,
 * submit posts the two uploaded URLs.
 */
package com.torrovan.anydoor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.adapter.ImagePublishGridAdapter;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.BrokerBean;
import com.torrovan.anydoor.mvp.view.BrokerView;
import com.torrovan.anydoor.oss.ImageBean;
import com.torrovan.anydoor.oss.OssUtil;
import com.torrovan.anydoor.util.picker.CityPicker;
import com.torrovan.anydoor.widget.GridViewInView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import net.meltefen.base.BaseActivity;
import net.meltefen.base.BaseListAdapter;
import net.meltefen.http.JsonRequest;
import net.meltefen.callback.ActionCallback;
import net.meltefen.viewmanager.ViewManager;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.imagepick.ImageGridActivity;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.TipDialog;

public class IdCardActivity extends BaseActivity  implements ImagePublishGridAdapter.ImagePublicCallBack, BrokerView, ActionCallback<ImageBean> {

    @BindView(R.id.yingye)
    TextView yingye;
    @BindView(R.id.shenqing)
    Button shenqing;
    @BindView(R.id.zhen)
    TextView zhen;
    @BindView(R.id.fan)
    TextView fan;
    @BindView(R.id.grid_image)
    GridViewInView grid1;
    @BindView(R.id.grid_image01)
    GridViewInView grid2;
    @BindView(R.id.grid_image02)
    GridViewInView grid3;
    @BindView(R.id.image)
    ImageView image;
    private Activity mActivity;

    private ImagePublishGridAdapter licenceGridAdapter1;
    private ImagePublishGridAdapter licenceGridAdapter2;
    private ImagePublishGridAdapter licenceGridAdapter3;
    /**
     * Each list is the starting data of one grid adapter.
     */
    private List<ImageBean> mDatas4 = new ArrayList<>(), mDatas5 = new ArrayList<>(), mDatas6 = new ArrayList<>();
    /**
     * These hold the last picked paths for each grid and are passed to the picker; each stays null
     * until that grid's first picker result.
     */
    private ArrayList<String> mListExtra1;
    private ArrayList<String> mListExtra2;
    private ArrayList<String> mListExtra3;
    private CityPicker mCityPicker;
    private List<ImageBean> mDatas;
    private List<ImageBean> mDatas2;
    private List<ImageBean> mDatas3;

    private final int Request_Edit_Head = 1;
    private LocalBroadcastManager mBroadcastManager;

    protected int replacePosition;
    BrokerBean brokerBean = new BrokerBean();

    protected ViewManager mManager;

    /**
     * This is the image limit passed to the picker for each grid.
     */
    int SIZE_WELFARE_COVER_PUBLISH = 1;


    /**
     * These are the entries of the current upload batch; handleAction matches reports against
     * them, and hasUploadCount counts the reports received.
     */
    private List<ImageBean> uploadImages = new ArrayList<>();

    private int hasUploadCount = 0;
    /**
     * url1 to url3 hold the last picked path for each grid; they stay empty until a picker result
     * arrives, and submitting is blocked while url1 or url2 is empty.
     */
    private String url1 = "";
    private String url2 = "";
    private String url3 = "";

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, IdCardActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_idcard;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.tixian_list;
    }


    @Override
    protected void setupViews() {
        mActivity = this;
        // The last number is the code the adapter reports through back(), and it is reused as the
        // picker request code, so each grid's result returns to its own adapter.
        licenceGridAdapter1 = new ImagePublishGridAdapter(this, mDatas4, 1, 17, this);
        licenceGridAdapter2 = new ImagePublishGridAdapter(this, mDatas5, 1, 18, this);
        licenceGridAdapter3 = new ImagePublishGridAdapter(this, mDatas6, 1, 19, this);
        grid1.setAdapter(licenceGridAdapter1);
        grid2.setAdapter(licenceGridAdapter2);
        grid3.setAdapter(licenceGridAdapter3);
    }

    /**
     * onTakeImage4Topic opens the picker only while code is neither 0 nor 2; it starts at 1.
     */
    private int code = 1;
    /**
     * ketian enables the three grids and shows the submit button; buketian reverses both.
     */
    public void ketian() {
        grid1.setEnabled(true);
        grid2.setEnabled(true);
        grid3.setEnabled(true);
        shenqing.setVisibility(View.VISIBLE);
    }

    public void buketian() {
        grid1.setEnabled(false);
        grid2.setEnabled(false);
        grid3.setEnabled(false);
        shenqing.setVisibility(View.GONE);
    }

    @Override
    protected BasePresent createPresent(Context context) {
        return null;
    }

    @Override
    public void onGetComment(List<BrokerBean> list) {

    }

    @Override
    public void onErrorCallBack() {

    }

    Dialog mDialog;
    @OnClick(R.id.shenqing)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shenqing:
                // The upload is built from url1 and url2 rather than from this adapter data, so
                // only the front and back paths are sent; url3 is never queued.
                mDatas = licenceGridAdapter1.getDatas();
                mDatas2 = licenceGridAdapter2.getDatas();
                mDatas3 = licenceGridAdapter3.getDatas();
                ImageBean imageBean = new ImageBean();
                ImageBean imageBean2 = new ImageBean();
                ImageBean imageBean3 = new ImageBean();
                imageBean.img_path = url1;
                imageBean2.img_path = url2;
                if (TextUtils.isEmpty(imageBean.img_path)) {
                    ToastUtil.showTip(this, "请重新上传身份证正面");
                    return;
                }
                if (TextUtils.isEmpty(url2)) {
                    ToastUtil.showTip(this, "请重新上传身份证反面");
                    return;
                }
                // Resets the batch that handleAction counts against before the two new entries are
                // queued.
                uploadImages.clear();
                hasUploadCount = 0;
                uploadImages.add(imageBean);
                uploadImages.add(imageBean2);
                if (uploadImages == null || uploadImages.size() == 0 || TextUtils.isEmpty(url1) || TextUtils.isEmpty(url2)) {
                    return;
                }
                // The dialog stays open until one of submit's callbacks, or its empty-URL check,
                // cancels it.
                mDialog = TipDialog.showTipView(this, "");
                // This activity is passed as the callback, so the upload reports arrive in
                // handleAction.
                OssUtil.getInstance().uploadImageBeanList(this, uploadImages, 101, this);
                break;
        }
    }
    @Override
    public void back(Message message) {
        switch (message.what) {
            // These codes match the ones given to the three adapters in setupViews.
            case 17:
                onTakeImage4Topic(message.what, mListExtra1);
                break;
            case 18:
                onTakeImage4Topic(message.what, mListExtra2);
                break;
            case 19:
                onTakeImage4Topic(message.what, mListExtra3);
                break;
        }
    }

    /**
     * Posts the front and back URLs together with the application's ak. On success it shows a
     * toast, opens SubmitIdCardFinishActivity and finishes; on error it only shows a toast; in
     * every case it closes the progress dialog. The empty check runs after the request object is
     * built but before it is sent, so an entry whose img_big_url was never filled stops here.
     */
    final void submit(String idCardFace, String idCardBack) {
        JsonRequest post = new JsonRequest(this) {
            @Override
            public void rightCallBack(JSONObject jsonObject) throws Exception {
                if (mDialog != null) {
                    mDialog.cancel();
                }
                ToastUtil.showSuccess(IdCardActivity.this,"");
                SubmitIdCardFinishActivity.startMe(IdCardActivity.this);
                IdCardActivity.this.finish();
            }

            @Override
            public void errCallBack(int i, String s) throws Exception {
                if (mDialog != null) {
                    mDialog.cancel();
                }
                ToastUtil.showError(IdCardActivity.this,"");
            }
        };
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ak", MyApplication.getInstance().getAk());
        if (TextUtils.isEmpty(idCardFace) || TextUtils.isEmpty(idCardBack)) {
            if (mDialog != null) {
                mDialog.cancel();
            }
            ToastUtil.showTip(mActivity,"");
            return;
        }
        params.put("front", idCardFace);
        params.put("back", idCardBack);
        String url = "https://api.portal.example/user/id_card_image";
        post.excute(url, params, this);
    }

    /**
     * Does nothing while code is 0 or 2. Otherwise it opens the picker with a limit of
     * SIZE_WELFARE_COVER_PUBLISH, passing list and using reqCode as the request code so the result
     * comes back to the same grid.
     */
    private void onTakeImage4Topic(int reqCode, ArrayList<String> list) {
        if(code ==2 || code == 0){
            return;
        }
        ImageGridActivity.startForResult(this, SIZE_WELFARE_COVER_PUBLISH, list, true, reqCode);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the adapters and the stored paths unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 17:
                    // onTopicPictureResult rebinds the adapter from the intent. The extra is read
                    // again here because that method's assignment to its parameter does not update
                    // this field.
                    onTopicPictureResult(licenceGridAdapter1, mListExtra1, data);
                    mListExtra1 = data.getStringArrayListExtra("data");
                    // After the loop, url1 holds the last path in the list.
                    for (String str : mListExtra1) {
                        ImageBean imageBean = new ImageBean();
                        url1 = str;
                    }
                    break;
                case 18:
                    onTopicPictureResult(licenceGridAdapter2, mListExtra2, data);
                    mListExtra2 = data.getStringArrayListExtra("data");
                    for (String str : mListExtra2) {
                        ImageBean imageBean = new ImageBean();
                        url2 = str;
                    }
                    break;
                case 19:
                    onTopicPictureResult(licenceGridAdapter3, mListExtra3, data);
                    mListExtra3 = data.getStringArrayListExtra("data");
                    for (String str : mListExtra3) {
                        ImageBean imageBean = new ImageBean();
                        url3 = str;
                    }
                    break;
            }

        }

    }

    /**
     * Builds one new ImageBean per returned path and replaces the adapter's data through
     * bindDatas; assigning the mListExtra3 parameter changes only the local copy, not any field.
     */
    protected void onTopicPictureResult(BaseListAdapter adapter, ArrayList<String> mListExtra3, Intent data) {
        if (data == null) return;
        List<ImageBean> result = new ArrayList<>();
        mListExtra3 = data.getStringArrayListExtra("data");

        for (String s : mListExtra3) {
            ImageBean bean = new ImageBean();
            bean.img_path = s;
            result.add(bean);
        }
        adapter.bindDatas(result);
    }


    String frontUrl = "";
    String backUrl = "";
    String thirdUrl = "";

    // Submits the ID card images once every upload has reported back.
    @Override
    public synchronized void handleAction(ImageBean uploader) {
        // A status 2 report copies its uploaded URL into the matching queued entry, matched by
        // ImageBean.equals, and only if that entry has no URL yet, so a repeated report does not
        // overwrite it.
        if (uploader.updateStatus == 2) {
            for (ImageBean uploadImage : uploadImages) {
                if (uploadImage.equals(uploader) && TextUtils.isEmpty(uploadImage.img_big_url)) {
                    uploadImage.img_big_url = uploader.img_big_url;
                    uploadImage.updateStatus = uploader.updateStatus;
                }
            }
        }
        // Any status other than 1 counts as a finished report. For example, with two entries
        // queued, the second such report makes the count equal the size even if one of them was
        // not status 2. The synchronized modifier keeps the count and list consistent if reports
        // arrive on several threads.
        if (uploader.updateStatus != 1) {
            hasUploadCount++;
            if (uploadImages.size() == hasUploadCount) {
                String str = "";
                // Indexes 0 and 1 are read directly, so this relies on the batch holding the front
                // entry then the back entry, in the order onViewClicked queues them.
                for (int i = 0; i < uploadImages.size(); i++) {
                    str += uploadImages.get(i).img_big_url;
                    frontUrl = uploadImages.get(0).img_big_url;
                    backUrl = uploadImages.get(1).img_big_url;

                }
                final String mUrl1 = frontUrl;
                final String mUrl2 = backUrl;
                // submit is posted to the UI thread because it touches the dialog, shows toasts
                // and starts an activity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        submit(mUrl1, mUrl2);
                    }
                });
            }
        }
    }
}
