/*
 * Builds the list view shown as the body of a dropdown menu for picking one IndustryData entry.
 * onCreateDropdownView wraps the list given to the constructor in an inner adapter. A row tap
 * marks that position on the adapter and hands the entry at the same index to the caller's
 * listener. The adapter draws selected rows in the primary color and the rest in black.
 */
package com.galvitia.engine.widget.dropdown;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvitia.engine.R;
import com.galvitia.engine.model.data.engineInfo.IndustryData;
import com.twiceyuan.dropdownmenu.contract.DropdownContent;
import com.twiceyuan.dropdownmenu.listener.OnChooseListener;
import com.twiceyuan.dropdownmenu.widget.BaseDropListAdapter;

import java.util.List;

public class IndustryContent implements DropdownContent<IndustryData> {
    private Context mContext;
    private List<IndustryData> mSelections;

    public IndustryContent(Context context, List<IndustryData> selections) {
        this.mContext = context;
        this.mSelections = selections;
    }

    @Override
    public View onCreateDropdownView(OnChooseListener<IndustryData> onChooseListener) {
        // A fresh ListView and adapter are made on each call, so a selection marked on one view
        // does not carry over to a view created later.
        final ListView userListView = new ListView(mContext);
        final BorderAdapter adapter = new BorderAdapter(mSelections);
        userListView.setDivider(null); // 移除分割线
        // Single choice mode keeps at most one row checked at a time.
        userListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        userListView.setAdapter(adapter);

        // The same index feeds the adapter and mSelections.get, which works because the adapter
        // was built from this very list; tapping the third row passes 2 and delivers
        // mSelections.get(2).
        userListView.setOnItemClickListener((adapterView, view, i, l) -> {
            adapter.setSelected(i);
            onChooseListener.onChoose(mSelections.get(i));
        });
        return userListView;
    }

    /**
     * Keeps the row's text view, found once by id, so later binds need no further lookup.
     */
    static class ViewHolder {
        TextView text;

        ViewHolder(View rootView) {
            this.text = rootView.findViewById(R.id.tv_item);
        }
    }

    private class BorderAdapter extends BaseDropListAdapter<IndustryData, ViewHolder> {

        BorderAdapter(List<IndustryData> selections) {
            super(selections);
        }

        @Override
        protected ViewHolder createHolder(View itemView) {
            return new ViewHolder(itemView);
        }

        /**
         * Selected rows show the name, set the view's selected state and take the primary color
         * from resources.
         */
        @Override
        protected void onBindSelected(IndustryData entity, ViewHolder holder) {
            holder.text.setText(entity.getName());
            holder.text.setSelected(true);
            holder.text.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }

        /**
         * Clears the selected state and color as well as setting text, so a reused row view does
         * not keep the styling of an earlier selection.
         */
        @Override
        protected void onBindNormal(IndustryData entity, ViewHolder holder) {
            holder.text.setText(entity.getName());
            holder.text.setSelected(false);
            holder.text.setTextColor(Color.BLACK);
        }

        @Override
        protected int itemLayoutId() {
            return R.layout.item_border_selection;
        }
    }
}
