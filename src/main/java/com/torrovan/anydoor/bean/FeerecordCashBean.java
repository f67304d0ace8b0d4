package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

import java.util.List;

/**
 * 提现服务费
 */
public class FeerecordCashBean extends BaseBean {

    public String id;
    public String user_name;   //试用提现者昵称（ 如果是会员则是会员用户名，如果机构提现，这个为空）
    public String create_time;   //申请时间
    public String money;       //提现金额（包含税的金额）
    public String paymoney;   //实际打入银行金额
    /**
     * Codes are Strings "0", "1" and "2".
     */
    public String status;      //状态：0 审核中  1提现成功（转账成功）  2 拒绝
    public String check_time;  //审核时间
    /**
     * A String: "0".equals(ente_id) marks a personal withdrawal; any other value is an
     * organisation's.
     */
    public String ente_id;     // 提现帐号所属的组织id,非0则为组织提现，0为个人提现
    public String name;
    public String income_id;
    public String mobile;
    public String sup_id;    //机构id
    public String type;
    public String account;  //打入帐号

    public List<FeerecordCashBean> list;
}
