/*
 * Shows an invitation to join a company, read from a scanned QR code. initView splits the scan
 * result into key=value pieces and keeps the inviter id, inviter name, company id and company
 * name. It shows the inviter and company with the current user's own name and phone. Those are the
 * same keys QRcodectivity writes into its code. The confirm button builds an AddStaffReq from the
 * user's id, the scanned company and inviter ids, state "2" and an empty project id, then sends it
 * with saomaJoin.
 */
package com.galvitia.engine.activity.platform.staff;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StatusBarUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.requst.AddStaffReq;
import com.galvitia.engine.presenter.StaffPresenter;
import com.gyf.immersionbar.ImmersionBar;

public class QRcodeScanActivity extends BaseNoTopBarActivity<StaffPresenter> {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_qrcode_scan_name)
    TextView tvQrcodeScanName;
    @BindView(R.id.tv_qrcode_scan_companyName)
    TextView tvQrcodeScanCompanyName;
    @BindView(R.id.tv_qrcode_scan_name2)
    TextView tvQrcodeScanName2;
    @BindView(R.id.tv_qrcode_scan_phone)
    TextView tvQrcodeScanPhone;
    @BindView(R.id.rl_qrcode)
    RelativeLayout rlQrcode;
    private String creatByName,creatBy,companyId,companyName;


    @Override
    protected void initView(Bundle savedInstanceState) {
        String   scanResult = IntentUtil.getInstance().getString(this);
        // For example, "...userId=12&userName=Ann&companyId=7&companyName=Acme" gives four pieces.
        // The first still carries whatever came before the query, which is why each value is taken
        // after the first '='.
        String[] info = scanResult.split("&");
        for (int i = 0; i < info.length; i++) {
            // Keys are matched by substring in this order. A piece that contains more than one key
            // name goes to the first matching branch, and a piece matching none is ignored. A
            // later piece with the same key overwrites an earlier one.
            if (info[i].contains("userId")) {
                // Takes the text after the first '=': "" for an empty value, the whole part when
                // it has no '='.
                creatBy = info[i].substring(info[i].indexOf("=") + 1);
            } else if (info[i].contains("userName")) {
                creatByName = info[i].substring(info[i].indexOf("=") + 1);
            } else if (info[i].contains("companyId")) {
                companyId = info[i].substring(info[i].indexOf("=") + 1);
            } else if (info[i].contains("companyName")) {
                companyName = info[i].substring(info[i].indexOf("=") + 1);
            }
        }

        initTop();
        // Bottom padding equal to the navigation bar's height keeps the content clear of a visible
        // navigation bar.
        if (StatusBarUtil.hasNavigationBarShow(this)) {
            rlQrcode.setPadding(0,0,0, StatusBarUtil.getNavigationBarHeight(this));
        }
        tvTitle.setText("邀请你加入");
        // The scanned values are trimmed before display.
        tvQrcodeScanName.setText(creatByName.trim()+"邀请你加入");
        tvQrcodeScanCompanyName.setText(companyName.trim());
        // The user's name and phone come from the stored login info, not from the code.
        tvQrcodeScanName2.setText(MyApplication.getApplication().getLoginInfo().getName());
        tvQrcodeScanPhone.setText(MyApplication.getApplication().getLoginInfo().getPhone());


    }

    @Override
    protected StaffPresenter createPresenter() {
        return new StaffPresenter(this);
    }


    @OnClick(R.id.btn_qrcode_scan_sure)
    public void onClick() {
        AddStaffReq addStaffReq = new AddStaffReq();
        // The request's id is the logged-in user's, while createdBy is the inviter id taken from
        // the code.
        addStaffReq.setId(MyApplication.getApplication().getLoginInfo().getId());
        addStaffReq.setCompanyId(companyId);
        addStaffReq.setCreatedBy(creatBy);
        addStaffReq.setState("2");
        addStaffReq.setProjectId("");
        mPresenter.saomaJoin(addStaffReq);
    }


    /**
     * Makes the status bar transparent, with topView standing in for its height, and uses dark
     * status icons and a white navigation bar. The toolbar's back icon calls onBackResult.
     */
    private void initTop() {
        ImmersionBar.with(this)
                .statusBarView(topView)
                .transparentStatusBar()
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected int getLayoutView() {
        return R.layout.activity_qrcode_scan;
    }

}
