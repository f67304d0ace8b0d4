/*
 * Shows the details of one tax record. The record arrives as a JSON string in the "json" extra and
 * Gson parses it into MyTaxData. Each amount field is written to its TextView, and the rates come
 * from the nested rate object with "%" appended. The back button finishes the screen.
 */
package com.torrovan.anydoor.frame.activity;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.frame.common.activity.BaseActivity;
import com.torrovan.anydoor.frame.entity.MyTaxData;

public class MyTaxDrawDetailsActivity extends BaseActivity{


    @Override
    protected int onContentView() {
        return R.layout.activity_my_tax_draw_detail;
    }

    @Override
    public void initView() {
        findViewById(R.id.back_ib).setOnClickListener(this);
        // The extra must hold a serialized MyTaxData. Gson maps the JSON keys onto the class's
        // fields by field name.
        String json=getIntent().getStringExtra("json");
        Gson gson=new Gson();
        MyTaxData data=gson.fromJson(json,MyTaxData.class);
        TextView sourceTv=(TextView)findViewById(R.id.source_tv);
        TextView countTv=(TextView)findViewById(R.id.count_tv);
        TextView wagesTv=(TextView)findViewById(R.id.wages_tv);
        TextView paymoneyTv=(TextView)findViewById(R.id.paymoney_tv);
        TextView addedTaxRateTv=(TextView)findViewById(R.id.added_tax_rate_tv);
        TextView addedTaxTv=(TextView)findViewById(R.id.added_tax_tv);
        TextView incomeTaxRateTv=(TextView)findViewById(R.id.income_tax_rate_tv);
        TextView incomeTaxTv=(TextView)findViewById(R.id.income_tax_tv);
        TextView constructionTaxRateTv=(TextView)findViewById(R.id.construction_tax_rate_tv);
        TextView constructionTaxTv=(TextView)findViewById(R.id.construction_tax_tv);
        TextView educationalSurchargeTaxRateTv=(TextView)findViewById(R.id.educational_surcharge_tax_rate_tv);
        TextView educationalSurchargeTaxTv=(TextView)findViewById(R.id.educational_surcharge_tax_tv);
        TextView locaEducationSurchargeRateTv=(TextView)findViewById(R.id.loca_education_surcharge_rate_tv);
        TextView locaEducationSurchargeTv=(TextView)findViewById(R.id.loca_education_surcharge_tv);
        TextView stampDutyRateTv=(TextView)findViewById(R.id.stamp_duty_rate_tv);
        TextView stampDutyTv=(TextView)findViewById(R.id.stamp_duty_tv);
        TextView moneyTv=(TextView)findViewById(R.id.money_tv);
        // Amounts are filled before the rate check, so they still appear when the record has no
        // rate object.
        sourceTv.setText(data.getSource());
        wagesTv.setText(data.getWages());
        countTv.setText(data.getCount());
        paymoneyTv.setText(data.getPaymoney());
        addedTaxTv.setText(data.getAdded_tax());
        incomeTaxTv.setText(data.getIncome_tax());
        constructionTaxTv.setText(data.getConstruction_tax());
        educationalSurchargeTaxTv.setText(data.getEducational_surcharge_tax());
        locaEducationSurchargeTv.setText(data.getLoca_education_surcharge());
        stampDutyTv.setText(data.getStamp_duty());
        moneyTv.setText(data.getMoney());

        // Without a rate object the six rate views keep their layout text, and the method ends
        // here.
        if(data.getRate_obj()==null) return;
        // Each rate is shown as the value plus a percent sign, so a rate of 3 reads "3%".
        incomeTaxRateTv.setText(data.getRate_obj().getIncome_tax_rate()+"%");
        addedTaxRateTv.setText(data.getRate_obj().getAdded_tax_rate()+"%");
        constructionTaxRateTv.setText(data.getRate_obj().getConstruction_tax_rate()+"%");
        educationalSurchargeTaxRateTv.setText(data.getRate_obj().getEducational_surcharge_tax_rate()+"%");
        locaEducationSurchargeRateTv.setText(data.getRate_obj().getLoca_education_surcharge_rate()+"%");
        stampDutyRateTv.setText(data.getRate_obj().getStamp_duty_rate()+"%");
    }

    @Override
    public void onClick(View v) {
        // back_ib is the only view that registers this listener.
        if(v.getId()==R.id.back_ib){
            finish();
        }
    }
}
