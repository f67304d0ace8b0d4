/*
 * Gathers the server endpoint URLs and local storage paths used across the app. Most endpoints
 * append a path to HOST, so changing HOST moves all of them. The two OCR URLs are absolute and
 * point at a separate service. The storage directories chain from ROOT_PATH on external storage,
 * and each ends with a slash so a file name can be appended.
 */
package com.torrovan.anydoor.frame.common;

import android.os.Environment;

public interface BaseConstants {
    /**
     * HOST and the URLs built from it are compile-time constants, which Java inlines into the
     * classes that use them. Those classes must be recompiled after a change.
     */
    String HOST = "https://api.portal.example";
    String URL_GET_MY_COLLECT_AND_REMIT = HOST + "/user/collect_and_remit";
    String URL_USER_RESIGN = HOST + "/user/resign";
    String URL_WAGES_LIST = HOST + "/user/laborSellteLog";
    String URL_LABOUR_WITH = HOST + "/user/laborwith";
    /**
     * This URL and the next do not use HOST, so changing HOST leaves them unchanged.
     */
    String URL_OCR = "https://api.253.com/open/i/ocr/id-ocr-cl";
    String URL_BANK_CARD_OCR = "https://api.253.com/open/i/ocr/bankcard";
    String URL_WAGES_DETAIL = HOST + "/user/wagesDetail";
    String URL_APPLY_LABOR = HOST + "/user/apply_labor";
    String URL_USER_BANK_CARD_LIST = HOST + "/user/bank_card_list";
    //获取城市列表
    String URL_GET_CITY = HOST + "/common/getCityList";
    String URL_AUTH = HOST + "/user/auth";
    String URL_SIGN_PROMOTION_CONTRACT = HOST + "/contract/sign_promotion_contract";
    String URL_SIGN_MANPOWER = HOST + "/contract/sign_manpower_contract";



    String URL_DELETE_ALIPAYID = HOST + "/user/del_account";
    //获取绑定的支付宝账户
    String URL_GET_ALIPAY_ID = HOST + "/user/get_account";
    //绑定支付宝账户
    String URL_POST_ALIPAYID = HOST + "/user/add_account";
    //找回密码
    String URL_PWD_RESET = HOST + "/user/pwd_reset";
    // 申请提现
    String APPLY_WITHDRAWALS = HOST + "/user/apply_withdrawals";
    //总余额
    String URL_USER_MY_BALANCE = HOST + "/user/my_balance";
    String URL_PREPAYMENT = HOST + "/user/prepayment";
    //签约
    String URL_SIGN_CONTRACT = HOST + "/contract/sign_contract";
    //设置提现密码
    String URL_PWS_SET = HOST + "/user/pws_set";
    //业务预支提现列表
    String URL_PREPAYMENT_LIST = HOST + "/user/prepayment_list";
    //账户流水交易数据查询接口
    String URL_TRANS_QRY = HOST + "/user/trans_qry";
    String URL_GET_MY_TAX_AGENT = HOST + "/user/my_recommendation";
    String URL_GET_TAX_DRAW = HOST + "/user/apply_recommendation";
    // 申请代征/代发
    String URL_APPLY_COLLECT_AND_REMIT = HOST + "/user/apply_collect_and_remit";
    String URL_MY_RETURN_LIST = HOST + "/user/my_return_list";
    // 提现设置密码
    String URL_USER_WITHDRAW_PWD = HOST + "/user/withdraw_pwd";
    // 提现记录
    String URL_GET_DRAW_RECODE = HOST + "/user/withdrawals_log";
    // 签约合同列表
    String URL_CONTRACT_LIST = HOST + "/contract/contract_list";
    // 退出
    String URL_SIGN_OUT = HOST + "/Recr/sign_out";
    /**
     * Fields of an interface are implicitly public, static and final.
     */
    int REQUEST_STATE_CODE = 0x0;
    /**
     * 客户端根目录
     */
    String ROOT_PATH = Environment.getExternalStorageDirectory().getPath() + "/anydoor/";
    /**
     * 图片存储目录
     */
    String IMAGE_PATH = ROOT_PATH + "image/";

    /**
     * 异常存储目录
     */
    String EXCEPTION_PATH = ROOT_PATH + "exception/";
}
