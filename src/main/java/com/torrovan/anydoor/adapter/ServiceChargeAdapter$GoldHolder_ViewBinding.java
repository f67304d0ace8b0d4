/*
 * ButterKnife's binding for ServiceChargeAdapter.GoldHolder: the constructor looks up the name,
 * nick_name, money and btn_getVerify views and assigns them to the holder. unbind nulls them once
 * and throws on a second call.
 */
package com.torrovan.anydoor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class ServiceChargeAdapter$GoldHolder_ViewBinding implements Unbinder {
    private ServiceChargeAdapter.GoldHolder target;

    public ServiceChargeAdapter$GoldHolder_ViewBinding(ServiceChargeAdapter.GoldHolder target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        // The nick_name view goes into the field nickname. The id and the field name differ, so a
        // rename must change both this line and the holder's BindView.
        target.nickname = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickname'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.btngetVerify = Utils.findRequiredViewAsType(source, R.id.btn_getVerify, "field 'btngetVerify'", TextView.class);
    }

    @Override
    public void unbind() {
        ServiceChargeAdapter.GoldHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.nickname = null;
        target.money = null;
        target.btngetVerify = null;
    }
}
