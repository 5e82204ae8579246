/*
 * Connects AboutActivity's fields and click handler to its inflated layout, and undoes that link
 * on demand. The constructor looks up the two TextViews by id and assigns them into the activity.
 * It then finds the six clickable rows and gives each a debouncing listener that forwards to
 * onViewClicked, keeping each row in a field so unbind can detach it. unbind clears the activity's
 * fields and all six listeners, and may be called only once.
 */
package com.galvitia.engine.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a second unbind is detected.
     */
    private AboutActivity target;

    private View llVersionCheck;
    private View llAgreement;
    private View llPayAgreement;
    private View llYinSi;
    private View llYinSi2;

    private View llAboutAccountCancellation;

    public AboutActivity_ViewBinding(AboutActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set on
        // the activity.
        this(target, target.getWindow().getDecorView());
    }

    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted text names the member in that error.
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.tvVersionCheck = Utils.findRequiredViewAsType(source, R.id.tv_version_check, "field 'tvVersionCheck'", TextView.class);

        llVersionCheck = Utils.findRequiredView(source, R.id.ll_version_check, "method 'onViewClicked'");
        // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a
        // double tap fires onViewClicked once. The clicked row is passed through, and its id picks
        // the switch branch.
        llVersionCheck.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        llAgreement = Utils.findRequiredView(source, R.id.ll_agreement, "method 'onViewClicked'");
        llAgreement.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        llPayAgreement = Utils.findRequiredView(source,R.id.ll_pay_agreement, "method 'onViewClicked'");
        llPayAgreement.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        llYinSi = Utils.findRequiredView(source, R.id.ll_yin_si, "method 'onViewClicked'");
        llYinSi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        llYinSi2 = Utils.findRequiredView(source, R.id.ll_yin_si2, "method 'onViewClicked'");
        llYinSi2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        llAboutAccountCancellation = Utils.findRequiredView(source, R.id.ll_about_account_cancellation, "method 'onViewClicked'");
        llAboutAccountCancellation.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // Guards against double unbinding: the first call nulls target, the second throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVersion = null;
        target.tvVersionCheck = null;

        // Listeners are removed before the references are dropped, so the rows no longer hold
        // anonymous listeners that reference the activity.
        llVersionCheck.setOnClickListener(null);
        llVersionCheck = null;
        llAgreement.setOnClickListener(null);
        llAgreement = null;
        llPayAgreement.setOnClickListener(null);
        llPayAgreement = null;
        llYinSi.setOnClickListener(null);
        llYinSi = null;
        llYinSi2.setOnClickListener(null);
        llYinSi2 = null;
        llAboutAccountCancellation.setOnClickListener(null);
        llAboutAccountCancellation = null;
    }
}
