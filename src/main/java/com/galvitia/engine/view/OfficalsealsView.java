/*
 * Adds to BaseView callbacks that take DictionaryData lists for the official-seal types and for
 * the file types, and one OfficalsealsData detail.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.officalseals.OfficalsealsData;

import java.util.List;

public interface OfficalsealsView extends BaseView {

    void listOfficialsealType(List<DictionaryData> data);

    void listFileType(List<DictionaryData> data);

    void getOfficalsealsDetail(OfficalsealsData data);
}
