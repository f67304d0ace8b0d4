/*
 * Title bar view built from an inflated layout with left, center and right containers. The
 * constructor inflates the layout named by getHeaderViewLayoutId into this view and then looks up
 * the default back image, title text and right-side image and text by id. Setters either fill
 * those default views or hide them and add caller-supplied views into a container, positioned with
 * params from createLayoutParams. Click listeners attach to whole containers, so a tap anywhere in
 * a region fires them.
 */
package net.meltefen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.meltefen.base.R;

/**
 * 自定义标题栏
 *
 * @PackageName: net.meltefen.widget
 */

public class TitleBar extends RelativeLayout {

    /**
     * Keeps the last string given to setTitle, even when no title view was found or a custom
     * center view hides it.
     */
    private String title;                        //标题栏的文字标题

    protected RelativeLayout leftContainer;     //左边总的容器
    protected ImageView leftImage;       //标题栏左边的返回按钮
    protected RelativeLayout centerContainer;   //中间的容器
    protected TextView titleView;        //标题栏中间的标题文字
    protected RelativeLayout rightContainer;    //右边总的容器
    protected TextView rightText;        //标题栏中右边的文字区域
    protected ImageView rightImage;      //标题栏中右边的按钮区域

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // getHeaderViewLayoutId runs during construction, so a subclass override runs before the
        // subclass's own fields are set.
        inflate(context, getHeaderViewLayoutId(), this);
        // Lookups must follow inflation, because findViewById finds nothing until the layout is
        // attached to this view.
        initViews();
    }

    /**
     * 实例化控件
     */
    private void initViews() {
        // An id missing from the layout leaves its field null, and the setters that use such a
        // field without a check then throw NullPointerException.
        leftContainer = (RelativeLayout) findViewById(R.id.ly_title_bar_left);
        leftImage = (ImageView) findViewById(R.id.iv_title_bar_left);
        centerContainer = (RelativeLayout) findViewById(R.id.ly_title_bar_center);
        titleView = (TextView) findViewById(R.id.tv_title_bar_title);
        rightContainer = (RelativeLayout) findViewById(R.id.ly_title_bar_right);
        rightImage = (ImageView) findViewById(R.id.iv_title_bar_right);
        rightText = (TextView) findViewById(R.id.tv_title_bar_right);
    }

    /**
     * 返回自定义标题栏的资源id
     *
     * @return
     */
    protected int getHeaderViewLayoutId() {
        // Default layout; an override must keep every id that initViews looks up.
        return R.layout.layout_titlebar;
    }

    /**
     * 获取标题栏中左边的返回按钮
     *
     * @return
     */
    public ImageView getLeftImageView() {
        return leftImage;
    }

    /**
     * 获取标题栏中间的标题文字
     *
     * @return
     */
    public TextView getTitleTextView() {
        return titleView;
    }

    /**
     * 设置标题栏上的文字标题
     *
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
        // The only setter that checks for a missing view; the others assume theirs exist.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * 设置标题栏上的文字标题
     *
     * @param strId 字符串资源文件的id
     */
    public void setTitle(int strId) {
        // Goes through setTitle(String), so the stored title always matches the text shown.
        setTitle(getContext().getString(strId));
    }

    /**
     * 获取标题栏的文字标题
     *
     * @return
     */
    public String getTitle() {
        return title;
    }

    /***********************************获取布局参数如高度和宽度******************************************************/
    private RelativeLayout.LayoutParams createLayoutParams(View view) {
        RelativeLayout.LayoutParams layoutParams = null;
        //如果设置布局参数
        if (view.getLayoutParams() != null) {
            // Only width and height are copied; margins and any rules on the view's own params are
            // dropped, and callers add their own rules.
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            layoutParams = new RelativeLayout.LayoutParams(lp.width, lp.height);
        } else {
            //否者设置默认的布局参数
            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        return layoutParams;
    }
    /***********************************获取布局参数如高度和宽度******************************************************/


    /***********************************标题栏的左边区域******************************************************/
    /**
     * 给标题栏的左边部分填充自定义的布局
     *
     * @param leftView
     */
    public void setCustomizedLeftView(View leftView) {
        // The default image is hidden, not removed, and each call adds one more view, so two calls
        // stack two views at the left edge.
        leftImage.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = createLayoutParams(leftView);
        //让左边的布局和父布局左侧对齐和垂直居中
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // addView fails if leftView already has a parent, so a view must be detached before it is
        // passed in.
        getLeftViewContainer().addView(leftView, layoutParams);
    }

    /**
     * 给标题栏的左边部分填充自定义的布局
     *
     * @param leftViewResId
     */
    public void setCustomizedLeftView(int leftViewResId) {
        // Inflating with a null root drops the root's layout params, so createLayoutParams falls
        // back to wrap_content by match_parent.
        View leftView = inflate(getContext(), leftViewResId, null);
        setCustomizedLeftView(leftView);
    }

    /**
     * 设置左边容器是否可见
     *
     * @param visible
     */
    public void setLeftContainerVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden container takes no space.
        leftContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 给标题栏左边返回部分设置返回按钮图标
     *
     * @param imageResId
     */
    public void setLeftImage(int imageResId) {
        // Only the icon changes; if a custom left view hid the image, it stays hidden.
        leftImage.setImageResource(imageResId);
    }
    /***********************************标题栏的左边区域******************************************************/


    /***********************************标题栏的中间区域******************************************************/
    /**
     * 给标题栏中间部分填充自定义的布局
     *
     * @param centerView
     */
    public void setCustomizedCenterView(View centerView) {
        // setTitle still writes to this hidden view and getTitle still returns that text.
        titleView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = createLayoutParams(centerView);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        getCenterViewContainer().addView(centerView, layoutParams);
    }

    /**
     * 给标题栏中间部分填充自定义的布局
     *
     * @param centerResId
     */
    public void setCustomizedCenterView(int centerResId) {
        View centerView = inflate(getContext(), centerResId, null);
        setCustomizedCenterView(centerView);
    }
    /***********************************标题栏的中间区域******************************************************/


    /***********************************标题栏的右边区域******************************************************/
    /**
     * 给标题栏右边部分填充自定义的布局
     *
     * @param rightView
     */
    public void setCustomizedRightView(View rightView) {
        rightImage.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = createLayoutParams(rightView);
        //让按钮的布局和父布局右侧对齐和垂直居中
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        getRightViewContainer().addView(rightView, layoutParams);
        // Unlike the left and center setters, this also shows the container, undoing an earlier
        // setRightContainerVisible(false).
        rightContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 给标题栏右边部分填充自定义的布局
     *
     * @param rightResId
     */
    public void setCustomizedRightView(int rightResId) {
        View rightView = inflate(getContext(), rightResId, null);
        setCustomizedRightView(rightView);
    }

    /**
     * 设置右边容器是否可见
     *
     * @param visible
     */
    public void setRightContainerVisible(boolean visible) {
        rightContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置右边图片按钮
     *
     * @param imageResId 图片资源文件id
     */
    public void setRightImage(int imageResId) {
        rightImage.setImageResource(imageResId);
        // Image and text buttons exclude each other: showing one hides the other, while custom
        // views added earlier stay visible.
        rightImage.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.GONE);
        rightContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右边文字按钮
     *
     * @param text 按钮显示文字
     */
    public void setRightText(String text) {
        rightText.setText(text);
        // Mirrors setRightImage with the roles swapped.
        rightImage.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        rightContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右边文字按钮
     *
     * @param strId 字符串资源文件id
     */
    public void setRightText(int strId) {
        // An unknown id throws Resources.NotFoundException, as in setTitle(int).
        setRightText(getContext().getString(strId));
    }

    /***********************************标题栏的右边区域******************************************************/


    /***********************************获取标题栏左侧、右侧和中间的容器******************************************************/
    /**
     * 获取标题栏左边区域的容器
     *
     * @return
     */
    public RelativeLayout getLeftViewContainer() {
        // Views added straight into this container get none of the alignment rules the customized
        // setters add.
        return leftContainer;
    }

    /**
     * 获取标题栏中间的容器
     *
     * @return
     */
    public RelativeLayout getCenterViewContainer() {
        return centerContainer;
    }

    /**
     * 获取标题栏右边的容器
     *
     * @return
     */
    public RelativeLayout getRightViewContainer() {
        return rightContainer;
    }
    /***********************************获取标题栏左侧、右侧和中间的容器******************************************************/


    /***********************************设置点击的监听******************************************************/
    /**
     * 设置左边区域的点击监听
     *
     * @param onClickListener
     */
    public void setLeftOnClickListener(OnClickListener onClickListener) {
        // Set on the container, not the image, so the whole left area, custom views included,
        // reacts to taps.
        leftContainer.setOnClickListener(onClickListener);
    }

    /**
     * 设置中间区域的点击监听
     *
     * @param onClickListener
     */
    public void setCenterOnClickListener(OnClickListener onClickListener) {
        centerContainer.setOnClickListener(onClickListener);
    }

    /**
     * 设置右边区域的点击监听
     *
     * @param onClickListener
     */
    public void setRightOnClickListener(OnClickListener onClickListener) {
        rightContainer.setOnClickListener(onClickListener);
    }
    /***********************************设置点击的监听******************************************************/
}
