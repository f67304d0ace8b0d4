/*
 * Shows a user's resume as one RecyclerView list: a profile header, an education section, a work
 * section and a closing footer row, all read from the MyInfo passed in at construction.
 * getItemViewType maps each position to one of three view types, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills it using the same position arithmetic
 * over the education and career list sizes. No tap is acted on locally; each is passed to the
 * ActionCallback as an integer code for the owner to handle. The lists are captured in the
 * constructor, and getItemCount and every position check read their current sizes.
 */
package com.torrovan.anydoor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.easeui.widget.EaseImageView;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.bean.Career;
import com.torrovan.anydoor.bean.Education;
import com.torrovan.anydoor.bean.MyInfo;

import java.util.ArrayList;
import java.util.List;

import net.meltefen.callback.ActionCallback;
import net.meltefen.image.ImageLoader;
import net.meltefen.util.StringUtil;

/**
 * With e education and c career entries the positions are: 0 header, 1 education title, 2 to e+1
 * education entries, e+2 work title, e+3 to e+c+2 career entries, e+c+3 footer. Example e=2, c=1:
 * 0 header, 1 title, 2 and 3 education, 4 work title, 5 career, 6 footer, seven rows.
 */
public class MyResumeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private MyInfo info;
    private List<Education> listEdu;
    private List<Career> listCar;
    /**
     * Receives every tap as an action code: 0 header edit, 1 avatar, 2 education edit, 3 work
     * edit, 4 add education, 5 add work, 6 ID number.
     */
    ActionCallback<Integer> mCallBack;

    public MyResumeAdapter(Context context, MyInfo info, ActionCallback<Integer> mCallBack){
        this.mContext =context;
        this.info = info;
        // A null list from MyInfo becomes an empty list, so getItemCount and the position
        // arithmetic can call size() without null checks.
        listEdu = info.education==null?new ArrayList<Education>():info.education;
        listCar = info.career==null?new ArrayList<Career>():info.career;
        this.mCallBack = mCallBack;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is the experience entry layout, 1 the section row and 2 the header; other types
        // give null, but getItemViewType yields only these three.
        if (viewType==0){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_experience,parent,false);
            return new MyResumeHolder(view);
        }else if (viewType==1){
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_resume,parent,false);
            return new ItemHolder(view);
        }
        else if (viewType==2){
            View view = LayoutInflater.from(mContext).inflate(R.layout.head_my_resume,parent,false);
            return new HeadHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position rather than taken from the holder, so the casts
        // below rely on getItemViewType and onCreateViewHolder agreeing.
        if (getItemViewType(position)==2){
            HeadHolder headHolder = (HeadHolder) holder;
            ImageLoader.loadImageWithTransform(mContext,info.head_img,headHolder.mImMyResumeHead);
            headHolder.mTvMyResumeName.setText(mContext.getResources().getString(R.string.tv_my_resume_name, TextUtils.isEmpty(info.real_name)?"":info.real_name));
            // gender is read with -1 as the fallback; 2 shows 女, 1 shows 男, and anything else
            // shows an empty value.
            int tempSex = StringUtil.toIntOrDefault(info.gender,-1);
            headHolder.mTvMyResumeSex.setText(mContext.getResources().getString(R.string.tv_my_resume_sex, tempSex==2?"女":tempSex==1?"男":""));
            // -1 (the fallback) and 0 write the sex line again with an empty value.
            if (tempSex==-1||tempSex==0){
                headHolder.mTvMyResumeSex.setText(mContext.getResources().getString(R.string.tv_my_resume_sex, ""));
            }
            headHolder.mTvMyResumeGraduate.setText(mContext.getResources().getString(R.string.tv_my_resume_graduate, TextUtils.isEmpty(info.education_title)?"":info.education_title));
            // birthday only decides whether to show anything; the text shown comes from
            // birthday_format. For example, a birthday of "0" shows a blank line even if
            // birthday_format is set.
            int birthDay = StringUtil.toIntOrDefault(info.birthday, -1);
            if (birthDay==-1||birthDay==0){
                headHolder.mTvMyResumeBirth.setText(mContext.getResources().getString(R.string.tv_my_resume_birth, ""));
            }else {
                headHolder.mTvMyResumeBirth.setText(mContext.getResources().getString(R.string.tv_my_resume_birth, TextUtils.isEmpty(info.birthday_format)?"":info.birthday_format));
            }

            headHolder.mTvMyResumePhone.setText(mContext.getResources().getString(R.string.tv_my_resume_phone, TextUtils.isEmpty(info.mobile_phone)?"":info.mobile_phone));
            headHolder.mTvMyResumeSignature.setText(mContext.getResources().getString(R.string.tv_my_resume_signature, TextUtils.isEmpty(info.signature)?"":info.signature));
            // Province and city are joined with no separator, and only when hr_province is
            // non-empty; a city without a province is not shown.
            headHolder.mTvMyResumeAddress.setText(mContext.getResources().getString(R.string.tv_my_resume_address, TextUtils.isEmpty(info.hr_province)?"":info.hr_province+info.hr_city));


            headHolder.mTvMyResumeIdcard.setText(mContext.getResources().getString(R.string.tv_my_resume_idcard, TextUtils.isEmpty(info.id_card)?"":info.id_card));
            // id_type 0 shows 在校生, 1 shows 社会工, and the -1 fallback or any other value shows an
            // empty string.
            int tempType = StringUtil.toIntOrDefault(info.id_type, -1);
            headHolder.mTvMyResumeIdtype.setText(mContext.getResources().getString(R.string.tv_my_resume_idtype, tempType==0?"在校生":tempType==1?"社会工":""));
            headHolder.mTvMyResumeBody.setText(mContext.getResources().getString(R.string.tv_my_resume_body, TextUtils.isEmpty(info.health_status)?"":info.health_status));
            // The emergency contact appears only when its phone number is set, shown as the
            // relation, a space, then the number.
            headHolder.mTvMyResumeDanger.setText(mContext.getResources().getString(R.string.tv_my_resume_danger, TextUtils.isEmpty(info.other_contact_tel)?"":info.other_contact_relation+" "+info.other_contact_tel));

            // Listeners are set again on every bind because holders are recycled; each call
            // replaces the listener left by the previous position.
            headHolder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallBack.handleAction(0);
                }
            });
            headHolder.mImMyResumeHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallBack.handleAction(1);
                }
            });
            // The ID-number row opens the real-name screen (Demo.Edit) for the resume's result.
            headHolder.mTvMyResumeIdcard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallBack.handleAction(6);
                }
            });
        }else if (getItemViewType(position)==1){
            ItemHolder itemHolder = (ItemHolder) holder;
            // Education title row: the add button is hidden, and the edit button shows only when
            // at least one education entry exists.
            if (position==1){
                itemHolder.add.setVisibility(View.GONE);
                itemHolder.ll.setVisibility(View.VISIBLE);
                itemHolder.title.setText("教育经历");
                itemHolder.edit.setVisibility(listEdu.size()==0?View.GONE:View.VISIBLE);
                itemHolder.edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mCallBack.handleAction(2);
                    }
                });

            }else if (position==listEdu.size()+2){
                itemHolder.add.setVisibility(listEdu.size()==0?View.VISIBLE:View.GONE);
                itemHolder.edit.setVisibility(listCar.size()==0?View.GONE:View.VISIBLE);
                itemHolder.add.setText("添加教育经历");
                itemHolder.ll.setVisibility(View.VISIBLE);
                itemHolder.title.setText("工作经历");
                itemHolder.edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mCallBack.handleAction(3);
                    }
                });
                itemHolder.add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mCallBack.handleAction(4);
                    }
                });
            }else if (position==listEdu.size()+listCar.size()+3){
                itemHolder.add.setVisibility(listCar.size()==0?View.VISIBLE:View.GONE);
                itemHolder.add.setText("添加工作经历");
                itemHolder.ll.setVisibility(View.GONE);
                itemHolder.add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mCallBack.handleAction(5);
                    }
                });
            }
        }
        else {
            MyResumeHolder myResumeHolder = (MyResumeHolder) holder;
            // Positions 2 to e+1 are education entries indexed from position-2; later positions
            // are career entries indexed from position-e-3. Example e=2: position 5 reads
            // listCar.get(0).
            if (position<=listEdu.size()+1){
                Education education = listEdu.get(position - 2);
                // Education entries have no date line, so tv1 is hidden; the career branch must
                // make it visible again because holders are reused between the two kinds.
                myResumeHolder.tv1.setVisibility(View.GONE);
                myResumeHolder.tv2.setText(TextUtils.isEmpty(education.graduate_school)?"":education.graduate_school);
                // Shows the graduation year, four spaces, then the education level and subject
                // joined by a dot.
                myResumeHolder.tv3.setText(education.graduate_year_format+"    "+education.education+"."+education.subject);
            }else{
                Career career = listCar.get(position - listEdu.size() - 3);
                myResumeHolder.tv1.setVisibility(View.VISIBLE);
                myResumeHolder.tv1.setText(career.entry_time_format+"-"+career.leave_time_format);
                myResumeHolder.tv2.setText(career.company_name+"/"+career.position);
                myResumeHolder.tv3.setText(career.career_work);
            }
            // line1 is hidden on the first entry of each section (positions 2 and e+3), and line2
            // and line3 on the last (e+1 and e+c+2). Example e=2, c=1: position 5 is both the
            // first and the last career entry, so all three lines are hidden.
            myResumeHolder.line1.setVisibility(position==2||position==listEdu.size()+3?View.INVISIBLE:View.VISIBLE);
            myResumeHolder.line2.setVisibility(position==listEdu.size()+1||position==listEdu.size()+listCar.size()+2?View.INVISIBLE:View.VISIBLE);
            myResumeHolder.line3.setVisibility(position==listEdu.size()+1||position==listEdu.size()+listCar.size()+2?View.INVISIBLE:View.VISIBLE);
        }

    }


    @Override
    public int getItemCount() {
        // Four fixed rows (header, two section titles, footer) plus one row per entry; with both
        // lists empty the count is 4.
        return listEdu.size()+listCar.size() + 4;
    }

    // 2: header, 1: section rows (education title, work title, footer), others: experience entries
    @Override
    public int getItemViewType(int position) {
        if (position==0){
            return 2;
        }else if (position==1||position==listEdu.size()+2||position==listEdu.size()+listCar.size()+3){
            return 1;
        }
        // Entry positions fall through to the default type 0 from RecyclerView.Adapter.
        return super.getItemViewType(position);
    }


    class HeadHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.im_my_resume_head)
        EaseImageView mImMyResumeHead;
        @BindView(R.id.tv_my_resume_name)
        TextView mTvMyResumeName;
        @BindView(R.id.tv_my_resume_sex)
        TextView mTvMyResumeSex;
        @BindView(R.id.tv_my_resume_graduate)
        TextView mTvMyResumeGraduate;
        @BindView(R.id.tv_my_resume_birth)
        TextView mTvMyResumeBirth;
        @BindView(R.id.tv_my_resume_phone)
        TextView mTvMyResumePhone;
        @BindView(R.id.tv_my_resume_signature)
        TextView mTvMyResumeSignature;
        @BindView(R.id.tv_my_resume_address)
        TextView mTvMyResumeAddress;
        @BindView(R.id.tv_my_resume_idcard)
        TextView mTvMyResumeIdcard;
        @BindView(R.id.tv_my_resume_idtype)
        TextView mTvMyResumeIdtype;
        @BindView(R.id.tv_my_resume_body)
        TextView mTvMyResumeBody;
        @BindView(R.id.tv_my_resume_danger)
        TextView mTvMyResumeDanger;

        @BindView(R.id.tv_my_resume_edit)
        TextView edit;

        public HeadHolder(View itemView) {
            super(itemView);
            // Binding happens in the constructor, before onBindViewHolder reads any field; the
            // returned Unbinder is not kept.
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Holder for one education or career entry: three connector line views and three text lines.
     */
    class MyResumeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_experience_line1)
        View line1;
        @BindView(R.id.item_experience_line2)
        View line2;
        @BindView(R.id.item_experience_line3)
        View line3;
        @BindView(R.id.tv_item_experience_tv1)
        TextView tv1;
        @BindView(R.id.tv_item_experience_tv2)
        TextView tv2;
        @BindView(R.id.tv_item_experience_tv3)
        TextView tv3;

        public MyResumeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Holder for section rows; ll is the title bar and add is the add-entry button, both toggled
     * per position in onBindViewHolder.
     */
    class ItemHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_my_resume_add_edu)
        TextView add;
        @BindView(R.id.ll_my_resume)
        View ll;
        @BindView(R.id.tv_my_resume_title)
        TextView title;
        @BindView(R.id.tv_my_resume_neeed)
        TextView need;
        @BindView(R.id.tv_my_resume_edit_work)
        TextView edit;
        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }



}
