/*
 * Binds the activity's annotated fields to views found by id and wires the confirm button and the
 * choose-file image to its onClick through debouncing listeners. unbind reverses this by clearing
 * every field and listener, and a second unbind throws.
 */
package com.galvitia.engine.activity.platform.clouddocument;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class CloudUploadFileActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which marks the binding as cleared.
     */
    private CloudUploadFileActivity target;

    /**
     * Kept so unbind can remove the click listeners set on these views.
     */
    private View btnBottomView;
    private View ivChooseFileView;

    /**
     * Uses the window's decor view as the root in which every id is looked up.
     */
    public CloudUploadFileActivity_ViewBinding(CloudUploadFileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is missing or the view has the wrong type, naming the
     * field in the message.
     */
    public CloudUploadFileActivity_ViewBinding(final CloudUploadFileActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onClick'");
        target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
        btnBottomView = view;
        // Debouncing drops rapid repeat clicks, so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_choose_file, "field 'ivChooseFile' and method 'onClick'");
        target.ivChooseFile = Utils.castView(view, R.id.iv_choose_file, "field 'ivChooseFile'", ImageView.class);
        ivChooseFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llContainner = Utils.findRequiredViewAsType(source, R.id.ll_containner, "field 'llContainner'", LinearLayout.class);
        target.rdoYes = Utils.findRequiredViewAsType(source, R.id.rdo_yes, "field 'rdoYes'", RadioButton.class);
        target.rdoNo = Utils.findRequiredViewAsType(source, R.id.rdo_no, "field 'rdoNo'", RadioButton.class);
        target.rdgDownload = Utils.findRequiredViewAsType(source, R.id.rdg_download, "field 'rdgDownload'", RadioGroup.class);
        target.recyclerViewUser = Utils.findRequiredViewAsType(source, R.id.recycler_view_user, "field 'recyclerViewUser'", RecyclerView.class);
        target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CloudUploadFileActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.btnBottom = null;
        target.ivChooseFile = null;
        target.llContainner = null;
        target.rdoYes = null;
        target.rdoNo = null;
        target.rdgDownload = null;
        target.recyclerViewUser = null;
        target.llBottomButton = null;

        // Detaching the listeners drops the references they hold to the activity.
        btnBottomView.setOnClickListener(null);
        btnBottomView = null;
        ivChooseFileView.setOnClickListener(null);
        ivChooseFileView = null;
    }
}
