package com.torrovan.anydoor.util.picker;

import net.meltefen.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * One province of assets/province.json: {"name": "...", "city": [{"name": "...", "area": [...]}]}.
 * Parsed with Gson by GetJsonDataUtil; the picker shows its name.
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private List<JsonData> city;

    public String getName() {
        return name;
    }

    public List<JsonData> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
