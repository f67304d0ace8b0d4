/*
 * Holds a user profile as public fields, most of them strings, on top of SimpleUser. Each field
 * also has a plain getter and setter that read or write that same field with no checks, so direct
 * field access and accessor calls are interchangeable. Two fields, ente_info and invite_info, are
 * nested objects held by reference, and two are ints that default to zero. toString builds a
 * one-line dump of most of the fields.
 */
package com.torrovan.anydoor.bean;

public class User extends SimpleUser {

    /**
     * String fields stay null until set; no accessor here substitutes an empty string or any other
     * default.
     */
    public String ak;
    public String birthday;
    public String birthday_format;
    public String mobile_phone;
    public String education_title;
    public String real_name;
    public String id_card;
    public String id_card_front;
    public String id_card_back;
    public String is_auth;
    public String current_balance;
    /**
     * A primitive int, so it reads 0 when never assigned and cannot mark an absent value the way
     * the null String fields can.
     */
    public int min_apply;
    /**
     * Also an int that defaults to 0; its setter stores any int unchanged.
     */
    public int invite_flag;
    public String my_invite_code;
    public String from_invite_code;
    public String ali_account;
    public String info_rate;
    public String gender;
    public String id_type;
    public String signature;
    public String update_time;

    public String hr_province;
    public String hr_city;
    public String health_status;
    public String other_contact_tel;
    public String other_contact_relation;
    /**
     * Declared as a String here, while VBalance keeps a field of the same name as an int, so
     * moving the value between the two needs a conversion.
     */
    public String not_set_password;
    public String login_auth_id;
    public String auth_unionid;
    /**
     * Nested bean kept by reference; its accessors neither copy it nor check it for null.
     */
    public EnteQueryBean ente_info;
    public String level;
    public String level_name;
    public String is_code;
    public String is_proxy;
    /**
     * A String that is null until set, and toString leaves it out.
     */
    public String job_seeking_city;
    /**
     * Nested object kept by reference, like ente_info, and also left out of toString.
     */
    public InviteInfo invite_info;

    public String getJob_seeking_city() {
        return job_seeking_city;
    }

    /**
     * Any string, null included, is stored without validation.
     */
    public void setJob_seeking_city(String job_seeking_city) {
        this.job_seeking_city = job_seeking_city;
    }

    /**
     * Returns the stored reference itself, so changes made through it are visible on this User.
     */
    public InviteInfo getInvite_info() {
        return invite_info;
    }

    /**
     * Keeps the caller's object rather than a copy, so later changes by the caller show up here.
     */
    public void setInvite_info(InviteInfo invite_info) {
        this.invite_info = invite_info;
    }

    public String getAk() {
        return ak;
    }

