/*
 * Adds to BaseView one callback, getIfOnTeam, which takes no arguments.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;

public interface CancellationExplainView extends BaseView {

    void getIfOnTeam();
}
