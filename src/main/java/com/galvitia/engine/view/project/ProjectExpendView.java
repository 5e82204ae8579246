/*
 * Callback contract for project expenditure results: a summary object, other-expense lists and
 * details, dictionary-typed categories, budget lists, type settings, one project, bar data and a
 * cost bean.
 */
package com.galvitia.engine.view.project;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.bean.DeilBean;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.project.ProjectBarData;
import com.galvitia.engine.model.data.project.ProjectBudgetExpendData;
import com.galvitia.engine.model.data.project.ProjectExpendData;
import com.galvitia.engine.model.data.project.ProjectExpendDetailData;
import com.galvitia.engine.model.data.project.ProjectExpendOtherData;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.data.project.TypeSetData;
import com.galvitia.engine.widget.project.EditPayTypeView;

import java.util.List;

public interface ProjectExpendView extends BaseView {

    void projectExpend(ProjectExpendData result);

    void projectExpendOther(List<ProjectExpendOtherData> result);

    void projectExpendOtherDetail(ProjectExpendDetailData result);

    /**
     * typePaymentList and typeExpensesList share DictionaryData, so only the method called tells
     * payment types from expense types.
     */
    void typePaymentList(List<DictionaryData> result);

    void typeExpensesList(List<DictionaryData> result);

    void budgetList(List<ProjectBudgetExpendData> result);

    void typeset(List<TypeSetData> result);

    /**
     * Receives an EditPayTypeView from the widget package instead of a model data object.
     */
    void deleteTypeset(EditPayTypeView result);

    void oneProject(ProjectItemData result);

    void barList(List<ProjectBarData> result);

    void budgetExpensesList(List<ProjectBudgetExpendData> result);

    /**
     * Delivers budgets and type settings in one call, so both lists arrive together.
     */
    void budgetAndType(List<ProjectBudgetExpendData> result, List<TypeSetData> typeSetData);

    void getCost(DeilBean result);
}
