/*
 * List view over a PageData of CityData that also takes a plain ArrayList of CityData through
 * setAdapterData, plus no-argument reload, postOk and setLoadFailure callbacks.
 */
package com.torrovan.anydoor.frame.activity.view;

import com.torrovan.anydoor.frame.common.mvp.BaseListView;
import com.torrovan.anydoor.frame.common.mvp.BaseView;
import com.torrovan.anydoor.frame.entity.CityData;
import com.torrovan.anydoor.frame.entity.PageData;

import java.util.ArrayList;

public interface IIntentionCityView extends BaseListView<PageData<CityData>>, BaseView{
    void setAdapterData(ArrayList<CityData> list);
    void reload();
    void postOk();
    void setLoadFailure();
}
