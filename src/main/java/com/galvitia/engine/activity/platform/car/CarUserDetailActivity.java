/*
 * Shows one car-usage record that arrives in the intent as a CommonData extra, together with a
 * car-name string. initView copies the record's fields into the views and hides the sections that
 * have no data. Tapping a photo opens ImageScanActivity with that single photo in a list, and the
 * track link opens CarTrackActivity with the whole record. The data comes only from the intent,
 * and the presenter callbacks recordDetail and listTrack leave the views unchanged.
 */
package com.galvitia.engine.activity.platform.car;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.ImageScanActivity;
import com.galvitia.engine.activity.manage.car.CarTrackActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.helper.GlideHelper;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.model.data.car.CarTrackData;
import com.galvitia.engine.model.data.car.CarUseRecordDetailData;
import com.galvitia.engine.presenter.CarDetailPresenter;
import com.galvitia.engine.view.CarDetailView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 车辆使用详情
 */

public class CarUserDetailActivity extends BaseTopBarActivity<CarDetailPresenter> implements CarDetailView {
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_car_info)
    TextView tvCarInfo;
    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R.id.tv_start_mileage)
    TextView tvStartMileage;
    @BindView(R.id.iv_start_jian)
    ImageView ivStartJian;
    @BindView(R.id.tv_nav_mileage)
    TextView tvNavMileage;
    @BindView(R.id.tv_start_place)
    TextView tvStartPlace;
    @BindView(R.id.tv_end_place)
    TextView tvEndPlace;
    @BindView(R.id.iv_end_jian)
    ImageView ivEndJian;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_predict_time)
    TextView tvPredictTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_projectname)
    TextView tv_projectname;
    @BindView(R.id.tv_borrowername)
    TextView tv_borrowername;
    @BindView(R.id.tv_end_mileage)
    TextView tvEndMileage;
    @BindView(R.id.iv_end)
    ImageView ivEnd;
    @BindView(R.id.tv_real_mileage)
    TextView tvRealMileage;
    @BindView(R.id.ll_end)
    LinearLayout llEnd;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.ll_error_reason)
    LinearLayout llErrorReason;
    @BindView(R.id.tv_error_reason)
    TextView tvErrorReason;

    /**
     * The record read from the intent. Every field shown on the screen comes from its
     * getContent().
     */
    CommonData detail;
    /**
     * Car name read from the intent's string extra and shown as the car-info line.
     */
    String carName;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_car_detail;
    }

    @Override
    protected CarDetailPresenter createPresenter() {
        return new CarDetailPresenter(this,this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("使用详情");
        detail = (CommonData) IntentUtil.getInstance().getSerializableExtra(this);
        carName= IntentUtil.getInstance().getString(this);
        // Without a record, it stops before any getContent() call, and all views keep their layout
        // defaults.
        if (detail == null) {
            return;
        }
        tvReason.setText(StringUtil.textString(detail.getContent().getReason()));
        // The vehicle-type code is turned into display text by DataHelper rather than shown raw.
        tvType.setText(DataHelper.getInstance().getCarType(detail.getContent().getVehicleType()));
        tvCarInfo.setText(StringUtil.textString(carName));
        tvCarNo.setText(StringUtil.textString(detail.getContent().getCarNumber()));
        tvStartMileage.setText(StringUtil.textString(detail.getContent().getStartMileage()));
        tvStartPlace.setText(StringUtil.textString(detail.getContent().getOrigin()));
        tvNavMileage.setText(StringUtil.textString(detail.getContent().getNavigationMileage()));
        tvEndPlace.setText(StringUtil.textString(detail.getContent().getDestination()));
        tvStartTime.setText(StringUtil.textString(detail.getContent().getStart()));
        tvPredictTime.setText(StringUtil.textString(detail.getContent().getPredictTime()));
        // The whole end-time row is hidden when the end time reduces to an empty string. The text
        // is set only when the row is visible.
        if (TextUtils.isEmpty(StringUtil.textString(detail.getContent().getEnd()))) {
            llEndTime.setVisibility(View.GONE);
        } else {
            llEndTime.setVisibility(View.VISIBLE);
            tvEndTime.setText(StringUtil.textString(detail.getContent().getEnd()));
        }
        // The end mileage is shown only when it parses to a positive number, so a value of 0
        // leaves the field blank.
        if (StringUtil.strToDouble(detail.getContent().getEndMileage()) > 0) {
            tvEndMileage.setText(StringUtil.textString(detail.getContent().getEndMileage()));
        }

        GlideHelper.loadImageAllUrl(this, detail.getContent().getStartPhoto(), ivStartJian);
        GlideHelper.loadImageAllUrl(this, detail.getContent().getNavigationPhoto(), ivEndJian);
        // The end-photo section is hidden when there is no end photo. Otherwise the image is
        // loaded into ivEnd.
        if (StringUtil.isEmpty(detail.getContent().getEndPhoto())) {
            llEnd.setVisibility(View.GONE);
        } else {
            GlideHelper.loadImageAllUrl(this, detail.getContent().getEndPhoto(), ivEnd);
        }
        // Real mileage is end minus start. For example, start "1200" and end "1250.5" give 50.5.
        // With no end mileage yet, the end value is 0, the difference is zero or negative, and
        // nothing is shown.
        double mileage = StringUtil.strToDouble(detail.getContent().getEndMileage())-StringUtil.strToDouble(detail.getContent().getStartMileage());
        if (mileage>0) {
            tvRealMileage.setText(StringUtil.doubleToStr(mileage));
        }
    }

    @Override
    protected void initData(Intent savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void recordDetail(CarUseRecordDetailData data) {

    }

    @Override
    public void listTrack(List<CarTrackData> trackList) {
    }

    /**
     * Each photo branch wraps one URL in a new list, because ImageScanActivity receives a
     * serializable list.
     */
    @OnClick({R.id.iv_start_jian, R.id.iv_end_jian, R.id.iv_end, R.id.tv_gui_ji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_start_jian:
                List<String> listSJ = new ArrayList<>();
                listSJ.add(detail.getContent().getStartPhoto());
                IntentUtil.getInstance().putString("0").putSerializable((Serializable) listSJ).goActivity(this, ImageScanActivity.class);
                break;
            case R.id.iv_end_jian:
                List<String> listYJEJ = new ArrayList<>();
                listYJEJ.add(detail.getContent().getNavigationPhoto());
                IntentUtil.getInstance().putString("0").putSerializable((Serializable) listYJEJ).goActivity(this, ImageScanActivity.class);
                break;
            case R.id.iv_end:
                List<String> listEJ = new ArrayList<>();
                listEJ.add(detail.getContent().getEndPhoto());
                IntentUtil.getInstance().putString("0").putSerializable((Serializable) listEJ).goActivity(this, ImageScanActivity.class);
                break;
            case R.id.tv_gui_ji:
                // Passes the whole record to CarTrackActivity, not only the car number.
                IntentUtil.getInstance().putSerializable(detail).goActivity(this, CarTrackActivity.class);
                break;
        }
    }
}
