/*
 * Gives each screen a fixed start-up order, a fragment container with its own Back handling,
 * closing of the keyboard on a tap outside it, and default loading, empty and error states.
 * onCreate registers the activity with AppManager, and onDestroy removes it. The BaseView methods
 * forward to the view manager when a subclass supplies one and otherwise do nothing, except
 * showError, which falls back to a toast. The static first() helper is shared with the fragment
 * classes to find views by type.
 */
package net.meltefen.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import net.meltefen.mvp.present.BasePresent;
import net.meltefen.mvp.view.BaseView;
import net.meltefen.permission.PermissionManager;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.AppManager;
import net.meltefen.viewmanager.ViewManager;
import net.meltefen.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens. onCreate runs handleIntent, initData, then sets the content view (bound
 * with ButterKnife), creates the presenter and the state-view manager, and runs setupViews. Fragments
 * go into getFragmentContentId() with addFragment / replaceFragment and leave with removeFragment.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    public TitleBar mTitleBar;
    protected BasePresent mPresent;
    /** Colours the status bar with getStatusBarColor(). */
    protected boolean FLAG_STATUSBAR = true;
    /** When false, Back must be pressed twice (within 2 s) to leave the screen. */
    protected boolean exitOnceClick = true;

    private ViewManager mViewManager;
    private Unbinder unbinder;
    private final List<View> notHideKeyboardViews = new ArrayList<>();
    private long lastBackTime;

    protected abstract int getContentViewId();

    protected abstract int getFragmentContentId();

    protected BasePresent createPresent(Context context) {
        return null;
    }

    protected ViewManager createViewManager() {
        return null;
    }

    protected void handleIntent(Intent intent) {
    }

    protected void initData() {
    }

    protected void setupViews() {
    }

    protected int getStatusBarColor() {
        return ContextCompat.getColor(this, R.color.colorPrimaryDark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        // handleIntent and initData run before setContentView, so they cannot reach views; they
        // can still change FLAG_STATUSBAR, which is read only afterwards.
        if (getIntent() != null) {
            handleIntent(getIntent());
        }
        initData();
        setContentView(getContentViewId());
        unbinder = ButterKnife.bind(this);
        if (FLAG_STATUSBAR && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getStatusBarColor());
        }
        // Searching from the content root finds the layout's first TitleBar, if any; its left
        // button then acts as Back.
        mTitleBar = first(findViewById(android.R.id.content), TitleBar.class);
        if (mTitleBar != null) {
            mTitleBar.setLeftOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // The presenter and view manager are made after binding, so createViewManager can use
        // bound views and setupViews can use both.
        mPresent = createPresent(this);
        mViewManager = createViewManager();
        setupViews();
    }

    /** The first view of that class in the tree under view (depth first), or null. */
    static <X> X first(View view, Class<X> cls) {
        // A view that is itself of the class wins over its children; children are searched in
        // order, each subtree fully before the next.
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                X found = first(group.getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void addFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // The simple class name serves as both tag and back-stack name, so two fragments of one
        // class share both. commitAllowingStateLoss lets this run after state was saved, but the
        // change may then be lost if the activity is recreated.
        getSupportFragmentManager().beginTransaction()
                .add(getFragmentContentId(), fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    public void replaceFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // Unlike addFragment, this is not put on the back stack, so Back does not bring the
        // replaced fragment back.
        getSupportFragmentManager().beginTransaction()
                .replace(getFragmentContentId(), fragment, fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * Closes the top fragment; the screen itself when it is the last one.
     */
    public void removeFragment() {
        FragmentManager manager = getSupportFragmentManager();
        // With one entry left, popping would remove the bottom fragment added by addFragment and
        // leave an empty container, so the screen closes instead.
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        // Double press: lastBackTime starts at 0, so the first press records the time and shows a
        // toast. A press 1500 ms later fails the 2000 ms test and finishes; one 2500 ms later
        // starts over with a new toast.
        if (!exitOnceClick && SystemClock.uptimeMillis() - lastBackTime > 2000) {
            lastBackTime = SystemClock.uptimeMillis();
            ToastUtil.show(this, "再按一次退出");
            return;
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Also forwarded to the shared PermissionManager so requests made through it get their
        // answers.
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void addNotHideKeyboardView(View view) {
        notHideKeyboardViews.add(view);
    }

    /**
     * True when a touch lands outside the focused text box and outside every view kept by
     * addNotHideKeyboardView: the keyboard should close.
     */
    protected boolean isShouldHideKeyboard(MotionEvent ev) {
        View focus = getCurrentFocus();
        if (!(focus instanceof EditText)) {
            return false;
        }
        // A copy is used so that adding the focused view does not grow the kept list on every
        // touch.
        List<View> keep = new ArrayList<>(notHideKeyboardViews);
        keep.add(focus);
        for (View v : keep) {
            Rect rect = new Rect();
            // Raw screen coordinates are compared with global visible bounds, so nesting does not
            // matter; a view that is not on screen never keeps the keyboard open.
            if (v.getGlobalVisibleRect(rect) && rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isShouldHideKeyboard(ev)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus() is not null here, because isShouldHideKeyboard returns true only
            // for a focused EditText. The event still goes on to super, so the tap itself is not
            // swallowed.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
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
            ToastUtil.show(this, msg);
        }
    }

    @Override
    public boolean isShowEmptyOrRetry() {
        return mViewManager != null && mViewManager.isShowEmptyOrRetry();
    }

    @Override
    public void onRetry() {
        if (mPresent != null) {
            // Switches to the loading state before asking the presenter for data again; without a
            // presenter, a retry does nothing.
            showLoading();
            mPresent.loadData();
        }
    }
}
