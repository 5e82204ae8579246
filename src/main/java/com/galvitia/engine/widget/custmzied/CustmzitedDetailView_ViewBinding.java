/*
 * Binds and unbinds the ivDetail field of a CustmzitedDetailView by looking up R.id.iv_detail
 * inside a source view, which defaults to the target itself.
 */
package com.galvitia.engine.widget.custmzied;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class CustmzitedDetailView_ViewBinding implements Unbinder {
    private CustmzitedDetailView target;

    public CustmzitedDetailView_ViewBinding(CustmzitedDetailView target) {
        this(target, target);
    }

    public CustmzitedDetailView_ViewBinding(CustmzitedDetailView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or is not an ImageView, so the layout
        // must contain it.
        target.ivDetail = Utils.findRequiredViewAsType(source, R.id.iv_detail, "field 'ivDetail'", ImageView.class);
    }

    @Override
    public void unbind() {
        CustmzitedDetailView target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDetail = null;
    }
}
