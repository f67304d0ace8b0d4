/*
 * List view of LiveBean items that also takes a list of BannerBean records through setBannerData.
 */
package com.torrovan.anydoor.mvp.view;

import com.torrovan.anydoor.bean.BannerBean;
import com.torrovan.anydoor.bean.LiveBean;

import java.util.List;

import net.meltefen.mvp.view.BaseListView;

public interface MainJobView extends BaseListView<LiveBean> {

    void setBannerData(List<BannerBean> beans);
}
