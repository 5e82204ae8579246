/*
 * Shows the expense-type list in a bottom-anchored, dimmed, full-size window, with each type drawn
 * as a ChoosePayTypeView row. initView reads the intent extras, including the currently chosen
 * type name, and asks the presenter for the types. typeset then rebuilds the rows or shows the
 * no-data view. A "类型配置更新" string on EventBus reloads the list.
 */
package com.galvitia.engine.activity.manage.project;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.project.ChoosePayTypeView;
import com.galvitia.engine.widget.project.EditPayTypeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//费用类型选择
public class TypeSetChooseActivity extends BaseNoTopBarActivity<ProjectExpendPresenter> implements ProjectExpendView {
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.iv_top_left)
    ImageView ivTopLeft;
    @BindView(R.id.tv_pay_typeset)
    TextView tvPayTypeset;
    /**
     * Running row number; typeset resets it to 0 so each rebuild numbers its rows from 1.
     */
    int detailCount = 0;
    List<ChoosePayTypeView> payViewList = new ArrayList<>();
    ProjectItemData project;
    /**
     * tag, count and chooseTypeName are read from the intent in initView and passed to every row.
     * chooseTypeName goes into setData together with the row number and the total.
     */
    private String tag;
    private String count;
    private String chooseTypeName;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_type_choose;

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        windowColor();
        project = (ProjectItemData) IntentUtil.getInstance().getSerializableExtra(this);
        tag = IntentUtil.getInstance().getString(this);
        chooseTypeName = IntentUtil.getInstance().getString("typeName", this);
        count = IntentUtil.getInstance().getString("count", this);
        mPresenter.payTypeExpend();
    }

    /**
     * Halves the dim behind the window and stops outside touches from closing it. The black
     * navigation bar color is applied only on API 21 and later, where setNavigationBarColor
     * exists.
     */
    public void windowColor() {
        // Anchors the window to the bottom, and it fills the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
        getWindow().setDimAmount(0.5f);
        setFinishOnTouchOutside(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorBlack));
        }
    }

    @Override
    protected ProjectExpendPresenter createPresenter() {
        return new ProjectExpendPresenter(this, this);
    }

    /**
     * Each row gets its 1-based position, the list size and chooseTypeName; for example, the
     * second of five rows receives 2 and 5.
     */
    private void initDetailView(List<TypeSetData> projectItemDataList) {
        for (int i = 0; i < projectItemDataList.size(); i++) {
            ChoosePayTypeView addPayTypeView = new ChoosePayTypeView(activity);
            addPayTypeView.setPurchaseData(projectItemDataList.get(i), tag, count);
            addPayTypeView.setData(++detailCount, projectItemDataList.size(), chooseTypeName);
            addPayTypeView.setViewListener(activity);
            llContent.addView(addPayTypeView);
            payViewList.add(addPayTypeView);
        }
    }

    @Override
    public void deleteTypeset(EditPayTypeView view) {

    }

    /**
     * Same rebuild as the configuration screen: detailCount restarts at 0 and llContent is cleared
     * before rows are added. An empty list instead shows the no-data view, whose refresh repeats
     * payTypeExpend.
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

    /**
     * Reloads the list on the "类型配置更新" string; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListEvent(String typeData) {
        if (typeData.equals("类型配置更新")) {
            mPresenter.payTypeExpend();
        }
    }

    /**
     * Unregisters after the base teardown, pairing with the registration in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * This and the remaining view callbacks have empty bodies; only typeset changes this screen.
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
