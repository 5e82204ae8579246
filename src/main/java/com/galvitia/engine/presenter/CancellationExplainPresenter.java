/*
 * Binds a CancellationExplainView to its activity through the two BasePresenter constructors and
 * adds no requests or behaviour of its own.
 */
package com.galvitia.engine.presenter;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.engine.view.CancellationExplainView;

public class CancellationExplainPresenter extends BasePresenter<CancellationExplainView> {

    public CancellationExplainPresenter(BaseActivity activity, CancellationExplainView view) {
        super(activity, view);
    }

    public CancellationExplainPresenter(BaseActivity activity) {
        super(activity);
    }
}
