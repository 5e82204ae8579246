/*
 * Callback contract whose single method delivers one TransferlData object.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.purchase.TransferlData;

public interface TransferView extends BaseView {
    void transferDetail(TransferlData data);
}
