/*
 * Shows the company's income and expense types as an editable list of row views and saves them
 * back through ProjectExpendPresenter. Loading starts in initView, and the typeset callback clears
 * and rebuilds the rows, numbering them through detailCount and keeping payViewList in step with
 * llContent. saveAllTypes later reads payViewList to send every row in one batch. Rows are added
 * by the bottom button and are removed at once if unsaved; rows that have an id are removed after
 * a confirm dialog and a server delete, and deleteTypeset takes them off the screen. A separate
 * add/edit dialog keeps its payment and expense links in PaymentList and ExpensesList, which
 * EventBus events can replace while it is open, and a type-update message reloads the list.
 */
package com.galvitia.engine.activity.manage.project;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.IntentUtil;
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
import com.galvitia.engine.widget.project.EditPayTypeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TypeSetEditActivity extends BaseTopBarActivity<ProjectExpendPresenter> implements ProjectExpendView {
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Payment types linked in the add/edit dialog; reseeded each time that dialog is built and
     * replaced wholesale by onStaffListEvent.
     */
    List<DictionaryData> PaymentList;
    /**
     * Same role as PaymentList, for expense types.
     */
    List<DictionaryData> ExpensesList;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    /**
     * Running row number: typeset resets it to 0, each added row takes the next value and each
     * removal lowers it by one.
     */
    int detailCount = 0;
    /**
     * Mirrors the row views inside llContent in the same order; saveAllTypes reads only this list,
     * so every add or remove must update both.
     */
    List<EditPayTypeView> payViewList = new ArrayList<>();
    /**
     * These four views are assigned only when initAddTypeset inflates its dialog, so they always
     * point at the most recently built dialog.
     */
    private TextView tvTypePaymentList1;
    private LinearLayout llTypePaymentList;
    private LinearLayout llTypeExpensesList;
    private TextView tvTypeExpensesList1;
    /**
     * Add/edit dialog from initAddTypeset; built non-cancelable, so only its cancel and confirm
     * buttons dismiss it.
     */
    private MaterialDialog diolog;
    /**
     * Passed to every row built from server data in initDetailView; rows added with the bottom
     * button pass "1" directly instead.
     */
    private String tag = "1";
    private String count;
    /**
     * Id of the type being edited, or empty for a new one; forwarded to the choose screens opened
     * from the dialog.
     */
    String expendType = "";

    @Override
    protected int getLayoutView() {
        return R.layout.activity_type_set_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered before the first load so events posted while this screen lives reach it;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Pan mode shifts the window to keep a focused field above the keyboard instead of
        // resizing the list.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setTitle("编辑类型");
        tvBottom.setText("增加配置");
        // Requests the type list; rows are built later in typeset, not here.
        mPresenter.payTypeExpend();
        setTopRightButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAllTypes();
            }
        });
    }

    /**
     * Collects the current value of every row and sends all of them in one payTypeEditAll call, or
     * nothing at all if any name is empty. Rows whose getPurchase returns null are skipped, so
     * three rows with the second returning null send two items.
     */
    private void saveAllTypes() {
        List<TypeSetData> purchaseList = new ArrayList<>();
        ArrayList<ProjectItemData> detailDataList = new ArrayList<>();
        for (EditPayTypeView materialsView : payViewList) {
            if (materialsView.getPurchase() != null) {
                purchaseList.add(materialsView.getPurchase());
            }
        }
        for (TypeSetData purchase : purchaseList) {
            // Validation runs inside the build loop but returns before the send, so one empty name
            // aborts the whole save even if earlier items were already built.
            if (purchase.getName().equals("")) {
                toastError("已有类型，名称不能为空，请检查！");
                return;
            }
            ProjectItemData detailData = new ProjectItemData();
            // Every item is stamped with the logged-in user's company id rather than anything
            // stored on the row.
            detailData.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
            detailData.setName(purchase.getName());
            // The lists and id are copied only when present, so a row without an id is sent
            // without one set from the row.
            if (purchase.getTypePaymentList() != null) {
                detailData.setTypePaymentList(purchase.getTypePaymentList());
            }
            if (purchase.getTypeExpensesList() != null) {
                detailData.setTypeExpensesList(purchase.getTypeExpensesList());
            }
            if (purchase.getId() != null) {
                detailData.setId(purchase.getId());
            }
            detailData.setMark(purchase.getMark());
            detailData.setCreatedBy(purchase.getCreatedBy());
            detailDataList.add(detailData);
        }
        mPresenter.payTypeEditAll(detailDataList);
    }

    @Override
    protected ProjectExpendPresenter createPresenter() {
        return new ProjectExpendPresenter(this, this);
    }

    /**
     * Builds one row per server type in list order; ++detailCount numbers them 1, 2, 3 after
     * typeset has reset the counter to 0.
     */
    private void initDetailView(List<TypeSetData> projectItemDataList) {
        for (int i = 0; i < projectItemDataList.size(); i++) {
            EditPayTypeView detailView = new EditPayTypeView(activity);
            detailView.setPurchaseData(projectItemDataList.get(i), tag, count);
            detailView.setData(++detailCount);
            detailView.setViewListener(activity);
            detailView.setListener(new EditPayTypeView.OnClickListener() {
                @Override
                public void removeView(View view, TypeSetData detailData) {
                    // Saved types are deleted on the server after confirmation; unsaved ones are just removed
                    if (detailData.getId() != null && !detailData.getId().equals("")) {
                        showDeleteDialog(detailView, detailData);
                    } else {
                        // Unsaved rows exist only locally, so all three pieces of state are undone
                        // here: counter, layout and payViewList.
                        detailCount--;
                        llContent.removeView(view);
                        payViewList.remove(view);
                    }
                }

                @Override
                public void editView(View view, TypeSetData detailData) {
                }
            });
            llContent.addView(detailView);
            payViewList.add(detailView);
        }
    }

    @Override
    public void typeset(List<TypeSetData> typesetList) {
        // Reset first so a reload starts numbering at 1 and payViewList does not keep views from
        // the previous load.
        detailCount = 0;
        payViewList.clear();
        if (typesetList.size() > 0) {
            viewNoData.setVisibility(View.GONE);
            llContent.removeAllViews();
            initDetailView(typesetList);
        } else {
            // An empty result clears the old rows and shows the no-data view, whose refresh
            // repeats the same request.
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

    @Override
    public void deleteTypeset(EditPayTypeView view) {
        // Same local removal as for unsaved rows, applied to a saved row; the view is the instance
        // passed to payTypeDelete from the confirm dialog.
        detailCount--;
        llContent.removeView(view);
        payViewList.remove(view);
    }

    /**
     * Asks before deleting a saved type; only the positive button sends payTypeDelete, and
     * cancelling leaves the row and payViewList untouched.
     */
    private void showDeleteDialog(EditPayTypeView view, TypeSetData detailData) {
        new MaterialDialog.Builder(this).title("提示").content("您确定要删除此收支类型吗？")
                .positiveText("确定").negativeText("取消").positiveColor(getResources().getColor(R.color.colorLightBlack))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        mPresenter.payTypeDelete(view, detailData);
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
            }
        }).show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffListEvent(EventBusStaffEntity eventBusStaffEntities) {
        if (eventBusStaffEntities.getTypePaymentList() != null && eventBusStaffEntities.getTypePaymentList().size() >= 0) {
            PaymentList = eventBusStaffEntities.getTypePaymentList();
            StringBuffer buffer = new StringBuffer();
            if (PaymentList != null && PaymentList.size() > 0) {
                llTypePaymentList.setVisibility(View.VISIBLE);
                for (int i = 0; i < PaymentList.size(); i++) {
                    buffer.append(PaymentList.get(i).getName());
                    if (i < PaymentList.size() - 1) {
                        buffer.append("\n");
                    }
                }
            }
            tvTypePaymentList1.setText(buffer.toString());
        }
        if (eventBusStaffEntities.getTypeExpensesList() != null && eventBusStaffEntities.getTypeExpensesList().size() >= 0) {
            ExpensesList = eventBusStaffEntities.getTypeExpensesList();
            StringBuffer buffer = new StringBuffer();
            if (ExpensesList != null && ExpensesList.size() > 0) {
                llTypeExpensesList.setVisibility(View.VISIBLE);
                for (int i = 0; i < ExpensesList.size(); i++) {
                    buffer.append(ExpensesList.get(i).getName());
                    if (i < ExpensesList.size() - 1) {
                        buffer.append("\n");
                    }
                }
            }
            tvTypeExpensesList1.setText(buffer.toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListEvent(String message) {
        if (message.equals("类型配置更新")) {
            mPresenter.payTypeExpend();
        }
    }

    /**
     * Builds the add/edit dialog. The int tag parameter shadows the String field tag: 1 creates a
     * type and 2 edits detailDataOld, which must then be non-null.
     */
    private void initAddTypeset(TypeSetData detailDataOld, int tag) {
        expendType = "";
        View view1 = LayoutInflater.from(this).inflate(R.layout.item_pay_type, null);
        tvTypeExpensesList1 = view1.findViewById(R.id.tv_typeExpensesList);
        tvTypePaymentList1 = view1.findViewById(R.id.tv_typePaymentList);
        ImageView ivJian = view1.findViewById(R.id.iv_jian);
        llTypeExpensesList = view1.findViewById(R.id.ll_typeExpensesList);
        llTypePaymentList = view1.findViewById(R.id.ll_typePaymentList);
        LinearLayout llGuanlian = view1.findViewById(R.id.ll_guanlian);
        LinearLayout llGuanlianPay = view1.findViewById(R.id.ll_guanlian_pay);
        LinearLayout llGuanlianExpenses = view1.findViewById(R.id.ll_guanlian_expenses);
        EditText etPayType = view1.findViewById(R.id.et_pay_type);
        LinearLayout llButtonShureCancle = view1.findViewById(R.id.ll_button_shure_cancle);
        TextView tvCancel = view1.findViewById(R.id.tv_cancel);
        TextView tvSure = view1.findViewById(R.id.tv_sure);

        ivJian.setVisibility(View.GONE);
        llGuanlian.setVisibility(View.VISIBLE);
        etPayType.setVisibility(View.VISIBLE);
        llButtonShureCancle.setVisibility(View.VISIBLE);

        // Fresh lists for each dialog, so links from a previously opened dialog do not carry over.
        ExpensesList = new ArrayList<>();
        PaymentList = new ArrayList<>();
        if (detailDataOld != null) {
            expendType = detailDataOld.getId();
            etPayType.setText(detailDataOld.getName());

            List<ProjectExpendTypePayment> typePaymentList = detailDataOld.getTypePaymentList();
            if (typePaymentList != null && typePaymentList.size() > 0) {
                llTypePaymentList.setVisibility(View.VISIBLE);
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < typePaymentList.size(); i++) {
                    // Seeded entries carry only the id; the names go straight into the text view
                    // instead of onto the DictionaryData.
                    DictionaryData dictionaryData = new DictionaryData();
                    dictionaryData.setId(typePaymentList.get(i).getPaymentType());
                    PaymentList.add(dictionaryData);
                    buffer.append(typePaymentList.get(i).getPaymentTypeName());
                    if (i < typePaymentList.size() - 1) {
                        buffer.append("\n");
                    }
                }
                tvTypePaymentList1.setText(buffer.toString());
            }
            List<ProjectExpendTypePayment> typeExpensesList = detailDataOld.getTypeExpensesList();
            if (typeExpensesList != null && typeExpensesList.size() > 0) {
                llTypeExpensesList.setVisibility(View.VISIBLE);
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < typeExpensesList.size(); i++) {
                    DictionaryData dictionaryData = new DictionaryData();
                    dictionaryData.setId(typeExpensesList.get(i).getExpensesType());
                    ExpensesList.add(dictionaryData);
                    buffer.append(typeExpensesList.get(i).getExpensesTypeName());
                    if (i < typeExpensesList.size() - 1) {
                        buffer.append("\n");
                    }
                }
                tvTypeExpensesList1.setText(buffer.toString());
            }
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diolog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the name is required; empty link lists are sent as empty lists, not null.
                String s = etPayType.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    toastError("请填写类型名称");
                    return;
                }
                ProjectItemData itemData = new ProjectItemData();
                itemData.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
                itemData.setName(s);

                // Each chosen payment type becomes one ProjectExpendTypePayment stamped with the
                // current company and with the current user as creator.
                List<ProjectExpendTypePayment> typePayments = new ArrayList<>();
                for (int j = 0; j < PaymentList.size(); j++) {
                    ProjectExpendTypePayment projectExpendTypePayment = new ProjectExpendTypePayment();
                    projectExpendTypePayment.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
                    projectExpendTypePayment.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
                    projectExpendTypePayment.setPaymentType(PaymentList.get(j).getId());
                    projectExpendTypePayment.setPaymentTypeName(PaymentList.get(j).getName());
                    typePayments.add(projectExpendTypePayment);
                }
                itemData.setTypePaymentList(typePayments);

                List<ProjectExpendTypePayment> typeExpenses = new ArrayList<>();
                for (int j = 0; j < ExpensesList.size(); j++) {
                    ProjectExpendTypePayment projectExpendTypePayment = new ProjectExpendTypePayment();
                    projectExpendTypePayment.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
                    projectExpendTypePayment.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
                    projectExpendTypePayment.setExpensesType(ExpensesList.get(j).getId());
                    projectExpendTypePayment.setExpensesTypeName(ExpensesList.get(j).getName());
                    typeExpenses.add(projectExpendTypePayment);
                }
                itemData.setTypeExpensesList(typeExpenses);

                // tag 1 adds a new type, tag 2 edits the existing one
                if (tag == 1) {
                    itemData.setId("");
                    itemData.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
                    mPresenter.payTypeAdd(itemData);

                } else if (tag == 2) {
                    itemData.setId(detailDataOld.getId());
                    itemData.setCreatedBy(detailDataOld.getCreatedBy());
                    itemData.setUpdatedBy(MyApplication.getApplication().getLoginInfo().getId());
                    mPresenter.payTypeEdit(itemData);
                }
                // Closes the dialog right after sending, whatever the tag; a tag other than 1 or 2
                // sends nothing.
                diolog.dismiss();
            }
        });
        llGuanlianPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the payment chooser with the type id, a true flag and the current
                // selection.
                IntentUtil.getInstance().putString(expendType).putBoolean(true).
                        putSerializable((Serializable) PaymentList).goActivity(activity, TypePaymentChooseActivity.class);

            }
        });

        llGuanlianExpenses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.getInstance().putString(expendType).putBoolean(true).
                        putSerializable((Serializable) ExpensesList).goActivity(activity, TypeExpensesChooseActivity.class);

            }
        });

        // Shown last, after every listener has been attached.
        diolog = new MaterialDialog.Builder(this).customView(view1, false).cancelable(false).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }


    @OnClick(R.id.tv_bottom)
    public void onClick() {
        // Adds a blank unsaved row with mark "0", tag "1" and an empty count string, numbered with
        // the incremented detailCount, so with two existing rows this one becomes 3.
        viewNoData.setVisibility(View.GONE);
        EditPayTypeView detailView = new EditPayTypeView(activity);
        TypeSetData data = new TypeSetData();
        data.setMark("0");
        detailCount++;
        detailView.setPurchaseData(data, "1", "");
        detailView.setData(detailCount);
        detailView.setViewListener(activity);
        detailView.setListener(new EditPayTypeView.OnClickListener() {
            @Override
            public void removeView(View view, TypeSetData detailData) {
                if (detailData.getId() != null && !detailData.getId().equals("")) {
                    showDeleteDialog(detailView, detailData);
                } else {
                    detailCount--;
                    llContent.removeView(view);
                    payViewList.remove(view);
                }
            }

            @Override
            public void editView(View view, TypeSetData detailData) {
            }
        });
        llContent.addView(detailView);
        payViewList.add(detailView);
        // Posted so the scroll runs after the new row is laid out; scrolling at once would stop at
        // the old bottom.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * The other ProjectExpendView callbacks are left empty; this screen reacts only to typeset and
     * deleteTypeset.
     */
    @Override
    public void projectExpend(ProjectExpendData expendData) {

    }

    @Override
    public void projectExpendOther(List<ProjectExpendOtherData> peopleData) {

    }

    @Override
    public void projectExpendOtherDetail(ProjectExpendDetailData projectExpendOtherDetail) {

    }

    @Override
    public void budgetList(List<ProjectBudgetExpendData> budgetExpensesList) {

    }

    @Override
    public void budgetExpensesList(List<ProjectBudgetExpendData> budgetExpendList) {

    }

    @Override
    public void typePaymentList(List<DictionaryData> dictionaryDatas) {

    }

    @Override
    public void typeExpensesList(List<DictionaryData> dictionaryDatas) {

    }

    @Override
    public void budgetAndType(List<ProjectBudgetExpendData> budgetExpendList, List<TypeSetData> typeSetDatas) {

    }

    @Override
    public void oneProject(ProjectItemData oneProject) {

    }

    @Override
    public void getCost(DeilBean deilBean) {

    }

    @Override
    public void barList(List<ProjectBarData> projectBoolData) {

    }
}
