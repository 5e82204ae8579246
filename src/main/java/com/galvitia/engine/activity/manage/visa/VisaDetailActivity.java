/*
 * Shows one visa's details, loaded by the id passed in the intent, and keeps them current while
 * the screen is open. initView registers with EventBus and requests the detail. visaDetail stores
 * the result, fills the text fields and rebuilds the attachment views; the edit button and the
 * equipment link forward that result together with the id. A matching string event reloads the
 * detail, and onDestroy unregisters.
 */
package com.galvitia.engine.activity.manage.visa;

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
import com.galvitia.engine.activity.manage.visatype.VisaEquipmentActivity;
import com.galvitia.engine.model.data.visa.VisaDetailData;
import com.galvitia.engine.model.entity.ProductFacilityEntity;
import com.galvitia.engine.presenter.VisaPresenter;
import com.galvitia.engine.view.VisaView;
import com.galvitia.engine.widget.FileShowView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VisaDetailActivity extends BaseTopBarActivity<VisaPresenter> implements VisaView  {
    @BindView(R.id.tv_contract)
    TextView     tvContract;
    @BindView(R.id.tv_build_unit)
    TextView     tvBuildUnit;
    @BindView(R.id.tv_sg)
    TextView     tvSg;
    @BindView(R.id.tv_money)
    TextView     tvMoney;
    @BindView(R.id.tv_jl)
    TextView     tvJl;
    @BindView(R.id.tv_xmgl)
    TextView     tvXmgl;
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    @BindView(R.id.ll_shebei)
    LinearLayout llShebei;
    @BindView(R.id.tv_type)
    TextView     tvType;
    private String           id;
    /**
     * Set only by visaDetail, so it is null until the first response arrives, and that is what the
     * edit and equipment actions pass on before then.
     */
    private VisaDetailData detailData;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_visa_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroy; without it, onRefushEvent never fires.
        EventBus.getDefault().register(this);
        setTitle("签证明细");
        id = IntentUtil.getInstance().getString(this);
        setTopRightButton("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.getInstance().putSerializable(detailData).putString(id).goActivity(activity,VisaAddActivity.class);
            }
        });
        mPresenter.visaDetail(id);
    }

    @Override
    protected VisaPresenter createPresenter() {
        return new VisaPresenter(this, this);
    }

    @Override
    public void listVisa(List<VisaDetailData> list) {

    }

    @Override
    public void visaDetail(VisaDetailData detail) {
        detailData = detail;
        tvContract.setText(detail.getContractName());
        tvType.setText(detail.getSignType());
        tvBuildUnit.setText(StringUtil.textString(detail.getBuildUnit()));
        tvSg.setText(StringUtil.textString(detail.getConstructionUnit()));
        // Cost is formatted by StringUtil.strToDoubleStr and suffixed with the yuan unit.
        tvMoney.setText(StringUtil.strToDoubleStr(detail.getCost())+"元");
        tvJl.setText(StringUtil.textString(detail.getControlUnit()));
        tvXmgl.setText(StringUtil.textString(detail.getProjectManagement()));
        // Clearing first keeps a reload from stacking a second set of attachment rows under the
        // first.
        llFuJian.removeAllViews();
        if(detail.getFiles()!=null&&detail.getFiles().size()>0){
            for (int i = 0; i < detail.getFiles().size(); i++) {
                FileShowView view = new FileShowView(VisaDetailActivity.this);
                // Each view receives the whole file list plus its own index into it.
                view.setData(detail.getFiles(), i, 1);
                view.setViewListener(this);
                llFuJian.addView(view);
            }
        }
    }

    @Override
    public void visaDetailEquipment(List<ProductFacilityEntity> detail) {

    }

    @OnClick({R.id.tv_shebei})
    public void onClick() {
        IntentUtil.getInstance().putSerializable(detailData).putString(id).goActivity(activity, VisaEquipmentActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefushEvent(String event) {
        // Only this exact string triggers a reload. Other String events on the bus are ignored,
        // and events of other types, such as the List posted by the contact picker, never reach
        // this method.
        if (event.equals("更新签证信息")) {
            mPresenter.visaDetail(id);
        }
    }
}