    /**
     * Stores the given value as is, null included.
     */
    public void setAk(String ak) {
        this.ak = ak;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthday_format() {
        return birthday_format;
    }

    public void setBirthday_format(String birthday_format) {
        this.birthday_format = birthday_format;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    /**
     * No format check is made; any string or null is stored.
     */
    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public String getEducation_title() {
        return education_title;
    }

    public void setEducation_title(String education_title) {
        this.education_title = education_title;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getId_card_front() {
        return id_card_front;
    }

    public void setId_card_front(String id_card_front) {
        this.id_card_front = id_card_front;
    }

    public String getId_card_back() {
        return id_card_back;
    }

    public void setId_card_back(String id_card_back) {
        this.id_card_back = id_card_back;
    }

    public String getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(String is_auth) {
        this.is_auth = is_auth;
    }

    /**
     * The balance is held as a String, so a caller has to parse it before doing arithmetic.
     */
    public String getCurrent_balance() {
        return current_balance;
    }

    public void setCurrent_balance(String current_balance) {
        this.current_balance = current_balance;
    }

    /**
     * Returns 0 both when the value was never set and when it was set to 0, so the two cases
     * cannot be told apart.
     */
    public int getMin_apply() {
        return min_apply;
    }

    /**
     * No range check is made, so negative values or zero are stored as given.
     */
    public void setMin_apply(int min_apply) {
        this.min_apply = min_apply;
    }

    public int getInvite_flag() {
        return invite_flag;
    }

    /**
     * Any int, including a negative one, is stored.
     */
    public void setInvite_flag(int invite_flag) {
        this.invite_flag = invite_flag;
    }

    public String getMy_invite_code() {
        return my_invite_code;
    }

    public void setMy_invite_code(String my_invite_code) {
        this.my_invite_code = my_invite_code;
    }

    public String getFrom_invite_code() {
        return from_invite_code;
    }

    public void setFrom_invite_code(String from_invite_code) {
        this.from_invite_code = from_invite_code;
    }

    public String getAli_account() {
        return ali_account;
    }

    public void setAli_account(String ali_account) {
        this.ali_account = ali_account;
    }

    public String getInfo_rate() {
        return info_rate;
    }

    public void setInfo_rate(String info_rate) {
        this.info_rate = info_rate;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getId_type() {
        return id_type;
    }

    public void setId_type(String id_type) {
        this.id_type = id_type;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getHr_province() {
        return hr_province;
    }

    public void setHr_province(String hr_province) {
        this.hr_province = hr_province;
    }

    public String getHr_city() {
        return hr_city;
    }

    public void setHr_city(String hr_city) {
        this.hr_city = hr_city;
    }

    public String getHealth_status() {
        return health_status;
    }

    public void setHealth_status(String health_status) {
        this.health_status = health_status;
    }

    public String getOther_contact_tel() {
        return other_contact_tel;
    }

    public void setOther_contact_tel(String other_contact_tel) {
        this.other_contact_tel = other_contact_tel;
    }

    public String getOther_contact_relation() {
        return other_contact_relation;
    }

    public void setOther_contact_relation(String other_contact_relation) {
        this.other_contact_relation = other_contact_relation;
    }

    public String getNot_set_password() {
        return not_set_password;
    }

    public void setNot_set_password(String not_set_password) {
        this.not_set_password = not_set_password;
    }

    public String getLogin_auth_id() {
        return login_auth_id;
    }

    public void setLogin_auth_id(String login_auth_id) {
        this.login_auth_id = login_auth_id;
    }

    public String getAuth_unionid() {
        return auth_unionid;
    }

    public void setAuth_unionid(String auth_unionid) {
        this.auth_unionid = auth_unionid;
    }

    /**
     * Returns the shared EnteQueryBean reference, or null when it was never set.
     */
    public EnteQueryBean getEnte_info() {
        return ente_info;
    }

    /**
     * Keeps the caller's reference rather than a copy.
     */
    public void setEnte_info(EnteQueryBean ente_info) {
        this.ente_info = ente_info;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getIs_code() {
        return this.is_code;
    }

    public void setIs_code(String is_code) {
        this.is_code = is_code;
    }

    public String getIs_proxy() {
        return this.is_proxy;
    }

    public void setIs_proxy(String is_proxy) {
        this.is_proxy = is_proxy;
    }

    /**
     * Concatenates the fields in declaration order and quotes the string values, except info_rate,
     * which is printed unquoted like the int fields. A null field appears as the text null, and
     * ente_info is printed through its own toString.
     */
    @Override
    public String toString() {
        // There is no super.toString call, so nothing inherited from SimpleUser is printed.
        // is_code, is_proxy, job_seeking_city and invite_info are left out as well.
        return "User{" +
                "ak='" + ak + '\'' +
                ", birthday='" + birthday + '\'' +
                ", birthday_format='" + birthday_format + '\'' +
                ", mobile_phone='" + mobile_phone + '\'' +
                ", education_title='" + education_title + '\'' +
                ", real_name='" + real_name + '\'' +
                ", id_card='" + id_card + '\'' +
                ", id_card_front='" + id_card_front + '\'' +
                ", id_card_back='" + id_card_back + '\'' +
                ", is_auth='" + is_auth + '\'' +
                ", current_balance='" + current_balance + '\'' +
                ", min_apply=" + min_apply +
                ", invite_flag=" + invite_flag +
                ", my_invite_code='" + my_invite_code + '\'' +
                ", from_invite_code='" + from_invite_code + '\'' +
                ", ali_account='" + ali_account + '\'' +
                ", info_rate=" + info_rate +
                ", gender='" + gender + '\'' +
                ", id_type='" + id_type + '\'' +
                ", signature='" + signature + '\'' +
                ", update_time='" + update_time + '\'' +
                ", hr_province='" + hr_province + '\'' +
                ", hr_city='" + hr_city + '\'' +
                ", health_status='" + health_status + '\'' +
                ", other_contact_tel='" + other_contact_tel + '\'' +
                ", other_contact_relation='" + other_contact_relation + '\'' +
                ", not_set_password='" + not_set_password + '\'' +
                ", login_auth_id='" + login_auth_id + '\'' +
                ", auth_unionid='" + auth_unionid + '\'' +
                ", ente_info=" + ente_info +
                ", level='" + level + '\'' +
                ", level_name='" + level_name + '\'' +
                '}';
    }
}
