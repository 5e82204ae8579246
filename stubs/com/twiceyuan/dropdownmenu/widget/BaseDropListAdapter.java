// Stand-in for com.twiceyuan.dropdownmenu.widget.BaseDropListAdapter (DropdownMenu by twiceyuan), which
// no registry serves: a ListView adapter that binds one row as selected and the others as normal.
package com.twiceyuan.dropdownmenu.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Single-choice list adapter. Subclasses give the row layout, make a holder for a row view and
 * bind an entry in the selected or normal look; {@link #setSelected(int)} moves the selection.
 *
 * @param <T> entry type
 * @param <H> view holder type, kept in the row view's tag
 */
public abstract class BaseDropListAdapter<T, H> extends BaseAdapter {

    private final List<T> items;
    private int selected = -1;

    public BaseDropListAdapter(List<T> items) {
        this.items = items;
    }

    protected abstract int itemLayoutId();

    protected abstract H createHolder(View itemView);

    protected abstract void onBindSelected(T entity, H holder);

    protected abstract void onBindNormal(T entity, H holder);

    /** Marks the row at position as the selected one and redraws the list. */
    public void setSelected(int position) {
        this.selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        H holder;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId(), parent, false);
            holder = createHolder(view);
            view.setTag(holder);
        } else {
            holder = (H) view.getTag();
        }
        T entity = getItem(position);
        if (position == selected) {
            onBindSelected(entity, holder);
        } else {
            onBindNormal(entity, holder);
        }
        return view;
    }
}
