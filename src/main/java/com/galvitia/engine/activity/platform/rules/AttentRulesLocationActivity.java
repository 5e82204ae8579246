/*
 * Edits a list of attendance locations shown as a column of AddLocationView rows in llContent.
 * Rows come from a serialized list passed in the launching intent, or a single blank row is added
 * when that list is missing or empty; the add button appends more blank rows. listView mirrors the
 * rows in on-screen order, detailCount counts them, and both change together on add and remove.
 * Picking a map point first checks permissions, and the row's number and item wait in clickCount
 * and clickPosition until the permission result arrives. Saving collects the rows' data, validates
 * it, and posts the list on EventBus before closing.
 */
package com.galvitia.engine.activity.platform.rules;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.model.LocationItem;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.manage.bmap.BaiduPoiActivity;
import com.galvitia.engine.model.data.LocationData;
import com.galvitia.engine.presenter.AttentRulesPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 地址列表
 */
public class AttentRulesLocationActivity extends BaseTopBarActivity<AttentRulesPresenter> {

  @BindView(R.id.btn_bottom)
  Button btnBottom;
  @BindView(R.id.ll_content)
  LinearLayout llContent;

  /**
   * Set only when the permission check fails, then read back in onRequestPermissionsResult to open
   * the map for the row that asked.
   */
  int clickCount;
  LocationItem clickPosition;

  List<LocationData> locationList ;
  //addressView数量
  int detailCount = 0;
  //存放AddLocationView的列表
  List<AddLocationView> listView = new ArrayList<>();
  /**
   * getItemList rebuilds this from scratch on every save, so it never keeps rows from an earlier
   * attempt.
   */
  List<LocationData> list = new ArrayList<>();

  @Override
  protected int getLayoutView() {
    return R.layout.activity_attent_rules_location;
  }

  @Override
  protected AttentRulesPresenter createPresenter() {
    return null;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    setTitle("考勤管理");
    btnBottom.setText("保存");

    // An absent or empty list still gives one blank row, so the screen never starts with no rows.
    locationList = (List<LocationData>) IntentUtil.getInstance().getSerializableExtra(activity);
    if(locationList !=null && locationList.size()>0){
      for (int i = 0; i < locationList.size(); i++) {
        initDetailView(locationList.get(i));
      }
    }else{
      initDetailView(null);
    }
  }

  private void initDetailView(LocationData obj){
    AddLocationView detailView = new AddLocationView(activity);
    detailView.setLocationData(obj);
    // The pre-increment numbers rows from 1: with two rows already present, the new row gets 3.
    detailView.setData(++detailCount);

    detailView.setViewListener(activity);
    detailView.setListener(new AddLocationView.OnClickListener() {
      @Override
      public void removeView(View v) {
        // Removal undoes an add in detailCount, llContent and listView together; leaving one out
        // would put the row numbers out of step.
        detailCount--;
        llContent.removeView(detailView);
        listView.remove(detailView);
        // When one row is left, its state goes back to false, matching initDetailView; the
        // renumbering below then makes the old row 3 show 2 after row 2 of 3 is removed.
        if (listView.size() == 1)
          listView.get(0).setIvState(false);
        //delete后,重新设置详情的序号
        for (int i = 0; i < listView.size(); i++) {
          AddLocationView adv = listView.get(i);
          adv.setData(i + 1);
        }
      }

      @Override
      public void goMapPage(LocationItem add) {
        // All three permissions must already be held for the map to open right away.
        String[] perms = {Manifest.permission.READ_PHONE_STATE,Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,};
        if (PermitHelper.checkPermission(AttentRulesLocationActivity.this, perms)) {
          doTaskAfterPermissionClock(add,detailView.getDetailCount());
        } else {
          // Only the latest request is remembered, so tapping a second row before the result
          // replaces the first row's number and item.
          clickCount = detailView.getDetailCount();
          clickPosition = add;
        }
      }
    });

    llContent.addView(detailView);
    listView.add(detailView);
    // A single row gets setIvState(false); once two or more exist, every row gets true, so the
    // state tracks whether more than one row is present.
    if (listView.size() == 1) {
      listView.get(0).setIvState(false);
    } else {
      for (int i = 0; i < listView.size(); i++) {
        listView.get(i).setIvState(true);
      }
    }
  }

  @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
  private void doTaskAfterPermissionClock(LocationItem add,int count) {
    // The map screen receives the row's current item as "defalutPosition" and its number as text,
    // for example "2" for the second row.
    IntentUtil.getInstance()
        .putBoolean(false)
        .putSerializable("defalutPosition",add)
        .putString("count",count+"")
        .goActivity(this, BaiduPoiActivity.class);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // A result with fewer than two entries is ignored, so nothing opens and no prompt is shown.
    if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT && grantResults.length >= 2) {
      // Only the first two results are read here.
      if (grantResults[0] == PackageManager.PERMISSION_GRANTED&&grantResults[1] == PackageManager.PERMISSION_GRANTED) {
        doTaskAfterPermissionClock(clickPosition,clickCount);
      } else {
        // On denial the user is pointed to the app's settings with a message, rather than being
        // asked again here.
        AppHelper.openAppDetails("选择考勤点需要访问 “定位、电话”，请到 “应用信息 -> 权限” 中授予！",activity);
      }
    }
  }


  @OnClick({R.id.btn_bottom,R.id.btn_location_additem})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_bottom:
        checkData();
        break;
      // Adds a blank row numbered after the current last row.
      case R.id.btn_location_additem:{
        initDetailView(null);
      }
      break;
      default:
        break;
    }
  }
  /**
   * 检查新增数据
   */
  private void checkData() {
    // Rows whose getLocationData() is null are skipped. So "地点N" in the messages counts filled rows
    // only: if row 1 is blank, the screen's row 2 is reported as 1.
    getItemList();
    // If every row is blank, list is empty and the save stops here.
    if (list.size() == 0) {
      toastError("请增加考勤地点");
      return;
    }
    // The loop stops at the first row with no address, or with no range, so each save attempt
    // shows at most one error.
    for(int i=0;i<list.size();i++){
      LocationData addAddress = list.get(i);
      if(StringUtil.isEmpty(addAddress.getAddress())){
        toastError(String.format("新增地点%s请选择位置坐标",i+1));
        return;
      }
      if (StringUtil.isEmpty(addAddress.getRangeDistance())) {
        toastError(String.format("新增地点%s请选择考勤范围",i+1));
        return;
      }
    }
    // The whole list is posted as one event, so subscribers receive a List of LocationData rather
    // than single items.
    EventBus.getDefault().post(list);
    finish();
  }
  /*
   * 得到所有的item返回*/
  private void getItemList() {
    list = new ArrayList<>();
    for (AddLocationView view : listView) {
      if(view.getLocationData()!=null){
        list.add(view.getLocationData());
      }
    }
  }
}
