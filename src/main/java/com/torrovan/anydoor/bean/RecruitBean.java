/*
 * Recruitment posting with ids, salary range, location, notes and nested ente and signup beans,
 * parcelable so it can be written to and rebuilt from an Android Parcel. writeToParcel and the
 * Parcel constructor handle only twelve fields, in one fixed order; every other field comes back
 * null after a round trip.
 */
package com.torrovan.anydoor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrovan.anydoor.base.BaseBean;

public class RecruitBean extends BaseBean implements Parcelable {

    public String id;
    public String _id;
    public String ente_name;
    public String ente_id;
    public String recr_id;
    public String post_id;
    public String need_number;
    public String update_time;
    public String signup_time;
    public String signup_time_format;
    public String salary_scale_end;
    public String salary_scale_start;
    public String recr_name;
    public String labels;
    public String salary_scale;                 //6000-8000
    public String end_time;
    public EnterpriseBean ente_info;            //组织详情
    public SignBean signup_info;                //组织报名的招聘信息

    public String name;
    public String status;
    public String requirement;
    public String address;
    public String work_addr_province;
    public String work_addr_city;
    public String work_addr_district;
    public String work_addr_province_id;
    public String work_addr_city_id;
    public String work_addr_district_id;
    public String interview_notes;
    public String report_notes;


    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract: the Parcel constructor reads the same twelve values in
        // this exact sequence, so add or move a field in both places together.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.need_number);
        dest.writeString(this.end_time);
        dest.writeString(this.salary_scale);
        dest.writeString(this.requirement);
        dest.writeString(this.labels);
        // These two nested beans go through Java serialization, which needs EnterpriseBean and
        // SignBean to be Serializable.
        dest.writeSerializable(this.ente_info);
        dest.writeSerializable(this.signup_info);
        dest.writeString(this.work_addr_province);
        dest.writeString(this.work_addr_city);
        dest.writeString(this.work_addr_district);
    }

    /**
     * No-arg constructor; every field stays null until set.
     */
    public RecruitBean() {
    }

    /**
     * Rebuilds an instance for CREATOR; reads must mirror writeToParcel, e.g. the eighth value
     * read is ente_info.
     */
    protected RecruitBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.need_number = in.readString();
        this.end_time = in.readString();
        this.salary_scale = in.readString();
        this.requirement = in.readString();
        this.labels = in.readString();
        this.ente_info = (EnterpriseBean) in.readSerializable();
        this.signup_info = (SignBean) in.readSerializable();
        this.work_addr_province = in.readString();
        this.work_addr_city = in.readString();
        this.work_addr_district = in.readString();
    }

    /**
     * Unparceling entry point: createFromParcel goes to the Parcel constructor, and newArray
     * returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<RecruitBean> CREATOR = new Parcelable.Creator<RecruitBean>() {
        @Override
        public RecruitBean createFromParcel(Parcel source) {
            return new RecruitBean(source);
        }

        @Override
        public RecruitBean[] newArray(int size) {
            return new RecruitBean[size];
        }
    };
}
