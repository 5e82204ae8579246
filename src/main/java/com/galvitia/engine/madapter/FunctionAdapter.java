/*
 * Shows a grid of function entries grouped under section headers, where the user can drag entries
 * to reorder them and tap an edit icon to remove them. The adapter works directly on the caller's
 * list of mixed Section and HomeItemEntity objects. Each row's kind comes from its element's
 * class, headers span the whole grid row, and moves and removals change that list in place.
 * Removed entries are reported through OnItemRemoveListener, and the item-touch callbacks shrink a
 * row while it is picked up.
 */
package com.galvitia.engine.madapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.R;
import com.galvitia.engine.helper.recycler.ItemTouchHelperAdapter;
import com.galvitia.engine.madapter.platform.Section;
import com.galvitia.engine.model.entity.HomeItemEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Collections;

public class FunctionAdapter extends RecyclerView.Adapter<FunctionAdapter.ViewHolder> implements ItemTouchHelperAdapter {

    /**
     * The view type is the layout resource itself, so onCreateViewHolder can inflate it directly
     * without a mapping.
     */
    private static final int VIEW_TYPE_ITEM = R.layout.recycler_item_beach_edit;
    private static final int VIEW_TYPE_SECTION = R.layout.layout_section_edit;
    private Context context;
    private ArrayList<Object> mDataArrayList;

    public FunctionAdapter(Context context, ArrayList<Object> dataArrayList, final GridLayoutManager gridLayoutManager) {
        this.context = context;
        mDataArrayList = dataArrayList;
        // Headers take every column of the grid and items one each; with a span count of 4, a
        // header fills its own row and the next four items share one row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //如果是Section则占满一行，否则为一个
                return isSection(position) ? gridLayoutManager.getSpanCount() : 1;
            }
        });
    }

    // 创建两种holder，一种是Section布局，一种是item布局
    @Override
    public FunctionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(viewType, parent, false);

        return new ViewHolder(view, viewType);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        final int type = holder.viewType;

        if (type == VIEW_TYPE_SECTION) {
            Section section = (Section) mDataArrayList.get(position);
            holder.sectionTextView.setText(section.getName());
        } else if (type == VIEW_TYPE_ITEM) {
            final HomeItemEntity entity = (HomeItemEntity) mDataArrayList.get(position);
            holder.tvName.setText(entity.getName());
            RequestOptions options = new RequestOptions()
                    .fallback(R.mipmap.mk_default)
                    .error(R.mipmap.mk_default);
            String url = entity.getAndroidIcon();
            Glide.with(context).load(url).apply(options).into(holder.ivIcon);
            holder.ivEdit.setBackground(context.getResources().getDrawable(R.mipmap.icon_yichu));
            holder.ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read the holder's current position, since drags move holders without rebinding.
                    int currentPosition = holder.getAdapterPosition();
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The element is removed from the caller's own list, and notifyDataSetChanged
                    // redraws every row so later positions match the shortened list.
                    HomeItemEntity removeEntity = (HomeItemEntity) mDataArrayList.remove(currentPosition);
                    // The listener is optional; without one the entry is still removed from the
                    // list.
                    if (listener != null) {
                        listener.remove(removeEntity);
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        //直接调用判断方法
        if (isSection(position))
            return VIEW_TYPE_SECTION;
        return VIEW_TYPE_ITEM;
    }

    //判断是否为Section
    private boolean isSection(int position) {
        Object o = mDataArrayList.get(position);
        return o instanceof Section;
    }

    /**
     * @param fromPosition The start position of the moved item.
     * @param toPosition   Then resolved position of the moved item.
     */
    @Override
    public void onItemMove(RecyclerView.ViewHolder myViewHolder, int fromPosition, int toPosition) {
        //判断越界
        if (fromPosition < mDataArrayList.size() && toPosition < mDataArrayList.size()) {

            // Once the list has more than two elements, position 0 is never a drop target; a drag
            // onto it lands at 1 instead, so the first element keeps its place.
            if (toPosition == 0 && mDataArrayList.size() > 2) {//不与第0位交换
                toPosition = 1;
            }

            //mDataArrayList为要推动的list
            Collections.swap(mDataArrayList, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            // Collections.swap exchanges two elements, while notifyItemMoved shifts the ones
            // between them, so a non-adjacent swap needs a second move. Example: swapping 4 and 1
            // in [a0,a1,a2,a3,a4] gives [a0,a4,a2,a3,a1]; the first move shows [a0,a4,a1,a2,a3],
            // and moving position 2 to 4 then matches the list.
            if (Math.abs(fromPosition - toPosition) > 1) {
                notifyItemMoved(fromPosition < toPosition ? toPosition - 1 : toPosition + 1, fromPosition);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The id depends only on the row kind, so all headers share one value and all items share
        // the other.
        if (isSection(position)) {
            return 2131493302L;
        } else {
            return 2131493402L;
        }
    }

    @Override
    public void onItemDismiss(RecyclerView.ViewHolder viewHolder) {
        //when item be swiped,nothing will be done

    }

    @Override
    public void onItemSelect(RecyclerView.ViewHolder myViewHolder) {
        //当选中item时
        myViewHolder.itemView.setScaleX(0.8f);
        myViewHolder.itemView.setScaleY(0.8f);
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder myViewHolder) {
        //当用户停止拖动（滑动item）结束
        myViewHolder.itemView.setScaleX(1.0f);
        myViewHolder.itemView.setScaleY(1.0f);
    }

    public interface OnItemRemoveListener {
        void remove(HomeItemEntity item);
    }

    private OnItemRemoveListener listener;

    /**
     * Passing null clears the listener; removals then go on without a report.
     */
    public void setOnItemRemoveListener(OnItemRemoveListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        int viewType;

        View view;
        TextView sectionTextView;
        private ImageView ivIcon;
        private TextView tvName;
        private ImageView ivEdit;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;

            view = itemView;
            // Only the views of the holder's own layout are looked up, so the item fields stay
            // null in a header holder and the header text stays null in an item holder.
            if (viewType == VIEW_TYPE_ITEM) {
                ivIcon = itemView.findViewById(R.id.iv_icon);
                tvName = view.findViewById(R.id.tv_name);
                ivEdit = view.findViewById(R.id.iv_edit);
            } else {
                sectionTextView = itemView.findViewById(R.id.text_section);
            }
        }
    }
}
