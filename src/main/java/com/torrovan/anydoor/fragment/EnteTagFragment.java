/*
 * Shows a flow of selectable company tags, lets the user pick several, and returns the picks to
 * the caller. newInstance packs an ente id and any earlier picked positions into the arguments,
 * handleArguments unpacks them, and createPresent hands the id to EnteTagPresent. On the first
 * onResume the presenter loads data, which comes back through setTags to fill the adapter and
 * restore the earlier picks. Each change in the selection updates the counter and the submit
 * button. Submit returns the chosen tag texts and their positions as a result and then removes the
 * fragment.
 */
package com.torrovan.anydoor.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.mvp.present.EnteTagPresent;
import com.torrovan.anydoor.mvp.view.EnteTagView;

import java.util.Iterator;
import java.util.Set;

import net.meltefen.base.BaseFragment;
import net.meltefen.viewmanager.ViewManagerCallback;
import net.meltefen.viewmanager.ViewManager;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.flowlayout.FlowLayout;
import net.meltefen.flowlayout.TagAdapter;
import net.meltefen.flowlayout.TagFlowLayout;
import net.meltefen.util.SizeUtil;

public class EnteTagFragment extends BaseFragment implements EnteTagView {

    @BindView(R.id.tag_flow_ente)
    TagFlowLayout<String> tagFlowEnte;
    @BindView(R.id.tv_ente_count)
    TextView tvEnteCount;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    private TagAdapter<String> tagAdapter;
    /**
     * Width in pixels given to every tag view, computed in initData.
     */
    int tagWidth;

    private String ente_id;
    /**
     * Positions to preselect, as passed to newInstance; this may be null.
     */
    private int[] selections;

    /**
     * The "selected" key matches the one used in the result intent, so positions returned by
     * setTagResult fit this argument.
     */
    public static EnteTagFragment newInstance(String enteId, int[] selections) {
        Bundle bundle = new Bundle();
        bundle.putString("ente_id", enteId);
        bundle.putIntArray("selected", selections);
        EnteTagFragment fragment = new EnteTagFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        tagWidth = SizeUtil.computeItemSize(mContext, 90, 0.25f);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        ente_id = arguments.getString("ente_id");
        // Null when the caller passed no array; setTags checks for this before restoring picks.
        selections = arguments.getIntArray("selected");
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        mTitleBar.setTitle("公司印象");

        // The counter starts at zero because the adapter begins with an empty array.
        tvEnteCount.setText(getString(R.string.format_count3, 0));

        // Starts empty; the real tags arrive later through setTags.
        tagAdapter = new TagAdapter<String>(new String[0]) {
            @Override
            public View getView(FlowLayout parent, int position, String data) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_ente_select, parent, false);
                //设置 tag 宽度
                ViewGroup.LayoutParams layoutParams = tv.getLayoutParams();
                // A fixed width overrides the inflated layout's width, so every tag has the same
                // width.
                layoutParams.width = tagWidth;
                tv.setLayoutParams(layoutParams);
                tv.setText(data);
                return tv;
            }
        };
        tagFlowEnte.setAdapter(tagAdapter);
        tagFlowEnte.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                int selectedCount = selectPosSet.size();
                tvEnteCount.setText(getString(R.string.format_count3, selectedCount));
                // Submit is enabled only while at least one tag is picked: 0 picked disables it,
                // and 2 picked enables it.
                btnSubmit.setEnabled(selectedCount > 0);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ente_tag;
    }

    @Override
    protected BasePresent createPresent(Context context) {
        EnteTagPresent present = new EnteTagPresent(context, this);
        // ente_id must already hold the argument value here, or the presenter receives null.
        present.setEnteId(ente_id);
        return present;
    }

    @Override
    protected ViewManager createViewManager() {
        return ViewManager.create(llContainer, new ViewManagerCallback(this), false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isFirstLoad flag makes the load run once, not on every return to this fragment.
        if (isFirstLoad) {
            showLoading();
            mPresent.loadData();
            isFirstLoad = false;
        }
    }

    @Override
    public void setTags(String[] tags) {
        // Tags are bound before picks are restored, because the stored positions are indices into
        // this array.
        tagAdapter.bindDatas(tags);
        if (selections != null)
            tagAdapter.setSelectedList(selections);
    }

    @OnClick(R.id.btn_submit)
    public void setTagResult() {
        // Builds parallel arrays in the set's iteration order, so that tags[i] is the text at
        // position selections[i]; for example, picks {1, 3} give tags {item 1, item 3} and
        // selections {1, 3}.
        Set<Integer> selectedList = tagFlowEnte.getSelectedList();

        Iterator<Integer> iterator = selectedList.iterator();
        int size = selectedList.size();
        String[] tags = new String[size];
        // This local array shadows the field, so the field keeps the original preselection.
        int[] selections = new int[size];
        for (int i = 0; i < size; i++) {
            Integer position = iterator.next();
            tags[i] = tagAdapter.getItem(position);
            selections[i] = position;
        }

        Intent resultIntent = new Intent();
        resultIntent.putExtra("tags", tags);
        resultIntent.putExtra("selected", selections);
        // Sets the result first and then removes the fragment.
        setFragmentResult(Activity.RESULT_OK, resultIntent);
        removeFragment();
    }
}
