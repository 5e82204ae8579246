package com.galvitia.engine.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

/**
 * Click listener that passes the three check boxes, the button and the clicked view to
 * OrderDetailsActivity's handler. It holds all four views and the activity for as long as the
 * listener is set.
 */
public final class _$$Lambda$OrderDetailsActivity$SKs6g6RwV0N39vvrpiSSvLFHZLE implements View.OnClickListener {
    public final OrderDetailsActivity f$0;
    public final CheckBox f$1;
    public final CheckBox f$2;
    public final CheckBox f$3;
    public final Button f$4;

    public _$$Lambda$OrderDetailsActivity$SKs6g6RwV0N39vvrpiSSvLFHZLE(OrderDetailsActivity orderDetailsActivity, CheckBox checkBox, CheckBox checkBox2, CheckBox checkBox3, Button button) {
        this.f$0 = orderDetailsActivity;
        this.f$1 = checkBox;
        this.f$2 = checkBox2;
        this.f$3 = checkBox3;
        this.f$4 = button;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed last, after the captured views.
        this.f$0._lambda$onViewClicked$0$OrderDetailsActivity(this.f$1, this.f$2, this.f$3, this.f$4, view);
    }
}
