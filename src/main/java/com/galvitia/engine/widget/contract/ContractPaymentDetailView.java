/*
 * A read-only card for one contract payment instalment that shows the planned amount and date, the
 * actual receipt if there is one, and a collapsible list of attached files. setData fills all of
 * this from a PaymentData and decides which of the edit, receipt and delete actions appear. After
 * each change to those actions, setDividerVisibility shows the divider only while a remaining
 * control is visible. onViewClicked toggles the file list, opens the edit or receipt screens with
 * the stored payment, or confirms a delete and then asks the presenter to carry it out. Only the
 * three-argument constructor sets the presenter and detailId that the delete path uses.
 */
package com.galvitia.engine.widget.contract;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.util.BeanUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.FileScanActivity;
import com.galvitia.engine.activity.manage.contracts.EditPaymentDetailActivity;
import com.galvitia.engine.activity.manage.contracts.MoneyBackActivity;
import com.galvitia.engine.helper.GlideHelper;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.data.contract.ContractPaymentDto;
import com.galvitia.engine.model.data.contract.PaymentData;
import com.galvitia.engine.presenter.ContractDetailPresenter;
import com.galvitia.engine.view.ContractDetailView;

import java.io.Serializable;
import java.util.List;

public class ContractPaymentDetailView extends LinearLayout {


