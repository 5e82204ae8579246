/*
 * Adds to BaseView callbacks for verifyInfo with no arguments, a Boolean for onRefrsh, one
 * WorkbenchData, and a list of BannerData.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.BannerData;
import com.galvitia.engine.model.data.WorkbenchData;

import java.util.List;

public interface MainView extends BaseView {

    void verifyInfo();

    void onRefrsh(Boolean aBoolean);


    void getWorkbench(WorkbenchData data);

    void getWorkbenchBanner(List<BannerData> data);

}
