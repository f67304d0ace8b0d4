/*
 * Finds the five text views of a job row once, when the holder is made, so binding code can set
 * the job name, salary, company, number wanted and address without repeating the lookups. The
 * fields are public so the adapters that fill them can reach them.
 */
package com.torrovan.anydoor.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torrovan.anydoor.R;

/**
 * A job row over include_recruit_detail (the header RecruitDetailFragment shows): job name, salary,
 * company, number wanted and address.
 */
public class RecruitHolder extends RecyclerView.ViewHolder {

    public TextView tvQuartersName;
    public TextView tvSalary;
    public TextView tvCompanyName;
    public TextView tvCountRecruit;
    public TextView tvAddress;

    /**
     * itemView must contain all five ids; findViewById returns null for an id it cannot find, so
     * that field would stay null.
     */
    public RecruitHolder(View itemView) {
        super(itemView);
        tvQuartersName = (TextView) itemView.findViewById(R.id.tv_quarters_name);
        tvSalary = (TextView) itemView.findViewById(R.id.tv_salary);
        tvCompanyName = (TextView) itemView.findViewById(R.id.tv_company_name);
        tvCountRecruit = (TextView) itemView.findViewById(R.id.tv_count_recruit);
        tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
    }
}
