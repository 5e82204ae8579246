/*
 * Base for list adapters that inflate one layout per row and hand each bean to subclasses. Binding
 * calls bindViewHolder with the bean at the position. It then sets a row click listener that
 * reports the clicked bean through onItemClick.
 */
package com.galvitia.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvitia.common.base.BaseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class QuickAdapter<T extends BaseBean, H extends QuickHolder> extends BaseQuickAdapter<T, QuickHolder> {

    protected abstract void bindViewHolder(QuickHolder holder, T bean, int position);

    protected abstract void onItemClick(T bean, int position);

    private int layoutResId;

    public QuickAdapter(int layoutId) {
        super(layoutId);
        layoutResId = layoutId;
    }

    @Override
    protected void convert(QuickHolder helper, T item) {

    }

    @Override
    public QuickHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new QuickHolder(view);
    }

    @Override
    public void onBindViewHolder(final QuickHolder holder, final int position) {

        final T bean = getData().get(position);
        bindViewHolder(holder, bean, position);
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bean and position current at click time.
                int pos = holder.getAdapterPosition();
                // A negative position means the holder is no longer bound to a row, so the click
                // is ignored.
                if (pos < 0) {
                    return;
                }
                onItemClick(getData().get(pos), pos);
            }
        });
    }

    public void setnotifyDataSetChanged() {
        notifyDataSetChanged();
    }
}
