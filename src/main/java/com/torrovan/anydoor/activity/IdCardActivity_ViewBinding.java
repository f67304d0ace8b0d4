/*
 * Binds IdCardActivity's text views, submit button, three image grids and image view by id under a
 * source view, which defaults to the window's decor view. The submit button is found once, cast to
 * Button for its field, and given a debouncing listener that calls onViewClicked. That view is
 * also kept in viewShenqing so that unbind can remove the listener. unbind nulls every bound field
 * and throws if the bindings were already cleared.
 */
package com.torrovan.anydoor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.widget.GridViewInView;

public class IdCardActivity_ViewBinding implements Unbinder {
    private IdCardActivity target;
    private View viewShenqing;

    public IdCardActivity_ViewBinding(IdCardActivity target){
        this(target,target.getWindow().getDecorView());
    }

    public IdCardActivity_ViewBinding(final IdCardActivity target,View source){
        this.target = target;
        target.yingye = Utils.findRequiredViewAsType(source, R.id.yingye, "field 'yingye'", TextView.class);
        View view;
        // findRequiredView throws if the id is missing and castView throws if the view is not a
        // Button; the description string names both the field and the method in those errors.
        view = Utils.findRequiredView(source, R.id.shenqing, "field 'shenqing' and method 'onViewClicked'");
        target.shenqing = Utils.castView(view, R.id.shenqing, "field 'shenqing'", Button.class);
        viewShenqing = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onViewClicked switches on the view id, and R.id.shenqing is the only case it
                // handles.
                target.onViewClicked(v);
            }
        });
        target.zhen = Utils.findRequiredViewAsType(source, R.id.zhen, "field 'zhen'", TextView.class);
        target.fan = Utils.findRequiredViewAsType(source, R.id.fan, "field 'fan'", TextView.class);
        target.grid1 = Utils.findRequiredViewAsType(source, R.id.grid_image, "field 'grid1'", GridViewInView.class);
        target.grid2 = Utils.findRequiredViewAsType(source, R.id.grid_image01, "field 'grid2'", GridViewInView.class);
        target.grid3 = Utils.findRequiredViewAsType(source, R.id.grid_image02, "field 'grid3'", GridViewInView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        IdCardActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.yingye = null;
        target.shenqing = null;
        target.zhen = null;
        target.fan = null;
        target.grid1 = null;
        target.grid2 = null;
        target.grid3 = null;
        target.image = null;
        // Removing the listener drops the button's reference to the activity held through the
        // anonymous listener.
        viewShenqing.setOnClickListener(null);
        viewShenqing = null;
    }
}
