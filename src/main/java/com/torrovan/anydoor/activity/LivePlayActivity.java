/*
 * Plays one live recruitment broadcast, or its recorded replays once it has ended, with chat,
 * viewer avatars, follow, share, a job list and a red-paper popup around the video. The presenter
 * answers loadData in setViewData, which picks the trailer, live or ended layout from status and
 * attaches the chat fragment. It answers getLivePlayBean separately in onGetLivePlayBean, which
 * builds a new SurfaceView whose surfaceCreated callback creates an AliVcMediaPlayer on playUrl.
 * Player callbacks then drive the overlays, the buffering dialogs and the three-try reconnects,
 * and for replays they chain to the next recording and run the seek bar. Shared flags
 * (isPausePlayer, isPausedByUser, isStopPlayer, isRecordPlaying) tie the lifecycle methods, player
 * listeners and buttons together, and the lazily created mHandler carries the timed UI tasks.
 */
package com.torrovan.anydoor.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.AliyunErrorCode;
import com.alivc.player.MediaPlayer;
import com.log.util.LogHelper;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenuBase;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.adapter.LiveLookerAdapter;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.ChatRoomBean;
import com.torrovan.anydoor.bean.EnterpriseBean;
import com.torrovan.anydoor.bean.LiveBean;
import com.torrovan.anydoor.bean.LivePlayBean;
import com.torrovan.anydoor.bean.RedBean;
import com.torrovan.anydoor.bean.ShareInfoBean;
import com.torrovan.anydoor.bean.SimpleUser;
import com.torrovan.anydoor.fragment.LiveChatRoomFragment;
import com.torrovan.anydoor.fragment.RecrListDialogFragment;
import com.torrovan.anydoor.impl.LiveRoomListener;
import com.torrovan.anydoor.mvp.present.FollowEntePresent;
import com.torrovan.anydoor.mvp.present.LivePlayPresent;
import com.torrovan.anydoor.mvp.view.FollowEnteView;
import com.torrovan.anydoor.mvp.view.LivePlayView;
import com.torrovan.anydoor.widget.SharePopView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.meltefen.base.BaseActivity;
import net.meltefen.decoration.DividerDecoration;
import net.meltefen.helper.LoadHelper;
import net.meltefen.http.ApiRequest;
import net.meltefen.image.ImageLoader;
import net.meltefen.keyboardpanel.KPSwitchPanelLinearLayout;
import net.meltefen.keyboardpanel.KeyboardPanelUtil;
import net.meltefen.keyboardpanel.KeyboardUtil;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.permission.PermissionUtil;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.DeviceUtil;
import net.meltefen.util.StringUtil;
import net.meltefen.util.TipDialog;
import net.meltefen.viewmanager.ViewManager;
import net.meltefen.viewmanager.ViewManagerCallback;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;

/**
 * The implemented interfaces let the emoji menu, the job-list dialog, the chat fragment and the
 * two presenters call back into this screen.
 */
