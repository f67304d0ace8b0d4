/*
 * Binds LivePlayActivity's view fields and click handlers to the views of a layout using
 * ButterKnife helpers, and undoes that binding on request. The constructor looks up each required
 * view by resource id, casts it to the field's type and stores it on the activity. For clickable
 * views it also attaches a debouncing listener that calls an activity method. Those views are kept
 * in this object's own view* fields, so unbind() can detach their listeners after it has cleared
 * the activity's fields. unbind() may run only once per binding; a second call throws.
 */
package com.torrovan.anydoor.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.torrovan.anydoor.R;

import net.meltefen.keyboardpanel.KPSwitchPanelLinearLayout;

public class LivePlayActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind() sets this to null, which is also how a repeated unbind() is
     * detected.
     */
    private LivePlayActivity target;

    /**
     * Each view* field keeps one view that received a click listener, so unbind() can remove that
     * listener after it has nulled the activity's own fields.
     */
    private View viewBtnSend;

    private View viewBtnTrailerFollow;

    private View viewImgCompanyLogo;

    private View viewTvFollow;

    private View viewIbClose;

    private View viewIbToComment;

    private View viewIbQuarters;

    private View viewIbCloseComment;

    private View viewIbShare;

    private View viewBtnReview;

    private View viewIbPlay;

    private View viewRedpocket;

    /**
     * Binds against the window's decor view, so lookups search the whole window. The activity's
     * content view must already be set, or the first required lookup throws.
     */
    public LivePlayActivity_ViewBinding(LivePlayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws, naming the described field or method, when the id is missing from source
     * or a typed lookup finds a view of another class. A layout change therefore fails at bind
     * time instead of leaving a null field behind.
     */
    public LivePlayActivity_ViewBinding(final LivePlayActivity target, View source) {
        this.target = target;

        // Temporary reused for every view that also gets a click listener, before it is copied
        // into its view* field.
        View view;
        // layoutHead and flFragment take the plain View from findRequiredView with no cast, so
        // their fields must accept a View.
        target.layoutHead = Utils.findRequiredView(source, R.id.layout_head, "field 'layoutHead'");
        target.flFragment = Utils.findRequiredView(source, R.id.fl_fragment, "field 'flFragment'");
        // findRequiredViewAsType does the lookup and the cast in one call; it is used for fields
        // that have no click handler.
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.iconFace = Utils.findRequiredViewAsType(source, R.id.icon_face, "field 'iconFace'", ImageButton.class);
        // The description names both the field and the handler, so a failure message points at
        // both bindings that depend on this id.
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'sendMsg'");
        // castView uses the id and description only for its error message; the lookup itself
        // already happened above.
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
        viewBtnSend = view;
        // Each anonymous listener captures the final target, so it keeps the activity reachable
        // until unbind() clears it. DebouncingOnClickListener suppresses repeated clicks that
        // arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendMsg();
            }
        });
        target.emojiMenu = Utils.findRequiredViewAsType(source, R.id.emojiMenu, "field 'emojiMenu'", EaseEmojiconMenu.class);
        target.panelRoot = Utils.findRequiredViewAsType(source, R.id.panel_root, "field 'panelRoot'", KPSwitchPanelLinearLayout.class);
        target.layoutInput = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'layoutInput'", LinearLayout.class);
        target.tvLiveTrailerCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_live_trailer_company_name, "field 'tvLiveTrailerCompanyName'", TextView.class);
        target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
        target.tvRecruitDetail = Utils.findRequiredViewAsType(source, R.id.tv_recruit_detail, "field 'tvRecruitDetail'", TextView.class);
        // The trailer follow button and tvFollow further down both route to followEnte(), so
        // either control triggers the same follow action.
        view = Utils.findRequiredView(source, R.id.btn_trailer_follow, "field 'btnTrailerFollow' and method 'followEnte'");
        target.btnTrailerFollow = Utils.castView(view, R.id.btn_trailer_follow, "field 'btnTrailerFollow'", Button.class);
        viewBtnTrailerFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.followEnte();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_company_logo, "field 'imgCompanyLogo' and method 'toCompanyDetail'");
        target.imgCompanyLogo = Utils.castView(view, R.id.img_company_logo, "field 'imgCompanyLogo'", ImageView.class);
        viewImgCompanyLogo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toCompanyDetail();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'followEnte'");
        target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        viewTvFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.followEnte();
            }
        });
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.tvCountSeeing = Utils.findRequiredViewAsType(source, R.id.tv_count_seeing, "field 'tvCountSeeing'", TextView.class);
        // From here on, each clickable view follows the same steps: find it, cast it into its
        // field, remember it in a view* field, then attach a listener that calls one activity
        // method.
        view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'close'");
        target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", ImageButton.class);
        viewIbClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
        target.recyclerLooker = Utils.findRequiredViewAsType(source, R.id.recycler_looker, "field 'recyclerLooker'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ib_to_comment, "field 'ibToComment' and method 'showCommentInput'");
        target.ibToComment = Utils.castView(view, R.id.ib_to_comment, "field 'ibToComment'", ImageButton.class);
        viewIbToComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showCommentInput();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_quarters, "field 'ibQuarters' and method 'showQuarters'");
        target.ibQuarters = Utils.castView(view, R.id.ib_quarters, "field 'ibQuarters'", ImageButton.class);
        viewIbQuarters = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showQuarters();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_close_comment, "field 'ibCloseComment' and method 'toggleCommentList'");
        target.ibCloseComment = Utils.castView(view, R.id.ib_close_comment, "field 'ibCloseComment'", ImageButton.class);
        viewIbCloseComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toggleCommentList();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_share, "field 'ibShare' and method 'share'");
        target.ibShare = Utils.castView(view, R.id.ib_share, "field 'ibShare'", ImageButton.class);
        viewIbShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share();
            }
        });
        target.frameContainer = Utils.findRequiredViewAsType(source, R.id.frame_Container, "field 'frameContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_review, "field 'btnReview' and method 'reviewPlay'");
        target.btnReview = Utils.castView(view, R.id.btn_review, "field 'btnReview'", Button.class);
        viewBtnReview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reviewPlay();
            }
        });
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        target.tvDurationTotal = Utils.findRequiredViewAsType(source, R.id.tv_duration_total, "field 'tvDurationTotal'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
        target.llSeek = Utils.findRequiredViewAsType(source, R.id.ll_seek, "field 'llSeek'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ib_play, "field 'ibPlay' and method 'playOrPause'");
        target.ibPlay = Utils.castView(view, R.id.ib_play, "field 'ibPlay'", ImageButton.class);
        viewIbPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.playOrPause();
            }
        });
        // layout_red has no field on the target; only its click handler is bound. The view is still
        // kept so unbind() can remove the listener.
        view = Utils.findRequiredView(source, R.id.layout_red, "method 'redpocket'");
        viewRedpocket = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.redpocket();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target into a local first, so the field can be nulled before any clearing;
        // any later call then hits the null check.
        LivePlayActivity target = this.target;
        // Double unbinding is treated as a programming error rather than silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every view field that the constructor assigned on the activity; layout_red is
        // absent because it never had a field.
        target.layoutHead = null;
        target.flFragment = null;
        target.etInput = null;
        target.iconFace = null;
        target.btnSend = null;
        target.emojiMenu = null;
        target.panelRoot = null;
        target.layoutInput = null;
        target.tvLiveTrailerCompanyName = null;
        target.tvLiveTime = null;
        target.tvRecruitDetail = null;
        target.btnTrailerFollow = null;
        target.imgCompanyLogo = null;
        target.tvFollow = null;
        target.tvCompanyName = null;
        target.tvCountSeeing = null;
        target.ibClose = null;
        target.recyclerLooker = null;
        target.ibToComment = null;
        target.ibQuarters = null;
        target.ibCloseComment = null;
        target.ibShare = null;
        target.frameContainer = null;
        target.btnReview = null;
        target.tvDuration = null;
        target.tvDurationTotal = null;
        target.seekBar = null;
        target.llSeek = null;
        target.ibPlay = null;

        // Removing each listener releases its captured target, and nulling the field releases the
        // view. The required lookups never yield null, so every view* field is non-null on the
        // first call.
        viewBtnSend.setOnClickListener(null);
        viewBtnSend = null;
        viewBtnTrailerFollow.setOnClickListener(null);
        viewBtnTrailerFollow = null;
        viewImgCompanyLogo.setOnClickListener(null);
        viewImgCompanyLogo = null;
        viewTvFollow.setOnClickListener(null);
        viewTvFollow = null;
        viewIbClose.setOnClickListener(null);
        viewIbClose = null;
        viewIbToComment.setOnClickListener(null);
        viewIbToComment = null;
        viewIbQuarters.setOnClickListener(null);
        viewIbQuarters = null;
        viewIbCloseComment.setOnClickListener(null);
        viewIbCloseComment = null;
        viewIbShare.setOnClickListener(null);
        viewIbShare = null;
        viewBtnReview.setOnClickListener(null);
        viewBtnReview = null;
        viewIbPlay.setOnClickListener(null);
        viewIbPlay = null;
        viewRedpocket.setOnClickListener(null);
        viewRedpocket = null;
    }
}
