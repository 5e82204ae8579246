/*
 * Supplies the list view for a dropdown menu that picks one StoreData entry, built from the list
 * passed to the constructor. Each call of onCreateDropdownView pairs a new ListView with an inner
 * adapter. A row tap marks the position on that adapter and then reports the store at that index
 * to the listener. Rows are styled by whether the adapter binds them as selected or as normal.
 */
package com.galvitia.engine.widget.dropdown;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvitia.engine.R;
import com.galvitia.engine.model.data.stock.StoreData;
import com.twiceyuan.dropdownmenu.contract.DropdownContent;
import com.twiceyuan.dropdownmenu.listener.OnChooseListener;
import com.twiceyuan.dropdownmenu.widget.BaseDropListAdapter;

import java.util.List;

public class StoreContent implements DropdownContent<StoreData> {
    private Context mContext;
    private List<StoreData> mSelections;

    public StoreContent(Context context, List<StoreData> selections) {
        this.mContext = context;
        this.mSelections = selections;
    }

    @Override
    public View onCreateDropdownView(OnChooseListener<StoreData> onChooseListener) {
        // View and adapter are new per call; the stored context and list are shared by every view
        // this object creates.
        final ListView userListView = new ListView(mContext);
        final BorderAdapter adapter = new BorderAdapter(mSelections);
        userListView.setDivider(null); // 移除分割线
        userListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        userListView.setAdapter(adapter);

        // Marking the adapter happens before the listener runs, so a listener that closes the menu
        // still leaves the row styled as chosen; position 0 delivers mSelections.get(0).
        userListView.setOnItemClickListener((adapterView, view, i, l) -> {
            adapter.setSelected(i);
            onChooseListener.onChoose(mSelections.get(i));
        });
        return userListView;
    }

    /**
     * Caches the tv_item text view of one row.
     */
    static class ViewHolder {
        TextView text;

        ViewHolder(View rootView) {
            this.text = rootView.findViewById(R.id.tv_item);
        }
    }

    private class BorderAdapter extends BaseDropListAdapter<StoreData, ViewHolder> {

        BorderAdapter(List<StoreData> selections) {
            super(selections);
        }

        @Override
        protected ViewHolder createHolder(View itemView) {
            return new ViewHolder(itemView);
        }

        /**
         * Chosen stores get the primary color and selected state on the text view.
         */
        @Override
        protected void onBindSelected(StoreData entity, ViewHolder holder) {
            holder.text.setText(entity.getName());
            holder.text.setSelected(true);
            holder.text.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }

        /**
         * Normal rows restore black text and unselected state, undoing the styling a reused row
         * view may still carry.
         */
        @Override
        protected void onBindNormal(StoreData entity, ViewHolder holder) {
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
