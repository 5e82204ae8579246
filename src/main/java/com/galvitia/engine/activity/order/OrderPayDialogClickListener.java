/*
 * Forwards each click in the order payment dialog to an OrderDetailsActivity handler, together
 * with the three check boxes and the confirm button captured when the listener is built; the
 * fields are final, so every click passes the same widgets.
 */
package com.galvitia.engine.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

public final class OrderPayDialogClickListener implements View.OnClickListener {
    public final OrderDetailsActivity activity;
    public final CheckBox checkBox;
    public final CheckBox checkBox2;
    public final CheckBox checkBox3;
    public final Button confirmButton;

    public OrderPayDialogClickListener(OrderDetailsActivity activity, CheckBox checkBox, CheckBox checkBox2, CheckBox checkBox3, Button confirmButton) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.confirmButton = confirmButton;
    }

    @Override
    public final void onClick(View view) {
        // The captured widgets go first and the clicked view last, matching the handler's
        // parameter order.
        this.activity._lambda$onViewClicked$0$OrderDetailsActivity(this.checkBox, this.checkBox2, this.checkBox3, this.confirmButton, view);
    }
}
