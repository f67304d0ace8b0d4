/*
 * Lists the users invited by the current user, optionally narrowed by a user_id and a search code
 * set beforehand. loadData builds its own request for page 1 with page_size 10000, so the whole
 * list comes back at once. It passes the full InvitedUserListBean to the view, then feeds the
 * nested list to handleData. setParamMap adds the same optional filters for the base class's own
 * loading path.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;
import android.text.TextUtils;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.InvitedUserBean;
import com.torrovan.anydoor.bean.InvitedUserListBean;
import com.torrovan.anydoor.mvp.view.MyInvitedView;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.ApiRequest;
import net.meltefen.http.ListHelper;
import net.meltefen.mvp.present.BaseListPresent;

public class MyInvitedPresenter extends BaseListPresent<InvitedUserBean, MyInvitedView> {

    /**
     * Both filters persist across loads until they are overwritten; null or empty means no filter.
     */
    private String user_id;
    private String code;

    public MyInvitedPresenter(Context context, MyInvitedView myInvitedView){
        super(context, myInvitedView);
    }

    /**
     * The setters only store the value; it takes effect on the next loadData call.
     */
    public void setSearchUser(String user){
        user_id = user;
    }

    public void setSearchCode(String code){
        this.code = code;
    }


    @Override
    protected String getUrl() {
        return "http://api.app-host.example/user/myNextRecommend";
    }

    @Override
    protected void setParamMap(Map<String,String> paramMap) {
        //ak 身份验证
        paramMap.put("ak", MyApplication.getInstance().getAk());
        // TextUtils.isEmpty treats null and "" alike, so clearing a filter with either one drops
        // its key.
        if(!TextUtils.isEmpty(user_id)){
            paramMap.put("user_id", user_id);
            System.out.print("用户"+user_id);
        }
        if(!TextUtils.isEmpty(code)){
            // The code filter goes to the server under the key search.
            paramMap.put("search", code);
        }
    }

    @Override
    protected ListHelper<InvitedUserBean> createGetListHelper() {
        return null;
    }


    @Override
    public void loadData() {
        ApiRequest myInfoRequest = new ApiRequest<InvitedUserListBean>(mContext) {
            @Override
            public void onSuccess(InvitedUserListBean invitedUserListBean) throws Exception {
                // The view receives the whole bean before handleData receives its
                // my_invite_list.list.
                getMvpView().showDate(invitedUserListBean);
                handleData(invitedUserListBean.my_invite_list.list);
            }

            @Override
            public void errCallBack(int code, String flag) throws Exception {
                getMvpView().showError(code,flag);
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getAk() );
        // A page size of 10000 with page 1 fetches the entire list in one request.
        params.put("page_size","10000");
        params.put("page","1");
        if(!TextUtils.isEmpty(user_id)){
            params.put("user_id", user_id);
            System.out.print("用户"+user_id);
        }
        if(!TextUtils.isEmpty(code)){
            params.put("search", code);
        }
        myInfoRequest.excute("http://api.app-host.example/user/myNextRecommend",params,this);
    }


}
