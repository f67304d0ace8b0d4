/*
 * Shows a menu of the three contract kinds. Each item opens ElectronicContractListActivity with a
 * display title and the matching list-type constant, and the back button closes the screen.
 */
package com.torrovan.anydoor.frame.activity;

import android.content.Intent;
import android.view.View;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.frame.common.activity.BaseActivity;

public class ElectronicContractActivity extends BaseActivity {

    @Override
    protected int onContentView() {
        return R.layout.activity_electronic_contract;
    }

    @Override
    protected void initView() {
        findViewById(R.id.back_ib).setOnClickListener(this);
        findViewById(R.id.item_electronic_contract).setOnClickListener(this);
        findViewById(R.id.item_transport_agreement).setOnClickListener(this);
        findViewById(R.id.item_agency_agreement).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Built before the switch, so the back case creates an intent it never uses.
        Intent intent =new Intent();
        switch (v.getId()){
            case R.id.back_ib:
                finish();
                break;
            case R.id.item_electronic_contract:
                intent.putExtra("title","劳动合同");//电子合同列表界面标题
                // The type extra carries one of the list screen's constants, and the list screen
                // uses it to choose both its adapter mode and the records it requests.
                intent.putExtra("type",ElectronicContractListActivity.CONTRACT_LIST_TYPE_CONTRACT);//电子合同类型
                intent.setClass(this,ElectronicContractListActivity.class);
                startActivity(intent);
                break;
            case R.id.item_transport_agreement:
                intent.putExtra("title","人力输送协议");//电子合同列表界面标题
                intent.putExtra("type",ElectronicContractListActivity.CONTRACT_LIST_TYPE_MANPOWER);//电子合同类型
                intent.setClass(this,ElectronicContractListActivity.class);
                startActivity(intent);
                break;
            case R.id.item_agency_agreement:
                intent.putExtra("title","任一门推广协议");//电子合同列表界面标题
                intent.putExtra("type",ElectronicContractListActivity.CONTRACT_LIST_TYPE_AGENT);//电子合同类型
                intent.setClass(this,ElectronicContractListActivity.class);
                startActivity(intent);
                break;
        }
    }
}
