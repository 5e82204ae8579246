/*
 * Shows one purchase request and its approval history. The record id comes from the PickerItem
 * argument, and each onResume asks PurchasePresenter for the detail. When purchaseDetail delivers
 * it, the text fields are filled and a separate ApprovePresenter fetches the approval steps for
 * "gongsicaigou" into ApprovalLeader. Approvals are requested only after the detail has arrived,
 * so the two requests never run in the opposite order.
 */
package com.galvitia.engine.fragment.purchase;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvitia.common.base.BaseFragment;
import com.galvitia.common.model.PickerItem;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.goods.GoodsDetailData;
import com.galvitia.engine.model.data.purchase.ProductData;
import com.galvitia.engine.model.data.purchase.PurchaseDetailData;
import com.galvitia.engine.presenter.PurchasePresenter;
import com.galvitia.engine.presenter.approve.ApprovePresenter;
import com.galvitia.engine.view.ApproveView;
import com.galvitia.engine.view.PurchaseView;
import com.galvitia.engine.widget.leader.ApprovalLeader;

import java.util.List;

public class PurchaseDetailFragment extends BaseFragment<PurchasePresenter> implements PurchaseView {
    private static final String ARGUMENT_LIST = "bean";
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_wish_time)
    TextView tvWishTime;
    @BindView(R.id.ll_wish_time)
    LinearLayout llWishTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_check_user)
    TextView tvCheckUser;
    @BindView(R.id.approval_leader)
    ApprovalLeader approvalLeader;

    PickerItem bean;
    String detailId;

    public static PurchaseDetailFragment newInstance(PickerItem bean) {
        PurchaseDetailFragment fragment = new PurchaseDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_LIST, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
        // Keeps the PickerItem value as the record id; this needs the arguments set in
        // newInstance.
        detailId = bean.getValue();
    }

    @Override
    protected void initView() {
        // Makes the window pan rather than resize when the soft keyboard opens.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the request on every resume, so the screen reloads after the user returns from
        // elsewhere.
        mPresenter.purchaseDetail(detailId);
    }

    @Override
    protected PurchasePresenter createPresenter() {
        return new PurchasePresenter(activity, this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_purcharse_detail;
    }

    /**
     * This callback and the next three are required by PurchaseView but are not used on this
     * screen.
     */
    @Override
    public void refresh(String tag) {

    }

    @Override
    public void listProduct(List<ProductData> list) {

    }

    @Override
    public void listPurchase(List<PurchaseDetailData> list) {

    }

    @Override
    public void goodsDetail(GoodsDetailData detail) {

    }

    @Override
    public void purchaseDetail(PurchaseDetailData detail) {
        // Each field passes through StringUtil.textString before it is displayed.
        tvName.setText(StringUtil.textString(detail.getPurchaser()));
        tvProject.setText(StringUtil.textString(detail.getProjectName()));
        tvCreateTime.setText(StringUtil.textString(detail.getCreatedTime()));
        tvWishTime.setText(StringUtil.textString(detail.getDeliveryTime()));
        tvCheckUser.setText(StringUtil.textString(detail.getCheckUserName()));
        tvType.setText(StringUtil.textString(detail.getType()));
        tvReason.setText(StringUtil.textString(detail.getMatter()));
        // Takes the id from the returned detail, not from the detailId field, so the approval
        // lookup matches the record that was actually loaded.
        showApprovalComment(detail.getId());
    }

    private void showApprovalComment(String detailId) {
        // A new presenter is created on every detail response, and only the list callback updates
        // the UI.
        ApprovePresenter presenter = new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalList(List<ApprovalData2> list) {
                approvalLeader.setApprovalList(list);
            }

            @Override
            public void getApprovalLevel(ApprovalData2 detail) {

            }
        });
        presenter.getApprovalList(detailId, "gongsicaigou");
    }
}
