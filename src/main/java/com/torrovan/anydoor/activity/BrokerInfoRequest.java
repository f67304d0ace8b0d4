/*
 * Handles the reply to the application-state check started in BrokerActivity.setupViews. For
 * statuses 1, 2 and 3 it stores the status in owner.code, fills the names and region from
 * data.list, and adds one image per grid to the adapters' lists. Statuses 1 and 2 then lock the
 * form, while 3 leaves it editable. Status 4 only stores the status, refreshes the grids and
 * unlocks the form; any other status changes nothing.
 */
package com.torrovan.anydoor.activity;

import android.content.Context;

import com.torrovan.anydoor.bean.BrokerListBean;
import com.torrovan.anydoor.oss.ImageBean;

import net.meltefen.http.ApiRequest;

class BrokerInfoRequest extends ApiRequest<BrokerListBean> {

    final  BrokerActivity owner;

    BrokerInfoRequest(BrokerActivity brokerActivity, Context context) {
        super(context);
        owner = brokerActivity;
    }

    @Override
    public void onSuccess(BrokerListBean data) throws Exception {
        if (data.status==2){
            owner.code=data.status;
            owner.mTitleBar.setTitle("");
            ImageBean zheng = new ImageBean();
            owner.names.setText(data.list.real_name);
            owner.namem.setText(data.list.shop_name);
            owner.   diqu.setText(data.list.province+" "+data.list.city);
            ImageBean ying=new ImageBean();
            ying.img_path=""+ data.list.license;
            // mDatas4-6 are the lists the adapters were built over, so adding here and then
            // calling notifyDataSetChanged is what makes the images appear.
            owner.mDatas4.add(ying);
            ImageBean zheng2= new ImageBean();
            // Concatenating with "" means a null field becomes the text "null" rather than a null
            // path.
            zheng2.img_path=""+ data.list.positive;
            owner.mDatas5.add(zheng2);
            zheng.img_path=""+ data.list.reverse;
            owner.mDatas6.add(zheng);
            owner.  licenceGridAdapter1.notifyDataSetChanged();
            owner. licenceGridAdapter2.notifyDataSetChanged();
            owner.  licenceGridAdapter3.notifyDataSetChanged();

            owner.buketian();
        }else if (data.status==3){
            owner.code=data.status;
            owner.mTitleBar.setTitle("");
            ImageBean zheng3 = new ImageBean();
            owner.names.setText(data.list.real_name);
            owner.namem.setText(data.list.shop_name);
            owner.   diqu.setText(data.list.province+" "+data.list.city);
            ImageBean ying=new ImageBean();
            ying.img_path=""+ data.list.license;
            owner.mDatas4.add(ying);
            ImageBean zheng2= new ImageBean();
            zheng2.img_path=""+ data.list.positive;
            owner.mDatas5.add(zheng2);
            zheng3.img_path=""+ data.list.reverse;
            owner.mDatas6.add(zheng3);
            owner.  licenceGridAdapter1.notifyDataSetChanged();
            owner. licenceGridAdapter2.notifyDataSetChanged();
            owner.  licenceGridAdapter3.notifyDataSetChanged();

            owner.ketian();
        }else if (data.status==4){
            owner.code=data.status;
            owner. mTitleBar.setTitle("");

            owner.  licenceGridAdapter1.notifyDataSetChanged();
            owner. licenceGridAdapter2.notifyDataSetChanged();
            owner.  licenceGridAdapter3.notifyDataSetChanged();

            owner.ketian();
        }else if (data.status==1){
            owner.code=data.status;
            owner.mTitleBar.setTitle("");
            ImageBean zheng = new ImageBean();
           owner. names.setText(data.list.real_name);
            owner. namem.setText(data.list.shop_name);
           owner. diqu.setText(data.list.province+" "+data.list.city);
            ImageBean ying=new ImageBean();
            ying.img_path=""+ data.list.license;
            owner.mDatas4.add(ying);
            ImageBean zheng2= new ImageBean();
            zheng2.img_path=""+ data.list.positive;
            owner. mDatas5.add(zheng2);
            zheng.img_path=""+ data.list.reverse;
            owner.mDatas6.add(zheng);
            owner.  licenceGridAdapter1.notifyDataSetChanged();
            owner. licenceGridAdapter2.notifyDataSetChanged();
            owner.  licenceGridAdapter3.notifyDataSetChanged();

            owner.buketian();
        }

    }

    /**
     * On error nothing changes: code keeps its default of 4, so image picking stays allowed.
     */
    @Override
    public void errCallBack(int errCode, String errMsg) throws Exception {

    }
}
