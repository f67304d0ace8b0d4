/*
 * Full-screen popup that lists filter choices fetched from one of three endpoints and reports the
 * user's pick through an ActionCallback<String>. The constructor inflates the list and wires its
 * adapter, and it requests data only while the adapter holds nothing. The success handler turns
 * each returned bean into its status_item string, appends a final 所有 entry and hands the strings
 * to the adapter. A row tap passes the string at that position to the callback and dismisses, and
 * every dismissal, that one included, also calls the callback with null.
 */
package com.torrovan.anydoor.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.TypeChooseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.meltefen.base.BaseListAdapter;
import net.meltefen.callback.ActionCallback;
import net.meltefen.http.Payment;
import net.meltefen.http.ListHelper;

/**
 * 分类筛选
 */
public class TypeChoosePop extends PopupWindow implements AdapterView.OnItemClickListener, Payment.Payable {

    /**
     * @param type 0 企业行业，1 企业规模，2 薪资规模
     */
    public TypeChoosePop(Context context,int type,final ActionCallback<String> callBack) {
        this.context=context;
        this.callBack=callBack;
        // initView must run before the emptiness check below because it creates mAdapter.
        // Reversing the order would dereference a null adapter.
        View contentView = initView(context);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Being focusable and outside-touchable with a non-null background lets a tap outside the
        // content or the back key dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        if (mAdapter.getDatas()==null||mAdapter.getDatas().size()==0){
            loadData(type);
        }
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Null signals a close. After a row tap the caller gets the picked string first
                // and then this null.
                callBack.handleAction(null);
            }
        });
    }

    private Context context;
    ActionCallback<String> callBack;

    /**
     * type selects the endpoint (0, 1 or 2), and any other value leaves url null. The request
     * carries the app's ak value as its only parameter.
     */
    private void loadData(int type) {
        ListHelper<TypeChooseBean> cRequest=new ListHelper<TypeChooseBean>(context) {
            @Override
            public void onSuccess(List<TypeChooseBean> result) {
                ArrayList<String> _list=new ArrayList<String>();
                for (TypeChooseBean item:result){
                    _list.add(item.status_item);
                }
                // The 所有 entry always comes after the server items, so a result of three beans
                // yields four rows.
                _list.add("所有");
                mAdapter.addDatas(_list);
            }

            @Override
            public void errCallBack(int errCode, String errMessage) throws Exception {

            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getAk());
        String url=null;
        switch (type){
            case 0:url="https://api.jobs.example/choose/ente_industry";break;
            case 1:url="https://api.jobs.example/choose/ente_scale";break;
            case 2:url="https://api.jobs.example/choose/salary_scale";break;
        }
        cRequest.excute(url,params,this);
    }

    ListAdapter mAdapter;

    /**
     * Backing list handed to the adapter; onItemClick reads the picked text from it by position.
     */
    ArrayList<String> str=new ArrayList<>();

    private View initView(Context context) {
        View inflate = View.inflate(context, R.layout.pop_type, null);
        ListView listView = (ListView) inflate.findViewById(R.id.listView);
        View spacePop = inflate.findViewById(R.id.space_pop);
        spacePop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mAdapter = new ListAdapter(context,str);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        return inflate;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The ListView position indexes str directly, so it must match the order the adapter
        // shows.
        callBack.handleAction(str.get(position));
        dismiss();
    }

    static class ListAdapter extends BaseListAdapter<String> {
        ListAdapter(Context context, ArrayList<String> list) {
            super(context, list);
        }

        @Override
        public View bindView(LayoutInflater inflater, final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pop_club_manage, parent, false);
                holder = new ViewHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.textView);
                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();
            holder.textView.setText(getItem(position));
            // The selector background is set on every bind, whether the row was freshly inflated
            // or recycled.
            holder.textView.setBackgroundResource(R.drawable.selector_bg5_bg9);
            return convertView;
        }


        class ViewHolder {
            TextView textView;
        }
    }

}
