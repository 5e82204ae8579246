/*
 * Lets the user choose quantities from a contract's equipment list and hands the choice back
 * through EventBus. The contract id and the previously chosen list come from the intent. The list
 * is fetched by mPresenter.listContractProduct with the search text, first in initData and then on
 * every text change, and the presenter answers through listContract, which rebuilds the rows.
 * PurchaseEntity events received on the main thread update choosedList by product id. The confirm
 * button posts choosedList and closes the screen.
 */
package com.galvitia.engine.activity.manage.contracts;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.stock.StockDetailData;
import com.galvitia.engine.model.entity.PurchaseEntity;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.presenter.ContractProductPresenter;
import com.galvitia.engine.view.ContractProductView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.project.ProductContractView;
import com.gyf.immersionbar.ImmersionBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 合同设备清单
 */

public class ContractProductActivity extends BaseNoTopBarActivity<ContractProductPresenter>
        implements ContractProductView {

    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Both default to an empty string, so the first request sends an empty filter.
     */
    String contractId = "";
    String content = "";

    /**
     * Replaced in initView by the list from the intent, then shared with every row and edited by
     * onRefreshEvent.
     */
    List<PurchaseEntity> choosedList = new ArrayList<>();
    List<ProductContractView> viewList = new ArrayList<>();
    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        viewNoData.setText("请在PC端上传合同清单模板");
        btnBottom.setText("确认选择");
        initTop();
        // The window pans instead of resizing when the keyboard opens over the search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        addTextChangedListener();

        contractId = IntentUtil.getInstance().getString(this);
        choosedList = (List<PurchaseEntity>) IntentUtil.getInstance().getSerializableExtra(this);
    }

    private void initTop() {
        ImmersionBar.with(this).statusBarColor(R.color.colorView).navigationBarColor(R.color.white)
                .fitsSystemWindows(true).statusBarDarkFont(true, 0.5f)
                .init();
        // Back navigation goes through the base onBackResult instead of a plain finish.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
        tvTitle.setText("合同设备清单");
    }


    private void addTextChangedListener() {

        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                // Each keystroke sends a new request with the full current text, and clearing the
                // field sends an empty filter.
                if (s.length() <= 0) {
                    content = "";
                } else {
                    content = s.toString();
                }
                mPresenter.listContractProduct(contractId, content);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable et) {
            }
        });
    }


    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        mPresenter.listContractProduct(contractId, content);
    }

    @Override
    protected ContractProductPresenter createPresenter() {
        return new ContractProductPresenter(this, this);

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_contract_product;
    }

    @Override
    public void listContract(List<PurchaseEntity> purchaseEntities) {

       // Rows and viewList are rebuilt on every answer. A null or empty answer shows the no-data
       // view and adds no rows.
       llContent.removeAllViews();
       viewList.clear();
       if (purchaseEntities != null && purchaseEntities.size() > 0) {
           viewNoData.setVisibility(View.GONE);
       }else {
           viewNoData.setVisibility(View.VISIBLE);
           return;
       }

       for (PurchaseEntity entity : purchaseEntities) {
           ProductContractView view = new ProductContractView(this);
           // Each row receives the shared choosedList so it can show earlier picks.
           view.setData(entity,choosedList);
           viewList.add(view);
           llContent.addView(view);
       }
    }

    @Override
    public void listContract2(List<StockDetailData> purchaseEntities) {

    }


    @OnClick(R.id.btn_bottom)
    public void onViewClicked() {
        List<PurchaseEntity> list = new ArrayList<>();
        // The event carries code 4 and the live choosedList, not a copy.
        EventBusEntityNew eventBusEntityNew = new EventBusEntityNew(4);
        eventBusEntityNew.setPurchaseList(choosedList);
        EventBus.getDefault().post(eventBusEntityNew);

        finish();


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(PurchaseEntity eventBusEntity) {

        boolean isSelect = getSelect(eventBusEntity);
        if(isSelect){
            String remark ="";
            for (PurchaseEntity purchaseEntity1 : choosedList) {
                if (eventBusEntity.getProductId().equals(StringUtil.textString(purchaseEntity1.getProductId()))) {
                    // The break right after the removal ends the loop before the iterator moves on
                    // over the changed list.
                    choosedList.remove(purchaseEntity1);

                    remark = purchaseEntity1.getRemark();
                    break;
                }
            }
            if(new BigDecimal(eventBusEntity.getOperNumber()).setScale(3).doubleValue()!=0){
                eventBusEntity.setRemark(remark);
                choosedList.add(eventBusEntity);
            }
        }else {
            if(new BigDecimal(eventBusEntity.getOperNumber()).setScale(3).doubleValue()!=0) {
                eventBusEntity.setRemark("");
                choosedList.add(eventBusEntity);
            }
        }
    }

    /**
     * Matches by product id only, and returns false for a null or empty list.
     */
    private boolean getSelect (PurchaseEntity eventBusEntity){
        if(choosedList==null||choosedList.size()==0){
            return false;
        }
        for (PurchaseEntity purchaseEntity : choosedList) {
            if (eventBusEntity.getProductId().equals(StringUtil.textString(purchaseEntity.getProductId())))
                return true;
        }
       return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
