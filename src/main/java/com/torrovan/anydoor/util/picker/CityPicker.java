/*
 * Loads province, city and area lists from an asset file on a background thread as soon as it is
 * constructed, then lets the caller show a two-column picker and receive the chosen names. The
 * worker fills the three list fields and posts a success message. The handler then sets isLoaded,
 * and ShowPickerView does nothing until that happens.
 */
package com.torrovan.anydoor.util.picker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import net.meltefen.pickerview.OptionsPickerView;

/**
 * 类描述：城市选择
 */
public class CityPicker {
	/**
	 * Three parallel lists: cities and areas are indexed first by the province's position in
	 * options1Items, then by the city's position.
	 */
	ArrayList<JsonBean> options1Items = new ArrayList<>();
	ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
	ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

	private static final int MSG_LOAD_DATA = 0x0001;
	private static final int MSG_LOAD_SUCCESS = 0x0002;
	private static final int MSG_LOAD_FAILED = 0x0003;

	private Thread thread;

	Context context;

	public CityPicker(Context context) {
		this.context = context;
		if (thread == null) {
			thread = new Thread(new Runnable() {
				@Override
				public void run() {
					// 子线程中解析省市区数据
					initJsonData();
				}
			});
			thread.start();
		}
	}

	boolean isLoaded = false;
	private OptionsPickerView mPvOptions;

	/**
	 * Created by the field initializer, so it exists before the constructor starts the worker
	 * thread. It is bound to the looper of the thread that constructed this picker.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
				case MSG_LOAD_DATA:
					break;

				case MSG_LOAD_SUCCESS:
					isLoaded = true;
					break;

				case MSG_LOAD_FAILED:
					Toast.makeText(CityPicker.this.context, "解析数据失败，无法选择城市", Toast
							.LENGTH_SHORT).show();
					break;
			}
		}
	};

	final void initJsonData() {//解析数据

		//读取省市区数据
		new GetJsonDataUtil().initJsonData(context, options1Items, options2Items, options3Items);
		// The success message is sent only after parsing returns, so reads of the lists after
		// isLoaded is set see the filled data.
		mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
	}

	public void ShowPickerView(final OnPickListener listener) {// 弹出选择器

		//预防还没加载好数据，结果用户点击了！
		if (!isLoaded) {
			return;
		}

		OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				//返回的分别是三个级别的选中位置
				listener.onPick(options1Items.get(options1).getPickerViewText(),
						options2Items.get(options1).get(option2),
						options3Items.get(options1).get(option2).get(options3));
			}
		})
				.setTitleText("城市选择")
				.setSubmitColor(Color.BLACK)//确定按钮文字颜色
				.setCancelColor(Color.BLACK)//取消按钮文字颜色
				.setContentTextSize(16)
				.setTypeface(Typeface.DEFAULT)
				.setCancelable(false)
				.build();

		if (options1Items.size() == 0 || options2Items.size() == 0) {
			Logger.d((Object) "没数据");
		}

		pvOptions.setPicker(options1Items, options2Items);//二级选择器
		mPvOptions = pvOptions;
		pvOptions.show();
	}

	public interface OnPickListener {
		void onPick(String pro, String city, String area);
	}
}
