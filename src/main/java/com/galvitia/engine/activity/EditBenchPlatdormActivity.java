/*
 * Lets the user choose which platform modules sit on their workbench: the top grid shows the
 * chosen modules grouped under section headers, and the bottom grid lists the rest. getItemOther
 * builds the section maps from MenuHelper's lists, and getMyList flattens them into
 * mDataArrayList, which the top adapter displays. Tapping the plus on a bottom item moves it into
 * its section through addItem, and the top adapter's remove callback moves it back through
 * removeItem. After each move both grids get explicit heights. The right button rebuilds the
 * sections with their children from the flat list and sends them through the presenter.
 */
package com.galvitia.engine.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.util.WindowUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.MenuHelper;
import com.galvitia.engine.helper.recycler.DefaultItemCallback;
import com.galvitia.engine.helper.recycler.DefaultItemTouchHelper;
import com.galvitia.engine.madapter.FunctionAdapter;
import com.galvitia.engine.madapter.platform.Section;
import com.galvitia.engine.model.data.MenuEditData;
import com.galvitia.engine.model.entity.HomeEntity;
import com.galvitia.engine.model.entity.HomeItemEntity;
import com.galvitia.engine.model.entity.eventbus.EventBusEntity;
import com.galvitia.engine.presenter.AppconfigsPersenter;
import com.galvitia.engine.widget.SpaceItemDecoration;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Title: 编辑平台版导航页面
 */

