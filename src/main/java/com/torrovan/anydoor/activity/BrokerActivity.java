/*
 * Screen where a user applies to become an agent and sees the state of an earlier application.
 * setupViews asks the server for that state, and BrokerInfoRequest answers by filling the form,
 * setting code and locking or unlocking the form. It also wires three single-image grids. A pick
 * request travels back() → onTakeImage4Topic → ImageGridActivity, and the result returns to
 * onActivityResult, which shows the image and records its path in url1..url3. The apply button
 * validates the form, then uploads the three images through OssUtil. handleAction counts finished
 * uploads and, once all are done, posts SubmitRunnable so that submit sends the application, whose
 * reply ApplyAgentRequest handles.
 */
package com.torrovan.anydoor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.adapter.ImagePublishGridAdapter;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.BrokerBean;
import com.torrovan.anydoor.bean.BrokerListBean;
import com.torrovan.anydoor.mvp.view.BrokerView;
import com.torrovan.anydoor.oss.ImageBean;
import com.torrovan.anydoor.oss.OssUtil;
import com.torrovan.anydoor.util.picker.CityPicker;
import com.torrovan.anydoor.widget.GridViewInView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.meltefen.base.BaseActivity;
import net.meltefen.base.BaseListAdapter;
import net.meltefen.callback.ActionCallback;
import net.meltefen.http.ApiRequest;
import net.meltefen.http.JsonRequest;
import net.meltefen.imagepick.ImageGridActivity;
import net.meltefen.viewmanager.ViewManager;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.TipDialog;

public class BrokerActivity extends BaseActivity implements ImagePublishGridAdapter.ImagePublicCallBack, BrokerView, ActionCallback<ImageBean> {
	
	@BindView(R.id.image)
	ImageView image;
	@BindView(R.id.yingye)
	TextView yingye;
	@BindView(R.id.shenqing)
	Button shenqing;
	@BindView(R.id.place)
	LinearLayout place;
	@BindView(R.id.diqu)
	TextView diqu;
	@BindView(R.id.name_s)
	EditText names;
	@BindView(R.id.name_m)
	EditText namem;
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
	/**
	 * Set in setupViews and used as the toast context in submit.
	 */
	private Activity mActivity;
	private CityPicker mCityPicker;
	private List<ImageBean> mDatas;
	private List<ImageBean> mDatas2;
	private List<ImageBean> mDatas3;
	protected ViewManager mManager;
	
	public static void startMe(Context context) {
		context.startActivity(new Intent(context, BrokerActivity.class));
	}
	
	@Override
	protected int getContentViewId() {
		return R.layout.activity_broker;
	}
	
	@Override
	protected int getFragmentContentId() {
		return R.id.tixian_list;
	}
	
	@Override
	protected void setupViews() {

		mTitleBar.setTitle("");
		mActivity = this;
		// BrokerInfoRequest.onSuccess adds to mDatas4-6 and calls notifyDataSetChanged on the
		// three adapters created below, so those adapters must exist by the time the reply is
		// handled.
		ApiRequest<BrokerListBean> apiRequest = new BrokerInfoRequest(this, this);
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("ak", MyApplication.getInstance().getAk());
		apiRequest.excute("https://api.service.example/cusr/check_agent", hashMap, this);

		// The numbers 17, 18 and 19 are matched again in back() and onActivityResult to tell which
		// of the three grids a message or a picker result belongs to.
		licenceGridAdapter1 = new ImagePublishGridAdapter(this, mDatas4, 1, 17, this);
		licenceGridAdapter2 = new ImagePublishGridAdapter(this, mDatas5, 1, 18, this);
		licenceGridAdapter3 = new ImagePublishGridAdapter(this, mDatas6, 1, 19, this);
		grid1.setAdapter(licenceGridAdapter1);
		grid2.setAdapter(licenceGridAdapter2);
		grid3.setAdapter(licenceGridAdapter3);
	}

	/**
	 * Unlocks the form and shows the apply button; BrokerInfoRequest calls it for statuses 3 and
	 * 4.
	 */
	public void ketian(){
		grid1.setEnabled(true);
		grid2.setEnabled(true);
		grid3.setEnabled(true);
		place.setEnabled(true);
		names.setEnabled(true);
		namem.setEnabled(true);
		namem.setEnabled(true);
		shenqing.setVisibility(View.VISIBLE);

	}

	/**
	 * Locks the form and hides the apply button; BrokerInfoRequest calls it for statuses 1 and 2.
	 */
	public void buketian(){
		grid1.setEnabled(false);
		grid2.setEnabled(false);
		grid3.setEnabled(false);
		place.setEnabled(false);
		names.setEnabled(false);
		namem.setEnabled(false);
		namem.setEnabled(false);
		shenqing.setVisibility(View.GONE);

	}




	
	@Override
	protected BasePresent createPresent(Context context) {
		return null;
	}
	
	@Override
	public void onGetComment(List<BrokerBean> datas) {
	
	}
	
	
	@Override
	public void onErrorCallBack() {
	
	}
	
