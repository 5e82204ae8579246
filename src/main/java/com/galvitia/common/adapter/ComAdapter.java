/*
 * Draws a fixed list of three checkbox rows in which one row at a time is checked, tracked by the
 * index selcet. Binding checks only the row at selcet. Each row's listener updates selcet and the
 * map of checked positions, then redraws both the old and the new selected row so the earlier row
 * loses its tick.
 */
package com.galvitia.common.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.R;

import java.util.HashMap;
import java.util.Map;

public class ComAdapter extends RecyclerView.Adapter<ComAdapter.MyHolder>{
    private Map<Integer, Boolean> map = new HashMap<>();
    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = View.inflate(viewGroup.getContext(), R.layout.recycler_item_project_2, null);
        return new MyHolder(view);
    }
    /**
     * Index of the checked row. It starts at 0, so the first row is checked before any tap.
     */
    int selcet=0;
    @Override
    public void onBindViewHolder(MyHolder myHolder, final int position) {
        // The old listener is cleared and this one attached after the setChecked calls, so those
        // calls do not fire it.
        myHolder.mCheckBox.setOnCheckedChangeListener(null);
        if (selcet==position){
            myHolder.mCheckBox.setChecked(true);
        }else{
            myHolder.mCheckBox.setChecked(false);
        }
        myHolder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int old = selcet;
                // 如果是【选中】状态，则把被选中的条目放入集合中
                if (isChecked) {
                    map.put(position, true);
                    selcet = position;
                } else {
                    // 如果是【未选中】状态，则把该条目从集合中移除
                    map.remove(position);
                    // Unchecking resets the selection to row 0, so row 0 is redrawn as checked
                    // afterwards.
                    selcet = 0;
                }
                // Both rows are redrawn: the old one to clear its tick and the new one to show it.
                // When they are the same row, it is redrawn twice.
                notifyItemChanged(old);
                notifyItemChanged(selcet);
            }
        });
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private CheckBox mCheckBox;
        public MyHolder(View itemView) {
            super(itemView);
            mCheckBox =  itemView.findViewById(R.id.cb_select);
        }
    }
}
