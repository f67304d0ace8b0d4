/*
 * Holds the review form's state in fields. The company id and job come in through newMe and are
 * read back by handleArguments. initView wires the tag list, the rating and text counters, and the
 * submit button. The tag picker both reads selections and replaces tags and selections through
 * onActivityResult. submit turns the rating, the tags and the text into one form post.
 */
package com.torrovan.anydoor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.widget.ItemTextView;

import net.meltefen.base.BaseFragment;
import net.meltefen.flowlayout.FlowLayout;
import net.meltefen.flowlayout.TagAdapter;
import net.meltefen.flowlayout.TagFlowLayout;
import net.meltefen.http.JsonRequest;
import net.meltefen.tips.ToastUtil;
import net.meltefen.widget.SimpleRatingBar;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes a review of a company: a star rating, impression tags picked in EnteTagFragment, and a
 * text. Submitting posts it to /ente/add_comment; on success the screen closes with RESULT_OK so
 * the company page reloads its comments.
 */
public class EnteCommentFragment extends BaseFragment {

    /**
     * Lets onActivityResult recognise the answer from EnteTagFragment.
     */
    private static final int REQUEST_TAGS = 1;

    @BindView(R.id.item_ente_name)
    ItemTextView itemEnteName;
    @BindView(R.id.tag_flow_ente)
    TagFlowLayout<String> tagFlowEnte;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.ll_ente_tag)
    LinearLayout llEnteTag;
    @BindView(R.id.ratingBar)
    SimpleRatingBar ratingBar;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_edit_count)
    TextView tvEditCount;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private String ente_id;
    private String job;
    /**
     * Starts empty, so the adapter and the "|" join in submit work before any pick; with no tags,
     * labels is sent as "".
     */
    private String[] tags = new String[0];
    /**
     * Null until the first pick; it is handed back to EnteTagFragment so the picker can reopen
     * with the same choices.
     */
    private int[] selections;
    private TagAdapter<String> tagAdapter;

    /**
     * id is sent later as ente_id; job is only shown in the name row.
     */
    public static EnteCommentFragment newMe(String id, String job) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("job", job);
        EnteCommentFragment fragment = new EnteCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        ente_id = arguments.getString("id");
        job = arguments.getString("job");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ente_comment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mTitleBar.setTitle(getString(R.string.title_ente_comment));
        // The row shows the job argument.
        itemEnteName.setRightStr(job);

        // Built over the current tags array; onActivityResult swaps in new data through bindDatas.
        tagAdapter = new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_ente_comm, parent, false);
                tv.setText(tag);
                return tv;
            }
        };
        tagFlowEnte.setAdapter(tagAdapter);

        // Starts at 0 before the user touches the rating bar.
        tvScore.setText(getString(R.string.format_comment_score, 0));
        ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar bar, float rating, boolean fromUser) {
                // The rating is cut to an int, so 3.5 stars shows 3; submit sends the same
                // truncated value.
                tvScore.setText(getString(R.string.format_comment_score, (int) rating));
            }
        });

        tvEditCount.setText(getString(R.string.format_comment_count, 0));
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters, so "好评" shows 2.
                tvEditCount.setText(getString(R.string.format_comment_count, s.length()));
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Opens the tag picker with the tags picked so far; its result comes back to onActivityResult.
     */
    @OnClick(R.id.ll_ente_tag)
    public void setEnteTag() {
        // selections is null on the first open.
        addFragmentForResult(EnteTagFragment.newInstance(ente_id, selections), REQUEST_TAGS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the earlier tags and selections as they were.
        if (requestCode == REQUEST_TAGS && resultCode == Activity.RESULT_OK && data != null) {
            tags = data.getStringArrayExtra("tags");
            selections = data.getIntArrayExtra("selected");
            tagAdapter.bindDatas(tags);
            // The "select" hint is shown only while no tag is picked.
            tvSelect.setVisibility(tags.length == 0 ? View.VISIBLE : View.GONE);
        }
    }

    private void submit() {
        JsonRequest request = new JsonRequest(mContext) {
            @Override
            public void rightCallBack(JSONObject response) throws Exception {
                ToastUtil.showSuccess(mContext, getString(R.string.tip_comment_success));
                // The result is set before the fragment is removed, so the opener receives
                // RESULT_OK.
                setFragmentResult(Activity.RESULT_OK);
                removeFragment();
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("ak", MyApplication.getInstance().getAk());
        map.put("ente_id", ente_id);
        // For example, a rating of 4.0 is sent as "4"; an untouched bar is sent as "0".
        map.put("star", String.valueOf((int) ratingBar.getRating()));
        // The same form /common/labels gives the tags in: joined by "|".
        map.put("labels", TextUtils.join("|", tags));
        // The text is sent as typed, without trimming.
        map.put("contents", etComment.getText().toString());
        request.excuteLoading("http://api.service.example/ente/add_comment", map, this);
    }
}
