/*
 * Displays a mixed list of Section and HomeItemEntity objects on a grid. The constructor installs
 * a span lookup on the given GridLayoutManager, so a Section fills a whole row and an item takes
 * one cell. getItemViewType returns a layout id that onCreateViewHolder inflates directly, and
 * binding casts each entry by that type. Clicks on either kind go to the same ItemClickListener
 * with the clicked object.
 */
package com.galvitia.engine.madapter.platform;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.R;
import com.galvitia.engine.model.entity.HomeItemEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * 工作台菜单：the flat list built by SectionedExpandableLayoutHelper, Section headers spanning a
 * whole row and HomeItemEntity tiles one cell each. The view type is the layout to inflate, as in
 * FunctionAdapter.
 */
public class SectionedExpandableGridAdapter extends RecyclerView.Adapter<SectionedExpandableGridAdapter.ViewHolder> {

    /**
     * Layout resource ids double as view types, so getItemViewType can hand the id straight to the
     * inflater.
     */
    private static final int VIEW_TYPE_SECTION = R.layout.layout_section;
    private static final int VIEW_TYPE_ITEM = R.layout.layout_item;

    private Context mContext;
    /**
     * The helper's list, refilled in place by it before each notify.
     */
    private ArrayList<Object> mDataArrayList;
    /**
     * Both listeners are final and fixed at construction.
     */
    private final ItemClickListener mItemClickListener;
    private final SectionStateChangeListener mSectionStateChangeListener;

    public SectionedExpandableGridAdapter(Context context, ArrayList<Object> dataArrayList,
                                          final GridLayoutManager gridLayoutManager, ItemClickListener itemClickListener,
                                          SectionStateChangeListener sectionStateChangeListener) {
        mContext = context;
        mItemClickListener = itemClickListener;
        mSectionStateChangeListener = sectionStateChangeListener;
        mDataArrayList = dataArrayList;

        // The lookup reads the shared list on every layout pass, so after the list is refilled and
        // notified, the row breaks follow it. For example, with a span count of 4, a Section takes
        // all 4 cells on its own row, while the items below it fill 4 per row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return isSection(position) ? gridLayoutManager.getSpanCount() : 1;
            }
        });
    }

    /**
     * Any object that is not a Section counts as an item, and onBindViewHolder casts it to
     * HomeItemEntity.
     */
    private boolean isSection(int position) {
        return mDataArrayList.get(position) instanceof Section;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id from getItemViewType, so the layout inflated matches the kind of
        // entry.
        View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // RecyclerView only binds a holder created for the same view type, so the type stored in
        // the holder matches this position.
        if (holder.viewType == VIEW_TYPE_ITEM) {
            final HomeItemEntity item = (HomeItemEntity) mDataArrayList.get(position);
            holder.itemTextView.setText(item.getName());
            RequestOptions options = new RequestOptions()
                    .fallback(R.mipmap.mk_default)
                    .error(R.mipmap.mk_default);
            // A null icon address or a failed load shows the default picture.
            Glide.with(mContext).load(item.getAndroidIcon()).apply(options).into(holder.itemImageView);
            // The whole tile is clickable, and a new listener per bind captures the entity at this
            // position.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.itemClicked(item);
                }
            });
        } else {
            final Section section = (Section) mDataArrayList.get(position);
            holder.sectionTextView.setText(section.getName());
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on a section header is reported the same way, with the Section
                    // object.
                    mItemClickListener.itemClicked(section);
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
        return isSection(position) ? VIEW_TYPE_SECTION : VIEW_TYPE_ITEM;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        int viewType;
        TextView sectionTextView;
        TextView itemTextView;
        ImageView itemImageView;

        /**
         * Only the views of its own layout are looked up; the fields for the other type stay null.
         */
        public ViewHolder(View view, int viewType) {
            super(view);
            this.viewType = viewType;
            this.view = view;
            if (viewType == VIEW_TYPE_ITEM) {
                itemTextView = view.findViewById(R.id.tv_name);
                itemImageView = view.findViewById(R.id.iv_icon);
            } else {
                sectionTextView = view.findViewById(R.id.text_section);
            }
        }
    }
}
