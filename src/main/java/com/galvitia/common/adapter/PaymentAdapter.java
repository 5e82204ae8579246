/*
 * Lists payment targets with a checkbox per row. Checked rows are tracked in map and bound but
 * unchecked rows in maps, both keyed by position and exposed to callers. initData replaces the
 * data, clears both maps and redraws. Each bind attaches a listener that moves the row between the
 * maps, then sets the box from map. A row whose target equals the title passed to initData is
 * checked on its first matching bind.
 */
package com.galvitia.common.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.R;
import com.galvitia.engine.model.bean.PaymentObjectBean;

import java.util.LinkedHashMap;
import java.util.Map;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.MyHolder> {

    /**
     * LinkedHashMap keeps insertion order, so getMap iterates positions in the order rows were
     * checked.
     */
    private LinkedHashMap<Integer, Boolean> map = new LinkedHashMap<>();
    private LinkedHashMap<Integer, Boolean> maps = new LinkedHashMap<>();
    private PaymentObjectBean dataBean = new PaymentObjectBean();

    String title = "";
    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = View.inflate(viewGroup.getContext(), R.layout.item_payment_layout, null);
        return new MyHolder(view);
    }

    public Map<Integer, Boolean> getMap() {
        return map;
    }

    public Map<Integer, Boolean> getMaps() {
        return maps;
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, final int position) {
        myHolder.tv_content.setText(dataBean.getData().getRecords().get(position).getDeposit());
        myHolder.tv_time.setText("银行账户："+dataBean.getData().getRecords().get(position).getBankAccount());
        myHolder.tv_title.setText("付款对象："+dataBean.getData().getRecords().get(position).getPayTarget());
        // Every bound row that is not in map starts in maps, and checking it moves the row to map.
        if (!map.containsKey(position)) maps.put(position, true);
        myHolder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 如果是【选中】状态，则把被选中的条目放入集合中
                if (isChecked) {
                    map.put(position, true);
                    maps.remove(position);
                } else {
                    // 如果是【未选中】状态，则把该条目从集合中移除
                    map.remove(position);
                    maps.put(position, true);
                }
            }
        });
        // The listener is set before these setChecked calls, so they run it for this position and
        // keep both maps in step, including the title match below.
        if (map!=null&&map.containsKey(position)) {
            //根据是否勾选的结果更新条目
            myHolder.mCheckBox.setChecked(true);
        } else{
            myHolder.mCheckBox.setChecked(false);
        }
        // After a match, title becomes "x", so later binds no longer preselect unless a target is
        // named "x".
        if (title.equals(dataBean.getData().getRecords().get(position).getPayTarget())){
            myHolder.mCheckBox.setChecked(true);
            title = "x";
        }
    }

    /**
     * Returns 0 for null, empty or unparseable text: "12.5" gives 12.5f and "abc" gives 0.
     */
    public static float convertToFloat(String s) {
        if(TextUtils.isEmpty(s)){
            return 0;
        }

        try{
            return Float.parseFloat(s);
        }
        catch (Exception e){
            return 0;
        }
    }

    public void initData(PaymentObjectBean dataBean,String title){
        this.title = title;
        this.dataBean = dataBean;
        // Both maps are cleared because their keys are positions into the old records.
        maps.clear();
        map.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts zero until both the data and its record list are present.
        if (dataBean.getData() != null&&dataBean.getData().getRecords() != null)
            return dataBean.getData().getRecords().size();
        else
            return 0;
    }


    class MyHolder extends RecyclerView.ViewHolder {
        private CheckBox mCheckBox;
        private TextView tv_content;
        private TextView tv_time;
        private TextView tv_title;

        public MyHolder(View itemView) {
            super(itemView);
            mCheckBox =  itemView.findViewById(R.id.cb_isselect);
            tv_content =  itemView.findViewById(R.id.tv_content);
            tv_time =  itemView.findViewById(R.id.tv_time);
            tv_title =  itemView.findViewById(R.id.tv_title);
        }
    }
}
