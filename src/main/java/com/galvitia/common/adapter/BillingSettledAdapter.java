/*
 * Shows settled billing records in a RecyclerView, one row per element of the wrapped list.
 * initData stores the data and context and redraws everything. onBindViewHolder copies the element
 * at each position into three text views, and getItemCount reports zero until a non-null list is
 * present.
 */
package com.galvitia.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.engine.R;
import com.galvitia.engine.model.bean.ListByUseridBean;

public class BillingSettledAdapter extends RecyclerView.Adapter<BillingSettledAdapter.MyHolder>{
    private BaseArrayBean<ListByUseridBean> dataBean;

    private Context context;

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with a null parent means the row root's XML layout_ attributes are not
        // applied, and RecyclerView supplies default layout params instead.
        View view = View.inflate(viewGroup.getContext(), R.layout.order_settled_item, null);
        return new MyHolder(view);
    }

    public void initData(BaseArrayBean<ListByUseridBean>  dataBean , Context context){
        this.context = context;
        this.dataBean = dataBean;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BillingSettledAdapter.MyHolder myHolder, final int position) {
        // Binding relies on getItemCount having confirmed a non-null list, since positions only
        // come from its size.
        myHolder.tv_content.setText(dataBean.getData().get(position).getRemark());
        myHolder.tv_money.setText("\u00A5"+dataBean.getData().get(position).getAmount());
        myHolder.tv_time.setText(dataBean.getData().get(position).getCreatedTime());
    }

    @Override
    public int getItemCount() {
        if (dataBean != null && dataBean.getData() != null){
            return dataBean.getData().size();
        }else {
            return 0;
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_money;
        private TextView tv_content;
        private TextView tv_time;

        public MyHolder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