public class EditBenchPlatdormActivity extends BaseNoTopBarActivity<AppconfigsPersenter> {


    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view_all)
    RecyclerView recyclerViewAll;

    QuickAdapter mItemAdapter;
    /**
     * Modules not on the workbench, shown by the bottom grid; items move between this list and
     * mSectionDataMap.
     */
    private List<HomeItemEntity> allList;
    /**
     * Chosen top-level entries from MenuHelper; each becomes one Section whose permissions are its
     * child modules.
     */
    private List<HomeItemEntity> myList = new ArrayList<>();
    private FunctionAdapter blockAdapter;
    /**
     * Flat list the top adapter displays: each Section followed, if it is expanded, by its items.
     * getMyList rebuilds it after every change to mSectionDataMap.
     */
    private ArrayList<Object> mDataArrayList;
    /**
     * Keyed by section name, so addItem and removeItem can find an item's section from its title.
     */
    private LinkedHashMap<String, Section> mSectionMap;// 分组
    /**
     * LinkedHashMap keeps sections in insertion order, which is the order getMyList lays them out
     * on screen.
     */
    private LinkedHashMap<Section, List<HomeItemEntity>> mSectionDataMap;// 分组数据

    HomeEntity myEntity;
    HomeEntity allEntity;


    @Override
    protected int getLayoutView() {
        return R.layout.activity_edit_bench;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onCloseEvent receives posted strings
        // only while the page exists.
        EventBus.getDefault().register(this);
        //设置状态栏的颜色
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorView)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true, 0.5f)
                .init();


        //左边按钮点击
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //右边按钮点击
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gathers only the module items, to reject saving a workbench with no modules.
                List<HomeItemEntity> lists = new ArrayList<>();
                for (Object model : mDataArrayList) {
                    if (!(model instanceof Section)) {
                        HomeItemEntity entity = (HomeItemEntity) model;
                        lists.add(entity);
                    }
                }
                List<HomeItemEntity> listValue = new ArrayList<>();
                // Turns each Section into a parent entry whose permissionId is the section id and
                // whose children are the items with that parentId, in their on-screen order. For
                // example, section id "7" collects every item whose parentId is "7".
                for (Object model : mDataArrayList) {
                    if ((model instanceof Section)) {
                        Section tag = (Section) model;
                        HomeItemEntity item = new HomeItemEntity();
                        item.setName(tag.getName());
                        item.setPermissionId(tag.getId());
                        List<HomeItemEntity> list = new ArrayList<>();
                        for (Object children : mDataArrayList) {
                            if (!(children instanceof Section)) {
                                HomeItemEntity child = (HomeItemEntity) children;
                                if (child.getParentId().equals(item.getPermissionId())) {
                                    list.add(child);
                                }
                            }
                        }

                        item.setPermissions(list);
                        listValue.add(item);
                    }
                }

                // Stops before anything is sent when no modules remain.
                if (lists.size() == 0) {
                    toastError("模块数量不能为0");
                    return;
                }
                if (myEntity == null) {
                    myEntity = new HomeEntity();
                }
                myEntity.setItems(myList);
                if (allEntity == null) {
                    allEntity = new HomeEntity();
                }
                allEntity.setItems(allList);
                MenuEditData menuEditData = new MenuEditData();
                // The logged-in user's id is both creator and owner of the edited menu.
                menuEditData.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
                menuEditData.setUserId(MyApplication.getApplication().getLoginInfo().getId());
                // The home-page project lists come from MenuHelper unchanged, so the request
                // carries them next to the edited workbench.
                menuEditData.setProjects(MenuHelper.getInstance().getListHomeItems());
                menuEditData.setOtherProjects(MenuHelper.getInstance().getListHomeUnSelect());
                menuEditData.setWorkbenchs(listValue);
                menuEditData.setOtherWorkbenchs(allList);
                mPresenter.editMenu(menuEditData);
            }
        });


        // Order matters: getItemOther creates mDataArrayList and the maps before the top adapter
        // receives the list, and addListener needs blockAdapter to exist.
        getItemOther();
        initMyRecyclerView();
        initItemRecycler();
        addListener();
    }

    private void initMyRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        blockAdapter = new FunctionAdapter(this, mDataArrayList, gridLayoutManager);
        recyclerView.setAdapter(blockAdapter);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(4, WindowUtil.dip2px(this, 1));
        recyclerView.addItemDecoration(spaceItemDecoration);

        // The touch helper is built on blockAdapter, so drag and swipe in the top grid act on that
        // adapter as the callback defines.
        DefaultItemCallback callback = new DefaultItemCallback(blockAdapter);
        DefaultItemTouchHelper itemTouchHelper = new DefaultItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    private void initItemRecycler() {
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(4, WindowUtil.dip2px(this, 1));
        recyclerViewAll.addItemDecoration(spaceItemDecoration);
        mItemAdapter = getItemAdapter();
        RecyclerViewHelper.builder().setRecyclerViewStyle(this, recyclerViewAll, 4).setRecyclerViewAdapter(mItemAdapter);
        // The bottom grid is fed allList; the handlers change allList and then call
        // notifyDataSetChanged.
        mItemAdapter.setNewData(allList);
    }

    public QuickAdapter getItemAdapter() {
        return new QuickAdapter<HomeItemEntity, QuickHolder>(R.layout.recycler_item_beach_edit) {
            @Override
            protected void bindViewHolder(QuickHolder helper, HomeItemEntity item, int position) {
                helper.setText(R.id.tv_name, item.getName());
                ImageView img = helper.getView(R.id.iv_icon);
                // Glide shows the default icon when the icon URL is null or the load fails.
                RequestOptions requestOptions = new RequestOptions()
                        .fallback(R.mipmap.mk_default)
                        .error(R.mipmap.mk_default);
                String androidIcon = item.getAndroidIcon();
                Glide.with(activity).load(androidIcon).apply(requestOptions).into(img);
                ImageView edits = helper.getView(R.id.iv_edit);
                edits.setBackground(getResources().getDrawable(R.mipmap.icon_platform_jia));
                edits.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Puts the item into the section named by its title, creating that section
                        // with the item's parentId as its id if absent. Then it drops the item
                        // from the bottom list and resizes both grids.
                        addItem(item.getTitle(), item);
                        allList.remove(item);
                        resetEditHeight(mDataArrayList.size());
                        resetAllEditHeight(allList.size());
                        blockAdapter.notifyDataSetChanged();
                        mItemAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            protected void onItemClick(HomeItemEntity item, int position) {
            }
        };
    }


    // 分组展示数据
    private void getItemOther() {
        // Null lists become empty ones so that later loops and size calls work.
        allList = MenuHelper.getInstance().getListPlatformUnSelect();
        if (allList == null) {
            allList = new ArrayList<>();
        }

        myList = MenuHelper.getInstance().getListPlatformItems();
        if (myList == null) {
            myList = new ArrayList<>();
        }
        mSectionDataMap = new LinkedHashMap<>();
        mSectionMap = new LinkedHashMap<>();
        mDataArrayList = new ArrayList<>();
        // Each chosen entry becomes one Section. Its children get the section name as their title,
        // which is how removeItem finds their section later.
        for (int i = 0; i < myList.size(); i++) {
            HomeItemEntity itemEntity = myList.get(i);
            Section section = new Section(itemEntity.getName(), itemEntity.getPermissionId());
            mSectionMap.put(itemEntity.getName(), section);
            List<HomeItemEntity> list = new ArrayList<>();
            for (int j = 0; j < itemEntity.getPermissions().size(); j++) {
                HomeItemEntity item = itemEntity.getPermissions().get(j);
                item.setTitle(itemEntity.getName());
                list.add(item);
            }
            mSectionDataMap.put(section, list);
        }
        getMyList(mSectionDataMap);
    }

    /**
     * Refills the same list object instead of replacing it, so any holder of this reference sees
     * the new contents. A collapsed section contributes only its header.
     */
    private void getMyList(LinkedHashMap<Section, List<HomeItemEntity>> mSectionDataMap) {
        mDataArrayList.clear();
        for (Map.Entry<Section, List<HomeItemEntity>> entry : mSectionDataMap.entrySet()) {
            mDataArrayList.add(entry.getKey());
            if (entry.getKey().isExpanded)
                mDataArrayList.addAll(entry.getValue());
        }

    }


    //是否选中
    private List<HomeItemEntity> getInitList(boolean isSeclect) {
        List<HomeItemEntity> list = MenuHelper.getInstance().getListPlatformItems();
        if (list == null)
            return null;
        for (HomeItemEntity item : list)
            item.setSelect(isSeclect);
        return list;
    }


    @Override
    protected AppconfigsPersenter createPresenter() {
        return new AppconfigsPersenter(this);
    }

    //添加一些监听事件
    public void addListener() {
        // The reverse of the plus button: the item leaves its section, and the section is dropped
        // once it is empty. The item then joins the bottom list. Any exception is printed, which
        // skips the remaining refresh calls.
        blockAdapter.setOnItemRemoveListener(new FunctionAdapter.OnItemRemoveListener() {
            @Override
            public void remove(HomeItemEntity item) {
                try {
                    removeItem(item.getTitle(), item);
                    allList.add(item);
                    mItemAdapter.notifyDataSetChanged();
                    blockAdapter.notifyDataSetChanged();
                    resetEditHeight(myList.size());
                    resetAllEditHeight(allList.size());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Height is 46dp per section plus 97dp per grid row, counting rows per section at four
     * columns, rounded up. For example, sections of 5 and 3 items give 2+1=3 rows, so 2*46 + 3*97
     * = 383dp. With no sections the height is left unchanged.
     */
    private void resetEditHeight(int usefulSize) {

        // 底部有GridView滑动控件，需要重新设定控件高度
        int sectionCount = mSectionDataMap.keySet().size();// 分组数量
        int itemCount = 0;// 模块数量
        Iterator<Section> iterator = mSectionDataMap.keySet().iterator();
        while (iterator.hasNext()) {
            Section key = iterator.next();
            List<HomeItemEntity> value = mSectionDataMap.get(key);
            if (value != null && value.size() > 0) {
                // Together with the next line this is a ceiling division: 5 items give 1 + 1 = 2
                // rows.
                itemCount += value.size() / 4;
                itemCount += value.size() % 4 > 0 ? 1 : 0;
            }
        }
        // 容错处理
        sectionCount = sectionCount != 0 ? sectionCount : 0;
        itemCount = itemCount != 0 ? itemCount : 0;
        try {
            int sectionHeight = WindowUtil.dip2px(activity, 46);// 每组标题的高度是问题脆弱点！！！
            int itemHeight = WindowUtil.dip2px(activity, 97);// 每个模块的高度增加会导致 控件预留位置不够
            if (sectionCount != 0) {
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                layoutParams.height = sectionHeight * sectionCount + itemHeight * itemCount;
                recyclerView.setLayoutParams(layoutParams);
                // With a fixed height and nested scrolling off, the grid does not scroll on its
                // own.
                recyclerView.setHasFixedSize(true);
                recyclerView.setNestedScrollingEnabled(false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rows are the item count divided by four, rounded up, with at least one row. For example, 9
     * items give 3 rows, or 291dp, and 0 items still get 1 row, or 97dp.
     */
    private void resetAllEditHeight(int size) {

        // 底部有GridView滑动控件，需要重新设定控件高度
        int itemCount = 1;// 模块行数，至少保留一行
        if (size == 0) {
            size = 1;
        }
        try {
            int itemHeight = WindowUtil.dip2px(this, 97);// 每个模块的高度增加会导致 控件预留位置不够
            int rows = size / 4 + (size % 4 > 0 ? 1 : 0);
            if (rows > 0) {
                itemCount = rows;
            }
            if (itemCount != 0) {
                ViewGroup.LayoutParams layoutParams = recyclerViewAll.getLayoutParams();
                layoutParams.height = itemHeight * itemCount;
                recyclerViewAll.setLayoutParams(layoutParams);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs on the main thread and reacts only to this exact string. It sets needUpdate and posts
     * an empty EventBusEntity to other subscribers before closing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(String text) {
        if (text.equals("关闭菜单编辑页面")) {
            MyApplication.getApplication().needUpdate = 1;
            EventBusEntity eventBusEntity = new EventBusEntity();
            EventBus.getDefault().post(eventBusEntity);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Registers the section under its name in mSectionMap and with its item list in
     * mSectionDataMap.
     */
    public void addSection(String key, String value, List<HomeItemEntity> list) {
        Section section = new Section(key, value);
        mSectionMap.put(key, section);
        mSectionDataMap.put(section, list);

    }

    /**
     * Creates the section on first use, using the item's parentId as its id, then rebuilds the
     * flat list.
     */
    public void addItem(String key, HomeItemEntity value) {
        if (mSectionMap.get(key) == null)
            addSection(key, value.getParentId(), new ArrayList<HomeItemEntity>());
        mSectionDataMap.get(mSectionMap.get(key)).add(value);
        getMyList(mSectionDataMap);
    }

    /**
     * Expects the key to name an existing section. An emptied section is removed so that no bare
     * header stays in the flat list.
     */
    public void removeItem(String key, HomeItemEntity value) {
        mSectionDataMap.get(mSectionMap.get(key)).remove(value);
        if (mSectionDataMap.get(mSectionMap.get(key)).size() <= 0) {
            removeSection(key);
        }
        getMyList(mSectionDataMap);
    }

    /**
     * The data entry must go first, because finding it needs the name entry that the next line
     * deletes.
     */
    public void removeSection(String key) {
        mSectionDataMap.remove(mSectionMap.get(key));
        mSectionMap.remove(key);
    }
}
