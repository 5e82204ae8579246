/*
 * Lets the user return a borrowed car. It reads the borrow record from the launching intent and
 * collects the return time, end mileage, a reason and a photo, then submits them through
 * CarPresenter. Every edit of the end mileage reruns computeError, which derives the actual
 * mileage and an error rate against the navigation mileage. computeError shows or hides
 * tvReasonStar by comparing that rate with the threshold delivered through getCarError. checkData
 * later reads the star's visibility to decide whether a reason is required, and it needs endPhoto,
 * which only the upload callback sets.
 */
package com.galvitia.engine.activity.manage.car;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.util.BaseUtil;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.CameraHelper;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.model.data.car.CarDetailData;
import com.galvitia.engine.model.data.car.CarUseRecordDetailData;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.requst.CarGiveBackReq;
import com.galvitia.engine.presenter.CarPresenter;
import com.galvitia.engine.presenter.FilePresenter;
import com.galvitia.engine.view.CarView;
import com.galvitia.engine.view.FileView;
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class CarGiveBackActivity extends BaseTopBarActivity<CarPresenter> implements CarView {
  @BindView(R.id.tv_car_info)
  TextView tvCarInfo;//已领取车辆（待归还）
  @BindView(R.id.tv_back_time)
  TextView tvBackTime;//归还时间
  @BindView(R.id.et_end_mileage)
  ClearEditText etEndMileage;//结束里程
  @BindView(R.id.tv_real_mileage)
  TextView tvRealMileage;//实际里程
  @BindView(R.id.tv_error)
  TextView tvError;//误差率
  @BindView(R.id.et_reason)
  ClearEditText etReason;//原因
  @BindView(R.id.iv_icon)
  ImageView ivIcon;//上传图片
  @BindView(R.id.btn_bottom)
  Button btnBottom;
  @BindView(R.id.tv_reason_star)
  TextView tvReasonStar;

  /**
   * Kept so onActivityResult can pass the picker's result to the helper that opened it; null until
   * the photo icon has been used.
   */
  CameraHelper cameraHelper;

  /**
   * Borrow record from the intent; when it is absent, both mileages stay 0 and checkData stops at
   * its first check.
   */
  CommonData detail;
  /**
   * Parsed once in initView; it is both the base for actual mileage and the lower bound accepted
   * for the end mileage.
   */
  double startMileage;//开始里程
  /**
   * Divisor of the error rate; a value of 0 or below makes computeError show "-" instead of a
   * rate.
   */
  private double navigationMileage;//导航里程

  /**
   * Server URL of the uploaded end-mileage photo; while it is empty, checkData refuses to submit.
   */
  private String endPhoto;


  @Override
  protected void initView(Bundle savedInstanceState) {
    setTitle("车辆归还");
    btnBottom.setText("确认归还");
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    initTextWatcher();
    // The record is read after the watcher is attached; the watcher only fires on later edits, so
    // the mileages are in place before any computation.
    detail = (CommonData) IntentUtil.getInstance().getSerializableExtra(this);
    if (detail != null) {
      tvCarInfo.setText(detail.getContent().getCarNumber());
      startMileage = StringUtil.strToDouble(detail.getContent().getStartMileage());
      navigationMileage = StringUtil.strToDouble(detail.getContent().getNavigationMileage());
    }
    // the company's allowed error, which decides whether a reason is required
    mPresenter.companyCarError();
  }

  private void initTextWatcher() {
    // Recomputes after each change, keeping real mileage, the rate and the reason star in step
    // with what is typed.
    etEndMileage.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        computeError();
      }
    });
  }

  /**
   * Example: start 100 and end 150 give a real mileage of 50; navigation 40 gives an error mileage
   * of abs(40 - 50) = 10 and a rate of 10 * 100 / 40 = 25. With a threshold of 20, the star shows
   * and a reason becomes required.
   */
  private void computeError() {
    double endMileage = StringUtil.strToDouble(etEndMileage.getText().toString());//结束里程
    double realMileage = endMileage - startMileage;//实际里程 = 结束 - 开始
    // Real mileage is displayed only when it is positive and the start is non-negative; otherwise
    // the field is cleared.
    if (realMileage > 0 && startMileage >= 0) {
      tvRealMileage.setText(StringUtil.doubleToStr(realMileage));
    } else {
      tvRealMileage.setText("");
    }
    //误差率 = 误差里程/导航里程 *100%，误差里程 = |导航里程-实际里程|
    double errorMileage = navigationMileage - realMileage;
    if (errorMileage < 0) {
      errorMileage = -errorMileage;
    }
    // None of these cases yields a meaningful rate, and a navigation of 0 would divide by zero;
    // hiding the star means no reason is demanded.
    if (endMileage == 0 || realMileage <= 0 || navigationMileage <= 0) {//结束里程为0 实际里程小于等于0
      tvError.setText("-");
      tvReasonStar.setVisibility(View.GONE);
      return;
    }
    double error = (errorMileage * 100) / navigationMileage;
    tvError.setText(StringUtil.doubleToStr(error));

    // Strictly greater: a rate exactly equal to the threshold does not require a reason.
    if (error > StringUtil.strToDouble(projectErrorData)) {//超标
      tvReasonStar.setVisibility(View.VISIBLE);
    } else {
      tvReasonStar.setVisibility(View.GONE);
    }
  }

  @Override
  protected void initData(Intent intent) {
    super.initData(intent);
  }

  @Override
  protected CarPresenter createPresenter() {
    return new CarPresenter(this, this);
  }

  /**
   * Threshold as a percentage string, compared with the rate from computeError. It is set by the
   * presenter callback below, which shows the rate again against it.
   */
  String projectErrorData;//误差标准
  @Override
  public void getCarError(String data) {
    projectErrorData = data;
    computeError();
  }

  /**
   * Checks run in order and the first failure stops the submit: record, return time, end mileage,
   * end not below start, a reason when the error rate is over the allowed one, then photo.
   */
  private void checkData() {
    if (detail == null) {
      toastError("请选择借出车辆");
      return;
    }
    String backTime = tvBackTime.getText().toString();
    if (TextUtils.isEmpty(backTime)) {
      toastError("请选择归还时间");
      return;
    }
    String endMileage = etEndMileage.getText().toString();//结束里程
    if (TextUtils.isEmpty(endMileage)) {
      etEndMileage.setShakeAnimation();
      return;
    }
    // An end mileage equal to the start passes; only a lower value is refused.
    if (StringUtil.strToDouble(endMileage) < this.startMileage) {
      toastError("结束里程需大于等于开始里程");
      return;
    }
    String reason = etReason.getText().toString().trim();//原因
    // The star's visibility, set by computeError, is the only signal here that the rate is over
    // the threshold.
    if (tvReasonStar.getVisibility() == View.VISIBLE && TextUtils.isEmpty(reason)) {
      etReason.setShakeAnimation();
      return;
    }
    // Checked last; a photo whose upload has not returned yet still leaves this empty and blocks
    // the submit.
    if (TextUtils.isEmpty(endPhoto)) {
      toastError("请上传结束里程图片");
      return;
    }

    // Time, mileage, photo URL and reason are taken from the screen, while id, project, vehicle
    // and car number come from the record; the reason may be empty.
    CarGiveBackReq req = new CarGiveBackReq();
    req.setId(detail.getId());
    req.setProjectId(detail.getProjectId());
    req.setEnd(backTime);
    req.setEndPhoto(endPhoto);
    req.setEndMileage(endMileage);
    req.setErrorReason(reason);
    req.setVehicleId(detail.getContent().getVehicleId());
    req.setCarNumber(detail.getContent().getCarNumber());
    mPresenter.carGiveBack(req);
  }


  @OnClick({R.id.btn_bottom, R.id.iv_icon, R.id.tv_car_info, R.id.tv_back_time})
  public void onViewClicked(View view) {
    // Clicks on tv_car_info also reach this switch but match no case, so they fall to the empty
    // default.
    switch (view.getId()) {
      case R.id.btn_bottom://确认归还
        checkData();
        break;
      case R.id.iv_icon:
        // The picker opens here only when checkPermission returns true; otherwise it opens from
        // onRequestPermissionsResult once every result is granted.
        if (PermitHelper.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
          doTaskAfterPermission();
        }
        break;
      case R.id.tv_back_time:
        // Seeded with the current text using the same pattern the chosen time is rebuilt into, so
        // reopening the popup starts from the last choice.
        new CalendarPopupWindow(activity)
            .builder()
            .setTime(tvBackTime.getText().toString(), "yyyy-MM-dd HH:mm")
            .setListener(new CalendarPopupWindow.OnMeritsListener() {
              @Override
              public void getTime(String year, String strTime, String time) {
                // The day arrives as month-and-day text with 月 and 日; converting it to MM-dd and
                // joining it with the year and time builds text meant to match the pattern given
                // to setTime.
                String timeEnd = DateUtil.formatDate(strTime, "MM月dd日", "MM-dd");
                tvBackTime.setText(year + "-" + timeEnd + " " + time);
              }
            })
            .show();
        break;

      default:
    }
  }

  @Override
  protected int getLayoutView() {
    return R.layout.activity_car_give_back;
  }


  @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
  private void doTaskAfterPermission() {
    cameraHelper = new CameraHelper(this);
    cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {

      @Override
      public void onCameraPath(Bitmap bitmap, String path) {
        // Invalid paths are dropped, leaving endPhoto and the preview unchanged.
        if (BaseUtil.isValid(path)) {
          updataFile(path, bitmap);
        }
      }
    });
    cameraHelper.openMatisse();
  }

  private void updataFile(String path, Bitmap bitmap) {
    // A new FilePresenter is made for each upload; of its callbacks, only fileUpload does
    // anything.
    new FilePresenter(this, new FileView() {
      @Override
      public void getFile(List<FileEntity> list) {

      }

      @Override
      public void fileUpload(String filePath, String server_url) {
        // URL and preview are set together, and only on a successful upload, so the image shown is
        // the one that will be submitted.
        endPhoto = server_url;
        ivIcon.setImageBitmap(bitmap);
      }

      @Override
      public void fileUploadMore(List<FileData> fileList) {

      }

      @Override
      public void deleteSuccess() {

      }

    }).uploadOneFile(path);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // An empty result array, as from an interrupted request, is ignored.
    if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT && grantResults.length > 0) {
      boolean isAllGranted = true;
      for (int result : grantResults) {
        if (result != PackageManager.PERMISSION_GRANTED) {
          isAllGranted = false;
          break;
        }
      }
      if (isAllGranted) {
        // 已经全部授权
        doTaskAfterPermission();
      } else {
        // Any single denial skips the picker and hands off to AppHelper.openAppDetails with a
        // message that camera and storage access are needed.
        AppHelper.openAppDetails("添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results that arrive before any photo pick only go to the base class.
    if (cameraHelper != null) {
      cameraHelper.onCustomResult(requestCode, resultCode, data);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void listCar(List<CarDetailData> detailData) {

  }

  @Override
  public void listRecord(List<CarUseRecordDetailData> detailData) {

  }

  @Override
  public void listRecordCommon(List<CommonData> detailData) {

  }
}
