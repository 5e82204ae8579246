package com.galvitia.engine.madapter.platform;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.WindowUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.entity.HomeItemEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps sections in insertion order and flattens them into the single list the grid adapter shows.
 * Each Section is followed by its items only when expanded.
 */
public class SectionedExpandableLayoutHelper implements SectionStateChangeListener {
    private LinkedHashMap<Section, List<HomeItemEntity>> mSectionDataMap = new LinkedHashMap<>();
    /**
     * The adapter holds this same list, so it is cleared and refilled in place and never
     * reassigned.
     */
    private ArrayList<Object> mDataArrayList = new ArrayList<>();
    /**
     * Maps a name to its Section. Adding the same name again replaces the entry here, but the
     * older Section stays in mSectionDataMap and still renders.
     */
    private HashMap<String, Section> mSectionMap = new HashMap<>();
    Context mContext;
    RecyclerView mRecyclerView;
    private SectionedExpandableGridAdapter mSectionedExpandableGridAdapter;
    private SwipeRefreshLayout swipeRefresh;

    /**
     * The Constructor
     */
    public SectionedExpandableLayoutHelper(Context context, RecyclerView recyclerView, ItemClickListener itemClickListener, int numColumns) {
        mContext = context;
        // Create a new GridLayoutManager. first parameter is Context,
        // second is the number of columns in one row.

        final GridLayoutManager layoutManager = new GridLayoutManager(context, numColumns);

        //Set layout manager to RecyclerView
        recyclerView.setLayoutManager(layoutManager);

        //Initialize adapter and pass data
        mSectionedExpandableGridAdapter = new SectionedExpandableGridAdapter(context, mDataArrayList, layoutManager, itemClickListener, this);

        //Set adapter to RecyclerView
        recyclerView.setAdapter(mSectionedExpandableGridAdapter);
        this.mRecyclerView = recyclerView;
    }

    /**
     * Notifies the adapter to refresh the list
     */
    public void notifyDataSetChanged() {
        //generate data list
        generateDataList();
        //notify adapter to refresh the recyclerview
        mSectionedExpandableGridAdapter.notifyDataSetChanged();
        // Height is recomputed after every refresh because the list is sized to fit its content.
        resetRecyleViewHeight(mRecyclerView);
    }

    /**
     * @param sectionName - the name of the section
     * @param list        - items of the section
     *                    <p>
     *                    Add section to map containing sections as keys and items
     *                    as list of values
     */
    public void addSection(String sectionName, List<HomeItemEntity> list) {
        Section section = new Section(sectionName);
        mSectionMap.put(sectionName, section);
        mSectionDataMap.put(section, list);
    }

    /**
     * @param sectionName - name of section to which item has to be added
     * @param homeItem    - the item to added to list
     *                    <p>
     *                    Add item to any particular section
     */
    public void addItem(String sectionName, HomeItemEntity homeItem) {
        // The name must already have been added; an unknown name yields a null list and throws
        // NullPointerException. The list given to addSection is changed in place.
        mSectionDataMap.get(mSectionMap.get(sectionName)).add(homeItem);
    }

    /**
     * @param sectionName - name of section from which item has to deleted
     * @param homeItem    - the item to removed from list
     *                    <p>
     *                    Remove item from a particular section
     */
    public void removeItem(String sectionName, HomeItemEntity homeItem) {
        // Same precondition as addItem.
        mSectionDataMap.get(mSectionMap.get(sectionName)).remove(homeItem);
    }

    /**
     * @param sectionName - name of section to be removed
     */
    public void removeSection(String sectionName) {
        //remove section from map
        mSectionDataMap.remove(mSectionMap.get(sectionName));
        //remove section from the section list
        mSectionMap.remove(sectionName);
    }

