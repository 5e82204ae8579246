/*
 * Shows one visa's details and its attached files, and opens the edit and equipment screens for
 * it. The visa id arrives as an intent string and is used to request the detail through
 * `VisaPresenter`. The reply comes back in `visaDetail`, which fills the text views and rebuilds
 * the attachment list. An `EventBus` string event "更新签证信息" requests the detail again, so edits
 * made in the add/edit screen reload this page.
 */
package com.galvitia.engine.activity.manage.visatype;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.visa.VisaDetailData;
import com.galvitia.engine.model.entity.ProductFacilityEntity;
import com.galvitia.engine.presenter.VisaPresenter;
import com.galvitia.engine.view.VisaView;
import com.galvitia.engine.widget.FileShowView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VisaTypeDetailActivity extends BaseTopBarActivity<VisaPresenter> implements VisaView {


    @BindView(R.id.tv_contract)
    TextView tvContract;
    @BindView(R.id.tv_build_unit)
    TextView tvBuildUnit;
    @BindView(R.id.tv_sg)
    TextView tvSg;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_jl)
    TextView tvJl;
    @BindView(R.id.tv_xmgl)
    TextView tvXmgl;
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    @BindView(R.id.tv_type)
    TextView tvType;

    /**
     * Visa id taken from the intent. It is used both for loading the detail and for forwarding to
     * the next screens.
     */
    private String id;
    /**
     * Latest detail reply, set in `visaDetail`. The edit button and the equipment link forward it
     * to the next screen.
     */
    private VisaDetailData detailData;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_visa_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setTitle("签证明细");
        id = IntentUtil.getInstance().getString(this);

        // The edit button passes the loaded detail together with the id to `VisaAddTypeActivity`.
        setTopRightButton("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.getInstance()
                        .putSerializable(detailData)
                        .putString(id)
                        .goActivity(activity, VisaAddTypeActivity.class);
            }
        });
        mPresenter.visaDetail(id);

    }

    @Override
    protected VisaPresenter createPresenter() {
        return  new VisaPresenter(this,this);
    }

    @Override
    public void listVisa(List<VisaDetailData> list) {

    }

    @Override
    public void visaDetail(VisaDetailData detail) {
        // The detail is kept so that later clicks forward the most recently loaded data.
        detailData = detail;
        tvContract.setText(detail.getContractName());
        tvType.setText(detail.getSignType());
        tvBuildUnit.setText(StringUtil.textString(detail.getBuildUnit()));
        tvSg.setText(StringUtil.textString(detail.getConstructionUnit()));
        tvMoney.setText(StringUtil.strToDoubleStr(detail.getCost())+"元");
        tvJl.setText(StringUtil.textString(detail.getControlUnit()));
        tvXmgl.setText(StringUtil.textString(detail.getProjectManagement()));
        // Old attachment views are cleared first. Without this, each reload triggered by the
        // update event would add the files a second time.
        llFuJian.removeAllViews();
        if (detail.getFiles() != null && detail.getFiles().size() > 0) {
            for (int i = 0; i < detail.getFiles().size(); i++) {
                FileShowView fileShowView = new FileShowView(this);
                // Each view gets the whole list plus its own index `i`, so one view is created per
                // file.
                fileShowView.setData(detail.getFiles(), i, 1);
                fileShowView.setViewListener(this);
                llFuJian.addView(fileShowView);
            }
        }
    }

    @Override
    public void visaDetailEquipment(List<ProductFacilityEntity> detail) {

    }

    @OnClick(R.id.tv_shebei)
    public void onClick() {

        // `VisaEquipmentActivity` reads the serializable extra and dereferences its id, so
        // `detailData` must already be loaded when this runs.
        IntentUtil.getInstance().putSerializable(detailData).putString(id).goActivity(activity, VisaEquipmentActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefushEvent(String data) {
        if (data.equals("更新签证信息")) {
            mPresenter.visaDetail(id);

        }
    }
}
