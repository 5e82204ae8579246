/*
 * Lists projects by name with a single checked row whose index is kept in mSelectedPos, starting
 * at -1 for none. setData replaces the list and a title, and the first bound row whose name equals
 * that title becomes the selection. Row clicks move the selection, and getSelectedPos hands it to
 * callers.
 */
package com.galvitia.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.R;
import com.galvitia.engine.model.data.project.ProjectItemData;

import java.util.List;

public class ContactSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private int mSelectedPos = -1;
    List<ProjectItemData> projectList;
    String title = "";
    public ContactSelectAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactHolder(mInflater.inflate(R.layout.layout_project_item, parent, false));
    }

    /**
     * Left empty because RecyclerView binds through the payload overload below, which does all the
     * work.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position, List payloads) {

        final ContactHolder contact = (ContactHolder) holder;
        // The box ignores its own taps, so the selection only changes through the row click
        // listener.
        contact.checkBox.setClickable(false);
        contact.tv_title.setText(projectList.get(position).getName());
        if (payloads.isEmpty()) {
            contact.checkBox.setChecked(mSelectedPos == position);
        }else{
            contact.checkBox.setChecked(mSelectedPos == position);
        }
        // Preselection: after a match, title becomes "x", so later binds no longer match unless a
        // project is named "x".
        if(projectList.get(position).getName().equals(title)){
            contact.checkBox.setChecked(true);
            title = "x";
            mSelectedPos = position ;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicking the already selected row does nothing. Otherwise this row's box is
                // ticked at once and the old row is refreshed with a payload. That refresh runs
                // later, after mSelectedPos has moved here, so the old row rebinds unchecked.
                if (mSelectedPos != position) {
                    contact.checkBox.setChecked(true);
                    if (mSelectedPos != -1) {
                        notifyItemChanged(mSelectedPos, Integer.valueOf(0));
                    }
                    mSelectedPos = position;
                }
            }
        });
    }


    public int getSelectedPos() {
        return mSelectedPos;
    }

    @Override
    public int getItemCount() {
        if (projectList != null) {
            return projectList.size();
        } else {
            return 0;
        }
    }

    public void setData(List<ProjectItemData> list, String title) {
        projectList = list;
        this.title = title;
        notifyDataSetChanged();
    }

    public class ContactHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;
        public CheckBox checkBox;

        public ContactHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            checkBox = view.findViewById(R.id.cb_select);
        }
    }

}