	/**
	 * Reached through ShenqingClickListener and PlaceClickListener, which the view binding
	 * attaches to these two views.
	 */
	@OnClick({R.id.shenqing, R.id.place})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.shenqing:
				String name_s1 = names.getText().toString().trim();
				String name_m1 = namem.getText().toString().trim();
				String diqu1 = diqu.getText().toString().trim();
				// All three texts are required; diqu holds "province city", written by the picker
				// below or by BrokerInfoRequest.
				if (TextUtils.isEmpty(name_s1) || TextUtils.isEmpty(name_m1)|| TextUtils.isEmpty(diqu1)) {
					ToastUtil.showError(this,"");
					return;
				}
				brokerBean.real_name = name_s1;
				brokerBean.shop_name = name_m1;
				if (!TextUtils.isEmpty(diqu1)) {
					// Both writers join the parts with a single space, so for example "A B" gives
					// province "A" and city "B".
					String[] split = diqu1.split(" ");
					brokerBean.province = split[0];
					brokerBean.city = split[1];
				}
				mDatas= licenceGridAdapter1.getDatas();
				mDatas2 = licenceGridAdapter2.getDatas();
				mDatas3= licenceGridAdapter3.getDatas();

				ImageBean yingyezhizhao= new ImageBean();
				ImageBean yingyezheng2= new ImageBean();
				ImageBean yingyezheng3= new ImageBean();

				// url1..url3 are set only in onActivityResult, so images shown from an earlier
				// application do not count; each slot must be picked in this session.
				if (TextUtils.isEmpty(url1)) {
					ToastUtil.showWarning(this,"");
					return;
				}
				yingyezhizhao.img_path = url1;


				if (TextUtils.isEmpty(url2)) {
					ToastUtil.showWarning(this,"请重新上传身份证正面");
					return;
				}
				yingyezheng2.img_path = url2;


				if (TextUtils.isEmpty(url3)) {
					ToastUtil.showWarning(this,"请重新上传身份证反面");
					return;
				}
				yingyezheng3.img_path = url3;



				// The list and counter are reset together because handleAction treats the batch as
				// finished when hasUploadCount reaches uploadImages.size().
				uploadImages.clear();
				hasUploadCount = 0;
				uploadImages.add(yingyezhizhao);
				uploadImages.add(yingyezheng2);
				uploadImages.add(yingyezheng3);
				if (uploadImages != null && uploadImages.size() != 0&&!TextUtils.isEmpty(url1)&&!TextUtils.isEmpty(url2)&&!TextUtils.isEmpty(url3)) {
					// Kept in mDialog so submit or ApplyAgentRequest can close it when the flow
					// ends.
					mDialog=TipDialog.showTipView(this,"");
					// Upload progress for each bean comes back through handleAction, since this
					// activity is passed as the ActionCallback.
					OssUtil.getInstance().uploadImageBeanList(this, uploadImages, 101, this);
				}

				break;
			
