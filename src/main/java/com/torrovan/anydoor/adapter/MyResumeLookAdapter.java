/*
 * Shows one MyInfo resume as a RecyclerView list. The rows are a header with personal details, an
 * education title row, one row per education entry, a work title row, one row per career entry,
 * and a closing row. getItemViewType maps each position to type 2 (header), 1 (title or closing
 * row) or 0 (entry) from the two list sizes. onCreateViewHolder inflates one layout per type.
 * onBindViewHolder repeats the same position arithmetic to choose the list and index to read.
 * getItemCount, getItemViewType and onBindViewHolder must keep this layout in step, or rows will
 * index the wrong list.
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

import net.meltefen.image.ImageLoader;
import net.meltefen.util.StringUtil;

public class MyResumeLookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private MyInfo info;
    private List<Education> listEdu;
    private List<Career> listCar;

    /**
     * info must be non-null, since its fields are read directly. A null education or career list
     * is replaced by an empty one, so the size arithmetic below always has a list to measure.
     */
    public MyResumeLookAdapter(Context mContext, MyInfo info) {
        this.mContext = mContext;
        this.info = info;
        this.listEdu = info.education == null ? new ArrayList<>() : info.education;
        this.listCar = info.career == null ? new ArrayList<>() : info.career;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type gets its own layout and holder class. The type numbers come only from
        // getItemViewType.
        if (viewType == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_experience, parent, false);
            MyResumeHolder holder = new MyResumeHolder(view);
            return holder;
        } else if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_resume, parent, false);
            ItemHolder holder = new ItemHolder(view);
            return holder;
        } else if (viewType == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.head_my_resume_look, parent, false);
            HeadHolder holder = new HeadHolder(view);
            return holder;
        }
        // getItemViewType only yields 0, 1 or 2, so this adapter's own types never reach this
        // line.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every header field goes through a format string, with an empty argument when the MyInfo
        // value is empty. The label still shows when data is missing.
        if (getItemViewType(position) == 2) {
            HeadHolder head = (HeadHolder) holder;
            ImageLoader.loadImageWithTransform(mContext, info.head_img, head.mImMyResumeHead);
            head.mTvMyResumeName.setText(mContext.getResources().getString(R.string.tv_my_resume_name, TextUtils.isEmpty(info.real_name) ? "" : info.real_name));
            // gender is parsed with -1 passed as the fallback. Example: "1" gives 男, "2" gives 女,
            // and any other value gives an empty string.
            int gender = StringUtil.toIntOrDefault(info.gender, -1);
            head.mTvMyResumeSex.setText(mContext.getResources().getString(R.string.tv_my_resume_sex, gender == 0x2 ? "女" : gender == 0x1 ? "男" : ""));
            // 0xFFFFFFFF is -1 as an int, which is the fallback value. For -1 or 0 the text is set
            // again with an empty argument.
            if (gender == 0xFFFFFFFF || gender == 0x0) {
                head.mTvMyResumeSex.setText(mContext.getResources().getString(R.string.tv_my_resume_sex, ""));
            }
            head.mTvMyResumeGraduate.setText(mContext.getResources().getString(R.string.tv_my_resume_graduate, TextUtils.isEmpty(info.education_title) ? "" : info.education_title));
            // The parsed birthday number only decides whether anything is shown. The displayed
            // text is birthday_format. A value of -1 (unparsable) or 0 leaves it blank.
            int birthday = StringUtil.toIntOrDefault(info.birthday, -1);
            if (birthday == 0xFFFFFFFF || birthday == 0x0) {
                head.mTvMyResumeBirth.setText(mContext.getResources().getString(R.string.tv_my_resume_birth, ""));
            } else {
                head.mTvMyResumeBirth.setText(mContext.getResources().getString(R.string.tv_my_resume_birth, TextUtils.isEmpty(info.birthday_format) ? "" : info.birthday_format));
            }
            head.mTvMyResumePhone.setText(mContext.getResources().getString(R.string.tv_my_resume_phone, TextUtils.isEmpty(info.mobile_phone) ? "" : info.mobile_phone));
            head.mTvMyResumeSignature.setText(mContext.getResources().getString(R.string.tv_my_resume_signature, TextUtils.isEmpty(info.signature) ? "" : info.signature));
            // Only hr_province is tested. When it is present, the city is appended directly after
            // it with no separator.
            head.mTvMyResumeAddress.setText(mContext.getResources().getString(R.string.tv_my_resume_address, TextUtils.isEmpty(info.hr_province) ? "" : info.hr_province + info.hr_city));
            head.mTvMyResumeIdcard.setText(mContext.getResources().getString(R.string.tv_my_resume_idcard, TextUtils.isEmpty(info.id_card) ? "" : info.id_card));
            int idType = StringUtil.toIntOrDefault(info.id_type, -1);
            // id_type 0 shows 在校生 and 1 shows 社会工. Anything else, including an unparsable value
            // (-1), shows an empty string.
            head.mTvMyResumeIdtype.setText(mContext.getResources().getString(R.string.tv_my_resume_idtype, idType == 0x0 ? "在校生" : idType == 0x1 ? "社会工" : ""));
            head.mTvMyResumeBody.setText(mContext.getResources().getString(R.string.tv_my_resume_body, TextUtils.isEmpty(info.health_status) ? "" : info.health_status));
            // Only other_contact_tel decides whether this row is filled. When it is present, the
            // relation, a space and the tel are shown together.
            head.mTvMyResumeDanger.setText(mContext.getResources().getString(R.string.tv_my_resume_danger, TextUtils.isEmpty(info.other_contact_tel) ? "" : info.other_contact_relation + " " + info.other_contact_tel));
        } else if (getItemViewType(position) == 1) {
            ItemHolder item = (ItemHolder) holder;
            // Title and closing rows sit at fixed offsets. Example with 2 education and 3 career
            // entries: the education title is at 1, the work title at 2+2=4, and the closing row
            // at 2+3+3=8.
            if (position == 1) {
                item.add.setVisibility(View.GONE);
                item.ll.setVisibility(View.VISIBLE);
                item.title.setText("教育经历");
                item.need.setVisibility(View.INVISIBLE);
                item.edit.setVisibility(View.INVISIBLE);
            } else if (position == listEdu.size() + 2) {
                // Both branches of the ternary give GONE, so the add view is hidden whatever the
                // list size.
                item.add.setVisibility(listEdu.size() == 0 ? View.GONE : View.GONE);
                item.ll.setVisibility(View.VISIBLE);
                item.title.setText("工作经历");
                item.need.setVisibility(View.INVISIBLE);
                item.edit.setVisibility(View.INVISIBLE);
            } else if (position == listEdu.size() + listCar.size() + 3) {
                item.add.setVisibility(listCar.size() == 0 ? View.GONE : View.GONE);
                // The closing row hides both add and ll. Its title and other views keep whatever
                // state the layout or a recycled holder left.
                item.ll.setVisibility(View.GONE);
            }
        } else {
            MyResumeHolder resume = (MyResumeHolder) holder;
            // Education entries occupy positions 2 to listEdu.size()+1 and are read at index
            // position-2. Example: with 2 entries, positions 2 and 3 read indices 0 and 1.
            if (position <= listEdu.size() + 1) {
                Education education = listEdu.get(position - 2);
                resume.tv1.setVisibility(View.GONE);
                resume.tv2.setText(TextUtils.isEmpty(education.graduate_school) ? "" : education.graduate_school);
                // Fields are concatenated without null checks, so a missing value appears as the
                // text null.
                resume.tv3.setText(education.graduate_year_format + "    " + education.education + "." + education.subject);
            } else {
                // Career entries start after the work title row at listEdu.size()+3. Example: with
                // 2 education and 3 career entries, positions 5 to 7 read indices 0 to 2.
                Career career = listCar.get(position - listEdu.size() - 3);
                resume.tv1.setVisibility(View.VISIBLE);
                resume.tv1.setText(career.entry_time_format + "-" + career.leave_time_format);
                resume.tv2.setText(career.company_name + "/" + career.position);
                resume.tv3.setText(career.career_work);
            }
            // line1 is hidden on the first entry of each section (position 2, and
            // listEdu.size()+3). line2 and line3 are hidden on the last entry of each section
            // (listEdu.size()+1, and listEdu.size()+listCar.size()+2). Every case is set
            // explicitly, so recycled rows do not keep a stale state.
            resume.line1.setVisibility(position == 0x2 || position == listEdu.size() + 3 ? View.INVISIBLE : View.VISIBLE);
            resume.line2.setVisibility(position == listEdu.size() + 1 || position == listEdu.size() + listCar.size() + 2 ? View.INVISIBLE : View.VISIBLE);
            resume.line3.setVisibility(position == listEdu.size() + 1 || position == listEdu.size() + listCar.size() + 2 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Four fixed rows: the header, two section titles and the closing row. Example: 2
        // education and 3 career entries give 9 rows.
        return listEdu.size() + listCar.size() + 0x4;
    }

    // Row 0 is the header, the education and career sections each start with a title row, and a footer row ends the list.
    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, whatever the list sizes.
        if (position == 0x0) {
            return 2;
        } else if (position != 0x1 && position != listEdu.size() + 2 && position != listEdu.size() + listCar.size() + 3) {
            // The adapter's default view type is 0, so every entry row of both sections shares the
            // item_experience layout.
            return super.getItemViewType(position);
        } else {
            return 1;
        }
    }

    /**
     * Holder for one education or career entry. tv1 is shown only for career date ranges.
     */
    class MyResumeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_experience_tv1)
        TextView tv1;
        @BindView(R.id.tv_item_experience_tv2)
        TextView tv2;
        @BindView(R.id.tv_item_experience_tv3)
        TextView tv3;
        @BindView(R.id.item_experience_line1)
        View line1;
        @BindView(R.id.item_experience_line2)
        View line2;
        @BindView(R.id.item_experience_line3)
        View line3;

        public MyResumeHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through the matching ViewBinding class.
            // The returned Unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the single header row. Its fields are filled from MyInfo when position 0 is
     * bound.
     */
    class HeadHolder extends RecyclerView.ViewHolder {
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
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One holder type serves both section title rows and the closing row. onBindViewHolder sets
     * its visibility per position.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_my_resume_add_edu)
        View add;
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
            ButterKnife.bind(this, itemView);
        }
    }
}
