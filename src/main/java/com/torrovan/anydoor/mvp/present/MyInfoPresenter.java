/*
 * Loads the signed-in user's profile and saves edits to it, with both requests authenticated by
 * the application's ak value. loadData asks for the profile with get_all set to "0" and hands the
 * parsed User to the view. submit turns a User into string form fields and posts them over https.
 * On success it completes the avatar URL, stores the user application-wide and shows it again.
 * Both error paths call the view's onErrorCallBack first and then show the server's flag text as a
 * tip.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.User;
import com.torrovan.anydoor.mvp.view.MyInfoView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.ApiRequest;
import net.meltefen.http.JsonRequest;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.tips.ToastUtil;

public class MyInfoPresenter extends BasePresent<MyInfoView> {

    public MyInfoPresenter(Context context, MyInfoView myInfoView) {
        super(context, myInfoView);
    }

    @Override
    public void loadData() {
        ApiRequest<User> myInfoRequest = new ApiRequest<User>(mContext) {
            @Override
            public void onSuccess(User user) throws Exception {
                // The User here is the response already parsed by ApiRequest<User>, so the view
                // gets a bean rather than raw JSON.
                getMvpView().showDate(user);
            }

            @Override
            public void errCallBack(int code, String flag) throws Exception {
                getMvpView().onErrorCallBack();
                ToastUtil.showTip(mContext, flag);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getAk());
        // The resume screen calls the same endpoint with get_all set to "1"; here "0" is sent.
        params.put("get_all", "0");
        myInfoRequest.excute("http://api.app-host.example/user/my_info", params, this);
    }

    /**
     * user is final because the success callback captures it; that same object is changed and
     * stored once the server replies.
     */
    public void submit(final User user){
        JsonRequest jsonHelper =  new JsonRequest(mContext) {
            @Override
            public void rightCallBack(JSONObject json) {
                if(user.head_img!=null&&!user.head_img.startsWith("http://")&&!user.head_img.startsWith("https://")){
                    user.head_img="http://ofiles.app-host.example/"+user.head_img;
                }

                // The user is stored in the application only after the server accepts the save, so
                // a failed save leaves the stored profile unchanged.
                MyApplication.getInstance().setUser(user);

                System.out.println("---------------------authLogin----6-----");

                //上传更新视图
                getMvpView().showDate(user);

            }

            @Override
            public void errCallBack(int code,String flag){
                getMvpView().onErrorCallBack();
                ToastUtil.showTip(mContext, flag);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getAk());
        // Each optional field is sent as an empty string when it is null, so every key is always
        // present in the form; for example a null nick_name posts nick_name="".
        if (user.signature!=null) {
            params.put("signature", user.signature);
        }else {
            params.put("signature","");
        }
        if (user.nick_name!=null) {
            params.put("nick_name", (user.nick_name));
        }else {
            params.put("nick_name", "");
        }
        if (user.gender!=null) {
            params.put("gender", user.gender);
        }else{
            params.put("gender","");
        }
        // mobile_phone is posted under the server's key contact_phone.
        if (user.mobile_phone!=null) {
            params.put("contact_phone", (user.mobile_phone));
        }else{
            params.put("contact_phone","");
        }

        if (user.birthday!=null){
            params.put("birthday",user.birthday);
        }else {
            params.put("birthday","");
        }

        System.out.println("打印3---" + user.birthday);
        if (user.hr_province!=null) {
            params.put("hr_province", (user.hr_province));
        } else {
            params.put("hr_province", "");
        }
        if (user.hr_city!=null) {
            params.put("hr_city", (user.hr_city));
        } else {
            params.put("hr_city", "");
        }

        if (user.id_type!=null) {
            params.put("id_type", (user.id_type));
        }else {
            params.put("id_type", "");
        }
        if (user.health_status!=null) {
            params.put("health_status", (user.health_status));
        }else {
            params.put("health_status","");
        }
        if (user.job_seeking_city!=null) {
            params.put("job_seeking_city", (user.job_seeking_city));
        }else {
            params.put("job_seeking_city","");
        }
        // education_title is posted under the key education.
        if (user.education_title!=null){
            params.put("education",user.education_title);
        }else {
            params.put("education","");
        }
        if (user.id_card!=null){
            params.put("id_card",user.id_card);
        }else {
            params.put("id_card","");
        }
        if (user.other_contact_relation!=null) {
            params.put("other_contact_relation", (user.other_contact_relation));
        }else {
            params.put("other_contact_relation","");
        }
        if (user.other_contact_tel!=null) {
            params.put("other_contact_tel", user.other_contact_tel);
        }else {
            params.put("other_contact_tel","");
        }
        // Unlike the other fields, head_img is sent only when it is a relative path; a full URL or
        // null leaves the key out. This check runs before the request goes out, so the relative
        // value is posted and the prefix is added only afterwards in rightCallBack.
        if (user.head_img!=null&&!user.head_img.startsWith("http://")&&!user.head_img.startsWith("https://")){
            System.out.println("----------head_img-------");
            params.put("head_img", (user.head_img));
        }
        // only the keys are printed, the values hold the access key and personal data
        System.out.println("打印5---" + params.keySet());
        // JsonRequest hands back the raw JSONObject; its content is not read, and reaching
        // rightCallBack alone counts as success.
        jsonHelper.excute("https://api.app-host.example/user/my_info_save",params,this);
    }


}