    Context context;
    @BindView(R.id.tv_actual_money)
    TextView tvActualMoney;
    @BindView(R.id.tv_actual_time)
    TextView tvActualTime;
    @BindView(R.id.tv_actual_user)
    TextView tvActualUser;
    @BindView(R.id.tv_advance_money)
    TextView tvAdvanceMoney;
    @BindView(R.id.tv_advance_time)
    TextView tvAdvanceTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_actual)
    LinearLayout llActual;
    /**
     * Read only by updatePayment, which dismisses it when it is non-null after a successful edit.
     */
    PaymentEditPopupWindow popupWindow;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.ll_file_parent)
    LinearLayout llFileParent;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.btn_file_show)
    Button btnFileShow;
    @BindView(R.id.btn_file_hide)
    Button btnFileHide;
    @BindView(R.id.rl_divider)
    RelativeLayout rlDivider;
    /**
     * The payment last given to setData; the click handlers and updatePayment read it, so setData
     * must run before any action is clicked.
     */
    PaymentData detail;
    ContractDetailPresenter mPresenter;
    /**
     * Sent to the presenter with the payment id when a delete is confirmed.
     */
    String detailId;
    String outstandingPayment;

    public ContractPaymentDetailView(Context context) {
        super(context);
        init(context);
    }

    public ContractPaymentDetailView(Context context, ContractDetailPresenter presenter, String detailId) {
        super(context);
        this.mPresenter = presenter;
        this.detailId = detailId;
        init(context);
    }

    public ContractPaymentDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public ContractPaymentDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_contract_pay_detail, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        ButterKnife.bind(view);
    }

    /**
     * 设置数据
     *
     * @param payment
     */
    public void setData(PaymentData payment, int count) {
        detail = payment;
        outstandingPayment = payment.getOutstandingPayment();
        // While nothing has been received, whether edit, receipt and delete are visible is left to
        // PermissionHelper for each permission key, and the actual-receipt block is hidden. Once a
        // receipt exists all three actions are hidden and that block is filled in.
        if (detail.getActualPayment() == null) {
            PermissionHelper.getInstance()
                    .isPermission("project:contractpayment:update", tvEdit)
                    .isPermission("project:contractpayment:back", tvBack)
                    .isPermission("project:contractpayment:delete", tvDelete);
            llActual.setVisibility(GONE);
        } else {
            tvDelete.setVisibility(GONE);
            tvEdit.setVisibility(GONE);
            tvBack.setVisibility(GONE);
            llActual.setVisibility(VISIBLE);
            tvActualMoney.setText(StringUtil.strToDoubleStr(detail.getActualPayment().getAmountReceived()));
            tvActualTime.setText(StringUtil.textString(detail.getActualPayment().getPaymentDate()));
            tvActualUser.setText(StringUtil.textString(detail.getActualPayment().getPayeeName()));
        }
        tvAdvanceMoney.setText(StringUtil.strToDoubleStr(detail.getSumPayable()));
        tvAdvanceTime.setText(StringUtil.textString(detail.getPaymentDate()));
        tvName.setText(StringUtil.textString(payment.getPaymentName()));
        // Uses ASCII brackets and %d, so a count of 2 shows as "回款明细(2)".
        tvNum.setText(String.format("回款明细(%d)", count));
        // When there are files the list starts collapsed and only the show button is visible. Each
        // file row is inflated without attaching and then added explicitly.
        if (detail.getFiles() != null && detail.getFiles().size() != 0) {
            llFileParent.setVisibility(GONE);
            btnFileShow.setVisibility(VISIBLE);
            btnFileHide.setVisibility(GONE);
            for (int i = 0; i < detail.getFiles().size(); i++) {
                View detailView = LayoutInflater.from(context).inflate(R.layout.view_contract_pay_detail_file, llFileParent, false);
                LinearLayout llFile = detailView.findViewById(R.id.ll_file);
                ImageView ivFile = detailView.findViewById(R.id.iv_file_img);
                TextView tvName = detailView.findViewById(R.id.tv_file_name);
                TextView tvSize = detailView.findViewById(R.id.tv_file_size);
                // A thumbnail is loaded only for URLs that AppHelper recognises as images; other
                // files keep the layout's default icon.
                if (AppHelper.isImage(detail.getFiles().get(i).getFileUrl())) {
                    GlideHelper.loadImageAllUrl(context, detail.getFiles().get(i).getFileUrl(), ivFile);
                }
                tvName.setText(detail.getFiles().get(i).getName());
                // An effectively final copy of i for the listener. A click passes that position as
                // a string, along with the whole file list, to FileScanActivity.
                int tempIndex = i;
                llFile.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.getInstance().putString(tempIndex + "")
                                .putSerializable((Serializable) detail.getFiles())
                                .goActivity(context, FileScanActivity.class);
                    }
                });
                llFileParent.addView(detailView);
            }
        } else {
            // With no files the list and both toggle buttons are hidden, so the divider check
            // below ignores the files.
            llFileParent.setVisibility(GONE);
            btnFileShow.setVisibility(GONE);
            btnFileHide.setVisibility(GONE);
        }

        //设置分割线的显示与隐藏
        setDividerVisibility();
    }

    /**
     * 隐藏编辑、删除按钮
     */
    public void setButton() {
        // Hides edit and delete but leaves the receipt action untouched.
        tvEdit.setVisibility(GONE);
        tvDelete.setVisibility(GONE);

        //设置分割线的显示与隐藏
        setDividerVisibility();
    }

    /**
     * 设置分割线的显示与隐藏
     */
    private void setDividerVisibility() {
        // Delete visibility is not checked here, so a card whose only visible action is delete
        // gets no divider.
        if (tvEdit.getVisibility() == VISIBLE || tvBack.getVisibility() == VISIBLE || btnFileShow.getVisibility() == VISIBLE || btnFileHide.getVisibility() == VISIBLE) {
            rlDivider.setVisibility(VISIBLE);
        } else {
            rlDivider.setVisibility(GONE);
        }
    }

    /**
     * ButterKnife routes clicks on these five views here; it works because init bound this view.
     */
    @OnClick({R.id.btn_file_show, R.id.btn_file_hide, R.id.tv_back, R.id.tv_edit, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_file_show:
                llFileParent.setVisibility(VISIBLE);
                btnFileShow.setVisibility(GONE);
                btnFileHide.setVisibility(VISIBLE);
                break;
            case R.id.btn_file_hide:
                llFileParent.setVisibility(GONE);
                btnFileShow.setVisibility(VISIBLE);
                btnFileHide.setVisibility(GONE);
                break;
            case R.id.tv_back:
                // Passes the stored payment together with its outstanding amount, as the receipt
                // button built in the add view also does.
                IntentUtil.getInstance().putSerializable(detail)
                        .putString(detail.getOutstandingPayment())
                        .goActivity(context, MoneyBackActivity.class);
                break;
            case R.id.tv_edit:
                IntentUtil.getInstance().putSerializable(detail)
                        .goActivity(context, EditPaymentDetailActivity.class);
                break;
            case R.id.tv_delete:
                // Deleting needs a confirmation; the negative button only closes the dialog, and
                // the card itself is not removed here.
                new MaterialDialog.Builder(context)
                        .title("提示")
                        .content("您确定要删除回款明细吗？")
                        .positiveText("删除").negativeText("取消")
                        .positiveColor(getResources().getColor(R.color.colorLightBlack))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Uses the presenter and detailId supplied to the three-argument
                                // constructor.
                                mPresenter.deleteContractPayment(detail.getId(), detailId);
                            }
                        }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                }).show();
                break;
        }
    }

    /**
     * 修改回款明细
     *
     * @param name
     * @param time
     * @param money
     */
    private void updatePayment(String name, String time, String money) {
        // The edit is applied to a copy, so detail and the labels change only after changeSuccess
        // confirms it.
        PaymentData data = new PaymentData();
        BeanUtil.copy2Bean(detail, data);
        data.setPaymentName(name);
        data.setSumPayable(money);
        data.setPaymentDate(time);
        // Casts the context to BaseActivity, so the card must live in such an activity for this to
        // run. Only changeSuccess acts; the other callbacks are left empty.
        new ContractDetailPresenter((BaseActivity) context, new ContractDetailView() {
            @Override
            public void changeSuccess() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Writes the confirmed values back to detail so that later edit or receipt clicks
                // send the updated payment.
                detail.setPaymentName(name);
                detail.setSumPayable(money);
                detail.setPaymentDate(time);
                tvAdvanceMoney.setText(StringUtil.strToDoubleStr(money));
                tvAdvanceTime.setText(time);
                tvName.setText("回款名称:" + StringUtil.textString(name));
            }

            @Override
            public void listContractPayment(List<PaymentData> data) {

            }

            @Override
            public void ContractPayment(PaymentData data) {

            }

            @Override
            public void listLaborContractPayment(ContractPaymentDto data) {

            }
        }).editContractPayment(data);

    }
}
