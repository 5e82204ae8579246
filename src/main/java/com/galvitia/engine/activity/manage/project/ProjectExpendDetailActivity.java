/*
 * Shows one expense category of a project. initView reads the project id and category type from
 * the launching intent, titles the screen with that type and asks ProjectExpendPresenter for the
 * detail. Of the ProjectExpendView callbacks, only projectExpendOtherDetail does any work. It
 * prints the budget and actual-pay totals, sizes two progress bars against each other so the
 * larger sum is full, shows an attachment view when the data names one, and rebuilds three row
 * lists from the data's item lists. The remaining callbacks are left empty on this screen.
 */
package com.galvitia.engine.activity.manage.project;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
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
import com.galvitia.engine.widget.FileShowView;
import com.galvitia.engine.widget.project.EditPayTypeView;
import com.galvitia.engine.widget.project.ProductExpendDetailView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ProjectExpendDetailActivity extends BaseTopBarActivity<ProjectExpendPresenter> implements ProjectExpendView {


    @BindView(R.id.ll_fu_jian_web)
    LinearLayout llFuJianWeb;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.tv_project_detail_budgetTotal_title)
    TextView tvProjectDetailBudgetTotalTitle;
    @BindView(R.id.tv_project_detail_budgetTotal)
    TextView tvProjectDetailBudgetTotal;
    @BindView(R.id.progress)
    ProgressBar progressBudget;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_project_detail_actualPay_title)
    TextView tvProjectDetailActualPayTitle;
    @BindView(R.id.tv_project_detail_actualPay)
    TextView tvProjectDetailActualPay;
    @BindView(R.id.progress_actualPay)
    ProgressBar progressActualPay;

    @BindView(R.id.tv_enclosure_title)
    TextView tvEnclosureTitle;

    @BindView(R.id.tv_project_detail_budgetTotal_pecenter)
    TextView tvProjectDetailBudgetTotalPecenter;
    @BindView(R.id.tv_project_detail_actualPay_pecenter)
    TextView tvProjectDetailActualPayPecenter;

    @BindView(R.id.ll_content_baoxiao)
    LinearLayout llContentBaoxiao;
    @BindView(R.id.ll_content_fukuan)
    LinearLayout llContentFukuan;

    /**
     * Totals as returned in the detail data, replaced by "0" when missing so the ratio code below
     * has a value to parse.
     */
    private String budgetTotal;
    private String actualPay;
    /**
     * Item lists kept from the latest detail data. Each may be null, which leaves its container
     * empty.
     */
    List<ProjectExpendDetailData.ItemBean> expendList;
    List<ProjectExpendDetailData.ItemBean> expensesList;
    List<ProjectExpendDetailData.ItemBean> paymentList;
    private String enclosure;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_project_expend_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both values come from the starting intent by key. type serves both as the screen title
        // and as the prefix of the heading text.
        String projectId = IntentUtil.getInstance().getString("projectId", activity);
        String type = IntentUtil.getInstance().getString("type", activity);
        setTitle(type);
        tvTypeName.setText(type + "统计");
        // Nothing is filled here; the screen content is built in projectExpendOtherDetail.
        mPresenter.projectExpendDetail(projectId, type);
    }

    @Override
    protected ProjectExpendPresenter createPresenter() {
        return new ProjectExpendPresenter(this, this);
    }


    @Override
    public void oneProject(ProjectItemData projectItemData) {

    }

    @Override
    public void projectExpend(ProjectExpendData projectExpendData) {

    }

    @Override
    public void budgetList(List<ProjectBudgetExpendData> list) {

    }

    @Override
    public void projectExpendOther(List<ProjectExpendOtherData> list) {

    }

    @Override
    public void projectExpendOtherDetail(ProjectExpendDetailData data) {
        // Runs the whole screen update. Calling it again redraws everything, since each container
        // is emptied before it is refilled.
        budgetTotal = data.getBudgetTotal();
        actualPay = data.getActualPay();
        if (budgetTotal == null) {
            budgetTotal = "0";
        }
        if (actualPay == null) {
            actualPay = "0";
        }
        // Only the money text goes through StringUtil.strToDoubleStr. The ratio below parses the
        // raw strings with Double.parseDouble, so they must be plain decimal numbers.
        tvProjectDetailBudgetTotal.setText(
                "¥" + StringUtil.strToDoubleStr(budgetTotal));
        tvProjectDetailActualPay.setText("¥" + StringUtil.strToDoubleStr(actualPay));

        // 计算比例
        if (Double.parseDouble(budgetTotal) > Double.parseDouble(actualPay)) {
            // 预算总额大于实际支出
            Double doubleValue = ((Double.parseDouble(actualPay) / Double.parseDouble(budgetTotal)) * 100);
            // Budget is the larger sum, so its bar is full and actual pay is shown as a share of
            // it. For example, actual 30 and budget 120 give 25.0, so the bar reads 25 and the
            // label reads 25.0%.
            progressActualPay.setProgress(doubleValue.intValue());
            progressBudget.setProgress(100);
            tvProjectDetailBudgetTotalPecenter.setText("100%");

            // The BigDecimal built from the double keeps its binary expansion, and setScale(2, UP)
            // rounds away from zero. For example, 1 of 3 gives 33.333… and shows as 33.34%, while
            // the bar is truncated to 33.
            BigDecimal bigDecimal = new BigDecimal(doubleValue);
            BigDecimal result = bigDecimal.setScale(2, RoundingMode.UP);
            tvProjectDetailActualPayPecenter.setText(result.doubleValue() + "%");
        } else if (Double.parseDouble(budgetTotal) < Double.parseDouble(actualPay)) {
            // 预算总额小于实际
            Double doubleValue = (Double.parseDouble(budgetTotal) / Double.parseDouble(actualPay)) * 100;
            // Mirror of the branch above with the roles swapped. For example, budget 50 against
            // actual 200 sets the budget bar to 25 and its label to 25.0%, while actual pay shows
            // 100%.
            progressBudget.setProgress(doubleValue.intValue());
            progressActualPay.setProgress(100);
            tvProjectDetailActualPayPecenter.setText("100%");

            BigDecimal bigDecimal = new BigDecimal(doubleValue);
            BigDecimal result = bigDecimal.setScale(2, RoundingMode.UP);
            tvProjectDetailBudgetTotalPecenter.setText(result.doubleValue() + "%");

        } else if (StringUtil.strToDouble(budgetTotal) == 0) {
            // Reached only when the two sums compare equal. If budgetTotal reads as zero through
            // StringUtil.strToDouble, both bars and labels show 0.
            progressActualPay.setProgress(0);
            progressBudget.setProgress(0);
            tvProjectDetailBudgetTotalPecenter.setText("0%");
            tvProjectDetailActualPayPecenter.setText("0%");
        } else {
            // Equal nonzero sums: both bars are full.
            progressActualPay.setProgress(100);
            progressBudget.setProgress(100);
            tvProjectDetailBudgetTotalPecenter.setText("100%");
            tvProjectDetailActualPayPecenter.setText("100%");
        }

        // Cleared first so that a repeated callback does not stack attachment views.
        llFuJianWeb.removeAllViews();
        if (!StringUtil.isEmpty(data.getEnclosure())) {
            FileShowView fileShowView = new FileShowView(this);
            // The attachment is shown only when its name is non-empty. Its URL is passed as is,
            // and the activity registers itself as the view's listener.
            fileShowView.setOneData(data.getEnclosure(), data.getEnclosureUrl(), 1);
            fileShowView.setBtnLiulanShow();
            llFuJianWeb.addView(fileShowView);
            fileShowView.setViewListener(this);

        }

        expendList = data.getExpendList();
        // Each list container is emptied before filling, so old rows do not survive a refresh.
        // This method only ever makes containers visible; it does not hide them.
        llContent.removeAllViews();
        if (expendList != null && expendList.size() > 0) {
            /* 展示支出数据 */
            llContent.setVisibility(View.VISIBLE);
            for (int i = 0; i < expendList.size(); i++) {
                ProductExpendDetailView productExpendDetailView = new ProductExpendDetailView(this);
                // One ProductExpendDetailView per item, labelled with this list's category text
                // and an empty second argument.
                productExpendDetailView.setData("支出", "", expendList.get(i));
                llContent.addView(productExpendDetailView);
            }
        }

        expensesList = data.getExpensesList();
        llContentBaoxiao.removeAllViews();
        if (expensesList != null && expensesList.size() > 0) {
            /* 展示报销数据 */
            llContentBaoxiao.setVisibility(View.VISIBLE);
            for (int i = 0; i < expensesList.size(); i++) {
                ProductExpendDetailView productExpendDetailView = new ProductExpendDetailView(this);
                // Same pattern as the list above, with its own label and container.
                productExpendDetailView.setData("报销", "", expensesList.get(i));
                llContentBaoxiao.addView(productExpendDetailView);
            }
        }

        paymentList = data.getPaymentList();
        llContentFukuan.removeAllViews();
        if (paymentList != null && paymentList.size() > 0) {
            /* 展示付款数据 */
            llContentFukuan.setVisibility(View.VISIBLE);
            for (int i = 0; i < paymentList.size(); i++) {
                ProductExpendDetailView productExpendDetailView = new ProductExpendDetailView(this);
                productExpendDetailView.setData("付款", "", paymentList.get(i));
                llContentFukuan.addView(productExpendDetailView);
            }
        }

    }

    @Override
    public void budgetExpensesList(List<ProjectBudgetExpendData> list) {

    }

    @Override
    public void budgetAndType(List<ProjectBudgetExpendData> budgetExpendDataList, List<TypeSetData> typeSetDataList) {

    }

    @Override
    public void barList(List<ProjectBarData> barDataList) {

    }

    @Override
    public void typeset(List<TypeSetData> typeSetDataList) {

    }

    @Override
    public void getCost(DeilBean deilBean) {

    }

    @Override
    public void deleteTypeset(EditPayTypeView editPayTypeView) {

    }

    @Override
    public void typeExpensesList(List<DictionaryData> list) {

    }

    @Override
    public void typePaymentList(List<DictionaryData> list) {

    }
}
