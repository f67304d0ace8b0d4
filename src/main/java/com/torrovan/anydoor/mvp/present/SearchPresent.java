/*
 * Fetches search results and feeds their list to the base list presenter. citydata builds its own
 * request with page_size 100. It sends city when one is given and otherwise sends the keyword
 * under key, then passes SearchResultBean.list to handleData and does nothing on error. search
 * only stores a value that setParamMap sends as city with page 1 on the base class's path.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.SearchResultBean;
import com.torrovan.anydoor.mvp.view.SearchView;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.ApiRequest;
import net.meltefen.http.ListHelper;
import net.meltefen.mvp.present.BaseListPresent;

public class SearchPresent extends BaseListPresent<SearchResultBean, SearchView> {

    private String key;

    public SearchPresent(Context context, SearchView searchView){
        super(context, searchView);
    }

    /**
     * Only stores the key; no request is sent from here.
     */
    public void search(String key){
        this.key = key;
    }


    @Override
    protected String getUrl() {
        return "http://api.app-host.example/common/search";
    }

    @Override
    protected void setParamMap(Map<String, String> paramMap) {
        //ak 身份验证
        paramMap.put("ak", MyApplication.getInstance().getAk());
        // The stored key is sent under the name city, not key.
        paramMap.put("city",key);
        paramMap.put("page","1");

    }

    @Override
    protected ListHelper<SearchResultBean> createGetListHelper() {
        return null;
    }

    public void citydata(String city,String keyword){
        ApiRequest searchApi = new ApiRequest<SearchResultBean>(mContext) {
            @Override
            public void onSuccess(SearchResultBean searchResultBeans) throws Exception {
                handleData(searchResultBeans.list);
            }

            @Override
            public void errCallBack(int code, String flag) throws Exception {
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getAk() );
        params.put("page_size","100");
        // city must not be null; an empty city switches to keyword search. For example city ""
        // with keyword "x" sends key=x and no city field.
        if (city.isEmpty()){
            params.put("key",keyword);
        }else{
            params.put("city",city);
        }
        searchApi.excute("http://api.app-host.example/common/search",params,this);
    }



}
