/*
 * Edits which home menu items appear on the workbench. Selected items show in a draggable
 * two-column grid, and the remaining items show in a second two-column grid with a plus button.
 * Clicking plus or removing an item moves it between myList and allList. Both adapters hold those
 * same list objects, so a notify call redraws the grids and resetEditHeight and resetAllEditHeight
 * resize them. Saving sends both lists, plus the platform lists from MenuHelper, to the presenter.
 * A String EventBus event with the close tag ends the screen, and onDestroy unregisters the
 * subscription made in initView.
 */
package com.galvitia.engine.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.galvitia.engine.madapter.FunctionBlockAdapter;
import com.galvitia.engine.model.data.MenuEditData;
import com.galvitia.engine.model.entity.HomeItemEntity;
import com.galvitia.engine.model.entity.eventbus.EventBusEntity;
import com.galvitia.engine.presenter.AppconfigsPersenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditBenchActivity extends BaseNoTopBarActivity<AppconfigsPersenter> {

  @BindView( R.id.recycler_view )
  RecyclerView recyclerView;

  @BindView( R.id.recycler_view_all )
  RecyclerView recyclerViewAll;

  @BindView( R.id.ll_home_all_title )
  LinearLayout llTitle;

  @BindView( R.id.tv_left )
  TextView tvLeft;

  @BindView( R.id.tv_right )
  TextView tvRight;

  QuickAdapter mItemAdapter;

   private FunctionBlockAdapter blockAdapter;

  private List<HomeItemEntity> allList = new ArrayList<>( );

  private List<HomeItemEntity> myList = new ArrayList<>( );

  HomeItemEntity allEntity;
  HomeItemEntity myEntity;

  @Override
  protected void initView(Bundle savedInstanceState) {
    llTitle.setVisibility( View.VISIBLE );
    EventBus.getDefault().register( this );
    ImmersionBar.with( this).statusBarColor( R.color.colorView )  //状态栏颜色，不写默认透明色
            .fitsSystemWindows( true) //解决状态栏和布局重叠问题，任选其一，默认为false，当为true时一定要指定状态栏颜色
            .navigationBarColor( R.color.white) //导航栏颜色，注意因为导航栏颜色会延伸到界面内，为了不与界面底色混淆建议这里指定颜色
            .statusBarDarkFont( true, 0.5f) //状态栏字体是深色，不写默认为亮色，默认透明度为0.0f
            .init();

    tvLeft.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EditBenchActivity.this.finish();
      }
    });

    tvRight.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Saving is refused when no item is selected, so at least one module always reaches
        // editMenu.
        if(myList.size() == 0)
          EditBenchActivity.this.toastError( "模块数量不能为0" );
        else {
          if(myEntity == null)
            myEntity = new HomeItemEntity( );

          myEntity.setPermissions( myList );

          if(allEntity == null)
            allEntity = new HomeItemEntity( );

          allEntity.setPermissions( allList );

          MenuEditData data = new MenuEditData( );
          data.setCreatedBy( MyApplication.getApplication().getLoginInfo().getId() );
          data.setUserId( MyApplication.getApplication().getLoginInfo().getId() );
          data.setProjects( myList );
          data.setOtherProjects( allList );
          // Workbench lists are not edited on this screen. They are passed through unchanged from
          // MenuHelper's current platform selection.
          data.setWorkbenchs(MenuHelper.getInstance().getListPlatformItems() );
          data.setOtherWorkbenchs( MenuHelper.getInstance().getListPlatformUnSelect() );
          mPresenter.editMenu(data);
        }
      }
    });

    // Must run before the two recycler setups: getItemOther replaces the allList and myList
    // references, and each adapter keeps whichever list object it is given.
    getItemOther();

    initMyRecyclerView();

    initItemRecycler();

    addListener();
  }

  private void initMyRecyclerView() {
    blockAdapter = new FunctionBlockAdapter( this, myList );
    recyclerView.setLayoutManager( new GridLayoutManager( this, 2 ) );
    recyclerView.setAdapter( blockAdapter );
    // Drag handling for the selected grid comes from DefaultItemCallback wrapping blockAdapter,
    // attached through DefaultItemTouchHelper.
    DefaultItemCallback defaultItemCallback = new DefaultItemCallback( blockAdapter);
    DefaultItemTouchHelper dth = new DefaultItemTouchHelper(defaultItemCallback);
    dth.attachToRecyclerView( recyclerView );
  }

  private void initItemRecycler() {

    mItemAdapter = getItemAdapter( );//获取适配器

    RecyclerViewHelper//构建列表实体
            .builder()//布局
            .setRecyclerViewStyle( this, recyclerViewAll, 2 )//设置列表的参数
            .setRecyclerViewAdapter( mItemAdapter );//设置列表默认的适配

    //设置默认数据
    mItemAdapter.setNewData(allList);
  }

  //定义适配器
  public QuickAdapter getItemAdapter(){
    return new QuickAdapter<HomeItemEntity,QuickHolder>( R.layout.recycler_item_beach_choosed ) {
      @Override
      protected void bindViewHolder(QuickHolder helper, final HomeItemEntity item , final int position) {
        //设置名称
        helper.setText( R.id.tv_name, item.getName() );
        helper.setText( R.id.tv_desc, item.getDescription() );
        //设置图标
        ImageView iv_icon = helper.getView( R.id.iv_icon );
        // Glide shows the default module icon when the URL is null (fallback) and when loading
        // fails (error).
        RequestOptions options = new RequestOptions()
                .fallback( R.mipmap.mk_default )
                .error( R.mipmap.mk_default );
        String url = item.getAndroidIcon();
        Glide.with(activity).load(url).apply(options).into(iv_icon);
        ImageView ivEdit = helper.getView( R.id.iv_edit );
        // The plus icon marks items in this grid as ones that can be added to the selection.
        ivEdit.setBackground(getResources().getDrawable( R.mipmap.icon_platform_jia ) );
        ivEdit.setOnClickListener( new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            //刷新适配器
            myList.add(item);
            allList.remove(item);

            resetEditHeight( myList.size() );
            resetAllEditHeight( allList.size() );

            blockAdapter.notifyDataSetChanged();
            mItemAdapter.notifyDataSetChanged();
          }
        } );
      }


      @Override
      protected void onItemClick(HomeItemEntity item , int position) {
      }
    };
  }

  private void getItemOther() {
    // MenuHelper may return null for either list, so empty lists are substituted. Without them,
    // the size checks and adapters would hit null.
    allList = MenuHelper.getInstance().getListHomeUnSelect();
    if(allList == null)
      allList = new ArrayList<>( );

    myList = MenuHelper.getInstance().getListHomeItems();
    if(myList == null)
      myList = new ArrayList<>( );
  }

  private List<HomeItemEntity> getInitList(boolean select) {
    List<HomeItemEntity> list = MenuHelper.getInstance().getListHomeItems();

    if(list == null)
      return null;

    for(HomeItemEntity entity : list){
      entity.setSelect( select );
    }

    return list;
  }

  @Override
  protected int getLayoutView() {
    return R.layout.activity_edit_bench;
  }

  @Override
  protected AppconfigsPersenter createPresenter() {
    return new AppconfigsPersenter(this) ;
  }

  public void addListener() {
    //删除
    blockAdapter.setOnItemRemoveListener( new FunctionBlockAdapter.OnItemRemoveListener() {
      @Override
      public void remove(HomeItemEntity item) {
        try{
          // Reverse of the plus-button move: FunctionBlockAdapter reports a removed item, which
          // goes back to the unselected list. Any exception is only printed.
          allList.add(item);
          myList.remove(item);

          mItemAdapter.notifyDataSetChanged();
          blockAdapter.notifyDataSetChanged();

          resetEditHeight(myList.size());
          resetAllEditHeight(allList.size());

        } catch (Exception e)
        { e.printStackTrace(); }
      }
    } );
  }

  private void resetEditHeight( int myCount ) {
    // An empty list is sized as one item, so the grid keeps one row of height instead of
    // collapsing to zero.
    if(myCount == 0)
      myCount = 1;
    try
    {
      int onceHeight = WindowUtil.dip2px( this, 78 );
      // Rounds up to the number of two-column rows. For example, 5 items give 5/2 + 1 = 3 rows, so
      // the height is 3 × 78dp converted to pixels.
      int mySize = myCount / 2 + (myCount % 2 > 0 ? 1 : 0);

      mySize = mySize > 0 ? mySize : 1;

      if(mySize != 0) {
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.height = onceHeight * ( mySize );

        recyclerView.setLayoutParams( params );
      }

    } catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private void resetAllEditHeight( int allCount ) {
    if(allCount == 0)
      allCount = 1;

    try
    {
      int onceHeight = WindowUtil.dip2px( this, 78 );

      // Same row count as the selected grid: 4 items give 4/2 + 0 = 2 rows, and 0 items (treated
      // as 1) give 1 row.
      int allSize = allCount / 2 + (allCount % 2 > 0 ? 1 : 0);

      allSize = allSize > 0 ? allSize : 1;

      if(allSize != 0)
      {
        ViewGroup.LayoutParams params = recyclerViewAll.getLayoutParams();
        params.height = onceHeight * ( allSize );

        recyclerViewAll.setLayoutParams( params );
      }

    } catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  @Subscribe( threadMode = ThreadMode.MAIN )
  public void onCloseEvent(String curTagString )
  {
    // Only this exact tag closes the screen. Before finishing, it sets the application's
    // needUpdate flag to 1 and posts an empty EventBusEntity so other subscribers can react.
    if(curTagString.equals( "关闭菜单编辑页面" )) {
      MyApplication.getApplication().needUpdate = 1;
        EventBus.getDefault().post( new EventBusEntity(  ) );
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Matches the register call in initView. Without it, EventBus would keep delivering to a
    // destroyed activity.
    EventBus.getDefault().unregister( this );
  }

}
