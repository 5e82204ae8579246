/*
 * Shows the company's expense types as a vertical list of AddPayTypeView rows, and lets the user
 * add a type through a custom dialog. initView registers with EventBus and asks the presenter for
 * the types. The presenter answers through typeset, which either clears and rebuilds the list or
 * shows the no-data view, whose refresh repeats the request. The dialog keeps its chosen payment
 * and expense associations in PaymentList and ExpensesList, and picker screens replace these by
 * posting an EventBusStaffEntity to onStaffListEvent. Confirming sends a ProjectItemData to
 * payTypeAdd or payTypeEdit, and a "类型配置更新" string event reloads the list.
 */
package com.galvitia.engine.activity.manage.project;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvitia.common.activity.BaseNoTopBarActivity;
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
import com.galvitia.engine.model.data.project.ProjectExpendTypePayment;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.data.project.TypeSetData;
import com.galvitia.engine.model.entity.eventbus.EventBusStaffEntity;
import com.galvitia.engine.presenter.project.ProjectExpendPresenter;
import com.galvitia.engine.view.project.ProjectExpendView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.project.AddPayTypeView;
import com.galvitia.engine.widget.project.EditPayTypeView;
import com.gyf.immersionbar.ImmersionBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//费用配置
public class TypeSetActivity extends BaseNoTopBarActivity<ProjectExpendPresenter> implements ProjectExpendView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_typeset)
    RelativeLayout llTypeset;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    /**
     * Running row number handed to each AddPayTypeView. typeset resets it to 0 before a rebuild,
     * so loading three types numbers the rows 1, 2 and 3.
     */
    int detailCount = 0;
    /**
     * Rows added to llContent, in display order. It is held beside the layout so showDeleteDialog
     * can drop a row from both.
     */
    List<AddPayTypeView> payViewList = new ArrayList<>();
    /**
     * Set to true when a "类型配置更新" event triggers a reload.
     */
    private boolean refrsh = false;
    ProjectItemData project;
    /**
     * Plain string extra read in initView and passed unchanged to every row, together with count.
     */
    private String tag;
    private String count;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_type_set;
    }

    /**
     * The add/edit dialog on screen. It is assigned at the end of initAddTypeset, and its cancel
     * and confirm buttons dismiss it; they can only be tapped after that assignment.
     */
    private MaterialDialog diolog;
    /**
     * Associations chosen in the dialog. initAddTypeset resets both to empty lists,
     * onStaffListEvent replaces them with a picker's result, and the confirm button turns each
     * entry into a ProjectExpendTypePayment.
     */
    List<DictionaryData> ExpensesList; //费用类型
    List<DictionaryData> PaymentList; //支付类型
    /**
     * Views inside the dialog layout, kept as fields so onStaffListEvent can update the open
     * dialog. Only initAddTypeset assigns them, so that handler depends on a dialog having been
     * built first.
     */
    private LinearLayout llTypeExpensesList;
    private LinearLayout llTypePaymentList;
    private TextView tvTypeExpensesList1;
    private TextView tvTypePaymentList1;
    /**
     * Id of the type being edited, or "" for a new one. It is passed to both picker screens as
     * their string extra.
     */
    String expendType = "";

    /**
     * The intent extras are read before payTypeExpend is requested, because typeset passes tag and
     * count to every row it builds. When a navigation bar is showing, bottom padding equal to its
     * height keeps llTypeset's lower edge above it.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        tvBottom.setText("增加类型");
        initTop();
        if (StatusBarUtil.hasNavigationBarShow(this)) {
            llTypeset.setPadding(0, 0, 0, StatusBarUtil.getNavigationBarHeight(this));
        }
        project = (ProjectItemData) IntentUtil.getInstance().getSerializableExtra(this);
        tag = IntentUtil.getInstance().getString(this);
        if (tag.equals("0")) {
            llBottomButton.setVisibility(View.GONE);
        } else {
            llBottomButton.setVisibility(View.GONE);
        }
        count = IntentUtil.getInstance().getString("count", this);
        mPresenter.payTypeExpend();
    }

    /**
     * Draws the status bar over topView with dark icons and sets a white navigation bar. The
     * toolbar back arrow calls onBackResult, and the right-hand text opens TypeSetEditActivity.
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
            public void onClick(View v) {
                onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_white);
        tvTitle.setText("费用配置");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.getInstance().goActivity(activity, TypeSetEditActivity.class);
            }
        });
    }

    @Override
    protected ProjectExpendPresenter createPresenter() {
        return new ProjectExpendPresenter(this, this);
    }

    /**
     * Only ll_bottom is handled. It opens the dialog with no existing data and mode 1, which the
     * confirm button maps to payTypeAdd.
     */
    @OnClick({R.id.ll_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bottom: {
                initAddTypeset(null, 1);

                break;
            }
            default:
                break;

        }
    }

    /**
     * Appends one AddPayTypeView per item in list order, numbering each from detailCount. The
     * remove and edit callbacks given to each row have empty bodies, so row actions reach no code
     * here through that listener.
     */
    private void initDetailView(List<TypeSetData> projectItemDataList) {
        for (int i = 0; i < projectItemDataList.size(); i++) {
            AddPayTypeView addPayTypeView = new AddPayTypeView(activity);
            addPayTypeView.setPurchaseData(projectItemDataList.get(i), tag, count);
            addPayTypeView.setData(++detailCount);
            addPayTypeView.setViewListener(activity);
            addPayTypeView.setListener(new AddPayTypeView.OnClickListener() {

                @Override
                public void removeView(View view, TypeSetData detailData) {

                }

                @Override
                public void editView(View view, TypeSetData typeSetData) {

                }
            });
            llContent.addView(addPayTypeView);
            payViewList.add(addPayTypeView);
        }
    }

    @Override
    public void deleteTypeset(EditPayTypeView view) {

    }

    /**
     * Presenter callback with the full type list. Both branches clear llContent first, so a reload
     * replaces the rows instead of appending to them. An empty list shows viewNoData, whose
     * refresh repeats the same request.
     */
    @Override
    public void typeset(List<TypeSetData> typeSetDataList) {
        detailCount = 0;
        if (typeSetDataList.size() > 0) {
            viewNoData.setVisibility(View.GONE);
            llContent.removeAllViews();
            initDetailView(typeSetDataList);
        } else {
            llContent.removeAllViews();
            viewNoData.setVisibility(View.VISIBLE);
            viewNoData.setListener(new NoDataView.OnClickListener() {
                @Override
                public void refresh() {
                    mPresenter.payTypeExpend();
                }
            });
        }
    }

    //删除收支类型对话框
    private void showDeleteDialog(View view, TypeSetData detailData) {
        // Removal changes only this screen. Confirming decrements detailCount and removes the row
        // from both llContent and payViewList without calling the presenter; cancelling does
        // nothing.
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("您确定要删除此收支类型吗？")
                .positiveText("确定")
                .negativeText("取消")
                .positiveColor(getResources().getColor(R.color.colorLightBlack))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        detailCount--;
                        llContent.removeView(view);
                        payViewList.remove(view);
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {

            }
        }).show();
    }

    /**
     * Receives a picker result on the main thread. Each list is taken only when it is non-null;
     * the size check passes for any such list, so an empty selection still replaces the stored
     * list and clears the matching text. Names are joined one per line, so [A, B] becomes "A\nB".
     * A section is made visible only for a non-empty list and is never hidden here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffListEvent(EventBusStaffEntity event) {
        if (event.getTypePaymentList() != null && event.getTypePaymentList().size() >= 0) {
            PaymentList = event.getTypePaymentList();
            StringBuffer typePayment = new StringBuffer();
            if (PaymentList != null && PaymentList.size() > 0) {
                llTypePaymentList.setVisibility(View.VISIBLE);
                for (int i = 0; i < PaymentList.size(); i++) {
                    typePayment.append(PaymentList.get(i).getName());
                    if (i < PaymentList.size() - 1) {
                        typePayment.append("\n");
                    }
                }
            }
            tvTypePaymentList1.setText(typePayment.toString());
        }
        if (event.getTypeExpensesList() != null && event.getTypeExpensesList().size() >= 0) {
            ExpensesList = event.getTypeExpensesList();
            StringBuffer typeExpenses = new StringBuffer();
            if (ExpensesList != null && ExpensesList.size() > 0) {
                llTypeExpensesList.setVisibility(View.VISIBLE);
                for (int i = 0; i < ExpensesList.size(); i++) {
                    typeExpenses.append(ExpensesList.get(i).getName());
                    if (i < ExpensesList.size() - 1) {
                        typeExpenses.append("\n");
                    }
                }
            }
            tvTypeExpensesList1.setText(typeExpenses.toString());
        }
    }

    /**
     * Any other string posted on the bus is ignored. The matching one sets refrsh and reloads the
     * type list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListEvent(String typeData) {
        if (typeData.equals("类型配置更新")) {
            refrsh = true;
            mPresenter.payTypeExpend();
        }
    }

    /**
     * Builds and shows the add/edit dialog from item_pay_type. A null detailDataOld means a new
     * type; otherwise its id, name and both association lists prefill the dialog. tag decides what
     * confirm sends: 1 adds, and 2 edits using detailDataOld's id and creator.
     */
    private void initAddTypeset(TypeSetData detailDataOld, int tag) {
        // Cleared first so that a new type gives the pickers an empty id.
        expendType = "";
        View dialogView = LayoutInflater.from(this).inflate(R.layout.item_pay_type, null);
        tvTypeExpensesList1 = dialogView.findViewById(R.id.tv_typeExpensesList);
        tvTypePaymentList1 = dialogView.findViewById(R.id.tv_typePaymentList);
        ImageView ivJian = dialogView.findViewById(R.id.iv_jian); //删除按钮
        llTypeExpensesList = dialogView.findViewById(R.id.ll_typeExpensesList);
        llTypePaymentList = dialogView.findViewById(R.id.ll_typePaymentList);
        LinearLayout llGuanlian = dialogView.findViewById(R.id.ll_guanlian); //关联类型区域
        LinearLayout llGuanlianPay = dialogView.findViewById(R.id.ll_guanlian_pay);
        LinearLayout llGuanlianExpenses = dialogView.findViewById(R.id.ll_guanlian_expenses);
        EditText etPayType = dialogView.findViewById(R.id.et_pay_type);
        LinearLayout llButtonShureCancle = dialogView.findViewById(R.id.ll_button_shure_cancle); //底部按钮
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel); //取消按钮
        TextView tvSure = dialogView.findViewById(R.id.tv_sure); //确定按钮
        // Shows the editing parts of the shared row layout and hides its delete icon.
        ivJian.setVisibility(View.GONE);
        llGuanlian.setVisibility(View.VISIBLE);
        etPayType.setVisibility(View.VISIBLE);
        llButtonShureCancle.setVisibility(View.VISIBLE);
        // New lists for every dialog, so choices from an earlier dialog never carry over.
        ExpensesList = new ArrayList<>();
        PaymentList = new ArrayList<>();

        if (detailDataOld != null) {
            expendType = detailDataOld.getId();
            etPayType.setText(detailDataOld.getName());
            StringBuffer typePaymentList = new StringBuffer();

            List<ProjectExpendTypePayment> typePaymentList1 = detailDataOld.getTypePaymentList();
            if (typePaymentList1 != null && typePaymentList1.size() > 0) {
                llTypePaymentList.setVisibility(View.VISIBLE);
                for (int i = 0; i < typePaymentList1.size(); i++) {
                    // Only the id is set on each rebuilt entry. The text shown in the dialog comes
                    // from getPaymentTypeName, not from this entry.
                    DictionaryData data = new DictionaryData();
                    data.setId(typePaymentList1.get(i).getPaymentType());
                    PaymentList.add(data);
                    typePaymentList.append(typePaymentList1.get(i).getPaymentTypeName());
                    if (i < typePaymentList1.size() - 1) {
                        typePaymentList.append("\n");
                    }
                }
                tvTypePaymentList1.setText(typePaymentList.toString());
            }

            StringBuffer typeExpensesList = new StringBuffer();
            List<ProjectExpendTypePayment> typeExpensesList1 = detailDataOld.getTypeExpensesList();
            if (typeExpensesList1 != null && typeExpensesList1.size() > 0) {
                llTypeExpensesList.setVisibility(View.VISIBLE);
                for (int i = 0; i < typeExpensesList1.size(); i++) {
                    DictionaryData data = new DictionaryData();
                    data.setId(typeExpensesList1.get(i).getExpensesType());
                    ExpensesList.add(data);
                    typeExpensesList.append(typeExpensesList1.get(i).getExpensesTypeName());
                    if (i < typeExpensesList1.size() - 1) {
                        typeExpensesList.append("\n");
                    }
                }
                tvTypeExpensesList1.setText(typeExpensesList.toString());
            }
        }


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diolog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name stops here with a toast and leaves the dialog open.
                String typeName = etPayType.getText().toString();
                if (TextUtils.isEmpty(typeName)) {
                    toastError("请填写类型名称");
                    return;
                } else {
                    ProjectItemData typeData = new ProjectItemData();
                    typeData.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
                    typeData.setName(typeName);

                    // Each chosen entry becomes a ProjectExpendTypePayment stamped with the
                    // logged-in company and user ids.
                    List<ProjectExpendTypePayment> typePaymentList = new ArrayList<>();
                    for (int i = 0; i < PaymentList.size(); i++) {
                        ProjectExpendTypePayment typePayment = new ProjectExpendTypePayment();
                        typePayment.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
                        typePayment.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
                        typePayment.setPaymentType(PaymentList.get(i).getId());
                        typePayment.setPaymentTypeName(PaymentList.get(i).getName());
                        typePaymentList.add(typePayment);
                    }
                    typeData.setTypePaymentList(typePaymentList);

                    List<ProjectExpendTypePayment> typeExpensesList = new ArrayList<>();
                    for (int i = 0; i < ExpensesList.size(); i++) {
                        ProjectExpendTypePayment typeExpenses = new ProjectExpendTypePayment();
                        typeExpenses.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
                        typeExpenses.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
                        typeExpenses.setExpensesType(ExpensesList.get(i).getId());
                        typeExpenses.setExpensesTypeName(ExpensesList.get(i).getName());
                        typeExpensesList.add(typeExpenses);
                    }
                    typeData.setTypeExpensesList(typeExpensesList);
                    // With tag 1, confirm sends an empty id and the current user as creator. With
                    // tag 2, it keeps the old id and creator and records the current user as
                    // updater. Any other tag sends nothing but still closes the dialog.
                    if (tag == 1) {
                        typeData.setId("");
                        typeData.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
                        mPresenter.payTypeAdd(typeData);
                    } else if (tag == 2) {
                        typeData.setId(detailDataOld.getId());
                        typeData.setCreatedBy(detailDataOld.getCreatedBy());
                        typeData.setUpdatedBy(MyApplication.getApplication().getLoginInfo().getId());
                        mPresenter.payTypeEdit(typeData);
                    }
                    diolog.dismiss();
                }
            }
        });

        // Both association rows open a picker and pass it expendType, true and the current
        // selection. The picker's answer comes back through onStaffListEvent.
        llGuanlianPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.getInstance().putString(expendType).putBoolean(true).putSerializable((Serializable) PaymentList).goActivity(activity, TypePaymentChooseActivity.class);
            }
        });
        llGuanlianExpenses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.getInstance().putString(expendType).putBoolean(true).putSerializable((Serializable) ExpensesList).goActivity(activity, TypeExpensesChooseActivity.class);
            }
        });

        // The dialog is not cancelable, so only the cancel or confirm button closes it.
        diolog = new MaterialDialog.Builder(this)
                .customView(dialogView, false)
                .cancelable(false)
                .show();
    }


    /**
     * Unregisters from EventBus, pairing with the registration in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * This and the remaining ProjectExpendView callbacks have empty bodies; only typeset updates
     * this screen.
     */
    @Override
    public void projectExpend(ProjectExpendData companyMap) {

    }

    @Override
    public void projectExpendOtherDetail(ProjectExpendDetailData detailData) {

    }

    @Override
    public void projectExpendOther(List<ProjectExpendOtherData> expendOther) {

    }

    @Override
    public void getCost(DeilBean deilBean) {

    }

    @Override
    public void budgetList(List<ProjectBudgetExpendData> budgetList) {

    }

    @Override
    public void typePaymentList(List<DictionaryData> payList) {

    }

    @Override
    public void typeExpensesList(List<DictionaryData> expensesList) {

    }

    @Override
    public void budgetExpensesList(List<ProjectBudgetExpendData> budgetExpensesList) {

    }

    @Override
    public void budgetAndType(List<ProjectBudgetExpendData> budgetExpensesList, List<TypeSetData> typeList) {

    }

    @Override
    public void oneProject(ProjectItemData pro) {

    }

    @Override
    public void barList(List<ProjectBarData> projectBarList) {

    }

}
