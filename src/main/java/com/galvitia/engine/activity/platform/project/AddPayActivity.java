/*
 * Lets the user enter one or more expense rows for a project and submit them together. The project
 * read from the launching intent is handed to every AddPayView row, along with a running number
 * and a remove callback. Each row is kept both in the llContent container and in payViewList, and
 * the toolbar's right text appends another row. On submit, each row's non-null purchase item is
 * gathered into purchaseList and sent to the presenter's addPay, or an error toast is shown if
 * there are none.
 */
package com.galvitia.engine.activity.platform.project;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StatusBarUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.project.ProjectExpendData;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.presenter.project.ProjectExpendPresenter;
import com.galvitia.engine.widget.project.AddPayView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class AddPayActivity extends BaseNoTopBarActivity<ProjectExpendPresenter>  {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.rl_add_pay)
    RelativeLayout rlAddPay;

    /**
     * Read in initView before the first row is built, because each row receives it through
     * setPurchaseData.
     */
    ProjectItemData project;
    /**
     * Running row number; it is pre-incremented so the first row gets 1 and is decremented on
     * removal, e.g. after rows 1–3 exist, removing one drops it to 2, so the next added row is
     * given 3 again.
     */
    int detailCount = 0;
    /**
     * Mirrors the rows added to llContent in insertion order; the submit step reads rows from
     * here, not from the layout.
     */
    List<AddPayView> payViewList = new ArrayList<>();
    List<ProjectExpendData.ItemBean> purchaseList = new ArrayList<>();

    @Override
    protected int getLayoutView() {
        return R.layout.activity_add_pay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // ADJUST_PAN shifts the window so the focused input stays visible instead of resizing the
        // layout when the keyboard opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Must come before initDetailView, which passes this project into the first row.
        project = (ProjectItemData) IntentUtil.getInstance().getSerializableExtra(this);
        initTop();
        initDetailView();
    }



    private void initTop() {
        // Status bar becomes transparent with dark icons, and topView is used as its placeholder
        // so content starts below it.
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
        tvTitle.setText("增加支出");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap appends one more empty expense row.
                initDetailView();
            }
        });
        // Bottom padding equal to the navigation bar height keeps the add bar from sitting under a
        // visible navigation bar.
        if (StatusBarUtil.hasNavigationBarShow(this)) {
            rlAddPay.setPadding(0, 0, 0, StatusBarUtil.getNavigationBarHeight(this));
        }
    }
    @Override
    protected ProjectExpendPresenter createPresenter() {
        return new ProjectExpendPresenter(activity);
    }


    /**
     * Docks the window at the bottom at full width and height, dims what is behind it by half, and
     * ignores touches outside; setNavigationBarColor exists only from Lollipop, hence the version
     * check.
     */
    public void windowColor() {
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        getWindow().setDimAmount(0.5f);
        setFinishOnTouchOutside(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorBlack));
        }
    }

    private void initDetailView() {
        final AddPayView detailView = new AddPayView(activity);
        detailView.setPurchaseData(project);
        // Pre-increment, so the number passed is the count including this new row.
        detailView.setData(++detailCount);
        detailView.setViewListener(activity);
        // The callback captures this row's detailView, so it removes exactly this row from both
        // the container and the list, whatever view is passed in.
        detailView.setListener(new AddPayView.OnClickListener() {
            @Override
            public void removeView(View view) {
                detailCount--;
                llContent.removeView(detailView);
                payViewList.remove(detailView);
            }
        });
        llContent.addView(detailView);
        payViewList.add(detailView);
    }

    private void getItemList() {
        // A fresh list on every call keeps a repeated submit from carrying items over from an
        // earlier attempt.
        purchaseList = new ArrayList<>();
        for (AddPayView payView : payViewList) {
            if (payView.getPurchase() != null) {
                purchaseList.add(payView.getPurchase());
            }
        }
    }

    @OnClick(R.id.btn_addpay_add)
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.btn_addpay_add) {
            checkData();
        }
    }

    private void checkData() {
        getItemList();
        // An empty result, including the case where every row returned null, stops before any
        // request is made.
        if (purchaseList.size() == 0) {
            activity.toastError("请增加支出项");
            return;
        }
        mPresenter.addPay(purchaseList);
    }
}
