/*
 * Submits a new payout account for the current user. getReturnfee builds a form from the app-wide
 * access key plus the bean's account and real name, then posts it through a list-parsing helper
 * with excuteLoading. On success the parsed list goes to the view's onGetComment and a cancelable
 * "成功" tip appears; on failure the server's error message is shown as a toast. loadData is empty,
 * so nothing is requested until the view calls getReturnfee.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.AlipayBean;
import com.torrovan.anydoor.mvp.view.AddAccountView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meltefen.http.ListHelper;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.tips.ToastUtil;

public class AddAccountPresent extends BasePresent<AddAccountView> {
    public AddAccountPresent(Context context, AddAccountView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void loadData() {

    }
    public void getReturnfee(AlipayBean alipayBean){//提交添加账号

        ListHelper<AlipayBean> listHelper = new ListHelper<AlipayBean>(mContext) {
            @Override
            public void onSuccess(List<AlipayBean> commentBeans) {
                getMvpView().onGetComment(commentBeans);
                ToastUtil.showCancelableTip(mContext,"成功");
            }

            @Override
            public void errCallBack(int errCode, String errMag) throws Exception {
                ToastUtil.showMessage(mContext,errMag);
            }
        };
        String url = "http://api.backend.example/user/add_account";//提交添加申请
        Map<String,String> paramsMap = new HashMap<>();
        // The access key is read from the application singleton each time this runs, not cached in
        // the presenter.
        paramsMap.put("ak", MyApplication.getInstance().getAk());
        paramsMap.put("account",alipayBean.account);//账号
        paramsMap.put("realname",alipayBean.realname);//真实姓名
        listHelper.excuteLoading(url,paramsMap,this);

    }
}
