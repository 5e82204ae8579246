/*
 * Shows one wage slip. initView reads the slip id from the launching intent and asks WagePresenter
 * for its detail, and the presenter answers through wageDetail, which fills the header texts and
 * appends one wageView row for each detailed entry into llContent. The result is kept in
 * wagedetail so the contact button can later read its admin phone. The delete button opens a
 * confirm dialog whose sure button asks the presenter to delete by the same id. Calling the admin
 * is gated by a runtime permission check, and both the already-granted path and the permission
 * callback end in callPhone.
 */
package com.galvitia.engine.activity.platform.wage;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.wage.WageData;
import com.galvitia.engine.model.data.wage.WageListData;
import com.galvitia.engine.presenter.wage.WagePresenter;
import com.galvitia.engine.view.WageView;
import com.galvitia.engine.widget.CommonDialog;
import com.galvitia.engine.widget.wage.wageView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class WageDetailActivity extends BaseNoTopBarActivity<WagePresenter> implements WageView {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_wage_close_top_msg)
    ImageView ivWageCloseTopMsg;
    @BindView(R.id.rl_wage_close_top_msg)
    RelativeLayout rlWageCloseTopMsg;
    @BindView(R.id.tv_wage_name)
    TextView tvWageName;
    @BindView(R.id.tv_wage_month)
    TextView tvWageMonth;
    @BindView(R.id.tv_wage_money)
    TextView tvWageMoney;
    @BindView(R.id.tv_wage_time)
    TextView tvWageTime;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_wage)
    RelativeLayout llWage;


    /**
     * Kept as a field so the cancel listener, created before the dialog exists, can dismiss it
     * when clicked; it stays null until delete is first pressed.
     */
    private CommonDialog diolog;
    /**
     * Holds the last detail delivered by the presenter and is read by the contact button and
     * callPhone.
     */
    WageData wagedetail;
    /**
     * Slip id taken from the intent, shared by the detail request and the delete request.
     */
    private String id = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTop();
        id = IntentUtil.getInstance().getString(this.activity);
        // Assigned before the request goes out, so the contact handler has an object to read while
        // the answer is pending.
        wagedetail = new WageData();
        mPresenter.wageDetail(id);
    }

    @Override
    protected WagePresenter createPresenter() {
        return new WagePresenter(this, this);
    }


    /**
     * 设置标题栏
     */
    private void initTop() {
        // Lays the status bar transparently over topView with dark status icons and sets a white
        // navigation bar.
        ImmersionBar.with(this).statusBarView(topView).transparentStatusBar()
                .navigationBarColor(R.color.white).statusBarDarkFont(true).init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_white);
        tvTitle.setText("工资条");
    }


    /**
     * Part of WageView used only by the list screen; this activity requests only the detail.
     */
    @Override
    public void listWage(List<WageListData> list) {

    }

    /**
     * A null result is ignored and the placeholder stays. Empty fields fall back: name to empty,
     * amount to "0", month to the bare label and time to empty. yearMonth is reformatted from
     * yyyy-MM to MM, so only its two month digits show, and the T in createdTime becomes a space,
     * so a value shaped yyyy-MM-ddTHH:mm shows as yyyy-MM-dd HH:mm.
     */
    @Override
    public void wageDetail(WageData wage) {
        if (wage != null) {
            wagedetail = wage;
            tvWageName.setText(!TextUtils.isEmpty(wage.getName()) ? wage.getName() : "");
            tvWageMoney.setText(!TextUtils.isEmpty(wage.getAmount()) ? wage.getAmount() : "0");
            tvWageMonth.setText(!TextUtils.isEmpty(wage.getYearMonth()) ? "薪酬月份：" + DateUtil.formatDate(wage.getYearMonth(), "yyyy-MM", "MM") : "薪酬月份：");
            tvWageTime.setText(!TextUtils.isEmpty(wage.getCreatedTime()) ? StringUtil.textString(wage.getCreatedTime().replace("T", " ")) : "");
            // Each detailed entry becomes its own row view, appended in list order after any rows
            // already in llContent.
            if (wage.getDetailed() != null) {
                for (int i = 0; i < wage.getDetailed().size(); i++) {
                    wageView wageView = new wageView(this.activity);
                    wageView.setPurchaseData(wage.getDetailed().get(i));
                    llContent.addView(wageView);
                }
            }
        }
    }

    /**
     * One handler for the three bound views, dispatched on view id.
     */
    @OnClick({R.id.btn_wage_contact, R.id.btn_wage_delete, R.id.iv_wage_close_top_msg})
    public void onClick(View v) {
        switch (v.getId()) {
            //联系管理员
            case R.id.btn_wage_contact:
                // Without an admin phone the button does nothing. If the permission check fails
                // nothing is called here; a granted result reaching onRequestPermissionsResult
                // calls callPhone instead.
                if (wagedetail.getAdminPhone() != null) {
                    // 检测拨打电话权限
                    if (PermitHelper.checkCallPermission(this.activity)) {
                        callPhone();
                    }
                }
                break;
            //删除该工资条
            case R.id.btn_wage_delete:
                // Reuses the call-confirm layout, retitled and restyled as a delete confirmation.
                View phoneView = LayoutInflater.from(this.activity).inflate(R.layout.item_phone, null);
                TextView tvTitle = phoneView.findViewById(R.id.tv_call_title);
                TextView tvPhone = phoneView.findViewById(R.id.tv_call_number);
                TextView tvCancel = phoneView.findViewById(R.id.tv_cancel);
                TextView tvSure = phoneView.findViewById(R.id.tv_sure);
                tvTitle.setText("阅后即焚");
                tvTitle.setTextColor(getResources().getColor(R.color.black19));
                tvTitle.setTextSize(16);
                tvPhone.setText("进行此操作之后，便不再展示工资\n条信息，是否进行此操作");
                tvPhone.setTextColor(getResources().getColor(R.color.gray_9EA));
                tvPhone.setTextSize(14);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        diolog.dismiss();
                    }
                });
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm hands the delete to the presenter with the same id that loaded
                        // the detail.
                        mPresenter.wageDelete(id);
                    }
                });
                // Built after its listeners, which read diolog only when clicked, by which time it
                // is set.
                diolog = new CommonDialog(this.activity, phoneView, false);
                diolog.show();
                break;
            // 关闭顶部提示框
            case R.id.iv_wage_close_top_msg:
                // Hiding the tip only changes this view; nothing records it.
                rlWageCloseTopMsg.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Reads the phone from wagedetail at call time, so it uses whatever detail has loaded by then.
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_CALL_PHONE_REQUEST_CODE)
    private void callPhone() {
        IntentUtil.getInstance().call(this, "是否拨打管理员电话", wagedetail.getAdminPhone());
    }

    /**
     * The superclass always sees the result first; only the call request code is handled here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PermitHelper.PERMISSION_CALL_PHONE_REQUEST_CODE:
                // Any single denied entry blocks the call. An empty grantResults array counts as
                // not granted.
                boolean flag = grantResults.length > 0;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        flag = false;
                    }
                }
                if (flag) {
                    callPhone();
                } else {
                    // On denial no call is made and AppHelper is given a prompt pointing the user
                    // to the app's permission settings.
                    AppHelper.openAppDetails("拨打电话需要访问“电话”，请到 “应用信息 -> 权限” 中授予！",
                            activity);
                }
                break;
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_wage_detail;
    }
}
