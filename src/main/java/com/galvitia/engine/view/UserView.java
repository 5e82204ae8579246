/*
 * Callback contract receiving two plain strings, one per method.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;

public interface UserView extends BaseView {
    void changeSuccess(String msg);

    void changeWX(String value);
}
