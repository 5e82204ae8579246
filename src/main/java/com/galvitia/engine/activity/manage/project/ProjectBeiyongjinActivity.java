/*
 * Shows the imprest detail rows of the project held by the application. initView requests the data
 * through projectExpendAllMoney, and the presenter answers through the ProjectExpendView
 * callbacks. Of those callbacks only oneProject has a body: it builds one row view per imprest
 * detail entry into a container.
 */
package com.galvitia.engine.activity.manage.project;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.bean.DeilBean;
import com.galvitia.engine.model.data.CashApplyData;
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
import com.galvitia.engine.widget.project.EditPayTypeView;
import com.galvitia.engine.widget.project.ProductBeiyongjinView;

import java.util.List;

/**
 * Implements ProjectExpendView so the presenter can deliver its results to this screen.
 */
public class ProjectBeiyongjinActivity extends BaseTopBarActivity<ProjectExpendPresenter> implements ProjectExpendView {
    @BindView(R.id.ll_content_beiyongjin)
    LinearLayout llContentBeiyongjin;
    /**
     * Current project, read from the application in initView; its id drives the request.
     */
    ProjectItemData project;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_project_beiyongjin;
    }

    @Override
    protected ProjectExpendPresenter createPresenter() {
        return new ProjectExpendPresenter(this,this);
    }

    @Override
    protected void initView(Bundle bundle) {
        setTitle("备用金支出");
        project = MyApplication.getApplication().getProject();
        // Results arrive later through oneProject, not as a return value.
        mPresenter.projectExpendAllMoney(project.getId());

    }

    @Override
    public void oneProject(ProjectItemData projectItemData) {
        if (projectItemData != null) {
            // Clearing first makes each delivery replace the rows instead of adding to them, while
            // a null project leaves the existing rows in place.
            llContentBeiyongjin.removeAllViews();
            //备用金支出
            if (projectItemData.getImprestDetail()!=null&&projectItemData.getImprestDetail().size() > 0) {
                for (int i = 0; i < projectItemData.getImprestDetail().size(); i++) {
                    // Rows are added in list order, one ProductBeiyongjinView per entry.
                    ProductBeiyongjinView beiyongjin = new ProductBeiyongjinView(this);
                    beiyongjin.setData(projectItemData.getImprestDetail().get(i));
                    llContentBeiyongjin.addView(beiyongjin);
                }
            }

        }
    }

    /**
     * The remaining callbacks are required by ProjectExpendView and have empty bodies, so data
     * delivered through them is not shown on this screen.
     */
    @Override
    public void projectExpend(ProjectExpendData projectExpendData) {

    }

    @Override
    public void budgetAndType(List<ProjectBudgetExpendData> budgetList, List<TypeSetData> typesetData) {

    }

    @Override
    public void deleteTypeset(EditPayTypeView editPayTypeView) {

    }


    @Override
    public void typeExpensesList(List<DictionaryData> dictionaryDataList) {

    }

    @Override
    public void typePaymentList(List<DictionaryData> dictionaryDataList) {

    }

    @Override
    public void getCost(DeilBean bean) {

    }

    @Override
    public void typeset(List<TypeSetData> typeSetDataList) {

    }


    @Override
    public void budgetList(List<ProjectBudgetExpendData> budgetExpendDataList) {

    }

    @Override
    public void barList(List<ProjectBarData> projectBarDataList) {

    }

    @Override
    public void budgetExpensesList(List<ProjectBudgetExpendData> budgetExpendDataList) {

    }

    @Override
    public void projectExpendOther(List<ProjectExpendOtherData> projectExpendOtherDataList) {

    }

    @Override
    public void projectExpendOtherDetail(ProjectExpendDetailData projectExpendDetailData) {

    }
}