			case R.id.place:
				if (mCityPicker == null) {
					mCityPicker = new CityPicker(this);
				}
				mCityPicker.ShowPickerView(new CityPicker.OnPickListener() {
					
					@Override
					public void onPick(String province, String city, String district) {
						// The district is dropped; only "province city" is stored, matching the
						// split at submit time.
						diqu.setText(province + " " + city);
					}
				});
				break;
		}
	}


	@Override
	public void back(Message message) {
		switch (message.what) {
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


	int SIZE_WELFARE_COVER_PUBLISH = 1;
	private ArrayList<String> mListExtra1;
	private ArrayList<String> mListExtra2;
	private ArrayList<String> mListExtra3;
	List<ImageBean> mDatas4 = new ArrayList<>();
	List<ImageBean> mDatas5 = new ArrayList<>();
	List<ImageBean> mDatas6 = new ArrayList<>();
	ImagePublishGridAdapter licenceGridAdapter1;
	ImagePublishGridAdapter licenceGridAdapter2;
	ImagePublishGridAdapter licenceGridAdapter3;
	// pictures can only be picked while the application is not under review or approved
	private void onTakeImage4Topic(int requestCode, ArrayList<String> data) {
		// code holds the server status from BrokerInfoRequest (default 4); for 1 and 2 the picker
		// is not opened.
		if (code==2||code==1){

		}else {
			// The picker's result comes back to onActivityResult under the same request code.
			ImageGridActivity.start(this, SIZE_WELFARE_COVER_PUBLISH, data, true, requestCode);

		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {

				case 17:
					// The grid is rebuilt from the result's "data" list first; the loop then
					// leaves url1 at the last path in that list, which with a single pick is the
					// picked image.
					onTopicPictureResult(licenceGridAdapter1, mListExtra1, data);
					mListExtra1 = data.getStringArrayListExtra("data");
					for (String s : mListExtra1) {
						ImageBean bean = new ImageBean();
						url1 = s;

					}
					break;
				case 18:
					onTopicPictureResult(licenceGridAdapter2, mListExtra2, data);
					mListExtra2 = data.getStringArrayListExtra("data");
					for (String s : mListExtra2) {
						ImageBean bean = new ImageBean();
						url2 = s;

					}
					break;
				case 19:
					onTopicPictureResult(licenceGridAdapter3, mListExtra3, data);
					mListExtra3 = data.getStringArrayListExtra("data");
					for (String s : mListExtra3) {
						ImageBean bean = new ImageBean();
						url3 = s;

					}
					break;

			}
		}
		
	}
	
	/**
	 * Turns each path under the intent's "data" extra into an ImageBean and replaces the adapter's
	 * contents through bindDatas; a null intent leaves the grid as it was.
	 */
	protected void onTopicPictureResult(BaseListAdapter binder, ArrayList<String> data, Intent dataIntent) {
		if (dataIntent == null) {
			return;
		}
		List<ImageBean> beanList = new ArrayList<>();
		ArrayList<String> cropImages = dataIntent.getStringArrayListExtra("data");
		for (String cropImage : cropImages) {
			ImageBean imageBean = new ImageBean();
			imageBean.img_path = cropImage;
			beanList.add(imageBean);
		}
		
		binder.bindDatas(beanList);
		
		
	}
	/**
	 * Holds the three beans in the order license, positive, reverse; handleAction reads them back
	 * by index 0, 1 and 2.
	 */
	private List<ImageBean> uploadImages = new ArrayList<>();
	/**
	 * Counts beans reported with any status other than 1 in the current batch.
	 */
	private int hasUploadCount = 0;
	protected int replacePosition;

	private String url1="";
	private String url2="";
	private String url3="";
	private LocalBroadcastManager mBroadcastManager;


	/**
	 * Application status from the server; 4 until BrokerInfoRequest reports otherwise.
	 */
	int code=4;
	
	@Override
	public synchronized void handleAction(ImageBean bean) {
		Log.d("upload img", bean.updateStatus + "");
		// status 2: the upload has finished
		if (bean.updateStatus == 2) {
			Log.d("upload img end", bean.img_big_url);
			for (ImageBean imageBean : uploadImages) {
				// Beans are matched with equals, and the URL is copied only if the matching bean
				// does not have one yet.
				if (imageBean.equals(bean)) {
					
					if (TextUtils.isEmpty(imageBean.img_big_url)) {
						imageBean.img_big_url = bean.img_big_url;
						imageBean.updateStatus = bean.updateStatus;
					}
					
				}
			}
		}
		
		// Any status other than 1 completes a bean. A bean that ends without status 2 still counts
		// but keeps its URL unset, and submit then rejects the batch. With three images, the third
		// such report makes hasUploadCount 3 and triggers the submit.
		if (bean.updateStatus != 1) {
			hasUploadCount++;
			if (uploadImages.size() == hasUploadCount) {
				String urls = "";
				for (int i = 0; i < uploadImages.size(); i++) {
					urls += uploadImages.get(i).img_big_url;

					// Indexes 0, 1 and 2 follow the order in which onViewClicked added the beans.
					licenseUrl= uploadImages.get(0).img_big_url;
					positiveUrl= uploadImages.get(1).img_big_url;
					reverseUrl= uploadImages.get(2).img_big_url;

				}
				String licenseUrl1 = licenseUrl;
				String positiveUrl2 = positiveUrl;
				String reverseUrl3 = reverseUrl;
				// submit shows toasts and closes the dialog, so it is run on the UI thread.
				runOnUiThread(new SubmitRunnable(this, licenseUrl1, positiveUrl2, reverseUrl3));
			}
		}
	}
	String licenseUrl="";
	String positiveUrl="";
	String reverseUrl="";
	/**
	 * Filled from the form in onViewClicked before the upload starts, and read by submit.
	 */
	BrokerBean brokerBean = new BrokerBean();


	/**
	 * Sends the form fields and the three uploaded URLs. If any URL is empty, it closes the dialog
	 * and warns instead of sending. The reply goes to ApplyAgentRequest.
	 */
	final void submit(String licenseUrl, String positiveUrl, String reverseUrl) {
		final JsonRequest resultRequest = new ApplyAgentRequest(this, this);
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("ak", MyApplication.getInstance().getAk());
		hashMap.put("city", brokerBean.city);
		hashMap.put("real_name", brokerBean.real_name);
		hashMap.put("province", brokerBean.province);
		hashMap.put("shop_name", brokerBean.shop_name);

		if (TextUtils.isEmpty(licenseUrl) || TextUtils.isEmpty(positiveUrl)|| TextUtils.isEmpty(reverseUrl)) {
			if (mDialog != null) {
				mDialog.cancel();
			}
			ToastUtil.showWarning(mActivity,"");
			return;
		}
		hashMap.put("license", licenseUrl);
		hashMap.put("positive", positiveUrl);
		hashMap.put("reverse", reverseUrl);

		resultRequest.excute("https://api.service.example/cusr/apply_agent", hashMap, this);


	}




	/**
	 * Package-private so ApplyAgentRequest can close it.
	 */
	Dialog mDialog;

	private final int Request_Edit_Head = 0X1;




}
