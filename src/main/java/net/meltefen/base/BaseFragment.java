/*
 * Gives fragments the same start-up order, state views and title-bar handling as the screens, and
 * lets them work inside a BaseActivity's fragment container. Navigation calls forward to the host
 * when it is a BaseActivity and otherwise do nothing, except removeFragment, which finishes any
 * other host. Results travel back through the target-fragment link set by addFragmentForResult.
 * The camera check ends in onCanCamera, either at once or after the permission dialog.
 */
package net.meltefen.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.meltefen.mvp.present.BasePresent;
import net.meltefen.mvp.view.BaseView;
import net.meltefen.tips.ToastUtil;
import net.meltefen.viewmanager.ViewManager;
import net.meltefen.widget.TitleBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments. Arguments go to handleArguments; the view comes from getLayoutId()
 * (bound with ButterKnife), then the presenter is created, initView runs, the state-view manager is
 * made and initData runs. Fragments open others in the same screen (addFragment, addFragmentForResult)
 * and hand results back with setFragmentResult.
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    /**
     * Request code matched in onRequestPermissionsResult to tell the camera request apart.
     */
    private static final int REQUEST_CAMERA = 1201;

    protected Context mContext;
    protected TitleBar mTitleBar;
    protected BasePresent mPresent;
    protected View mRootView;
    /** True until the fragment has been shown once. */
    protected boolean isFirstLoad = true;

    private ViewManager mViewManager;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected void initView(View view, Bundle savedInstanceState) {
    }

    protected BasePresent createPresent(Context context) {
        return null;
    }

    protected ViewManager createViewManager() {
        return null;
    }

    protected void handleArguments(Bundle arguments) {
    }

    protected void initData() {
    }

    protected void onRightClick(View view) {
    }

    /**
     * Runs once the camera may be used (see requestCamera()).
     */
    protected void onCanCamera() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from onAttach so the presenter, adapters and toasts have a context from
        // onCreateView onward.
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read in onCreate, before the view exists, so handleArguments must not
        // touch views.
        if (getArguments() != null) {
            handleArguments(getArguments());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        // A clickable root absorbs taps; since addFragment stacks fragments in one container,
        // touches then do not reach the fragment underneath.
        mRootView.setClickable(true);
        unbinder = ButterKnife.bind(this, mRootView);
        mTitleBar = BaseActivity.first(mRootView, TitleBar.class);
        if (mTitleBar != null) {
            mTitleBar.setLeftOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The left button acts as Back, which lets the host pop this fragment off its
                    // back stack.
                    getActivity().onBackPressed();
                }
            });
            mTitleBar.setRightOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightClick(v);
                }
            });
        }
        // Order matters: initView can use mPresent, createViewManager can find the views initView
        // set up, and initData runs last with everything in place.
        mPresent = createPresent(mContext);
        initView(mRootView, savedInstanceState);
        mViewManager = createViewManager();
        initData();
        return mRootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on the first pause rather than the first show, so it stays true through the
        // whole first visit.
        isFirstLoad = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Set to null so that a later onDestroyView without a new onCreateView does not unbind
            // twice.
            unbinder = null;
        }
    }

    public Activity getHoldingActivity() {
        return getActivity();
    }

    public Activity getAttachedActivity() {
        return getActivity();
    }

    public void addFragment(BaseFragment fragment) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).addFragment(fragment);
        }
    }

    /**
     * Opens fragment on top of this one; its setFragmentResult comes back to this fragment's
     * onActivityResult with requestCode.
     */
    public void addFragmentForResult(BaseFragment fragment, int requestCode) {
        // setFragmentResult reads this target link to find its caller; requestCode comes back as
        // getTargetRequestCode().
        fragment.setTargetFragment(this, requestCode);
        addFragment(fragment);
    }

    public void replaceFragment(BaseFragment fragment) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).replaceFragment(fragment);
        }
    }

    public void removeFragment() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).removeFragment();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void setFragmentResult(int resultCode) {
        setFragmentResult(resultCode, null);
    }

    /**
     * Hands the result to the fragment that opened this one (addFragmentForResult), else to the
     * screen's own result.
     */
    public void setFragmentResult(int resultCode, Intent data) {
        Fragment target = getTargetFragment();
        if (target != null) {
            // Called directly, so the caller's onActivityResult runs before this method returns,
            // while this fragment is still on screen. Without a target, the host's result is set
            // instead and delivered when the host finishes.
            target.onActivityResult(getTargetRequestCode(), resultCode, data);
        } else if (getActivity() != null) {
            getActivity().setResult(resultCode, data);
        }
    }

    /**
     * Colours the status bar like this screen's title bar.
     */
    protected void setStatusBar() {
        // Only a plain colour background is copied; a title bar with another drawable, or no title
        // bar, leaves the status bar as it is.
        setStatusBarColor(mTitleBar == null ? null : mTitleBar.getBackground());
    }

    /**
     * Colours the status bar for a screen whose title bar collapses into a toolbar.
     */
    protected void setStatusBarForCollapsingToolbar(AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, Toolbar toolbar, int colorRes) {
        // colorRes is a colour resource id; the same colour fills the collapsed scrim, the
        // status-bar scrim and the window's status bar.
        int color = ContextCompat.getColor(mContext, colorRes);
        collapsingToolbar.setContentScrimColor(color);
        collapsingToolbar.setStatusBarScrimColor(color);
        setStatusBarColor(new ColorDrawable(color));
    }

    private void setStatusBarColor(Drawable background) {
        // Setting the status-bar colour needs Lollipop or later; on older devices, or when
        // detached, this does nothing.
        if (getActivity() != null && background instanceof ColorDrawable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(((ColorDrawable) background).getColor());
        }
    }

    public void addNotHideKeyboardView(View view) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).addNotHideKeyboardView(view);
        }
    }

    /**
     * Asks for the camera; onCanCamera() runs once it is granted.
     */
    protected void requestCamera() {
        // If already granted, onCanCamera runs right away; otherwise the fragment's own
        // requestPermissions routes the answer to onRequestPermissionsResult below.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            onCanCamera();
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera was requested, so the first grant result is its answer; a denial or an
        // empty result, as when the dialog is cancelled, leads nowhere.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onCanCamera();
        }
    }

    @Override
    public void showLoading() {
        if (mViewManager != null) {
            mViewManager.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (mViewManager != null) {
            mViewManager.showContent();
        }
    }

    @Override
    public boolean isShowLoading() {
        return mViewManager != null && mViewManager.isShowLoading();
    }

    @Override
    public void showEmpty() {
        if (mViewManager != null) {
            mViewManager.showEmpty();
        }
    }

    @Override
    public void showError(int code, String msg) {
        if (mViewManager != null) {
            mViewManager.showError(msg);
        } else {
            ToastUtil.show(mContext, msg);
        }
    }

    @Override
    public boolean isShowEmptyOrRetry() {
        return mViewManager != null && mViewManager.isShowEmptyOrRetry();
    }

    @Override
    public void onRetry() {
        if (mPresent != null) {
            // Same retry as the screens: show loading, then ask the presenter again.
            showLoading();
            mPresent.loadData();
        }
    }
}
