/*
 * Result screen with two modes, chosen by a string read through IntentUtil. "1" means an order was
 * submitted and awaits payment confirmation; any other value means opening succeeded. The mode
 * sets the title, the content text and whether the link to PaymentAccountActivity is shown. Both
 * the use-now button and the back key run back(), which finishes the activities held by
 * ActivityManager and then opens MainActivity.
 */
package com.galvitia.engine.activity.vip;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.MainActivity;

/**
 * 开通成功      /订单处理中
 */
public class KaitongSuccessActivity extends BaseNoTopBarActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @Override
    protected int getLayoutView() {
        return R.layout.activity_kaitong_success;
    }

    String tag = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTop();
        tag = IntentUtil.getInstance().getString(activity);
        // With "1" the title reads order submitted, tv_look becomes visible and the text promises
        // contact within 24 hours; every other value shows success text and hides tv_look.
        if (tag.equals("1")) {  //订单处理中
            tvTitle.setText("订单提交成功");
            tvLook.setVisibility(View.VISIBLE);
            tvContent.setText("收到款项后客服人员会24小时内与您联系\n确认成功后即可使用");
        } else {                 //开通成功
            tvTitle.setText("开通成功");
            tvLook.setVisibility(View.GONE);
            tvContent.setText("软件开通成功，赶快进行使用吧！！");
        }

    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen makes no presenter calls, so it creates none.
        return null;
    }

    private void initTop() {
        initStatusBar();
    }

    private void back() {
        // The tracked activities are finished before MainActivity starts, so the earlier VIP
        // screens are not left beneath it.
        ActivityManager.getInstance().finishAllActivity();
        IntentUtil.getInstance().goActivity(activity, MainActivity.class);
    }

    @OnClick({R.id.tv_immediately, R.id.tv_look})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_immediately:  //立即使用
                back();
                break;
            case R.id.tv_look:
                // tv_look is GONE outside mode "1", so this branch can only be reached from the
                // order-submitted state.
                IntentUtil.getInstance().goActivity(activity, PaymentAccountActivity.class);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键回到主界面
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The back event is still passed to super after back() has run.
            back();
        }
        return super.onKeyDown(keyCode, event);
    }
}
