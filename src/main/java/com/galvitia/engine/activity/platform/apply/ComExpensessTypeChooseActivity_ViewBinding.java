/*
 * Fills the five view fields of the type-choose activity by id from a source root, with no click
 * bindings. unbind nulls the fields again and throws if called a second time.
 */
package com.galvitia.engine.activity.platform.apply;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView;

public class ComExpensessTypeChooseActivity_ViewBinding implements Unbinder {
    private ComExpensessTypeChooseActivity target;

    public ComExpensessTypeChooseActivity_ViewBinding(ComExpensessTypeChooseActivity target) {
        // The decor view is the root, so the layout must already be inflated into the window.
        this(target, target.getWindow().getDecorView());
    }

    public ComExpensessTypeChooseActivity_ViewBinding(ComExpensessTypeChooseActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, and the
        // message names the field.
        target.ivTopLeft = Utils.findRequiredViewAsType(source, R.id.iv_top_left, "field 'ivTopLeft'", ImageView.class);
        target.tvPayTypeset = Utils.findRequiredViewAsType(source, R.id.tv_pay_typeset, "field 'tvPayTypeset'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ComExpensessTypeChooseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first so the guard above catches any repeat call.
        this.target = null;

        target.ivTopLeft = null;
        target.tvPayTypeset = null;
        target.llContent = null;
        target.viewNoData = null;
        target.llTop = null;
    }
}
