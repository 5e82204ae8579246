/*
 * Adds to BaseView one callback, getVersion, which takes an UpgradeData object.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.UpgradeData;

public interface AboutView extends BaseView {

    void getVersion(UpgradeData data);
}
