/*
 * Shows the caller's list of selected home modules as tiles, each with an icon, name, description
 * and remove icon. DefaultItemCallback drives the drag: it calls onItemSelect when a tile is
 * picked up, onItemMove for each step and onItemClear when the tile is released. onItemMove
 * reorders the shared list and notifies. Removing a tile is left to the OnItemRemoveListener,
 * which receives the entity and has to change the list and notify the adapter itself.
 */
package com.galvitia.engine.madapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.R;
import com.galvitia.engine.helper.recycler.ItemTouchHelperAdapter;
import com.galvitia.engine.model.entity.HomeItemEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.Collections;
import java.util.List;

/**
 * 首页已选模块（编辑页）：tiles of the selected home modules. Tiles can be dragged to reorder
 * them, and the remove icon hands the tile to the OnItemRemoveListener, which moves it out of the
 * list.
 */
public class FunctionBlockAdapter extends RecyclerView.Adapter<FunctionBlockAdapter.ViewHolder> implements ItemTouchHelperAdapter {

    private Context context;
    /**
     * The caller's own list; it stays the same object so the caller's edits show after a notify.
     */
    private List<HomeItemEntity> dataList;

    /**
     * The list is kept by reference, so swaps in onItemMove change the caller's list directly.
     */
    public FunctionBlockAdapter(Context context, List<HomeItemEntity> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_beach_choosed, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final HomeItemEntity entity = dataList.get(position);
        holder.tvName.setText(entity.getName());
        holder.tvDesc.setText(entity.getDescription());
        // A null icon address (fallback) or a failed load (error) shows the default picture.
        RequestOptions options = new RequestOptions()
                .fallback(R.mipmap.mk_default)
                .error(R.mipmap.mk_default);
        Glide.with(context).load(entity.getAndroidIcon()).apply(options).into(holder.ivIcon);
        holder.ivEdit.setBackground(context.getResources().getDrawable(R.mipmap.icon_yichu));
        // The entity is the one bound here rather than one looked up by position on click. The
        // listener is read at click time, so a listener set after binding still applies.
        holder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, the remove icon does nothing.
                if (listener != null) {
                    listener.remove(entity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no tiles.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder holder, int fromPosition, int toPosition) {
        // Out-of-range positions, such as -1 reported for a holder no longer in the adapter, are
        // ignored and the list is left unchanged.
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= dataList.size() || toPosition >= dataList.size()) {
            return;
        }
        // Moving one step at a time keeps the order of the tiles in between.
        if (fromPosition < toPosition) {
            // For example, moving from 1 to 3 on [A,B,C,D] swaps 1 and 2, then 2 and 3, giving
            // [A,C,D,B]; a single swap of 1 and 3 would give [A,D,C,B].
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(dataList, i, i + 1);
            }
        } else {
            // This is the mirror case: moving from 3 to 1 swaps 3 and 2, then 2 and 1.
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(dataList, i, i - 1);
            }
        }
        // The chain of swaps adds up to one remove and one insert, which is what notifyItemMoved
        // reports, so RecyclerView animates a single tile sliding.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDismiss(RecyclerView.ViewHolder holder) {
        // Swiping is disabled; removal goes through the remove icon.
    }

    @Override
    public void onItemSelect(RecyclerView.ViewHolder holder) {
        // Shrinks the held tile to 90% while it is dragged; onItemClear sets it back to full size,
        // since recycled views keep their scale.
        holder.itemView.setScaleX(0.9f);
        holder.itemView.setScaleY(0.9f);
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder holder) {
        holder.itemView.setScaleX(1.0f);
        holder.itemView.setScaleY(1.0f);
    }

    /**
     * Called with the bound entity when that tile's remove icon is tapped.
     */
    public interface OnItemRemoveListener {
        void remove(HomeItemEntity item);
    }

    private OnItemRemoveListener listener;

    public void setOnItemRemoveListener(OnItemRemoveListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvDesc;
        ImageView ivEdit;

        /**
         * Looks up the four views once per inflated tile, so binding does not search the layout
         * again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            ivEdit = itemView.findViewById(R.id.iv_edit);
        }
    }
}
