/*
 * Shows a list of companies, one EnteQueryBean per row inflated from item_ente_list. createHolder
 * inflates the row and builds an EnteHoloder, whose constructor binds the views. onBindViewHolder
 * then fills in name, rating, salary, address, scale, logo, tags, recruitment text and a block of
 * per-gender return values. A row tap opens CompanyDetailActivity for that company. Holders are
 * reused across rows, so each optional view is set to VISIBLE or GONE on every bind rather than
 * relying on its previous state.
 */
package com.torrovan.anydoor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.CompanyDetailActivity;
import com.torrovan.anydoor.bean.EnteQueryBean;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.flowlayout.FlowLayout;
import net.meltefen.flowlayout.TagAdapter;
import net.meltefen.flowlayout.TagFlowLayout;
import net.meltefen.image.ImageLoader;
import net.meltefen.round.RoundedImageView;
import net.meltefen.widget.SimpleRatingBar;

public class CompanyListAdapter extends BaseRecyclerAdapter<EnteQueryBean, CompanyListAdapter.EnteHoloder> {

    public CompanyListAdapter(Context mContext, RecyclerView recyclerView, List<EnteQueryBean> data) {
        super(mContext, recyclerView, data);
    }

    @Override
    protected void onItemClick(View view, EnteHoloder holder, EnteQueryBean bean, int position) {
        // Reads return_info without a check, so every clickable bean needs a non-null return_info.
        // The arguments pass the woman price and days before the man price and days.
        CompanyDetailActivity.startMe(mContext, bean.id, bean.return_info.woman_price, bean.return_info.woman_days, bean.return_info.man_price, bean.return_info.man_days,bean.level);
    }

