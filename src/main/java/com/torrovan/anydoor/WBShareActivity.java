package com.torrovan.anydoor;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * @description: 微博分享回调活动
 */

public class WBShareActivity extends WBShareCallBackActivity {
}
