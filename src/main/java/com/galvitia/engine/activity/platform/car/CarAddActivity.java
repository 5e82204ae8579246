/*
 * Form for adding a company car. Brand, model and plate number are typed into three fields, and
 * the bottom button validates them and sends them to CarPresenter.companyarAdd. The CarView
 * callbacks for car lists, use records and the error value are all empty, so this screen reacts to
 * none of them.
 */
package com.galvitia.engine.activity.platform.car;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.model.data.car.CarDetailData;
import com.galvitia.engine.model.data.car.CarUseRecordDetailData;
import com.galvitia.engine.presenter.CarPresenter;
import com.galvitia.engine.view.CarView;

import java.util.List;

/**
 * 公司车辆添加
 */
public class CarAddActivity extends BaseTopBarActivity<CarPresenter> implements CarView {


    @BindView(R.id.et_car_no)
    ClearEditText etCarNo;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.et_brand)
    ClearEditText etBrand;
    @BindView(R.id.et_model)
    ClearEditText etModel;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("添加车辆");
        btnBottom.setText("确认添加");
        // ADJUST_PAN moves the window so the focused field stays above the soft keyboard, instead
        // of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected CarPresenter createPresenter() {
        return new CarPresenter(this, this);
    }

    /**
     * Checks brand, then model, then plate number, and stops at the first empty field with a
     * shake. At most one field shakes per tap, and the presenter is called only when all three are
     * non-empty. Input made only of spaces passes, because TextUtils.isEmpty tests only for length
     * zero.
     */
    private void checkData() {
        String brand = etBrand.getText().toString();
        if (TextUtils.isEmpty(brand)) {
            etBrand.setShakeAnimation();
            return;
        }
        String model = etModel.getText().toString();
        if (TextUtils.isEmpty(model)) {
            etModel.setShakeAnimation();
            return;
        }
        String carNo = etCarNo.getText().toString();
        if (TextUtils.isEmpty(carNo)) {
            etCarNo.setShakeAnimation();
            return;
        }
        // Arguments go in the order brand, model, plate number.
        mPresenter.companyarAdd(brand, model, carNo);
    }

    /**
     * Required by CarView, but this screen never asks for a list, so there is nothing to handle.
     */
    @Override
    public void listCar(List<CarDetailData> carList) {

    }

    @Override
    public void listRecord(List<CarUseRecordDetailData> recordList) {

    }

    @Override
    public void listRecordCommon(List<CommonData> recordList) {

    }

    @Override
    public void getCarError(String stringData) {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_car_add;
    }


    /**
     * Each tap re-runs the whole validation, so repeated taps with valid input call the presenter
     * again each time.
     */
    @OnClick(R.id.btn_bottom)
    public void onViewClicked() {
        checkData();
    }
}