    @Override
    protected EnteHoloder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent's layout params apply but the RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ente_list, parent, false);
        return new EnteHoloder(view);
    }

    @Override
    public void onBindViewHolder(EnteHoloder holder, int position) {
        EnteQueryBean bean = getItem(position);
        // Null or empty values become an empty string, so a reused row never keeps the previous
        // company's text.
        holder.name.setText(TextUtils.isEmpty(bean.name) ? "" : bean.name);//公司名称
        holder.ratingBar.setRating(bean.star);
        holder.salary.setText(TextUtils.isEmpty(bean.avg_salary) ? "" : bean.avg_salary);//平均薪资
        String addr = bean.address;
        holder.address.setText(addr);

        // Null or empty addresses hide the view. Both branches set visibility because a reused
        // holder may have been hidden or shown for another row.
        if (!TextUtils.isEmpty(addr)) {
            holder.address.setText(addr);
            holder.address.setVisibility(View.VISIBLE);
        } else
            holder.address.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(bean.scale)) {
            holder.scale.setText(bean.scale);
            holder.scale.setVisibility(View.VISIBLE);
        } else {
            holder.scale.setVisibility(View.GONE);
        }
        // Only man_price decides whether the whole return block is shown; the woman values are not
        // checked and print as "null" if absent. return_info itself must be non-null for every
        // bean.
        if (bean.return_info.man_price == null) {
            holder.tvhours.setVisibility(View.GONE);
        } else {
            holder.tvhours.setVisibility(View.VISIBLE);
            // Once man_price is set, return_type must be non-null because equals is called on it;
            // "0" to "3" choose the label and the text format. For "0" and "1", both forever
            // branches build the same "price元/days天" text, e.g. man_price "200" and man_days "30"
            // give "200元/30天".
            if (bean.return_info.return_type.equals("0")) {//在职天数
                holder.returntype.setText("在职天数");
                // forever must be non-null here, since equals runs before isEmpty.
                if (bean.return_info.forever.equals("0") || bean.return_info.forever.isEmpty()) {
                    holder.boy.setText(bean.return_info.man_price + "元/" + bean.return_info.man_days + "天");
                    holder.girl.setText(bean.return_info.woman_price + "元/" + bean.return_info.woman_days + "天");
                } else {
                    holder.boy.setText(bean.return_info.man_price + "元/" + bean.return_info.man_days + "天");
                    holder.girl.setText(bean.return_info.woman_price + "元/" + bean.return_info.woman_days + "天");
                }


            } else if (bean.return_info.return_type.equals("1")) {//打卡天数
                holder.returntype.setText("打卡天数");
                if (bean.return_info.forever.equals("0") || bean.return_info.forever.isEmpty()) {
                    holder.boy.setText(bean.return_info.man_price + "元/" + bean.return_info.man_days + "天");
                    holder.girl.setText(bean.return_info.woman_price + "元/" + bean.return_info.woman_days + "天");
                } else {
                    holder.boy.setText(bean.return_info.man_price + "元/" + bean.return_info.man_days + "天");
                    holder.girl.setText(bean.return_info.woman_price + "元/" + bean.return_info.woman_days + "天");
                }

            } else if (bean.return_info.return_type.equals("2")) {//小时工
                holder.returntype.setText("小时工");
                // For type "2", a forever of "0" or empty appends the month count, e.g. price
                // "20", days "30", month "3" give "20元每小时/30天 3个月". Any other forever value
                // appends "永久支付" instead.
                if (bean.return_info.forever.equals("0") || bean.return_info.forever.isEmpty()) {
                    holder.boy.setText(bean.return_info.man_price + "元每小时" + "/" + bean.return_info.man_days + "天" + " " + bean.return_info.month + "个月");
                    holder.girl.setText(bean.return_info.woman_price + "元每小时" + "/" + bean.return_info.woman_days + "天" + " " + bean.return_info.month + "个月");
                } else {
                    holder.boy.setText(bean.return_info.man_price + "元每小时" + "/" + bean.return_info.man_days + "天" + " " + "永久支付");
                    holder.girl.setText(bean.return_info.woman_price + "元每小时" + "/" + bean.return_info.woman_days + "天" + " " + "永久支付");
                }
            } else if (bean.return_info.return_type.equals("3")) {//管理费
                holder.returntype.setText("管理费");
                // Type "3" has the same shape as type "2" but uses the "元/" unit, e.g. "500元/30天
                // 6个月", or "永久支付" in place of the month count.
                if (bean.return_info.forever.equals("0") || bean.return_info.forever.isEmpty()) {
                    holder.boy.setText(bean.return_info.man_price + "元/" + bean.return_info.man_days + "天" + " " + bean.return_info.month + "个月");
                    holder.girl.setText(bean.return_info.woman_price + "元/" + bean.return_info.woman_days + "天 " + bean.return_info.month + "个月");
                } else {
                    holder.boy.setText(bean.return_info.man_price + "元/" + bean.return_info.man_days + "天 " + "永久支付");
                    holder.girl.setText(bean.return_info.woman_price + "元/" + bean.return_info.woman_days + "天 " + "永久支付");
                }
            }

        }


        // The logo is loaded on every bind, so a reused holder's image is replaced by this
        // company's head_img.
        ImageLoader.loadRoundedImage
                (mContext, bean.head_img, holder.logo);//Logo


        if (!TextUtils.isEmpty(bean.be_label_copy)) {
            String tag = bean.be_label_copy;
            // The pipe is escaped because split takes a regex, in which a bare | would act as
            // alternation. "a|b|c" gives three tags, trailing empty parts are dropped, and "a||b"
            // yields an empty middle tag.
            String[] tags = tag.split("\\|");
            // A new TagAdapter is built per bind, and each tag string gets its own TextView
            // inflated from item_tag_ente_comm into the flow layout.
            TagAdapter<String> mAdapter = new TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tvTag = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_ente_comm, parent, false);
                    tvTag.setText(s);
                    return tvTag;
                }
            };
            holder.tagFlowEnte.setAdapter(mAdapter);
            holder.tagFlowEnte.setVisibility(View.VISIBLE);
        } else {
            holder.tagFlowEnte.setVisibility(View.GONE);
        }
        // The "招聘: " prefix is added only when recruitment_text is present; otherwise the view is
        // cleared.
        holder.tvEnteCount.setText(TextUtils.isEmpty(bean.recruitment_text) ? "" : "招聘: " + bean.recruitment_text);
    }

    /**
     * Row view holder. Its fields are package-private so the binding class in the same package can
     * assign them when ButterKnife.bind runs in the constructor.
     */
    class EnteHoloder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_company_logo)
        RoundedImageView logo;
        @BindView(R.id.tv_company_name)
        TextView name;
        @BindView(R.id.ratingBar)
        SimpleRatingBar ratingBar;
        @BindView(R.id.tv_address)
        TextView address;
        @BindView(R.id.tv_scale)
        TextView scale;
        @BindView(R.id.tv_salary)
        TextView salary;
        @BindView(R.id.tag_flow_ente)
        TagFlowLayout<String> tagFlowEnte;
        @BindView(R.id.tv_ente_count)
        TextView tvEnteCount;
        @BindView(R.id.boy)
        TextView boy;
        @BindView(R.id.girl)
        TextView girl;
        @BindView(R.id.return_type)
        TextView returntype;
        @BindView(R.id.tv_hours)
        LinearLayout tvhours;

        EnteHoloder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
