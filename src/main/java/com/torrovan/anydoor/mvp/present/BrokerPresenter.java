/*
 * Sends the current user's application to become an agent. submit posts the access key with the
 * bean's real name, shop name, province and city, plus a county field, through a list-parsing
 * helper with excuteLoading. Success passes the parsed list to the view's onGetComment and shows a
 * cancelable "成功" tip, while failure toasts the server message. loadData is empty, so nothing is
 * fetched until submit is called.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.BrokerBean;
import com.torrovan.anydoor.mvp.view.BrokerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meltefen.http.ListHelper;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.tips.ToastUtil;

public class BrokerPresenter extends BasePresent<BrokerView> {
    public BrokerPresenter(Context context, BrokerView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void loadData() {

    }

    public void submit(BrokerBean brokerBean){//提交经纪人申请

        ListHelper<BrokerBean> listHelper = new ListHelper<BrokerBean>(mContext) {
            @Override
            public void onSuccess(List<BrokerBean> commentBeans) {
                getMvpView().onGetComment(commentBeans);
                ToastUtil.showCancelableTip(mContext,"成功");
            }

            @Override
            public void errCallBack(int errCode, String errMag) throws Exception {
                ToastUtil.showMessage(mContext,errMag);
            }
        };
        String url = "http://api.backend.example/cusr/apply_agent";
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("ak", MyApplication.getInstance().getAk());
        System.out.print("哈哈哈");
        paramsMap.put("real_name",brokerBean.real_name);//真实姓名
        paramsMap.put("shop_name",brokerBean.shop_name);//商铺名称
        paramsMap.put("province",brokerBean.province);//省
        paramsMap.put("city",brokerBean.city);//市
        // The county is always sent as an empty string, whatever the bean holds, so the key is
        // present but blank.
        paramsMap.put("area","");//县
        listHelper.excuteLoading(url,paramsMap,this);

    }
}
