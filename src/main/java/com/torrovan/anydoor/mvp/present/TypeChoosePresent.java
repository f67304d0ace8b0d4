/*
 * Fetches one of two option lists chosen by type. A value of 1 requests health_status and hands
 * the result to the view's onGetHealth. Any other value requests user_education and hands the
 * result to onGetEducation. Errors are shown as a short toast carrying the server's message.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;
import android.widget.Toast;

import com.torrovan.anydoor.bean.TypeChooseBean;
import com.torrovan.anydoor.mvp.view.TypeChooseView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meltefen.http.ListHelper;
import net.meltefen.mvp.present.BasePresent;

public class TypeChoosePresent extends BasePresent<TypeChooseView> {
    public TypeChoosePresent(Context context, TypeChooseView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void loadData() {

    }

    public void getStatus(final int type){

        ListHelper<TypeChooseBean> authHelper = new ListHelper<TypeChooseBean>(mContext) {

            @Override
            public void onSuccess(List<TypeChooseBean> typeChooseBeens) {
                // type is final so the anonymous helper can still read it when the response
                // arrives.
                if (type==1){
                    getMvpView().onGetHealth(typeChooseBeens);
                }else {
                    getMvpView().onGetEducation(typeChooseBeens);
                }
            }

            @Override
            public void errCallBack(int errorCode, String errorMsg) throws Exception {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }


        };

        // Worked example: getStatus(1) requests choose/health_status, while getStatus(0) or
        // getStatus(2) both request choose/user_education.
        String user = type==1?"health_status":"user_education";

        // No parameters are needed, so the map passed to excuteLoading stays empty.
        Map<String, String> map = new HashMap<>();
        authHelper.excuteLoading("http://api.portal.example/choose/"+user,map, this);
    }
}
