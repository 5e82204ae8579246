/*
 * Connects a ProgressAddctivity to its layout: the constructor looks up each required view in the
 * source view, stores it in the matching field of the target, and attaches debounced click
 * listeners that all forward to the target's single onClick(View). The four clickable views are
 * also kept in this object's own fields so unbind can detach their listeners later. The
 * one-argument constructor uses the activity's window decor view as the source. unbind may run
 * only once; it clears the target's view fields and the listeners, and a second call throws.
 */
package com.galvitia.engine.activity.manage.progress;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;
import com.galvitia.engine.widget.leader.ApplyLeader;

public class ProgressAddctivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null; that null is how a repeated unbind is detected.
     */
    private ProgressAddctivity target;

    /**
     * Each of these four fields keeps one clickable view so unbind can remove its listener; all
     * four are null after unbind.
     */
    private View view7f09006f;
    private View view7f0905cd;
    private View view7f090746;
    private View view7f090509;

    public ProgressAddctivity_ViewBinding(ProgressAddctivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProgressAddctivity_ViewBinding(final ProgressAddctivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, so every view bound here must
        // exist in the layout; the description string is used in that error message.
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        view7f090746 = view;
        // DebouncingOnClickListener filters out repeated rapid clicks and passes the clicked view
        // on, so the target's onClick must tell the four sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.rlShebeiDivider = Utils.findRequiredViewAsType(source, R.id.rl_shebei_divider, "field 'rlShebeiDivider'", RelativeLayout.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_enclosure, "field 'tvEnclosure' and method 'onClick'");
        target.tvEnclosure = Utils.castView(view, R.id.tv_enclosure, "field 'tvEnclosure'", TextView.class);
        view7f0905cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llFuJianWeb = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian_web, "field 'llFuJianWeb'", LinearLayout.class);
        target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
        target.rlEnclosureDivider = Utils.findRequiredViewAsType(source, R.id.rl_enclosure_divider, "field 'rlEnclosureDivider'", RelativeLayout.class);
        target.applyLeader = Utils.findRequiredViewAsType(source, R.id.apply_leader, "field 'applyLeader'", ApplyLeader.class);
        view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onClick'");
        target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
        view7f09006f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view is bound only for its click and has no field in the target, so it is kept only
        // in this object's own fields.
        view = Utils.findRequiredView(source, R.id.tv_add_shebei, "method 'onClick'");
        view7f090509 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ProgressAddctivity target = this.target;
        // Copying the field to a local and nulling it before any other work makes a second unbind
        // fail with IllegalStateException instead of clearing an already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.llContent = null;
        target.rlShebeiDivider = null;
        target.etContent = null;
        target.tvEnclosure = null;
        target.llFuJianWeb = null;
        target.llFuJian = null;
        target.rlEnclosureDivider = null;
        target.applyLeader = null;
        target.btnBottom = null;

        // Removing each listener drops that listener's reference to the target, so a view that
        // outlives the activity does not keep the activity reachable.
        view7f090746.setOnClickListener(null);
        view7f090746 = null;
        view7f0905cd.setOnClickListener(null);
        view7f0905cd = null;
        view7f09006f.setOnClickListener(null);
        view7f09006f = null;
        view7f090509.setOnClickListener(null);
        view7f090509 = null;
    }
}
