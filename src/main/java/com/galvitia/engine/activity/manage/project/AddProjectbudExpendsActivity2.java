/*
 * Activity whose window is made to fill the screen and hosts a single AddProjectExpendsView for
 * entering one budget expense point. initView styles the window, reads the project and a "count"
 * string from the intent, then adds the row. When the row reports editView, its
 * ProjectBudgetExpendData goes to the presenter's projectbudgetExpendsAdd along with this
 * project's id. The ProjectExpendView callbacks have empty bodies here.
 */
package com.galvitia.engine.activity.manage.project;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.util.IntentUtil;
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
import com.galvitia.engine.widget.project.AddProjectExpendsView;
import com.galvitia.engine.widget.project.EditPayTypeView;

import java.util.List;

public class AddProjectbudExpendsActivity2 extends BaseNoTopBarActivity<ProjectExpendPresenter> implements ProjectExpendView {
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    ProjectItemData project;
    private String count;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_add_project_expends2;
    }

    @Override
    protected ProjectExpendPresenter createPresenter() {
        return new ProjectExpendPresenter(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        windowColor();
        project = (ProjectItemData) IntentUtil.getInstance().getSerializableExtra(this);
        count = IntentUtil.getInstance().getString("count", this);
        // Must run after project is read, because the row is bound to project.getId().
        initBuView();
    }

    /**
     * 背景色
     */

    public void windowColor() {
        //dialog始终居中
        Window dialogWindow = getWindow();
        // The window is centred and its width and height are set to MATCH_PARENT, so it covers the
        // whole screen.
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = this.activity.getWindow().getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
        //背景透明度0.0f-1.0f 0完全透明,1完全不透明
        lp.alpha = 1.0f;
        // Alpha was set to 1.0f just above, so this branch always clears FLAG_DIM_BEHIND; the else
        // branch only matters if that value changes.
        if (lp.alpha == 1.0f) {
            this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialogWindow.setAttributes(lp);

        dialogWindow.setDimAmount(5.0f);//控制屏幕透明程度

        // Touches outside the window do not finish the activity.
        setFinishOnTouchOutside(false);

        //导航栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setNavigationBarColor exists only from API 21, which is why it sits behind the
            // version check.
            dialogWindow.setNavigationBarColor(ContextCompat.getColor(this, R.color.colorBlack));
        }
    }


    /**
     * Builds the single row bound to the project id with an empty second argument; only its
     * editView callback acts, and remove does nothing.
     */
    private void initBuView() {
        AddProjectExpendsView view = new AddProjectExpendsView(activity);
        view.setPurchaseData(project.getId(), "");
        view.setViewListener(activity);
        view.setListener(new AddProjectExpendsView.OnClickListener() {
            @Override
            public void editView(View view, ProjectBudgetExpendData project) {
                // The parameter named project shadows the field, so the outer instance is named
                // explicitly to pass the project's id.
                mPresenter.projectbudgetExpendsAdd(project, AddProjectbudExpendsActivity2.this.project.getId());
            }

            @Override
            public void removeView(View view, ProjectBudgetExpendData project) {

            }
        });
        llContent.addView(view);
    }

    @Override
    public void budgetExpensesList(List<ProjectBudgetExpendData> budgetExpensesList) {

    }

    @Override
    public void budgetList(List<ProjectBudgetExpendData> budgetExpensesList) {

    }

    @Override
    public void budgetAndType(List<ProjectBudgetExpendData> budgetExpensesList, List<TypeSetData> typeSetDataList) {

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

    @Override
    public void projectExpendOther(List<ProjectExpendOtherData> projectExpendOtherDataList) {

    }

    @Override
    public void projectExpendOtherDetail(ProjectExpendDetailData projectExpendDetailData) {

    }

    @Override
    public void getCost(DeilBean deilBean) {

    }
}
