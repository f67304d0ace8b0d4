/*
 * getData always sends the token, timestamp and signature, and adds five paging parts only when
 * nxTran is non-empty. It then posts the list through a new OkHttpManager with the callback to a
 * fixed endpoint.
 */
package com.torrovan.anydoor.frame.activity.model.impl;

import com.torrovan.anydoor.frame.activity.model.IElectronicWalletRecordModel;
import com.torrovan.anydoor.frame.common.entity.DataPart;
import com.torrovan.anydoor.frame.common.mvp.BaseModel;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

import java.util.ArrayList;

import net.meltefen.util.StringUtil;

public class ElectronicWalletRecordModel extends BaseModel implements IElectronicWalletRecordModel {

    /**
     * Manager from the latest getData call, replaced on each call and null before the first.
     */
    private OkHttpManager okhttpManager;

    @Override
    public void getData(String ak, String ts, String si, String nxTran, String nxReld, String nxInpd, String nxInpt, String nxTrnn, HttpCallback callback) {
        ArrayList<DataPart> params = new ArrayList<>();
        params.add(new DataPart("ak", ak, OkHttpManager.Type.STRING));
        params.add(new DataPart("ts", ts, OkHttpManager.Type.STRING));
        params.add(new DataPart("si", si, OkHttpManager.Type.STRING));
        // Paging parameters are only sent when a next page is requested
        if (!StringUtil.isEmpty(nxTran)){
            // nxTran alone decides: if it is empty, the other four nx values are left out even
            // when they are set, and if it is set all five are sent as given. nxTran goes out
            // under the key turn_page, while the other four keep their nx names.
            params.add(new DataPart("turn_page", nxTran, OkHttpManager.Type.STRING));
            params.add(new DataPart("nx_reld", nxReld, OkHttpManager.Type.STRING));
            params.add(new DataPart("nx_inpd", nxInpd, OkHttpManager.Type.STRING));
            params.add(new DataPart("nx_inpt", nxInpt, OkHttpManager.Type.STRING));
            params.add(new DataPart("nx_trnn", nxTrnn, OkHttpManager.Type.STRING));
        }
        okhttpManager = new OkHttpManager();
        okhttpManager.post("http://api.service.example/user/trans_qry", params, callback);
    }

    @Override
    public OkHttpManager getOkhttpManager() {
        return okhttpManager;
    }
}
