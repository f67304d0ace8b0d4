/*
 * Reads the current user's my_invite_code from MyApplication, puts it in tv_my_code, and draws a
 * square QR bitmap of it with QRUtil only when the code is not empty.
 */
package com.torrovan.anydoor.fragment.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.util.QRUtil;

import net.meltefen.base.BaseFragment;
import net.meltefen.util.DeviceUtil;

/**
 * 我的邀请码: the signed-in user's invite code, as text and as a QR image of it.
 */
public class MyCodeFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_code;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mTitleBar.setTitle("我的邀请码");
        // The user object comes straight from MyApplication; this screen asks for no data of its
        // own.
        String code = MyApplication.getInstance().getCurrentUser().my_invite_code;
        ((TextView) view.findViewById(R.id.tv_my_code)).setText(code);
        // With a null or empty code, no QR image is made and the ImageView keeps whatever the
        // layout gives it.
        if (!TextUtils.isEmpty(code)) {
            // Using one 200 dp size for both sides keeps the QR bitmap square, converted to pixels
            // for this screen's density.
            int size = DeviceUtil.dp2px(mContext, 200);
            ((ImageView) view.findViewById(R.id.iv_my_code_qr)).setImageBitmap(QRUtil.createImage(code, size, size));
        }
    }
}