public class LivePlayActivity extends BaseActivity
        implements EaseEmojiconMenuBase.EaseEmojiconMenuListener, RecrListDialogFragment.OnRecruitSignListener
        , LiveRoomListener, FollowEnteView, LivePlayView {

    @BindView(R.id.frame_Container)
    FrameLayout frameContainer;
    @BindView(R.id.layout_head)
    View layoutHead;
    @BindView(R.id.img_company_logo)
    ImageView imgCompanyLogo;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_recruit_detail)
    TextView tvRecruitDetail;
    @BindView(R.id.btn_trailer_follow)
    Button btnTrailerFollow;
    @BindView(R.id.tv_count_seeing)
    TextView tvCountSeeing;
    @BindView(R.id.fl_fragment)
    View flFragment;
    @BindView(R.id.layout_input)
    LinearLayout layoutInput;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.recycler_looker)
    RecyclerView recyclerLooker;
    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.ib_to_comment)
    ImageButton ibToComment;
    @BindView(R.id.ib_quarters)
    ImageButton ibQuarters;
    @BindView(R.id.ib_play)
    ImageButton ibPlay;
    @BindView(R.id.ib_share)
    ImageButton ibShare;
    @BindView(R.id.panel_root)
    KPSwitchPanelLinearLayout panelRoot;
    @BindView(R.id.icon_face)
    ImageButton iconFace;
    @BindView(R.id.emojiMenu)
    EaseEmojiconMenu emojiMenu;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.tv_live_trailer_company_name)
    TextView tvLiveTrailerCompanyName;
    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_duration_total)
    TextView tvDurationTotal;
    @BindView(R.id.ll_seek)
    LinearLayout llSeek;
    /**
     * Set by datalist when the server reports a red paper with an image, and sent as the id
     * parameter by robRedPaper; it stays null until then.
     */
    String RedId;
    @BindView(R.id.btn_review)
    Button btnReview;
    /**
     * Built in initSurface and fed touches only while a recording plays.
     */
    GestureDetector mGestureDetector;
    /**
     * Created lazily by onBufferingStart or reviewPlay; until it exists, every timed task behind a
     * null check (progress ticker, seek bar auto-hide, buffering timeout) is skipped.
     */
    MyHandler mHandler;
    /**
     * Only closed in onDestroy.
     */
    WebSocketClient mSocketClient;
    @BindView(R.id.ib_close_comment)
    ImageButton ibCloseComment;
    /**
     * Shown while the player reports buffering and dismissed by onBufferingEnd or by the live
     * buffering timeout.
     */
    private ProgressDialog bufferingDialog;
    /**
     * Used as the five-second delay before the red-paper check in init.
     */
    private static final long HEART_BEAT_RATE = 5 * 1000;

    private LiveChatRoomFragment chatRoomFragment;
    private LiveLookerAdapter adapter;
    private FollowEntePresent<FollowEnteView> followEntePresent;
    private List<SimpleUser> SimpleUserList;

    private LiveBean liveBean;
    private String id;
    /**
     * Copied from the loaded enterprise; toCompanyDetail does nothing while it is empty.
     */
    private String ente_id;
    /**
     * Set from liveBean.hx_chatroom_id; an empty id means no chat fragment is created.
     */
    private String chatRoomId;
    /**
     * Lets onResume request the screen data and stream URL only on the first resume.
     */
    private boolean isFirst = true;
    /**
     * Decides whether followEnte follows or unfollows; set from had_favorite and from
     * onFollowSuccess.
     */
    private boolean hadFavorite = false;

    /**
     * Holds either the stream URL from onGetLivePlayBean or, during replay, the current
     * recording's URL; startToPlay plays whatever it holds when the surface is created.
     */
    private String playUrl;
    /**
     * -1 unless started through startMeForResult; finish returns a result only for values of 0 or
     * more.
     */
    private int fromPosition;
    /**
     * Starts as liveBean.status, moves to 1 on the first displayed frame and to 2 when the end
     * layout shows; finish reports it back.
     */
    private int liveStatus;
    /**
     * The wait dialog shown when a live stream stops, completes or buffers too long; a new stream
     * or buffering end dismisses it.
     */
    private Dialog bufferEndDialog;

    /**
     * Started this way, fromPosition stays -1, so finish sets no result.
     */
    public static void startMe(Context context, String id) {
        Intent intent = new Intent(context, LivePlayActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * The position is handed back in finish's result together with liveStatus, so the calling list
     * can update that row.
     */
    public static void startMeForResult(Fragment fragment, String id, int position, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), LivePlayActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("fromPosition", position);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Replaced by initPlayer for each new surface and set to null only in onDestroy, which is why
     * most callbacks check it for null.
     */
    AliVcMediaPlayer mPlayer = null;
    private SurfaceView mSurfaceView = null;
    /**
     * Volume on a 0 to 100 scale, moved one step per scroll event by onVolumeSlide.
     */
    private int mVolumn = 50;
    /**
     * Once onLiveStop sets it, nothing clears it, so showBufferingEndDialog returns early for the
     * rest of the screen's life.
     */
    private boolean isStopFromPusher = false; // 标识是否是主播退出。
    private boolean isStopPlayer = false; // 结束播放
    private boolean isPausePlayer = false; // 暂停播放
    /**
     * onResume resumes only when this is false, so a user pause survives leaving and returning.
     */
    private boolean isPausedByUser = false; // 是否用户暂停, 以区别缓冲暂停.
    boolean isRecordPlaying = false; // 是否播放录播.
    /**
     * Refreshed only in onStop and read by connectionReceiver, so the mobile-network warning is
     * skipped while this is false.
     */
    private boolean isCurrentRunningForeground = true; // 是否在前台
    boolean isLastWifiConnected = false; // 上一次wifi连接状态
    /**
     * Cleared when a seek starts and set again in onSeekCompleted, so the one-second ticker cannot
     * move the thumb during a seek.
     */
    boolean mEnableUpdateProgress = true;
    private WebSocket mWebSocket;
    /**
     * Counts consecutive reconnects after load or network errors; it is capped at three and reset
     * on the first displayed frame.
     */
    private int retryCount = 0;
    // 当前播放的录播序号
    private int recordIndex = 0;
    /**
     * Viewer count text from liveBean.view_user_cont; reviewPlay parses it as an int.
     */
    private String usercond;

    // 监听移动网络或WIFI网络变化
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The network info is read from the broadcast extras; a broadcast without extras or
            // without that info is ignored.
            Bundle extras = intent.getExtras();
            if (extras == null)
                return;
            NetworkInfo info = extras.getParcelable("networkInfo");
            if (info == null)
                return;
            // A switch to Wi-Fi does nothing. A mobile connection warns only in the foreground,
            // and the stop-or-continue dialog is added only when video is actually playing.
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    if (isCurrentRunningForeground) {
                        ToastUtil.showError(context, context.getString(R.string.text_mobile_network_tips));
                        if (mPlayer != null && mPlayer.isPlaying())
                            showWifi2MobNetDialog();
                    }
                    break;
            }
        }
    };

    /**
     * Asks whether to keep playing on mobile data.
     */
    final void showWifi2MobNetDialog() {
        new TipDialog.Builder(this)
                .setTitle("提示")
                .setMessage("当前未连接WIFI，播放会消耗流量，是否继续？")
                .setLeftTextColor(R.color.c_font1)
                .setLeftText("退出")
                .setRightTextColor(R.color.c_font3)
                .setRightText("继续")
                .setActionListener(o -> {
                    // Action code 4 leaves the screen; any other code rebuilds the surface, whose
                    // surfaceCreated callback then starts a fresh player on playUrl.
                    if (o == 4)
                        finish();
                    else
                        initSurface();
                })
                .build()
                .show();
    }

    /**
     * Links each SurfaceView built by initSurface to the player; surface creation is what actually
     * starts playback.
     */
    private SurfaceHolder.Callback mSurfaceHolderCB = new SurfaceHolder.Callback() {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // A surface recreated under a playing player is only rebound. Otherwise a new player
            // is built, so the first surface after initSurface always starts playback from
            // playUrl.
            if (mPlayer != null && mPlayer.isPlaying()) {
                // 已在播放时只重新绑定surface
                mPlayer.setVideoSurface(holder.getSurface());
            } else {
                startToPlay();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (mPlayer != null) {
                // Passes the size change on so the player can adapt its output to the new surface
                // size.
                mPlayer.surfaceChanged();
                LogHelper.debug("surfaceChanged, alivcmediaplayer start.");
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (mPlayer != null) {
                // Detaching here stops the player from drawing into a surface that is gone;
                // playback state is not touched.
                mPlayer.setVideoSurface(null);
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 读取电话状态权限的请求码
        if (requestCode == 161) {
            // 161 is the same request code that onGetLivePlayBean passes to
            // PermissionUtil.checkPermission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 如果已获取电话权限.
                if(!TextUtils.isEmpty(playUrl))
                    initSurface();
            } else {
                // Playback never starts without this permission, so the screen closes.
                ToastUtil.showError(this, "没有读取电话状态的权限");
                finish();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only replaces the stored intent; id and fromPosition keep the values read by
        // handleIntent.
        setIntent(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle extras = intent.getExtras();
        // Extras must be non-null, so callers need startMe or startMeForResult; fromPosition falls
        // back to -1 when absent.
        id = extras.getString("id");
        fromPosition = intent.getIntExtra("fromPosition", -1);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_live_play;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.frame_Container;
    }

    @Override
    protected int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    protected BasePresent createPresent(Context context) {
        // Relies on handleIntent having set id already; the presenter gets whatever id holds at
        // this point.
        LivePlayPresent livePlayPresent = new LivePlayPresent(context, this);
        livePlayPresent.setId(id);
        return livePlayPresent;
    }

    @Override
    protected ViewManager createViewManager() {
        // The view manager works over frameContainer, the same container the video surface goes
        // into.
        return ViewManager.create(frameContainer, new ViewManagerCallback(this), false);
    }

    @Override
    protected void setupViews() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onDestroy, so it stays active while the screen is
        // stopped; the receiver checks isCurrentRunningForeground for that reason.
        registerReceiver(connectionReceiver, filter);

        keepScreenOn();//保持屏幕时亮

        // A bare SurfaceView fills the container before any URL is known; it has no holder
        // callback, so it cannot start playback, and initSurface replaces it.
        mSurfaceView = new SurfaceView(this);

        frameContainer.removeAllViews();
        frameContainer.addView(mSurfaceView);

        layoutHead.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the margin is computed only once, on the first layout pass.
                layoutHead.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int[] location = new int[2];
                tvCompanyName.getLocationOnScreen(location);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvCompanyName.getLayoutParams();
                // Right margin = screen width − (name's left edge + its width + 24dp). E.g. a
                // 1080px screen at density 3 with the name at x=200 and 300px wide: 1080 − (200 +
                // 300 + 72) = 508.
                layoutParams.rightMargin = getResources().getDisplayMetrics().widthPixels - (int) (location[0] + tvCompanyName.getWidth() + 24 * getResources().getDisplayMetrics().density);
                tvCompanyName.setLayoutParams(layoutParams);
            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input disables send, so sendMsg clearing the field also disables the
                // button.
                btnSend.setEnabled(s.length() > 0);
            }
        });
        // Chat and comment controls stay hidden until setViewData finds a live status or the first
        // frame of a live stream appears.
        showLivingViews(false);

        addNotHideKeyboardView(layoutInput);
        addNotHideKeyboardView(panelRoot);
        initEmojiAndKeyboard();

        // Horizontal with reverseLayout true, so the row is laid out from its far end;
        // onMemberJoin scrolls to the last index after each join.
        recyclerLooker.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        DividerDecoration decoration = new DividerDecoration.Builder(this)
                .setColor(R.color.c_bg2_00)
                .setSize(R.dimen.margin_8)
                .build();
        recyclerLooker.addItemDecoration(decoration);
        // Starts with no data; viewers are added one by one through onMemberJoin.
        adapter = new LiveLookerAdapter(this, recyclerLooker, null);
        recyclerLooker.setAdapter(adapter);

        findViewById(R.id.layout_red);


        // Starts the delayed red-paper check; init is called only here, so the check runs once per
        // screen.
        init();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!isCurrentRunningForeground)
            LogHelper.debug(">>>>>>>>>>>>>>>>>>>切到前台 activity process");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != mPlayer && !isStopPlayer) {
            // Undoes only a pause made by onPause; a pause chosen with ib_play keeps
            // isPausedByUser set and stays paused.
            if (isPausePlayer && !isPausedByUser) {
                isPausePlayer = false;
                mPlayer.play();// 开始播放
            }
        }
        if (isFirst) {
            LoadHelper.onLoadStart(this);
            showLoading();
            // The two requests are independent: loadData answers in setViewData and
            // getLivePlayBean answers in onGetLivePlayBean.
            mPresent.loadData();
            ((LivePlayPresent) mPresent).getLivePlayBean();
            isFirst = false;
        }

    }

    @Override
    protected void onPause() {
        LogHelper.info("onPause." + isStopPlayer + " " + isPausePlayer + " " + (mPlayer == null));
        super.onPause();
        // 切到后台暂停播放
        if (!isStopPlayer && !isPausePlayer && mPlayer != null) {
            LogHelper.info("onPause mpayer.");
            mPlayer.pause();
            isPausePlayer = true;
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // DeviceUtil decides whether the process is still in the foreground after this stop;
        // connectionReceiver reads the result.
        isCurrentRunningForeground = DeviceUtil.isRunningForeground(this);
        if (!isCurrentRunningForeground) {
            LogHelper.debug(">>>>>>>>>>>>>>>>>>>切到后台 activity process");
        }
    }

    @Override
    protected void onDestroy() {
        LogHelper.info("AudioRender: onDestroy.");
        clearScreenOn();
        // Pending timed tasks are removed first so that none of them touches views or the player
        // after teardown.
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
            mHandler.removeCallbacks(mUIRunnable);
            mHandler.removeCallbacks(mBufferingRunnable);
        }

        // The receiver is a field initializer and is never cleared, so this matches the
        // registration in setupViews.
        if (connectionReceiver != null)
            unregisterReceiver(connectionReceiver);

        if (mPlayer != null) {
            // Stopped, destroyed and set to null, so listener callbacks that arrive later return
            // at their null checks.
            mPlayer.stop();
            mPlayer.destroy();
            mPlayer = null;
            frameContainer.removeAllViews();
            mSurfaceView = null;
        }
        if (mSocketClient != null)
            mSocketClient.close();

        super.onDestroy();
        // Uses the listener saved by initEmojiAndKeyboard.
        KeyboardUtil.detach(this, globalLayoutListener);
    }

    /**
     * The result (a list row's fromPosition, the live's liveStatus) is set as the screen finishes, so it
     * goes back with it; every row started for a result has a position of 0 or more.
     */
    @Override
    public void finish() {
        if (fromPosition >= 0) {
            Intent data = new Intent().putExtra("fromPosition", fromPosition);
            data.putExtra("liveStatus", liveStatus);
            setResult(Activity.RESULT_OK, data);
        }
        super.finish();
    }

    /**
     * Returned by KeyboardUtil.attach and kept only so onDestroy can detach it.
     */
    protected ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    protected void initEmojiAndKeyboard() {
        final List<EaseEmojiconGroupEntity> emojiconGroupList = new ArrayList<>();
        // One emoji group, the library's default set, with ee_1 as the group icon.
        emojiconGroupList.add(new EaseEmojiconGroupEntity(R.drawable.ee_1, Arrays.asList(EaseDefaultEmojiconDatas.getData())));
        emojiMenu.init(emojiconGroupList);

        // 设置键盘栏点击事件
        emojiMenu.setEmojiconMenuListener(this);

        globalLayoutListener = KeyboardUtil.attach(this, panelRoot, isShowing -> {
            // When the keyboard closes while the panel is only INVISIBLE, the panel is set GONE so
            // it stops taking space.
            if (!isShowing && LivePlayActivity.this.panelRoot.getVisibility() == View.INVISIBLE) {
                LogHelper.debug(" in attach, hide keyboard.");
                LivePlayActivity.this.panelRoot.setVisibility(View.GONE);
            }
        });
        KeyboardPanelUtil.attach(panelRoot, iconFace, etInput, null);
    }

    private void keepScreenOn() {
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void clearScreenOn() {
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    /**
     * Each call replaces the old SurfaceView with a new view and a new gesture detector, and adds
     * a holder callback whose surfaceCreated starts playback once the view is attached.
     */
    private void initSurface() {
        // 初始化surface view
        mSurfaceView = new SurfaceView(this);
        mGestureDetector = new GestureDetector(this, new MyGestureListener());
        // 将surfaceview放在容器中
        frameContainer.removeAllViews();
        frameContainer.addView(mSurfaceView);
        // Keeps the video surface below the window so that the overlays in the layout draw over
        // it.
        mSurfaceView.setZOrderOnTop(false);

        mSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 直播中则不支持拖拽
                if (isRecordPlaying) {
                    mGestureDetector.onTouchEvent(event);
                }
                // Returning true claims every touch on the video, but only replays pass those
                // touches to the volume gesture.
                return true;
            }
        });
        mSurfaceView.getHolder().addCallback(mSurfaceHolderCB); // 设置surface回调事件
    }

    /**
     * Called from surfaceCreated, so the holder's surface already exists when it is handed to the
     * new player.
     */
    final void startToPlay() {
        initPlayer();
        mPlayer.setVideoSurface(mSurfaceView.getHolder().getSurface());
        mPlayer.prepareAndPlay(playUrl);
        // Clears the stop and pause flags so the ticker, seek bar and onPause treat the new stream
        // as running; isPausedByUser is left as it was.
        isStopPlayer = isPausePlayer = false;
    }

    public void startToPlayRecord() {
        System.out.println("-------startToPlayRecord--------------" + recordIndex);

        // An index past the last recording ends the replay. With two recordings, index 0 plays the
        // first and becomes 1, completion plays the second and becomes 2, and the next completion
        // finds 2 > 1, shows the end layout and resets to 0 so review starts over.
        if (recordIndex > (liveBean.record_list.size() - 1)) {
            System.out.println("-------startToPlayRecord-----3--------");
            showLiveEnd();
            isRecordPlaying = false;
            recordIndex = 0;
            return;
        }
        isRecordPlaying = true;
        // Post-increment: recordIndex already points at the next recording while this one plays.
        playUrl = liveBean.record_list.get(recordIndex++).record_video_url;
        System.out.println("-------startToPlayRecord-----2---------");
        // Playback starts from the new surface's surfaceCreated, not here.
        initSurface();
    }

    /*
     * 创建播放器
     */
    private void initPlayer() {
        // Any earlier player is stopped and destroyed before its replacement is made, so this
        // screen holds one player at a time.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.destroy();
        }
        mPlayer = new AliVcMediaPlayer(this, mSurfaceView);
        // 设定prepared回调
        mPlayer.setPreparedListener(new VideoPreparedListener());
        // 设定错误回调
        mPlayer.setErrorListener(new VideoErrorListener());
        // 设定信息回调
        mPlayer.setInfoListener(new VideoInfoListener());
        // 设定快进完成回调
        mPlayer.setSeekCompleteListener(new VideoSeekCompletelistener());

        // 播放完成回调
        mPlayer.setCompletedListener(new VideoCompletelistener());

        // 停止完成回调
        mPlayer.setStoppedListener(new VideoStoppedListener());

        mPlayer.setDefaultDecoder(0);

        mPlayer.disableNativeLog();
    }

    /**
     * 播放完成监听器
     */
    private class VideoCompletelistener implements MediaPlayer.MediaPlayerCompletedListener {

        @Override
        public void onCompleted() {
            LogHelper.debug("onCompleted.");
            // Cleared before the call; startToPlayRecord sets it true again, so it stays false
            // only when no recording is left.
            if (isRecordPlaying) {
                isRecordPlaying = false;
                startToPlayRecord();
            } else {
                // A live stream that completes gets the same wait dialog as a stopped one.
                showBufferingEndDialog();
            }
        }
    }

    /**
     * 停止完成监听器
     */
    private class VideoStoppedListener implements MediaPlayer.MediaPlayerStoppedListener {

        @Override
        public void onStopped() {
            LogHelper.debug("onVideoStopped.");
            // Once set, the ticker, the seek listener, onPause and onResume leave the player alone
            // until startToPlay or ib_play clears it.
            isStopPlayer = true;
            showBufferingEndDialog();
        }
    }

    /**
     * 快进结束回调
     */
    private class VideoSeekCompletelistener implements MediaPlayer.MediaPlayerSeekCompleteListener {

        @Override
        public void onSeekCompleted() {
            LogHelper.info("  快进完成  ");

            // Lets the ticker move the seek bar again now that the player is at the new position.
            mEnableUpdateProgress = true;
        }
    }

    /**
     * 资源准备完成监听器
     */
    private class VideoPreparedListener implements MediaPlayer.MediaPlayerPreparedListener {
        @Override
        public void onPrepared() {
            LogHelper.debug("onPrepared");
            if (mPlayer != null) {
                // 设置画面显示模式
                mPlayer.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                // Duration, seek bar and play/pause button apply only to replays; a live stream
                // gets none of them.
                if (isRecordPlaying)
                {
                	// Also starts the one-second progress ticker when mHandler exists.
                	update_total_duration(mPlayer.getDuration());
                	show_progress_ui(true);
                    showPausePlay(true);
                }
            }
        }
    }

    /**
     * 视频信息监听器
     */
    private class VideoInfoListener implements MediaPlayer.MediaPlayerInfoListener {

        @Override
        public void onInfo(int what, int extra) {
            switch (what) {
                case 100:
                    LogHelper.debug("信息状态未知");
                    break;
                case 3:
                    LogHelper.debug("首帧显示");
                    // The first frame clears the trailer and end overlays, shows chat only for
                    // live streams, and resets retryCount so a later failure gets three new
                    // retries.
                    closeLiveTrailer();
                    closeLiveEnd();
                    showLivingViews(!isRecordPlaying);
                    showLivePause(false);
                    liveStatus = 1;
                    retryCount = 0;
                    break;
                case 101:
                    LogHelper.debug("开始缓冲");
                    // Shown only while playing and only when no buffering dialog is already up, so
                    // repeated buffering notices do not stack dialogs or timers.
                    if (mPlayer != null && mPlayer.isPlaying() && (bufferingDialog == null || !bufferingDialog.isShowing())) {
                        onBufferingStart();
                    }
                    break;
                case 102:
                    LogHelper.debug("结束缓冲");
                    onBufferingEnd();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 手势滑动
     */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // e1 is the touch-down point and e2 the current one, so direction is judged over the
            // whole gesture. Each scroll event with |distanceY| over 0.5 raises volume by 1 when
            // the finger is more than 0.5px above its start and lowers it by 1 when it is less
            // than 0.5px above; e.g. 30 upward events from 50 give 80.
            if (e1.getY() - e2.getY() > 0.5 && Math.abs(distanceY) > 0.5) {
                onVolumeSlide(1);
            }

            if (e1.getY() - e2.getY() < 0.5 && Math.abs(distanceY) > 0.5) {
                onVolumeSlide(-1);
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    /**
     * 错误监听器
     */
    private class VideoErrorListener implements MediaPlayer.MediaPlayerErrorListener {

        @Override
        public void onError(int i, final String s) {
            System.out.println("----------------s=" + s + "   i=" + i);
            if (mPlayer == null) {
                return;
            }
            // The error code is read from the player, not from the callback's arguments.
            int error_code = mPlayer.getErrorCode();

            // Illegal-state errors are only logged; playback is left as it is.
            if (error_code == AliyunErrorCode.ALIVC_ERR_ILLEGALSTATUS.getCode()) {
                LogHelper.error(mPlayer.getErrorDesc(), new Object[0]);

            } else if (error_code == AliyunErrorCode.ALIVC_ERROR_LOADING_TIMEOUT.getCode()
                    || error_code == AliyunErrorCode.ALIVC_ERROR_NO_INPUTFILE.getCode()
                    || error_code == AliyunErrorCode.ALIVC_ERR_NO_VIEW.getCode()
                    || error_code == AliyunErrorCode.ALIVC_ERR_INVALID_INPUTFILE.getCode()
                    || error_code == AliyunErrorCode.ALIVC_ERR_NO_SUPPORT_CODEC.getCode()
                    || error_code == AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getCode()
                    || error_code == AliyunErrorCode.ALIVC_ERR_READ_DATA_FAILED.getCode()) {
                LogHelper.error(mPlayer.getErrorDesc() + ", code =" + error_code, new Object[0]);

                // Reset first so the player is idle. The retry fetches the stream URL again after
                // 3 s, and onGetLivePlayBean then builds a new surface and player.
                mPlayer.reset();

                // retryCount goes 0→1→2→3 across three failures. A fourth failure only resets it
                // to 0 without retrying, so the next failure starts a new round of three; any
                // other error code is ignored.
                if (retryCount < 3) {
                    ++retryCount;
                    getLivePlayBean();
                } else {

                    retryCount = 0;
                }
            }
        }
    }

    /**
     * 音量调节
     *
     * @param delta >0音量调大, <0音量调小
     */
    private void onVolumeSlide(int delta) {
        // Clamped to 0..100: at 100 a further +1 stays 100, and at 0 a further −1 stays 0.
        if (mPlayer != null) {
            mVolumn += delta;
            if (mVolumn > 100) {
                mVolumn = 100;
            }
            if (mVolumn < 0) {
                mVolumn = 0;
            }
            mPlayer.setVolume(mVolumn);
        }

    }

    /*
     * Handler对象
     */
    static class MyHandler extends Handler {
        /**
         * A weak reference, so the handler does not keep the activity reachable; the class adds no
         * handleMessage and is used only to post runnables.
         */
        WeakReference<LivePlayActivity> reference;

        MyHandler(LivePlayActivity activity) {
            reference = new WeakReference<LivePlayActivity>(activity);
        }
    }

    /**
     * Shows or hides the chat fragment, the comment button and the chat-list toggle together.
     */
    public void showLivingViews(boolean isShow) {
        if (isShow) {
            flFragment.setVisibility(View.VISIBLE);
            ibToComment.setVisibility(View.VISIBLE);
            ibCloseComment.setVisibility(View.VISIBLE);
        } else {
            flFragment.setVisibility(View.GONE);
            ibToComment.setVisibility(View.GONE);
            ibCloseComment.setVisibility(View.GONE);
        }
    }

    /**
     * isPlay true shows the pause icon, meaning playback is running; false shows the play icon.
     */
    public void showPausePlay(boolean isPlay) {
        ibPlay.setVisibility(View.VISIBLE);
        ibPlay.setImageResource(isPlay ? R.mipmap.btn_pause : R.mipmap.btn_play);
       
    }

    private void getLivePlayBean() {
        // A new Handler on the calling thread's looper delays the fetch of the play URL by 3 s;
        // both onLiveStart and the error listener go through here.
        Handler handler = new Handler();
        handler.postDelayed(() -> ((LivePlayPresent) mPresent).getLivePlayBean(), 3000);
    }

    @Override
    public void setViewData(LiveBean liveBean) {
        // Fills the header, picks the status layout, sets the viewer count and adds the chat
        // fragment from one loaded LiveBean.
        LoadHelper.onLoadFinish(this);

        this.liveBean = liveBean;
        EnterpriseBean ente_info = liveBean.ente_info;
        ente_id = ente_info.id;
        ImageLoader.loadImageWithTransform(this, ente_info.head_img, imgCompanyLogo);
        tvCompanyName.setText(ente_info.name);
        // Only had_favorite == 1 sets the followed labels; any other value keeps the layout's
        // default text and leaves hadFavorite false.
        if (ente_info.had_favorite == 1) {
            hadFavorite = true;
            tvFollow.setText("已关注");
            btnTrailerFollow.setText("已关注");
        }
        liveStatus = liveBean.status;
        usercond = liveBean.view_user_cont;
		// Status 0 shows the trailer and hides the count, 2 shows the end layout, and any other
		// value shows the live chat controls.
		if (liveBean.status == 0) {
            tvCountSeeing.setVisibility(View.GONE);
            showLiveTrailer(liveBean);
        } else if (liveBean.status == 2) {
            showLiveEnd();
        }
        else {
        	
            showLivingViews(true);
        }
        // With no chat room the count reads zero; for an ended live it is hidden either way.
        ChatRoomBean hx_chatroom = liveBean.hx_chatroom;
        if (hx_chatroom != null) {
            if (liveBean.status == 2) {
                tvCountSeeing.setVisibility(View.GONE);
            } else {
                tvCountSeeing.setText(String.format(Locale.CHINA, "%d个人在看", hx_chatroom.affiliations_count));
            }
        } else {
            if (liveBean.status == 2) {
                tvCountSeeing.setVisibility(View.GONE);
            } else {
                tvCountSeeing.setText("0个人在看");
            }
        }
        chatRoomId = liveBean.hx_chatroom_id;
        


        // The chat fragment is added only when a chat room id exists; commitAllowingStateLoss lets
        // the add go through even if the activity state was already saved while the request was
        // running.
        if (!TextUtils.isEmpty(chatRoomId)) {
            chatRoomFragment = LiveChatRoomFragment.newInstance(chatRoomId, liveBean.status);
            chatRoomFragment.setLiveRoomListener(this);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_fragment, chatRoomFragment, chatRoomFragment.getClass().getSimpleName());
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onGetLivePlayBean(LivePlayBean livePlayBean) {
        // Called with the presenter's result for getLivePlayBean, first from onResume and later
        // from retries and live-start notices.
        this.playUrl = livePlayBean.rtmp_url;
        // Playback waits for both the phone-state permission (request code 161) and a non-empty
        // URL; an empty URL does nothing.
        if (PermissionUtil.checkPermission(this, Manifest.permission.READ_PHONE_STATE, 161) && !TextUtils.isEmpty(playUrl)) {
            // An open wait dialog is closed because a new stream is about to start.
            if (bufferEndDialog != null && bufferEndDialog.isShowing())
                bufferEndDialog.dismiss();
            initSurface();
        }
    }

    @Override
    public void onExpressionClicked(EaseEmojicon emojicon) {
        // Works on whichever EditText has focus; big expressions and emojis without text are
        // ignored.
        if (getCurrentFocus() instanceof EditText) {
            EditText et = (EditText) getCurrentFocus();
            if (emojicon.getType() != EaseEmojicon.Type.BIG_EXPRESSION) {
                if (emojicon.getEmojiText() != null) {
                    // 这里用的是EaseUI的工具类
                    int start = et.getSelectionStart();
                    int end = et.getSelectionEnd();
                    Spannable span = EaseSmileUtils.getSmiledText(this, emojicon.getEmojiText(), et);
                    Editable e1 = et.getText();
                    // An empty selection inserts at the cursor; a selection is replaced by the
                    // emoji span.
                    if (end == start) {
                        e1.insert(start, span);
                    } else {
                        e1.replace(start, end, span);
                    }
                }
            }

        }
    }

    @Override
    public void onDeleteImageClicked() {
        if (getCurrentFocus() instanceof EditText) {
            EditText et = (EditText) getCurrentFocus();
            if (!TextUtils.isEmpty(et.getText())) {
                // A DEL key-down sent to the field deletes like the keyboard's backspace; an empty
                // field is left alone.
                KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                        KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                et.dispatchKeyEvent(event);
            }
        }
    }

    @Override
    public void onMemberJoin(SimpleUser simpleUser) {
        // Each join adds one avatar, and the list then scrolls so the newest one is in view.
        adapter.addData(simpleUser);//添加数据
        recyclerLooker.scrollToPosition(adapter.getItemCount() - 1);//显示最后一个Item
    }

    @Override
    public void onLiveStart() {
        // While a replay plays, a live-start notice does not interrupt it.
        if(!isRecordPlaying)
            getLivePlayBean();
    }

    @Override
    public void onLivePause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            // Pauses only a playing player, but the pause overlay shows in every case.
            mPlayer.pause();
        }
        showLivePause(true);
    }

    @Override
    public void onLiveStop() {
        // Set before the end layout shows so that later stop or completion callbacks do not open
        // the wait dialog.
        isStopFromPusher = true;
        showLiveEnd();
        // Closes any buffering or wait dialog because the end layout replaces them.
        onBufferingEnd();
    }

    @Override
    public void notifyMemberCount(int memberCount) {
        tvCountSeeing.setText(String.format(Locale.CHINA, "%d个人在看", memberCount));
    }

    @Override
    public void onFollowSuccess(int position, boolean followStatus) {
        // The server's new state replaces hadFavorite, so the next tap does the opposite action.
        hadFavorite = followStatus;
        if (hadFavorite) {
            tvFollow.setText("已关注");
            btnTrailerFollow.setText("已关注");
            // The chat room is told about a follow but not about an unfollow.
            if (chatRoomFragment != null)
                chatRoomFragment.sendFollowMessage();
        } else {
            tvFollow.setText("关注");
            btnTrailerFollow.setText("关注");
        }
    }

    @Override
    public void onRecruitSign() {
        // Called by the job-list dialog after a sign-up; nothing is sent when no chat room exists.
        if (chatRoomFragment != null)
            chatRoomFragment.sendSignMessage();
    }

    private void onBufferingStart() {
        // setCancelable lets back close this dialog, but the 15 s timer keeps running.
        bufferingDialog = ProgressDialog.show(this, "", "正在缓冲...");
        bufferingDialog.setCancelable(true);
        if (mHandler == null)
            mHandler = new MyHandler(this);
        // Only live streams get the 15 s limit; if buffering has not ended by then,
        // mBufferingRunnable closes the dialog and shows the wait dialog.
        if (!isRecordPlaying)
            mHandler.postDelayed(mBufferingRunnable, 15 * 1000);
    }

    /**
     * Closes both dialogs and cancels the pending timeout, so a buffering end inside 15 s shows
     * nothing further.
     */
    private void onBufferingEnd() {
        if (bufferingDialog != null && bufferingDialog.isShowing())
            bufferingDialog.dismiss();
        if (mHandler != null)
            mHandler.removeCallbacks(mBufferingRunnable);
        if (bufferEndDialog != null && bufferEndDialog.isShowing())
            bufferEndDialog.dismiss();
    }

    private void showLiveTrailer(LiveBean liveBean) {
        findViewById(R.id.layout_trailer).setVisibility(View.VISIBLE);
        tvLiveTrailerCompanyName.setText(getString(R.string.format_live_company, liveBean.ente_info.name));
        tvLiveTime.setText(getString(R.string.format_live_time, liveBean.start_format));
        // recruitment must hold at least one entry; with more than one, a suffix is added after
        // the first job's name.
        String quarters = getString(R.string.format_quarters_recruit, liveBean.recruitment.get(0).name);
        if (liveBean.recruitment.size() > 1)
            quarters += "等岗位";
        tvRecruitDetail.setText(quarters);
       
    }

    public void closeLiveTrailer() {
        findViewById(R.id.layout_trailer).setVisibility(View.GONE);
    }

    private void showLiveEnd() {
        findViewById(R.id.layout_end).setVisibility(View.VISIBLE);
        // Marks the live as ended; finish reports this value to the caller.
        liveStatus = 2;
        showLivingViews(false);
        showLivePause(false);

    }

    public void closeLiveEnd() {
        findViewById(R.id.layout_end).setVisibility(View.GONE);
    }

    private void showLivePause(boolean show) {
        findViewById(R.id.layout_pause).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.btn_trailer_follow, R.id.tv_follow})
    public void followEnte() {
        if (liveBean != null) {
            if (followEntePresent == null)
                followEntePresent = new FollowEntePresent<>(this, this);
            if (hadFavorite)
                followEntePresent.unFollow(liveBean.ente_info.id, 0);
            else
                followEntePresent.follow(liveBean.ente_info.id, 0);
        }
    }

    @OnClick(R.id.btn_review)
    public void reviewPlay() {
        // Replay needs a non-empty record list; otherwise only a toast is shown.
        if (liveBean != null && liveBean.record_list != null && liveBean.record_list.size() != 0) {
            closeLiveEnd();
            // mHandler is created before the first recording so the ticker and auto-hide started
            // from update_total_duration and show_progress_ui can run.
            if (mHandler == null)
                mHandler = new MyHandler(this);
            startToPlayRecord();
            tvCountSeeing.setVisibility(View.VISIBLE);
            int a = 500;
            // usercond must parse as a decimal int, and the shown count adds 500: "120" becomes
            // 620.
            a = Integer.parseInt(usercond) + a;
            tvCountSeeing.setText("浏览：" + a + "人");
            // Avatars are hidden for the whole replay.
            recyclerLooker.setVisibility(View.GONE);
        } else {
            ToastUtil.showInfo(this, "回放内容生成中，请先观看其它招聘直播");

        }

    }

    @OnClick(R.id.ib_close)
    public void close() {
        // finish only schedules teardown, so the chat fragment is still there to receive the stop
        // flags.
        finish();
        if (chatRoomFragment != null) {
            chatRoomFragment.stop = true;
            chatRoomFragment.stop2 = true;
            chatRoomFragment.stop3 = true;
        }
    }

    @OnClick(R.id.img_company_logo)
    public void toCompanyDetail() {
        // Needs ente_id from setViewData; the empty strings fill CompanyDetailActivity's other
        // parameters.
        if (!TextUtils.isEmpty(ente_id))
            CompanyDetailActivity.startMe(this, ente_id, "", "", "", "", "");
    }

    @OnClick(R.id.ib_to_comment)
    public void showCommentInput() {
        // Each tap toggles the input bar; opening it brings up the keyboard and closing it hides
        // both the keyboard and the emoji panel.
        layoutInput.setVisibility(layoutInput.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        if (layoutInput.getVisibility() == View.VISIBLE)
            KeyboardPanelUtil.showKeyboard(panelRoot, etInput);
        else
            KeyboardPanelUtil.hidePanelAndKeyboard(panelRoot);
    }

    @OnClick(R.id.ib_quarters)
    public void showQuarters() {
        // recruitment is cast to ArrayList, so the bean's list must be one; sign-ups come back
        // through onRecruitSign.
        if (liveBean != null) {
            RecrListDialogFragment recrListDialogFragment = RecrListDialogFragment.newInstance(
                    (ArrayList) liveBean.recruitment,
                    id, liveBean.ente_info._id);
            recrListDialogFragment.setOnRecruitSignListener(this);
            recrListDialogFragment.show(getSupportFragmentManager(), "RecrListDialogFragment");
        }
    }

    @OnClick(R.id.ib_play)
    public void playOrPause() {
        // Does nothing while the player is missing or reports no positive duration.
        if(mPlayer == null || mPlayer.getDuration() <= 0)
            return ;
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            isPausePlayer = true;
            // isPausedByUser stops onResume from restarting playback after a user pause.
            isPausedByUser = true;
            showPausePlay(false);
        } else {
            // All three flags are cleared so the ticker, the seek bar and onPause act on the
            // player again.
            isPausePlayer = false;
            isPausedByUser = false;
            isStopPlayer = false;
            mPlayer.play();
            showPausePlay(true);
           
        }
    }

    @OnClick(R.id.layout_red)
    public void redpocket() {
        // The claim request sends RedId, which datalist set.
        robRedPaper();
    }

    @OnClick(R.id.ib_close_comment)
    public void toggleCommentList() {
        // The selected state means the chat list is hidden.
        ibCloseComment.setSelected(!ibCloseComment.isSelected());
        findViewById(R.id.fl_fragment).setVisibility(ibCloseComment.isSelected() ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.ib_share)
    public void share() {
        if (liveBean == null)
            return;
        ShareInfoBean share_info = liveBean.share_info;
        // Sharing needs share info with a non-empty link; otherwise the tap does nothing.
        if (share_info != null && !TextUtils.isEmpty(share_info.link_url)) {
            SharePopView sharePopView = new SharePopView(this,
                    share_info.title, share_info.description, share_info.link_url,
                    share_info.share_img);
            sharePopView.showShareView();
        }
    }

    @OnClick(R.id.btn_send)
    public void sendMsg() {
        if (chatRoomFragment != null) {
            String input = etInput.getText().toString();
            // The input is sent as it is; clearing the field then disables btnSend through the
            // TextWatcher. Without a chat fragment the text stays in the field.
            chatRoomFragment.sendMessage(input);
            etInput.setText("");
        }
    }

    protected void hidePanelAndKeyboard() {
        KeyboardPanelUtil.hidePanelAndKeyboard(panelRoot);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked. When the emoji panel or keyboard is up and
        // isShouldHideKeyboard accepts the event, the input bar and both panels close before the
        // touch is delivered.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            boolean isShow = DeviceUtil.isKeyboardShowing(this);
            if ((panelRoot.getVisibility() == View.VISIBLE || isShow) &&
                    isShouldHideKeyboard(ev)) {
                layoutInput.setVisibility(View.GONE);
                hidePanelAndKeyboard();
            }
        }
        // Delivers straight to the window and then to onTouchEvent, without calling
        // super.dispatchTouchEvent.
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Back first closes an open input bar and is consumed; only a later back reaches
                // the default handling.
                if (layoutInput.getVisibility() != View.GONE) {
                    layoutInput.setVisibility(View.GONE);
                    hidePanelAndKeyboard();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 播放缓冲结束界面
     */
    private void showBufferingEndDialog() {
        // Every caller goes through this check, so once the broadcaster has ended the live no wait
        // dialog appears.
        if (isStopFromPusher) {
            //主播结束播放
            return;
        }
        bufferEndDialog = new TipDialog.Builder(this)
                .setTitle("提示")
                .setMessage("主播暂时走开，请稍候")
                .setLeftText("继续等待")
                .setRightText("一会进来")
                .setActionListener(o -> {
                    // Action code 5 leaves the screen; other codes keep the screen open.
                    if (o == 5)
                        finish();
                })
                .build()
                .show();

    }

    /**
     * Runs 15 s after live buffering starts unless onBufferingEnd removes it first.
     */
    Runnable mBufferingRunnable = new Runnable() {
        @Override
        public void run() {
            if (bufferingDialog != null)
                bufferingDialog.dismiss();

            showBufferingEndDialog();
        }
    };

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * 更新进度条
     *
     * @param progress
     */
    final void update_progress(int progress) {
        // Skipped while a seek is in progress, so the thumb keeps the user's chosen spot.
        if (mEnableUpdateProgress) {
            seekBar.setProgress(progress);
        }
    }

    /**
     * 更新总时长
     *
     * @param duration
     */
    public void update_total_duration(int duration) {
        /*
         * 更新总时长
         */
        int durations = (int) (duration / 1000.0f + 0.5f);
        // Milliseconds are rounded to whole seconds before splitting: 125400 ms → 125.4 + 0.5 →
        // 125 s → 02:05, and 125600 ms → 126 s → 02:06.
        int min = durations / 60;
        int sec = durations % 60;

        tvDurationTotal.setText(String.format(Locale.CHINA, "%1$02d:%2$02d", min, sec));
        // The seek bar works in milliseconds, the same unit as getCurrentPosition and seekTo.
        seekBar.setMax(duration);
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        // Each prepare sets a new listener in place of the old one.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only while the player runs; progress updates stay off until
                // onSeekCompleted so the ticker does not pull the thumb back during the seek.
                if (!isStopPlayer && !isPausePlayer && mPlayer != null) {
                    mPlayer.seekTo(seekBar.getProgress());
                    mEnableUpdateProgress = false;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The current-time label uses the same rounding as the total.
                int durations = (int) (progress / 1000.0f + 0.5f);
                int min = durations / 60;
                int sec = durations % 60;
                tvDuration.setText(String.format(Locale.CHINA, "%1$02d:%2$02d", min, sec));
                //更新当前视频播放的时长
                if (fromUser && isRecordPlaying) {
                    // show_progress_ui posts a 5 s hide, and the removeCallbacks after it cancels
                    // that hide along with any earlier one, so the bar stays up while the user
                    // drags.
                    show_progress_ui(true);
                    if (mHandler != null)
                        mHandler.removeCallbacks(mUIRunnable);
                }

            }
        });
        // The ticker starts only when mHandler exists, which reviewPlay makes sure of on the
        // replay path.
        if (mHandler != null) {
            mHandler.postDelayed(mRunnable, 1000);
        }

    }

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Skipped while stopped or paused, but the task still reposts itself every second
            // until onDestroy removes it.
            if (!isStopPlayer && !isPausePlayer && mPlayer != null) {
                update_progress(mPlayer.getCurrentPosition());
            }
            if (mHandler != null) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * 是否显示快进快退ui
     *
     * @param isShow
     */
    public void show_progress_ui(boolean isShow) {
        // Showing also schedules mUIRunnable to hide the bar after 5 s when mHandler exists;
        // hiding schedules nothing.
        llSeek.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow && mHandler != null) {
            mHandler.postDelayed(mUIRunnable, 5 * 1000);
        }
    }

    Runnable mUIRunnable = new Runnable() {
        @Override
        public void run() {
            show_progress_ui(false);
        }
    };

    /**
     * 弹出红包弹窗
     *
     */
    final void popWindow(String msg) {
        // The entry button hides while the popup is up and comes back when rela is tapped.
        findViewById(R.id.layout_red).setVisibility(View.GONE);
        View view = LayoutInflater.from(this).inflate(R.layout.redpocket_popup, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        
        TextView money = (TextView) view.findViewById(R.id.money);
        LinearLayout redpocket = (LinearLayout) view.findViewById(R.id.redpocket);
        RelativeLayout rela = (RelativeLayout) view.findViewById(R.id.rela);
        // An empty msg means nothing was won: the end background shows and the amount is hidden.
        if (msg.isEmpty()) {
            redpocket.setBackgroundResource(R.mipmap.redpocket_end);
            money.setVisibility(View.GONE);
        } else {
            money.setText(msg);
        }

        //点击弹窗区域外关闭弹窗
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // With the background drawable set just above, touches outside the popup dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        //设置窗口显示位置
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.layout_red).setVisibility(View.VISIBLE);
                popupWindow.dismiss();
            }
        });


    }

    /**
     * Runs the first red-paper check off the main thread after HEART_BEAT_RATE.
     */
    private void init() {
        new Thread(new Runnable() {
            public void run() {
                //延迟后检查是否有红包
                try {
                    Thread.sleep(HEART_BEAT_RATE);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // If setViewData has not run within these five seconds, datalist returns at once
                // and the check is not repeated.
                datalist();
            }
        }).start();
    }

    public void datalist() {
        if (liveBean == null)
            return;
        // Asks the server whether this live has a red paper and shows or hides the entry button
        // from the answer.
        ApiRequest<RedBean> request = new ApiRequest<RedBean>(this) {
            @Override
            protected boolean onApiSuccess(RedBean response) {
                LinearLayout redpocket2 = (LinearLayout) findViewById(R.id.layout_red);
                // has_red_paper == 1 with image data shows the entry with the Base64-decoded image
                // and stores its id; missing image data or any other flag hides the entry.
                if (response.getHas_red_paper() == 1) {//有红包
                    byte[] decodedString;
                    if (response.getImage_data() != null) {
                        decodedString = Base64.decode(response.getImage_data(), Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        BitmapDrawable bmpDraw = new BitmapDrawable(decodedByte);
                        redpocket2.setBackgroundDrawable(bmpDraw);
                        redpocket2.setVisibility(View.VISIBLE);
                        RedId = response.get_id();
                    } else if (response.getImage_data() == null) {//没有红包图片
                        redpocket2.setVisibility(View.GONE);
                    }

                } else {//没有红包
                    redpocket2.setVisibility(View.GONE);
                }
                return true;
            }
        };
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ak", MyApplication.getInstance().getAk());
        // The live is identified by liveBean.id, so liveBean must be loaded before this point.
        params.put("id", liveBean.id);
        request.excute("http://api.app.example/live/checkRed", params, this);
    }

    public void robRedPaper() {
        // Claims the red paper found by datalist and shows the result in popWindow.
        ApiRequest<RedBean> request = new ApiRequest<RedBean>(this) {
            @Override
            protected boolean onApiSuccess(RedBean response) {
                if (response.getRed_paper() != null) {
                    findViewById(R.id.layout_red).setVisibility(View.GONE);
                    // red_paper is divided by 100 for display: 250 gives "2.5" and 1000 gives
                    // "10.0".
                    popWindow(String.valueOf(Double.parseDouble(String.valueOf(response.getRed_paper())) / 100));
                } else {
                    // A null red_paper shows the empty-result popup.
                    popWindow("");
                }
                return true;
            }
        };
        // The request is signed with the current Unix time in seconds: si is the lowercase MD5 of
        // that number followed by a fixed string, and it is sent with ts.
        long ts = System.currentTimeMillis() / 1000;
        String time = String.valueOf(ts);
        String si = ts + "YOUR_SIGN_SALT";
        si = StringUtil.md5(si);
        si = si.toLowerCase(Locale.CHINA);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ak", MyApplication.getInstance().getAk());
        params.put("live_id", liveBean.id);
        // RedId comes from datalist and stays null if no red paper with an image was found.
        params.put("id", RedId);
        params.put("ts", time);
        params.put("si", si);
        request.excute("http://api.app.example/live/robRedPaper", params, this);
    }
}
