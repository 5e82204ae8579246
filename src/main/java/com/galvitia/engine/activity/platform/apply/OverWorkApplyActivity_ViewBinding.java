/*
 * Wires the views of OverWorkApplyActivity's form to its fields, and sends taps on tv_type,
 * tv_pay_type, tv_start_time, tv_end_time and btn_bottom to one onViewClicked(View) handler, which
 * must tell them apart by view id. All lookups and listeners are set up once, in the constructor.
 * The view fields keep the clickable views so that unbind() can detach their listeners later.
 * unbind() clears the activity's fields first and the listeners after, and can succeed only once.
 */
package com.galvitia.engine.activity.platform.apply;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.leader.ApplyLeader;

public class OverWorkApplyActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind() sets it to null, and that null also marks the
     * binding as already cleared.
     */
    private OverWorkApplyActivity target;
    /**
     * Each field holds the view found for one clickable id, kept only so unbind() can remove its
     * listener.
     */
    private View view2131297457;
    private View view2131297440;
    private View view2131297428;
    private View view2131297343;
    private View view2131296374;

    /**
     * Searches from the window's decor view. Call it only after the activity has set its content,
     * or the required lookups find nothing and throw.
     */
    public OverWorkApplyActivity_ViewBinding(OverWorkApplyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OverWorkApplyActivity_ViewBinding(final OverWorkApplyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description if the id is not in
        // the tree, and castView throws if the view is not a TextView. A layout edit that drops or
        // retypes the view therefore fails at bind time.
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
        target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
        view2131297457 = view;
        // Every clickable view goes to the same target method. ButterKnife's debouncing listener
        // ignores a tap that comes before the previous one has finished, so a double tap on the
        // submit button is not handled twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType' and method 'onViewClicked'");
        target.tvPayType = Utils.castView(view, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        view2131297440 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        view2131297428 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        view2131297343 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three are bound for reading only. They get no listener, so there is no view field
        // to clear for them.
        target.etTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'etTime'", TextView.class);
        target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", ClearEditText.class);
        target.applyLeader = Utils.findRequiredViewAsType(source, R.id.apply_leader, "field 'applyLeader'", ApplyLeader.class);
        view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
        target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
        view2131296374 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OverWorkApplyActivity target = this.target;
        // A second call throws here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields, and below the listeners that capture target, lets the activity be
        // garbage-collected once it is destroyed.
        target.tvType = null;
        target.tvPayType = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.etTime = null;
        target.etReason = null;
        target.applyLeader = null;
        target.btnBottom = null;

        // None of these fields can be null here, because the constructor would have thrown if any
        // lookup had failed.
        view2131297457.setOnClickListener(null);
        view2131297457 = null;
        view2131297440.setOnClickListener(null);
        view2131297440 = null;
        view2131297428.setOnClickListener(null);
        view2131297428 = null;
        view2131297343.setOnClickListener(null);
        view2131297343 = null;
        view2131296374.setOnClickListener(null);
        view2131296374 = null;
    }
}
