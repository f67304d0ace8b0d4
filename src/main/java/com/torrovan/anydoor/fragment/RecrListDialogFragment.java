/*
 * Shows a bottom-sheet list of recruit entries passed in through its arguments. Tapping a row
 * opens the job detail page for a result, and tapping the row's apply button opens the company
 * detail page. When the detail page returns OK with a "recr_id", the matching row gets a new
 * sign-up record stamped with the current time, that row is redrawn, and the registered sign
 * listener is told. Arguments must be set, as newInstance does, before onCreate reads them. Views
 * are bound in onCreateView and released in onDestroyView.
 */
package com.torrovan.anydoor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.CompanyDetailActivity;
import com.torrovan.anydoor.activity.DetailActivity;
import com.torrovan.anydoor.adapter.RecrAdapter;
import com.torrovan.anydoor.bean.RecruitBean;
import com.torrovan.anydoor.bean.SignBean;
import com.torrovan.anydoor.util.Demo;

import java.util.ArrayList;
import java.util.Date;

import net.meltefen.divider.Divider;
import net.meltefen.divider.DividerItemDecoration;
import net.meltefen.divider.GroupDivider;
import net.meltefen.divider.provider.DefaultDividerProvider;
import net.meltefen.listener.OnHolderItemClickListener;

/**
 * Registered as the adapter's holder click listener in initViews, so clicks on a row or on its
 * children come back to onHolderItemClick.
 */
public class RecrListDialogFragment extends BottomSheetDialogFragment
        implements OnHolderItemClickListener<RecruitBean, RecrAdapter.RecrHolder> {

    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Unbinder unbinder;


    private RecrAdapter adapter;
    private OnRecruitSignListener signListener;
    private ArrayList<RecruitBean> recrDatas;

    private String mId;
    private String enteId;

    /**
     * The keys "list", "live_id" and "ente_id" are the ones onCreate reads back; the list travels
     * as Parcelable items.
     */
    public static RecrListDialogFragment newInstance(ArrayList<RecruitBean> datas, String liveId, String yesEnterId) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("list", datas);
        args.putString("live_id", liveId);
        args.putString("ente_id", yesEnterId);
        RecrListDialogFragment fragment = new RecrListDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null if the fragment was built without setArguments, and these
        // reads then throw, so create it through newInstance.
        recrDatas = getArguments().getParcelableArrayList("list");
        enteId = getArguments().getString("ente_id");
        mId = getArguments().getString("live_id");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_recr_list, container, false);
        // The Unbinder is kept for onDestroyView; initViews must run after binding because it uses
        // the bound recyclerView.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the close button's listener; unbinding a second time
        // throws.
        unbinder.unbind();
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        Drawable divider = ContextCompat.getDrawable(getContext(), R.drawable.divider_line6_left15);
        // The divider drawable is wrapped into a group divider and then into an item decoration.
        GroupDivider groupDividerDecoration = new GroupDivider(new DefaultDividerProvider(), Divider.builder(divider).build());//默认左边距15dp
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(groupDividerDecoration);
        recyclerView.addItemDecoration(dividerDecoration);

        // The adapter is given recrDatas, and onActivityResult later walks the rows through
        // adapter.getDatas() and adapter.getItem().
        adapter = new RecrAdapter(getContext(), recyclerView, recrDatas);
        adapter.setHolderItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.ib_close)
    public void close() {
        dismiss();
    }

    @Override
    public void onHolderItemClick(View child, RecrAdapter.RecrHolder holder, RecruitBean data, int pos) {
        // The clicked child is matched by identity against the holder's views; a click on any
        // other child does nothing.
        if (child == holder.btnApply) {
            //查看公司详情
            CompanyDetailActivity.startMe(getActivity(), enteId, "", "", "", "", "");
        } else if (child == holder.itemView) {
            //进入岗位详情
            Bundle bundle = new Bundle();
            bundle.putString("live_id", mId);
            bundle.putString("recr_id", data.id);
            // Started from this fragment so the result is delivered to onActivityResult under
            // REQUEST_APPLY.
            DetailActivity.startMeForResult(this, Demo.RecruitDetail, bundle, REQUEST_APPLY);
        }
    }

    /**
     * Request code 1, checked only in onActivityResult.
     */
    private final int REQUEST_APPLY = 0x001;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Needs the matching request code, an OK result and a non-null intent; anything else is
        // ignored.
        if (requestCode == REQUEST_APPLY && resultCode == Activity.RESULT_OK && data != null) {
            String recr_id = data.getStringExtra("recr_id");//报名岗位id
            int size = adapter.getDatas().size();
            // Linear search that stops at the first row whose id equals the returned id;
            // TextUtils.equals treats two nulls as equal.
            for (int i = 0; i < size; i++) {
                RecruitBean bean = adapter.getItem(i);
                if (TextUtils.equals(bean.id, recr_id)) {
                    SignBean signup_info = new SignBean();
                    // Milliseconds are turned into whole seconds and then into a string, so 5500
                    // ms becomes "5".
                    signup_info.signup_time = new Date().getTime() / 1000 + "";
                    bean.signup_info = signup_info;
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
            // The listener is told even when no row matched; a listener that was never set is
            // skipped.
            if (signListener != null) {
                signListener.onRecruitSign();
            }
        }
    }

    public void setOnRecruitSignListener(OnRecruitSignListener listener) {
        this.signListener = listener;
    }

    public interface OnRecruitSignListener {
        void onRecruitSign();
    }

}
