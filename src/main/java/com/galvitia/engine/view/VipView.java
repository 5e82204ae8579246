/*
 * Callback contract whose only method receives a single PublicAccountsData.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.PublicAccountsData;

public interface VipView extends BaseView {

    void getAccounts(PublicAccountsData result);
}