    /**
     * Clear all the data and map
     */
    public void clearAll() {
        // The shared list is emptied before notifying, so the adapter shows no rows. The layout
        // height is left as last set.
        mSectionDataMap.clear();
        mSectionMap.clear();
        mDataArrayList.clear();
        mSectionedExpandableGridAdapter.notifyDataSetChanged();
    }

    /**
     * Generates the data of recyclerview to display
     */
    private void generateDataList() {

        // Rebuilt from scratch each time. Headers always appear; items appear only for expanded
        // sections.
        mDataArrayList.clear();

        for (Map.Entry<Section, List<HomeItemEntity>> entry : mSectionDataMap.entrySet()) {
            mDataArrayList.add(entry.getKey()); //for generating section view

            //checks for if section selected is expanded, only then adds items
            if (entry.getKey().isExpanded) {
                mDataArrayList.addAll(entry.getValue());
            }

        }
    }

    /**
     * @param section - represents the gven section
     * @param isOpen  - whether section is open/close
     */
    @Override
    public void onSectionStateChanged(Section section, boolean isOpen) {
        //If the recyclerview is not computing a layout
        if (!mRecyclerView.isComputingLayout()) {
            //update the section state
            section.isExpanded = isOpen;
            //reload the recyclerview
            notifyDataSetChanged();
        }
    }

    /**
     * Sets a fixed pixel height: one 46dp header per section plus one 93dp row per four items,
     * rounded up. Only expanded sections count their items. Example: expanded sections of 5 and 8 items give
     * 2 headers and 2+2=4 rows, so 2*46dp + 4*93dp.
     */
    public void resetRecyleViewHeight(RecyclerView recyclerView) {
        Set<Section> sections = mSectionDataMap.keySet();
        int length = sections.size();
        int rowCount = 0;
        for (Section type : sections) {
            List<HomeItemEntity> sectionItems = mSectionDataMap.get(type);
            if (type.isExpanded && sectionItems != null && sectionItems.size() > 0) {
                // Four per row is fixed here and is not taken from numColumns.
                rowCount = rowCount + sectionItems.size() / 4 + (sectionItems.size() % 4 > 0 ? 1 : 0);//每行4个
            }
        }

        length = length == 0 ? 0 : length;
        rowCount = rowCount == 0 ? 0 : rowCount;
        try {
            int HEIGH_1 = WindowUtil.dip2px(mContext, 46);//头部标题高度
            int HEIGH_2 = WindowUtil.dip2px(mContext, 93);//大图标高度
            // With no sections the current height is kept.
            if (length != 0) {
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                layoutParams.height = HEIGH_1 * length + HEIGH_2 * rowCount;
                recyclerView.setLayoutParams(layoutParams);
                recyclerView.setHasFixedSize(true);
                // The list does not scroll itself; the enclosing scroll container handles it.
                recyclerView.setNestedScrollingEnabled(false);
            }
        } catch (Exception e) {
            // On failure the previous height is kept.
            e.printStackTrace();
        }

    }


    /**
     * Call this before setRefreshing or setOnRefreshListener; both do nothing while swipeRefresh
     * is null.
     */
    public SectionedExpandableLayoutHelper setSwipeRefresh(SwipeRefreshLayout swipeRefresh) {
        this.swipeRefresh = swipeRefresh;
        swipeRefresh.setColorSchemeResources(R.color.swipe_color_1, R.color.swipe_color_2, R.color.swipe_color_3, R.color.swipe_color_4);
        // The distance is in pixels, not dp.
        swipeRefresh.setDistanceToTriggerSync(100);//这里是设置判定的距离
        return this;
    }

    public SectionedExpandableLayoutHelper setRefreshing(boolean flag) {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(flag);
        }
        return this;
    }

    public SectionedExpandableLayoutHelper setOnRefreshListener(final ScrollListener listener) {
        // A null listener leaves any existing refresh listener in place.
        if (swipeRefresh != null && listener != null) {
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    listener.onRefresh();
                }
            });
        }
        return this;
    }


}
