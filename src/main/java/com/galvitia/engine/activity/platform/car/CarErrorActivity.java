/*
 * Shows and edits the company-wide car driving error value. On start the presenter fetches the
 * current value, and getCarError writes it into both the editable field and the read-only text.
 * Users without the update permission see only the read-only text and no button. The bottom button
 * validates the input and sends it through setCompanyCarError.
 */
package com.galvitia.engine.activity.platform.car;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.model.data.car.CarDetailData;
import com.galvitia.engine.model.data.car.CarUseRecordDetailData;
import com.galvitia.engine.presenter.CarPresenter;
import com.galvitia.engine.view.CarView;

import java.util.List;

/**
 * 公司车辆行驶误差
 */
public class CarErrorActivity extends BaseTopBarActivity<CarPresenter> implements CarView {


    @BindView(R.id.et_error)
    ClearEditText etError;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("行驶误差");
        btnBottom.setText("确认配置");
        // The fetch runs whatever the permission. The result fills both views, and the permission
        // only decides which of them is visible.
        mPresenter.companyCarError();
        // Without this permission the edit field and the bottom button are hidden, so checkData
        // cannot be reached from the UI.
        if (!PermissionHelper.getInstance().isPermission("workbench:vehicleerror:update")) {
            etError.setVisibility(View.GONE);
            tvError.setVisibility(View.VISIBLE);
            llBottomButton.setVisibility(View.GONE);
        }

    }

    @Override
    protected CarPresenter createPresenter() {
        return new CarPresenter(this, this);
    }

    private void checkData() {
        String error = etError.getText().toString();
        // An empty field shows a toast with the field's label, shakes the field and sends nothing.
        if (TextUtils.isEmpty(error)) {
            toastError("行驶误差");
            etError.setShakeAnimation();
            return;
        }
        // The raw text goes through StringUtil.strToDoubleStr before it reaches the presenter.
        mPresenter.setCompanyCarError(StringUtil.strToDoubleStr(error));
    }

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
        // Both views get the same value, so whichever one the permission check left visible shows
        // it.
        etError.setText(stringData);
        tvError.setText(stringData);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_car_error;
    }


    @OnClick(R.id.btn_bottom)
    public void onViewClicked() {
        checkData();
    }
}
