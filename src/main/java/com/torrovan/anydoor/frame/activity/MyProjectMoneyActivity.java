/*
 * Shows the breakdown of an order's amounts, fees, taxes and rates, built from a MyTaxData object
 * passed as a JSON string in the "json" extra. initView parses it once with Gson, finds every
 * TextView, then copies each field into its view, adding "%" to rate fields. No network call is
 * made, and the only click handled is back.
 */
package com.torrovan.anydoor.frame.activity;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.frame.common.activity.BaseActivity;
import com.torrovan.anydoor.frame.entity.MyTaxData;

/**
 * 查看订单明细
 */
public class MyProjectMoneyActivity extends BaseActivity {

    @Override
    protected int onContentView() {
        return R.layout.activity_my_project_money_details;
    }

    @Override
    public void initView() {
        findViewById(R.id.back_ib).setOnClickListener(this);

        // The whole screen is built from this one extra.
        String string = getIntent().getStringExtra("json");
        Gson gson = new Gson();
        // Gson maps JSON keys to MyTaxData fields by name, so the sender's keys must match those
        // field names.
        MyTaxData mData = gson.fromJson(string, MyTaxData.class);

        TextView source_tv = (TextView) findViewById(R.id.source_tv);
        TextView count_tv = (TextView) findViewById(R.id.count_tv);
        TextView paymoney_tv = (TextView) findViewById(R.id.paymoney_tv);
        TextView vtek_amount_tv = (TextView) findViewById(R.id.vtek_amount_tv);
        TextView server_fee_tv = (TextView) findViewById(R.id.server_fee_tv);
        TextView value_added_tax_tv = (TextView) findViewById(R.id.value_added_tax_tv);
        TextView additional_tax_tv = (TextView) findViewById(R.id.additional_tax_tv);
        TextView u_stamp_duty_tv = (TextView) findViewById(R.id.u_stamp_duty_tv);
        TextView platform_collect_tv = (TextView) findViewById(R.id.platform_collect_tv);
        TextView collection_tv = (TextView) findViewById(R.id.collection_tv);
        TextView gross_profit_tv = (TextView) findViewById(R.id.gross_profit_tv);
        TextView resource_fee_tv = (TextView) findViewById(R.id.resource_fee_tv);
        TextView balance_tv = (TextView) findViewById(R.id.balance_tv);
        TextView rate_tv = (TextView) findViewById(R.id.rate_tv);
        TextView money_tv = (TextView) findViewById(R.id.money_tv);
        TextView added_tax_rate_tv = (TextView) findViewById(R.id.added_tax_rate_tv);
        TextView added_tax_tv = (TextView) findViewById(R.id.added_tax_tv);
        TextView income_tax_rate_tv = (TextView) findViewById(R.id.income_tax_rate_tv);
        TextView income_tax_tv = (TextView) findViewById(R.id.income_tax_tv);
        TextView construction_tax_rate_tv = (TextView) findViewById(R.id.construction_tax_rate_tv);
        TextView construction_tax_tv = (TextView) findViewById(R.id.construction_tax_tv);
        TextView educational_surcharge_tax_rate_tv = (TextView) findViewById(R.id.educational_surcharge_tax_rate_tv);
        TextView educational_surcharge_tax_tv = (TextView) findViewById(R.id.educational_surcharge_tax_tv);
        TextView loca_education_surcharge_rate_tv = (TextView) findViewById(R.id.loca_education_surcharge_rate_tv);
        TextView loca_education_surcharge_tv = (TextView) findViewById(R.id.loca_education_surcharge_tv);
        TextView stamp_duty_rate_tv = (TextView) findViewById(R.id.stamp_duty_rate_tv);
        TextView stamp_duty_tv = (TextView) findViewById(R.id.stamp_duty_tv);
        TextView hand_in_money_tv = (TextView) findViewById(R.id.hand_in_money_tv);
        TextView value_added_tax_rate_tv = (TextView) findViewById(R.id.value_added_tax_rate_tv);
        TextView additional_tax_rate_tv = (TextView) findViewById(R.id.additional_tax_rate_tv);
        TextView u_stamp_duty_rate_tv = (TextView) findViewById(R.id.u_stamp_duty_rate_tv);
        TextView resource_rate_tv = (TextView) findViewById(R.id.resource_rate_tv);
        TextView actual_amount_tv = (TextView) findViewById(R.id.actual_amount_tv);
        TextView server_rate_tv = (TextView) findViewById(R.id.server_rate_tv);

        // Amounts are shown exactly as the data object returns them, with no formatting here.
        source_tv.setText(mData.getSource());
        count_tv.setText(mData.getCount());
        paymoney_tv.setText(mData.getPaymoney());
        vtek_amount_tv.setText(mData.getVtek_amount());
        server_fee_tv.setText(mData.getServer_fee());
        value_added_tax_tv.setText(mData.getValue_added_tax());
        additional_tax_tv.setText(mData.getAdditional_tax());
        u_stamp_duty_tv.setText(mData.getU_stamp_duty());
        platform_collect_tv.setText(mData.getPlatform_collect());
        collection_tv.setText(mData.getCollection());
        gross_profit_tv.setText(mData.getGross_profit());
        resource_fee_tv.setText(mData.getResource_fee());
        balance_tv.setText(mData.getBalance());
        // Rates get a "%" suffix by string concatenation, e.g. a rate of "6" shows as "6%".
        rate_tv.setText(mData.getRate()+"%");
        money_tv.setText(mData.getMoney());
        added_tax_rate_tv.setText(mData.getAdded_tax_rate()+"%");
        added_tax_tv.setText(mData.getAdded_tax());
        income_tax_rate_tv.setText(mData.getIncome_tax_rate()+"%");
        income_tax_tv.setText(mData.getIncome_tax());
        construction_tax_rate_tv.setText(mData.getConstruction_tax_rate()+"%");
        construction_tax_tv.setText(mData.getConstruction_tax());
        educational_surcharge_tax_rate_tv.setText(mData.getEducational_surcharge_tax_rate()+"%");
        educational_surcharge_tax_tv.setText(mData.getEducational_surcharge_tax());
        loca_education_surcharge_rate_tv.setText(mData.getLoca_education_surcharge_rate()+"%");
        loca_education_surcharge_tv.setText(mData.getLoca_education_surcharge());
        stamp_duty_rate_tv.setText(mData.getStamp_duty_rate()+"%");
        stamp_duty_tv.setText(mData.getStamp_duty());
        hand_in_money_tv.setText(mData.getHand_in_money());
        value_added_tax_rate_tv.setText(mData.getValue_added_tax_rate()+"%");
        additional_tax_rate_tv.setText(mData.getAdditional_tax_rate()+"%");
        u_stamp_duty_rate_tv.setText(mData.getU_stamp_duty_rate()+"%");
        resource_rate_tv.setText(mData.getResource_rate()+"%");
        // The actual amount view shows the same paymoney value as paymoney_tv.
        actual_amount_tv.setText(mData.getPaymoney());
        server_rate_tv.setText(mData.getServer_rate()+"%");
    }

    @Override
    public void onClick(View v) {
        // Only the back button is wired, so back is the only case here.
        switch (v.getId()) {
            case R.id.back_ib:
                finish();
                break;
        }
    }
}
