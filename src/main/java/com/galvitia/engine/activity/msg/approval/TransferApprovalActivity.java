/*
 * Shows one transfer request loaded by TransferPresenter and confirms its stock-in. initView
 * requests the detail for the intent id and marks the message read. transferDetail then fills the
 * header and shows one PurchaseDetailView per item. It shows the bottom bar only when the intent
 * flag is set and the result is "0". The two bottom buttons work on list: one fills in missing
 * check quantities and sends the whole list to sureInStore, the other opens a dialog that writes
 * one quantity to every item.
 */
package com.galvitia.engine.activity.msg.approval;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.purchase.BillDetailData;
import com.galvitia.engine.model.data.purchase.TransferlData;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.presenter.TransferPresenter;
import com.galvitia.engine.push.NotificaitonUtil;
import com.galvitia.engine.view.TransferView;
import com.galvitia.engine.widget.purchase.PurchaseDetailView;

import java.util.List;

/**
 * 审批 - 调拨
 */
public class TransferApprovalActivity extends BaseTopBarActivity<TransferPresenter>
        implements TransferView {

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_out_time)
    TextView tvOutTime;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_in_dept)
    TextView tvInDept;
    @BindView(R.id.tv_out_dept)
    TextView tvOutDept;
    QuickAdapter mAdapter;
    /**
     * Intent flag that, together with result "0", decides whether the bottom bar is visible.
     */
    boolean isShow;
    TransferlData detail;
    /**
     * Items the stock-in buttons act on; while it is null or empty, both buttons do nothing.
     */
    List<BillDetailData> list;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("调拨申请");
        String detailId = IntentUtil.getInstance().getString(this);
        // The detail request and the read mark both need a non-empty id; without one, nothing
        // fills the screen.
        if (!TextUtils.isEmpty(detailId)) {
            mPresenter.allocationDetail(detailId);
            MsgPresenter msgPresenter = new MsgPresenter();
            msgPresenter.readMsgByContentId("diaobo", detailId);
        }
        isShow = IntentUtil.getInstance().getBoolean(this);
        //清除所有通知栏通知
        NotificaitonUtil.getInstance().clearAllNotification(this);
    }


    @Override
    protected TransferPresenter createPresenter() {
        return new TransferPresenter(this,this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_transfer_approval;
    }

    @Override
    public void transferDetail(TransferlData detail) {
        this.detail=detail;
        // For example, isShow true with result "0" shows the bar, while result "1" or isShow false
        // hides it.
        if (isShow && "0".equals(detail.getResult())) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.GONE);
        }
        llContent.removeAllViews();
        if (detail.getItemList()!=null&&detail.getItemList().size()>0){
            // Both depot names are read from the first item alone.
            tvInDept.setText(StringUtil.textString(detail.getItemList().get(0).getAnotherDepotName()));
            tvOutDept.setText(StringUtil.textString(detail.getItemList().get(0).getDepotName()));
            for (int i = 0; i<detail.getItemList().size();i++){
                PurchaseDetailView view = new PurchaseDetailView(TransferApprovalActivity.this);
                // The price flag depends on the login user, the request owner and the approve and
                // cc lists, so every row gets the same value.
                boolean showPirce = DataHelper.getInstance().isShowPirce(MyApplication.getApplication().getLoginInfo().getId(),
                        detail.getUserId(),
                        detail.getApproveList(),
                        detail.getCcList());
                // Rows are indexed from 0 here.
                view.setData( i, detail.getItemList().get(i),showPirce);
                llContent.addView(view);
            }
        }


        tvUserName.setText(StringUtil.textString(detail.getUserName()));
        tvOutTime.setText(StringUtil.textString(detail.getDeliveryTime()));
        tvUserName.setText(StringUtil.textString(detail.getUserName()));
        tvProject.setText(StringUtil.textString(detail.getProjectName()));
        tvCreateTime.setText(StringUtil.textString(detail.getCreatedTime()));

    }

    /**
     * 审批-修改入库数量弹窗
     */
    private void openChangeCountDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_stock_in_count, null);
        EditText editText = view.findViewById(R.id.et_remark);
        new MaterialDialog.Builder(this)
                .title("修改入库数量")
                .customView(editText, false)
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        // An empty entry is ignored; otherwise the same text becomes the check
                        // number of every item and the adapter is refreshed.
                        String s = editText.getText().toString();
                        if (TextUtils.isEmpty(s)) {
                            return;
                        }
                        for (BillDetailData data : list) {
                            data.setCheckNum(s);
                        }
                        mAdapter.replaceData(list);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                })
                .show();
    }

    @OnClick({R.id.btn_add, R.id.btn_count})
    public void onViewClicked(View view) {
        // Neither button does anything while list is null or empty.
        if (list == null || list.size() == 0) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_add:
                //wms 确认入库
                for (BillDetailData data : list) {
                    //应入库数量大于0且实际入库为0时，设置实际入库数量等于应入库数量
                    if (StringUtil.strToDouble(data.getOperNumber()) > 0 && StringUtil.strToDouble(data.getCheckNum()) == 0) {
                        // With operNumber "5" and checkNum "0", checkNum becomes "5"; an item
                        // already at "3" keeps it.
                        data.setCheckNum(data.getOperNumber());
                    }
                }
                // The whole list is sent, including items left unchanged.
                mPresenter.sureInStore(list);
                break;
            case R.id.btn_count:
                openChangeCountDialog();
                break;
            default:
                break;
        }
    }
}
