/*
 * Screen that lists a project's budget expense points and lets the user add a new one. initView
 * reads the project and a "count" string from the intent and asks the presenter for the project's
 * budget expense list. The presenter answers through budgetExpensesList, which rebuilds llContent
 * with one AddProjectExpendsView row per entry, or shows the no-data view with a retry. Tapping
 * the bottom bar opens a dialog for a date and an amount, and confirming it sends a new
 * ProjectBudgetExpendData to projectbudgetExpendsAdd. The other ProjectExpendView callbacks have
 * empty bodies here.
 */
package com.galvitia.engine.activity.manage.project;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StatusBarUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.bean.DeilBean;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.project.ProjectBarData;
import com.galvitia.engine.model.data.project.ProjectBudgetExpendData;
import com.galvitia.engine.model.data.project.ProjectExpendData;
import com.galvitia.engine.model.data.project.ProjectExpendDetailData;
import com.galvitia.engine.model.data.project.ProjectExpendOtherData;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.data.project.TypeSetData;
import com.galvitia.engine.presenter.project.ProjectExpendPresenter;
import com.galvitia.engine.view.project.ProjectExpendView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;
import com.galvitia.engine.widget.project.AddProjectExpendsView;
import com.galvitia.engine.widget.project.EditPayTypeView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class AddProjectbudExpendsActivity extends BaseNoTopBarActivity<ProjectExpendPresenter> implements ProjectExpendView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.ll_typeset)
    RelativeLayout llTypeset;
    /**
     * Set from the intent in initView and dereferenced straight away, so the launching intent must
     * carry a project; its id keys the load, the retry and the add request.
     */
    ProjectItemData project;

    /**
     * Running 1-based row number handed to each row's setData; budgetExpensesList resets it to 0
     * so every rebuild numbers from 1 again.
     */
    int detailCount = 0;
    /**
     * Holds the dialog shown by initAddTypeset; its cancel and confirm handlers close it through
     * this field rather than through a local reference.
     */
    private MaterialDialog diolog;
    /**
     * Every row view built by initDetailView is appended here, in display order.
     */
    List<AddProjectExpendsView> payViewList = new ArrayList<>();
    /**
     * String extra "count" from the intent, passed unchanged to each row's setPurchaseData.
     */
    private String count;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_add_project_expends;
    }

    @Override
    protected ProjectExpendPresenter createPresenter() {
        return new ProjectExpendPresenter(this, this);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        initTop();
        tvBottom.setText("增加时间点");
        // When a navigation bar is visible, bottom padding of its height keeps the bottom bar from
        // sitting underneath it.
        if (StatusBarUtil.hasNavigationBarShow(this)) {
            llTypeset.setPadding(0, 0, 0, StatusBarUtil.getNavigationBarHeight(this));
        }
        project = (ProjectItemData) IntentUtil.getInstance().getSerializableExtra(this);
        count = IntentUtil.getInstance().getString("count", this);
        // Starts the load; the result comes back asynchronously in budgetExpensesList.
        mPresenter.projectbudgetExpends(project.getId());
    }


    /**
     * Makes the status bar transparent with dark icons drawn over topView, makes the navigation
     * bar white, and routes the toolbar back arrow to onBackResult.
     */
    private void initTop() {
        ImmersionBar.with(this).statusBarView(topView).transparentStatusBar().navigationBarColor(R.color
                .white).statusBarDarkFont(true).init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_white);
        tvTitle.setText("增加预算支出节点");
    }

    /**
     * Only ll_bottom is bound, and it opens the add dialog with no existing entry.
     */
    @OnClick(R.id.ll_bottom)
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_bottom:
                initAddTypeset(null, 1);
                break;
        }
    }

    @Override
    public void budgetExpensesList(List<ProjectBudgetExpendData> budgetExpensesList) {
        // Reset before anything is added, so a list of three entries shows rows numbered 1, 2 and
        // 3 on every refresh.
        detailCount = 0;
        if (budgetExpensesList.size() > 0) {
            viewNoData.setVisibility(View.GONE);
            // Old rows are removed first, or a reload would append a second copy of the list below
            // the first.
            llContent.removeAllViews();
            initDetailView(budgetExpensesList);
        } else {
            llContent.removeAllViews();
            viewNoData.setVisibility(View.VISIBLE);
            // The retry reissues the same request, so a later non-empty answer takes the first
            // branch and hides this view.
            viewNoData.setListener(new NoDataView.OnClickListener() {
                @Override
                public void refresh() {
                    mPresenter.projectbudgetExpends(project.getId());
                }
            });
        }
    }


    @Override
    public void budgetAndType(List<ProjectBudgetExpendData> projectBudgetExpendDataList, List<TypeSetData> typeSetDataList) {
    }


    @Override
    public void budgetList(List<ProjectBudgetExpendData> projectBudgetExpendDataList) {
    }

    @Override
    public void barList(List<ProjectBarData> projectBarDataList) {
    }

    @Override
    public void oneProject(ProjectItemData project) {
    }

    @Override
    public void typeset(List<TypeSetData> typesetList) {
    }

    @Override
    public void deleteTypeset(EditPayTypeView view) {
    }

    @Override
    public void typePaymentList(List<DictionaryData> typePaymentList) {
    }

    @Override
    public void typeExpensesList(List<DictionaryData> typeExpensesList) {
    }

    @Override
    public void projectExpend(ProjectExpendData projectExpendData) {
    }

    /**
     * Builds one row per entry with the entry, mode "1" and count, numbers it, and adds it to both
     * llContent and payViewList; its edit and remove callbacks do nothing on this screen.
     */
    private void initDetailView(List<ProjectBudgetExpendData> budgetExpends) {
        for (int i = 0; i < budgetExpends.size(); i++) {
            AddProjectExpendsView view = new AddProjectExpendsView(activity);
            view.setPurchaseData(budgetExpends.get(i), "1", count);
            // Pre-increment: with detailCount at 0 the first row gets 1, and detailCount ends
            // equal to the number of rows built.
            view.setData(++detailCount);
            view.setViewListener(activity);
            view.setListener(new AddProjectExpendsView.OnClickListener() {
                @Override
                public void editView(View view, ProjectBudgetExpendData project) {
                }

                @Override
                public void removeView(View view, ProjectBudgetExpendData project) {
                }
            });
            llContent.addView(view);
            payViewList.add(view);

        }
    }


    @Override
    public void projectExpendOther(List<ProjectExpendOtherData> projectExpendOtherDataList) {
    }

    @Override
    public void projectExpendOtherDetail(ProjectExpendDetailData projectExpendDetailData) {
    }

    @Override
    public void getCost(DeilBean deilBean) {
    }


    /**
     * Inflates the list item layout in edit form: the confirm/cancel bar is shown, the amount
     * label is swapped for an input field, and the time field gets a trailing arrow icon.
     */
    private void initAddTypeset(ProjectBudgetExpendData detailDataOld, int tag) {

        View view = LayoutInflater.from(this).inflate(R.layout.item_add_project_expends, null);
        TextView tvTime = view.findViewById(R.id.tv_item_project_expends_time);
        TextView tvMoney = view.findViewById(R.id.tv_item_project_expends_money);
        EditText etMoney = view.findViewById(R.id.et_item_project_expends_money);
        LinearLayout llEdit = view.findViewById(R.id.ll_item_project_expends_shure_cancle);
        llEdit.setVisibility(View.VISIBLE);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        Drawable nav_up = getResources().getDrawable(R.mipmap.icon_project_detail_gengduo);
        // setCompoundDrawables does not size the drawable itself, so without these bounds the icon
        // would not be drawn.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        tvTime.setCompoundDrawables(null, null, nav_up, null);
        tvMoney.setVisibility(View.GONE);
        etMoney.setVisibility(View.VISIBLE);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diolog.dismiss();
            }
        });

        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on the date currently in tvTime, which it reads with the
                // yyyy-MM-dd pattern.
                new CalendarPopupWindow(activity).builder().setTime(tvTime.getText().toString(), "yyyy-MM-dd")
                        .setListener(new CalendarPopupWindow.OnMeritsListener() {
                            @Override
                            public void getTime(String year, String date, String time) {
                                // The second value is converted from MM月dd日 to MM-dd, so 05月08日
                                // becomes 05-08. With year and a dash in front, the text has to
                                // fit the yyyy-MM-dd pattern that setTime reads back when the
                                // picker opens again.
                                tvTime.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd"));
                            }
                        }).show();

            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order, time then amount, and only the first empty field is
                // reported; the amount goes in as raw text with no numeric check here.
                String time = tvTime.getText().toString();
                if (TextUtils.isEmpty(time)) {
                    toastError("请选择时间");
                } else {
                    String money = etMoney.getText().toString();
                    if (TextUtils.isEmpty(money)) {
                        toastError("请输入总预算");
                    } else {
                        // The new point carries the logged-in user's company and user ids and this
                        // project's id.
                        ProjectBudgetExpendData data = new ProjectBudgetExpendData();
                        data.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
                        data.setAmount(money);
                        data.setBudgetDate(time);
                        data.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
                        data.setProjectId(project.getId());
                        mPresenter.projectbudgetExpendsAdd(data, project.getId());
                        // The dialog closes as soon as the request is handed to the presenter,
                        // without waiting for its result.
                        diolog.dismiss();
                    }
                }

            }
        });
        // With cancelable(false), back and outside taps are ignored, so only Cancel or a valid
        // confirm closes it.
        diolog =
                new MaterialDialog.Builder(this)
                        .customView(view, false)
                        .cancelable(false)
                        .show();
    }
}
