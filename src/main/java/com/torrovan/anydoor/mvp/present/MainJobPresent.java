/*
 * Supplies the main job screen with its live list and banner images. The base list class uses
 * getUrl, setParamMap and the helper from createGetListHelper, sending results to handleData and
 * errors to onCallBackError. getBannerData fetches banners separately and hands them straight to
 * the view.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.BannerBean;
import com.torrovan.anydoor.bean.LiveBean;
import com.torrovan.anydoor.mvp.view.MainJobView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meltefen.http.ListHelper;
import net.meltefen.mvp.present.BaseListPresent;

public class MainJobPresent extends BaseListPresent<LiveBean,MainJobView> {

    /**
     * Sent with every list request; it stays "-1" until setLiveStatus changes it.
     */
    private String live_status="-1";

    public MainJobPresent(Context context, MainJobView mvpView) {
        super(context, mvpView);
    }

    /**
     * 设置状态
     * @param live_status
     */
    public void setLiveStatus(String live_status) {
        this.live_status = live_status;
    }

    @Override
    protected String getUrl() {
        return "https://api.jobsite.example/index/live_list";
    }

    @Override
    protected void setParamMap(Map<String, String> parammap) {
        parammap.put("ak", MyApplication.getInstance().getAk());
        // Read when the request is built, so a status change takes effect on the next list load.
        parammap.put("live_status",live_status);
    }

    @Override
    protected ListHelper<LiveBean> createGetListHelper() {
        return new ListHelper<LiveBean>(mContext) {

            @Override
            public void onSuccess(List<LiveBean> data) {
                handleData(data);
            }

            @Override
            public void errCallBack(int errCode, String errString) throws Exception {
                onCallBackError(errCode,errString);
            }
        };
    }

    private ListHelper<BannerBean> getBannerHelper;
    /**
     * 获取轮播图的数据
     */
    public void getBannerData(){
        // Created on the first call and reused afterwards.
        if(getBannerHelper == null){
            getBannerHelper = new ListHelper<BannerBean>(mContext) {
                @Override
                public void onSuccess(List<BannerBean> data) {
                    getMvpView().setBannerData(data);
                }

                // Errors are ignored; the view receives no call and keeps whatever banners it had.
                @Override
                public void errCallBack(int errCode, String errString) throws Exception {
                }
            };
        }
        Map<String,String> map = new HashMap<>();
        map.put("ak", MyApplication.getInstance().getAk());
        map.put("type","1");
        getBannerHelper.excute("https://api.jobsite.example/index/banner_list", map,this);
    }


}
