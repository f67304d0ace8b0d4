/*
 * Gives fragments the BaseView contract by forwarding toast and finish calls to the host activity,
 * which is assumed to be a BaseActivity. The progress-dialog and result hooks are empty here, so
 * subclasses override them where needed.
 */
package com.torrovan.anydoor.frame.common.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.torrovan.anydoor.frame.common.activity.BaseActivity;
import com.torrovan.anydoor.frame.common.mvp.BaseView;

public class BaseFragment extends Fragment implements BaseView {

    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void setResult(int result) {

    }

    public void finish() {
        // The cast throws ClassCastException if the host is a plain Activity. When the fragment is
        // detached, getActivity() returns null and nothing is finished.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            getActivity().finish();
        }
    }

    public void finishActivity(Class<?> clazz) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            getActivity().finish();
        }
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void showProgressDialog(String message) {

    }

    @Override
    public void dismissProgressDialog() {

    }
}
