/*
 * Shows projects as a single-choice list whose chosen project is dictionaryData, set by initData
 * and returned by getTitle. Each bind compares the row's project id with the chosen one. A match
 * is painted blue and checked, others black and unchecked. A row click makes its project the
 * chosen one and redraws all rows.
 */
package com.galvitia.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.R;
import com.galvitia.engine.model.data.project.ProjectItemData;

import java.util.ArrayList;
import java.util.List;

public class ProjectSelectorAdapter extends RecyclerView.Adapter<ProjectSelectorAdapter.MyHolder> {

    private Context context;

    private List<ProjectItemData> list = new ArrayList<>();
    private String title = "采购费用";

    private ProjectItemData dictionaryData = null;

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = View.inflate(viewGroup.getContext(), R.layout.item_select_layout, null);
        return new MyHolder(view);
    }

    public void initData(Context context, List<ProjectItemData> list, ProjectItemData select){
        this.context = context;
        // The list is kept by reference and must not be null, since getItemCount calls size() on
        // it.
        this.list = list;
        dictionaryData = select;
        notifyDataSetChanged();
    }

    public ProjectItemData getTitle() {
        return dictionaryData;
    }

    @Override
    public void onBindViewHolder(ProjectSelectorAdapter.MyHolder myHolder, final int position) {
        myHolder.mTvTitle.setText(list.get(position).getName());

        // Ids are compared with equals on the chosen project's id, so equal ids on different
        // objects still match.
        if(dictionaryData!=null && (dictionaryData.getId()).equals(list.get(position).getId())){
            myHolder.mTvTitle.setTextColor(Color.parseColor("#015FFF"));
            myHolder.cbSelect.setChecked(true);
        }else{
            myHolder.mTvTitle.setTextColor(Color.parseColor("#000000"));
            myHolder.cbSelect.setChecked(false);
        }

        // Only the last row hides its divider. Other rows reset it to visible because holders are
        // reused.
        if(position==list.size()-1){
            myHolder.viewSplit.setVisibility(View.GONE);
        }else{
            myHolder.viewSplit.setVisibility(View.VISIBLE);
        }

        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time picks the project, and redrawing every row
                // moves the highlight off the old choice.
                title = list.get(position).getName();
                dictionaryData = list.get(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class MyHolder extends RecyclerView.ViewHolder {

        private TextView mTvTitle;
        private CheckBox cbSelect;
        private View viewSplit;

        public MyHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            cbSelect = itemView.findViewById(R.id.cb_select);
            viewSplit =  itemView.findViewById(R.id.view_split);
        }
    }
}
