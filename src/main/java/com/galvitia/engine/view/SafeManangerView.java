/*
 * Callback contract for safety files and problems, with list deliveries, single-item details and a
 * no-argument refresh signal.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.safemananger.SafeFileData;
import com.galvitia.engine.model.data.safemananger.SafeProblemData;

import java.util.List;

public interface SafeManangerView extends BaseView {

    void listSafeFile(List<SafeFileData> list);

    void listSafeProblem(List<SafeProblemData> list);

    /**
     * Receives a SafeProblemData, the same type that problemDetail takes.
     */
    void recordDetail(SafeProblemData data);

    void problemDetail(SafeProblemData data);

    void safeFileDetail(SafeFileData data);

    void refresh();
}
