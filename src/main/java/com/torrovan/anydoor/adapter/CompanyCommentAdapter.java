/*
 * Lists CommentBean rows with an avatar, name, text, time, star rating, a counter with an icon,
 * and optional label tags. Each user may raise the counter once through a network request.
 * onBindViewHolder draws the row from its bean and, when my_zan_count is nonzero, shows a pressed
 * icon and disables the counter area. The adapter is the shared click listener for that area.
 * onClick sends the request and, on success, writes the result into the same bean and rebinds the
 * row, so the row's state always comes from the bean.
 */
package com.torrovan.anydoor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.easeui.widget.EaseImageView;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.CommentBean;
import com.torrovan.anydoor.widget.FolderTextView;

import java.util.HashMap;
import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.flowlayout.FlowLayout;
import net.meltefen.flowlayout.TagAdapter;
import net.meltefen.flowlayout.TagFlowLayout;
import net.meltefen.http.ApiRequest;
import net.meltefen.http.Payment;
import net.meltefen.image.ImageLoader;
import net.meltefen.widget.SimpleRatingBar;

public class CompanyCommentAdapter extends BaseRecyclerAdapter<CommentBean, CompanyCommentAdapter.CommentHolder> implements View.OnClickListener, Payment.Payable {
    public CompanyCommentAdapter(Context context, RecyclerView view, List<CommentBean> list) {
        super(context, view, list);
    }

    @Override
    protected void onItemClick(View view, CommentHolder commentHolder, CommentBean commentBean, int i) {

    }

    @Override
    protected CommentHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_company_comment,parent,false);
        return new CommentHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        CommentBean comment = getItem(position);
        // The avatar comes from the nested user_info and is loaded by ImageLoader with its
        // transform.
        ImageLoader.loadImageWithTransform(mContext,comment.user_info.head_img,holder.head);
        holder.name.setText(TextUtils.isEmpty(comment.user_info.nick_name) ? "" : comment.user_info.nick_name);
        holder.content.setText(TextUtils.isEmpty(comment.contents) ? "" : comment.contents);
        holder.time.setText(TextUtils.isEmpty(comment.created_time_format) ? "" : comment.created_time_format);
        // A missing count shows as "0" rather than blank text.
        holder.topnum.setText(TextUtils.isEmpty(comment.zan_count) ? "0" : comment.zan_count);
        holder.ratingBar.setRating(comment.star);
        // Any nonzero value means the user has already counted this comment: the area stops taking
        // clicks and the pressed icon replaces the default.
        if (comment.my_zan_count != 0) {
            holder.top.setClickable(false);
            holder.topPic.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.ic_useful_blue_pressed), null, null, null);
        } else {
            holder.top.setClickable(true);
            // Restores the icons captured when the holder was created, so a recycled holder that
            // showed the pressed icon for another row goes back to the default.
            Drawable[] d = holder.topPicDrawables;
            holder.topPic.setCompoundDrawables(d[0], d[1], d[2], d[3]);
        }
        // One listener serves all rows, and the tag set next tells onClick which position was
        // tapped.
        holder.top.setOnClickListener(this);
        holder.top.setTag(position);
        // With no labels the tag area is hidden, and any adapter set by an earlier bind stays on
        // it unseen.
        holder.tagFlowEnte.setVisibility(TextUtils.isEmpty(comment.labels) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(comment.labels)){
            String str = comment.labels;
            // Labels are split on a literal bar, so "a|b" gives two tags and "a||b" gives an empty
            // middle entry. split drops trailing empty entries.
            String[] strArr = str.split("\\|");
            TagAdapter<String> tagAdapter = new TagAdapter<String>(strArr) {
                @Override
                public View getView(FlowLayout parent, int i, String data) {
                    TextView textView = (TextView) LayoutInflater.from(mContext)
                            .inflate(R.layout.item_tag_ente_comm, parent, false);

                    ViewGroup.LayoutParams params = textView.getLayoutParams();
                    if (!TextUtils.isEmpty(data)) {
                        // -2 is LayoutParams.WRAP_CONTENT, and an empty entry gets width 0 so it
                        // takes no space in the flow.
                        params.width = -2;
                    } else {
                        params.width = 0;
                    }

                    textView.setLayoutParams(params);
                    textView.setText(data);
                    return textView;
                }
            };
            holder.tagFlowEnte.setAdapter(tagAdapter);
        }
    }
    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        final CommentBean comment = getItem(position);
        // If this user has already counted the comment, no request is sent.
        if (comment.my_zan_count == 1) {
            return;
        }
        final ApiRequest<CommentBean> request = new ApiRequest<CommentBean>(mContext) {

            @Override
            public void errCallBack(int status_code, String msg) throws Exception {

            }

            @Override
            public void onSuccess(CommentBean responseBean) throws Exception {
                // Takes the server's count, marks the bean as counted and rebinds only this row,
                // which then shows the pressed icon and stops taking clicks.
                comment.zan_count = responseBean.zan_count;
                comment.my_zan_count = 1;
                notifyItemChanged(position);
            }
        };


        // The request carries the app-wide ak value and the comment's _id, and this adapter is
        // passed as the Payable for the call.
        HashMap<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getAk());
        params.put("comments_id", comment._id);
        request.excute("http://api.app.example/ente/comments_zan", params, this);
    }


    class CommentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.im_item_company_comment)
        EaseImageView head;
        @BindView(R.id.tv_item_company_comment_name)
        TextView name;
        @BindView(R.id.tv_item_company_comment_time)
        TextView time;
        @BindView(R.id.tv_item_company_comment_status)
        TextView status;
        @BindView(R.id.tv_item_company_comment_top_pic)
        TextView topPic;
        @BindView(R.id.tv_item_company_comment_top)
        TextView topnum;
        @BindView(R.id.ll_item_company_comment_top)
        LinearLayout top;
        @BindView(R.id.tv_item_company_comment_content)
        FolderTextView content;
        @BindView(R.id.ratingBar_item_company_comment)
        SimpleRatingBar ratingBar;
        @BindView(R.id.tag_flow_ente)
        TagFlowLayout<String> tagFlowEnte;
        /**
         * The default compound drawables of topPic, copied right after binding so that later binds
         * can restore them.
         */
        Drawable[] topPicDrawables;
        public CommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            topPicDrawables = topPic.getCompoundDrawables();
        }
    }
}
