/*
 * Binds EditHeadActivity's views for Butter Knife. The constructor finds the head image and four
 * clickable text views under a source view and stores the image in the activity's field. It gives
 * each clickable view a debouncing listener that calls the activity's onViewClicked. The clickable
 * views are kept in fields so that unbind can detach their listeners. unbind may succeed only
 * once, because a second call finds target null and throws.
 */
package com.torrovan.anydoor.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class EditHeadActivity_ViewBinding implements Unbinder {
    private EditHeadActivity target;
    private View viewEditTake;
    private View viewEditChoose;
    private View viewEditSave;
    private View viewEditCancel;

    /**
     * The lookup root is the activity window's decor view, so the activity's content view must
     * already be set or the required lookups throw.
     */
    public EditHeadActivity_ViewBinding(EditHeadActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public EditHeadActivity_ViewBinding(final EditHeadActivity target, View source) {
        this.target = target;
        View views;
        // findRequiredViewAsType throws if the id is absent or the view is not an ImageView; the
        // description string names this binding in that error.
        target.mImEditHead =
                Utils.findRequiredViewAsType(source,R.id.im_edit_head,"field 'mImEditHead'",
                        ImageView.class);
        views = Utils.findRequiredView(source,R.id.tv_edit_take,"method 'onViewClicked'");
        viewEditTake = views;
        // All four listeners call the same onViewClicked, which must tell the views apart by id;
        // the debouncing base class suppresses clicks that repeat in quick succession.
        views.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        views = Utils.findRequiredView(source,R.id.tv_edit_choose,"method 'onViewClicked'");
        viewEditChoose = views;
        views.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        views = Utils.findRequiredView(source,R.id.tv_edit_save,"method 'onViewClicked'");
        viewEditSave = views;
        views.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        views = Utils.findRequiredView(source, R.id.tv_edit_cancel, "method 'onViewClicked'");
        viewEditCancel = views;
        views.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }
    @Override
    public void unbind(){
        // The target is copied and the field nulled first, so a repeated unbind fails with
        // IllegalStateException instead of touching views that were already cleared.
        EditHeadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mImEditHead = null;
        // Removing each listener before dropping the reference means the views no longer hold the
        // activity through the anonymous listeners.
        viewEditTake.setOnClickListener(null);
        viewEditTake = null;
        viewEditChoose.setOnClickListener(null);
        viewEditChoose = null;
        viewEditSave.setOnClickListener(null);
        viewEditSave = null;
        viewEditCancel.setOnClickListener(null);
        viewEditCancel = null;
    }
}
