/*
 * Screen carrying the invoice-issuing title whose single button, bound through ButterKnife,
 * finishes the activity.
 */
package com.galvitia.engine.activity.order;

import android.os.Bundle;

import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.engine.R;
import com.galvitia.engine.presenter.OrderPresenter;

public class InvoiceIssuedSuccessfullyActivity extends BaseTopBarActivity<OrderPresenter> {
    @Override
    protected OrderPresenter createPresenter() {
        // No presenter is created; this screen sends no requests.
        return null;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_invoice_issued_successfully;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("开具发票");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @OnClick(R.id.but_administration)
    public void onClick() {
        // Closes the screen and returns to the one below it on the back stack.
        finish();
    }
}
