/*
 * One education entry: subject, school, education level, and graduation year in raw and formatted
 * form.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

public class Education extends BaseBean {
    public String id;
    public String subject;
    public String graduate_school;
    public String education;
    public String graduate_year;
    public String graduate_year_format;
}
