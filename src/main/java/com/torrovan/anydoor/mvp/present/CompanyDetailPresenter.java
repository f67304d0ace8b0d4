/*
 * Loads the comments for one company, whose id is fixed when the presenter is built. loadData
 * posts the access key and that id as ente_id through a list helper's excute call. The parsed
 * comments go to the view's onGetComment, and an error message is shown in a short Android Toast.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;
import android.widget.Toast;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.CommentBean;
import com.torrovan.anydoor.mvp.view.CompanyDetailView;

import java.util.HashMap;
import java.util.List;

import net.meltefen.http.ListHelper;
import net.meltefen.mvp.present.BasePresent;

public class CompanyDetailPresenter extends BasePresent<CompanyDetailView> {
    /**
     * Kept for the presenter's lifetime, so every loadData call asks for the same company's
     * comments.
     */
    private String  id;

    public CompanyDetailPresenter(Context context, CompanyDetailView mvpView,String id) {
        super(context, mvpView);
        this.id=id;
    }

    @Override
    public void loadData() {//加载评论

        ListHelper<CommentBean> helper = new ListHelper<CommentBean>(mContext) {
            @Override
            public void errCallBack(int errCode, String errMag) throws Exception {
                Toast.makeText(mContext, errMag, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(List<CommentBean> commentBeans) {
                getMvpView().onGetComment(commentBeans);
            }

        };
      String url = "http://api.backend.example/ente/comments";//企业评论
            HashMap<String, String> map = new HashMap<>();
            map.put("ak", MyApplication.getInstance().getAk());
            map.put("ente_id",id);
            helper.excute(url,map,this);

    }
}
