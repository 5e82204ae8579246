/*
 * Adds to BaseView callbacks that take a list of CashRevertData, one ExpensesReturn for a revert's
 * detail, and one CashApplyData for an application's detail.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.CashApplyData;
import com.galvitia.engine.model.data.CashRevertData;
import com.galvitia.engine.model.data.ExpensesReturn;

import java.util.List;

public interface CashView extends BaseView {
    void getCashRevertList(List<CashRevertData> data);
    void cashRevertDetail(ExpensesReturn data);
    void cashDetail(CashApplyData data);
}
