/*
 * Adds to BaseView one callback, codeSuccess, which takes no arguments.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;

public interface RegisterView extends BaseView {
    void codeSuccess();
}
