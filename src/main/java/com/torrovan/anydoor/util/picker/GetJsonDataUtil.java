/*
 * Reads the province.json asset and turns it into three parallel lists for a cascading picker:
 * provinces, each province's city names, and each city's area names. getJson reads the text, and
 * parseData maps each array element to a JsonBean with Gson. initJsonData then flattens the beans
 * into the caller's lists.
 */
package com.torrovan.anydoor.util.picker;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;

public class GetJsonDataUtil {
	/**
	 * 读取省市区的json数据
	 */
	private String getJson(Context context, String fileName) {
		// Lines are joined without separators; if opening or reading fails, the text read so far,
		// possibly empty, is returned.
		StringBuilder stringBuilder = new StringBuilder();
		try {
			AssetManager assetManager = context.getAssets();
			try (BufferedReader bf = new BufferedReader(new InputStreamReader(
					assetManager.open(fileName)))) {
				String line;
				while ((line = bf.readLine()) != null) {
					stringBuilder.append(line);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return stringBuilder.toString();
	}

	/**
	 * 初始化省市区数据
	 *
	 * @param context
	 * @param options1Items p
	 * @param options2Items c
	 * @param options3Items a
	 */
	void initJsonData(Context context, ArrayList<JsonBean> options1Items,
					  ArrayList<ArrayList<String>> options2Items, ArrayList<ArrayList<ArrayList<String>>> options3Items) {
		// The caller's lists are cleared first, so repeated calls replace their contents rather
		// than append to them.
		options1Items.clear();
		options2Items.clear();
		options3Items.clear();
		String JsonData = getJson(context, "province.json");//获取assets目录下的json文件数据

		ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

		options1Items.addAll(jsonBean);

		for (int i = 0; i < options1Items.size(); i++) {//遍历省份
			ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
			ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

			for (int c = 0; c < options1Items.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
				String cityName = options1Items.get(i).getCityList().get(c).getName();
				cityList.add(cityName);//添加城市
				ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

				//如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
				if (options1Items.get(i).getCityList().get(c).getArea().size() == 0) {
					// A city with no areas gets one empty name, so every city still has an area
					// list with a position 0. For example, a province with cities A (no areas) and
					// B (areas x, y) yields [[""], [x, y]].
					city_AreaList.add("");
				}
				for(int d=0;d< options1Items.get(i).getCityList().get(c).getArea().size();d++){
					String areaName =  options1Items.get(i).getCityList().get(c).getArea().get(d);
					city_AreaList.add(areaName);
				}
				province_AreaList.add(city_AreaList);
			}

			/**
			 * 添加城市数据
			 */
			options2Items.add(cityList);

			/**
			 * 添加地区数据
			 */
			options3Items.add(province_AreaList);
		}
	}

	private ArrayList<JsonBean> parseData(String result) {//Gson 解析
		ArrayList<JsonBean> detail = new ArrayList<>();
		try {
			JSONArray data = new JSONArray(result);
			Gson gson = new Gson();
			for (int ii = 0; ii < data.length(); ii++) {
				JsonBean entity = gson.fromJson(data.optJSONObject(ii).toString(), JsonBean.class);
				detail.add(entity);
			}
		} catch (Exception e) {
			// Any parse failure stops the loop and keeps the beans built so far; an empty or
			// invalid string gives an empty list.
			e.printStackTrace();

		}
		return detail;
	}
}
