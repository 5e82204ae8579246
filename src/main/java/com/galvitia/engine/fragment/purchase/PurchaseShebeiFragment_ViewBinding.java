/*
 * Connects the fragment's annotated fields to views in the inflated layout and sends clicks on the
 * help icon, the attach button and the upload text to the fragment's onClick. unbind reverses this
 * once, nulling the fields and removing the listeners.
 */
package com.galvitia.engine.fragment.purchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class PurchaseShebeiFragment_ViewBinding implements Unbinder {
    private PurchaseShebeiFragment target;

    /**
     * The three clickable views are kept so unbind can clear their listeners after the fragment's
     * fields are nulled.
     */
    private View ivBangzhuView;
    private View btnEnclosureView;
    private View tvUpFileView;

    public PurchaseShebeiFragment_ViewBinding(final PurchaseShebeiFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with a message naming the field and method if the layout lacks
        // this id, so the layout must contain every bound view.
        view = Utils.findRequiredView(source, R.id.iv_bangzhu, "field 'ivBangzhu' and method 'onClick'");
        target.ivBangzhu = Utils.castView(view, R.id.iv_bangzhu, "field 'ivBangzhu'", ImageView.class);
        ivBangzhuView = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so one tap cannot open two dialogs or send two uploads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.viewSplit = Utils.findRequiredView(source, R.id.view_split, "field 'viewSplit'");
        target.llFujianWeb = Utils.findRequiredViewAsType(source, R.id.ll_fujian_web, "field 'llFujianWeb'", LinearLayout.class);
        target.llFujian = Utils.findRequiredViewAsType(source, R.id.ll_fujian, "field 'llFujian'", LinearLayout.class);
        target.llHeduiFujian = Utils.findRequiredViewAsType(source, R.id.ll_hedui_fujian, "field 'llHeduiFujian'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_enclosure, "field 'btnEnclosure' and method 'onClick'");
        target.btnEnclosure = Utils.castView(view, R.id.btn_enclosure, "field 'btnEnclosure'", ImageView.class);
        btnEnclosureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_up_file, "field 'tvUpFile' and method 'onClick'");
        target.tvUpFile = Utils.castView(view, R.id.tv_up_file, "field 'tvUpFile'", TextView.class);
        tvUpFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PurchaseShebeiFragment target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBangzhu = null;
        target.llContent = null;
        target.viewSplit = null;
        target.llFujianWeb = null;
        target.llFujian = null;
        target.llHeduiFujian = null;
        target.btnEnclosure = null;
        target.tvUpFile = null;

        // Clearing the listeners stops the views from keeping a reference to the fragment through
        // the click callbacks.
        ivBangzhuView.setOnClickListener(null);
        ivBangzhuView = null;
        btnEnclosureView.setOnClickListener(null);
        btnEnclosureView = null;
        tvUpFileView.setOnClickListener(null);
        tvUpFileView = null;
    }
}
