/*
 * Explains account cancellation and lets the user continue to password verification. initView
 * recolors the navigation hint inside the layout's tip text. The cancel button proceeds only when
 * the logged-in account has no company id.
 */
package com.galvitia.engine.activity.my;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.presenter.CancellationExplainPresenter;
import com.galvitia.engine.view.CancellationExplainView;

public class CancellationExplainActivity extends BaseTopBarActivity<CancellationExplainPresenter> implements CancellationExplainView {

    @BindView(R.id.tv_tips)
    TextView tvTips;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("注销说明");
        // The tip text comes from the layout, so the highlight applies only if that text contains
        // the marker.
        String content  = tvTips.getText().toString();
        SpannableString span = new SpannableString(content);
        // indexOf returns -1 when the marker is missing, so the check skips setSpan. The end
        // offset adds 9, the marker's exact length in characters (【我的】—【设置】), so only the marker
        // is colored.
        if (content.indexOf("【我的】—【设置】")>=0) {
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#191B27")), content.indexOf("【我的】—【设置】"), content.indexOf("【我的】—【设置】") + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvTips.setText(span);
    }

    @Override
    protected CancellationExplainPresenter createPresenter() {
        return new CancellationExplainPresenter(this,this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_cancellation_explain;
    }


    @OnClick(R.id.btn_cancellation_account)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancellation_account:
                // TextUtils.isEmpty treats both null and "" as no company, and only that case goes
                // on to VerifyPasswordActivity; any company id shows an error toast instead.
                if (TextUtils.isEmpty(MyApplication.getApplication().getLoginInfo().getCompanyId())) {
                    IntentUtil.getInstance().goActivity(activity, VerifyPasswordActivity.class);
                } else {
                    toastError("请先退出企业/团队");
                }
                break;
        }
    }

    @Override
    public void getIfOnTeam() {

    }
}
