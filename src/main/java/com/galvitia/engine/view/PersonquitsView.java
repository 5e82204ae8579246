/*
 * Adds to BaseView callbacks that take DictionaryData type entries, one WorkData detail, and a
 * string for overWorkTime.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.work.WorkData;

import java.util.List;

public interface PersonquitsView extends BaseView {

    void listDictionayType(List<DictionaryData> data);

    void workDetail(WorkData data);

    void overWorkTime(String data);
}
