/*
 * Adds to BaseView one callback, getVerificatCode, which takes a message string.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;

public interface LoginView extends BaseView {

    void getVerificatCode(String msg);
}
