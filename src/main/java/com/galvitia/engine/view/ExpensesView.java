/*
 * Adds to BaseView callbacks that take DictionaryData type entries, CommonData entries for
 * listNoReturnImprest, and one ExpensessDetailData detail.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.expensess.ExpensessDetailData;

import java.util.List;

public interface ExpensesView extends BaseView {

    void listDictionayType(List<DictionaryData> data);

    void listNoReturnImprest(List<CommonData> data);


    void getExpensessDetail(ExpensessDetailData data);
}
