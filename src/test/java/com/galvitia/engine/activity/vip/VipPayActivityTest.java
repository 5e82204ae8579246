package com.galvitia.engine.activity.vip;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.order.OrderDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * On 购买 the trial company picks a plan, agrees to the terms and creates an order; the order
 * detail shows the plan and amount. Alipay gets its order string, but the payment answers unpaid (支付失败);
 * paying by bank transfer only submits the order (订单提交成功), and no payment answers paid, so the company
 * stays on its trial plan.
 */
@RunWith(RobolectricTestRunner.class)
public class VipPayActivityTest {

    /** ButterKnife lets a click through only after the previous one's re-enable ran; a test that ended first leaves it shut. */
    @org.junit.Before
    public void clicksEnabled() throws Exception {
        Screens.clicksEnabled();
    }

    private static final String PHONE = "13300000811";

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static VipPayActivity openPlans() throws Exception {
        VipPayActivity pay = Robolectric.buildActivity(VipPayActivity.class).setup().get();
        // the first plan is chosen once the plans arrive
        assertTrue(Screens.idleUntil(() -> pay.findViewById(R.id.ll_bottomPrice).getVisibility() == View.VISIBLE));
        return pay;
    }

    @Test
    public void orderIsCreatedAndStaysUnpaid() throws Exception {
        Screens.signInWithCompany(PHONE, "套餐测试公司");
        VipPayActivity pay = openPlans();
        assertEquals("试用中", text(pay, R.id.tv_state));
        assertEquals("1980.00", text(pay, R.id.tv_actual_money));

        pay.findViewById(R.id.btn_pay).performClick();
        assertEquals("付费前需阅读并同意用户付费服务协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) pay.findViewById(R.id.cb_agreement)).setChecked(true);
        while (org.robolectric.Shadows.shadowOf(pay).getNextStartedActivity() != null) {
            // screens started before this one (the sign-in's) are not the order
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper(); // the button takes the next tap
        pay.findViewById(R.id.btn_pay).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), Screens.idleUntil(() -> org.robolectric.Shadows.shadowOf(pay).peekNextStartedActivity() != null));
        OrderDetailsActivity order = Screens.next(pay);
        assertEquals(OrderDetailsActivity.class, order.getClass());
        assertTrue(Screens.idleUntil(() -> !text(order, R.id.tv_orderformid).isEmpty()));
        assertEquals("基础版(年)", text(order, R.id.tv_type));
        assertEquals("¥1980", text(order, R.id.tv_amount));
        assertEquals("¥1980.00", text(order, R.id.tv_actuallyAmount));

        // WeChat Pay needs the WeChat app: nothing is paid
        order.findViewById(R.id.but_confirm).performClick();
        Dialog payWith = ShadowDialog.getLatestDialog();
        payWith.findViewById(R.id.but_confirm).performClick();
        assertEquals("没有检测到微信，请安装后再试！", ShadowToast.getTextOfLatestToast());
        assertFalse(order.isFinishing());

        // Alipay: the server gives the order string, the payment answers unpaid
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        order.findViewById(R.id.but_confirm).performClick();
        payWith = ShadowDialog.getLatestDialog();
        payWith.findViewById(R.id.rl_zfb).performClick();
        payWith.findViewById(R.id.but_confirm).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), Screens.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(order.isFinishing());

        // bank transfer: the order is submitted and waits for the money
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        order.findViewById(R.id.but_confirm).performClick();
        payWith = ShadowDialog.getLatestDialog();
        payWith.findViewById(R.id.rl_duigongzhuanzhang).performClick();
        payWith.findViewById(R.id.but_confirm).performClick();
        assertTrue(Screens.idleUntil(order::isFinishing));
        Activity submitted = Screens.next(order);
        assertEquals(KaitongSuccessActivity.class, submitted.getClass());
        assertEquals("订单提交成功", text(submitted, R.id.tv_title));

        // signed in again, the company is still on its trial plan
        Screens.signIn(PHONE);
        assertTrue(Screens.idleUntil(() -> MyApplication.getApplication().getLoginInfo().getVipType() != null));
        assertEquals("0", MyApplication.getApplication().getLoginInfo().getVipType());
        assertEquals("试用中", text(openPlans(), R.id.tv_state));
    }

    /** A push of type vip opens the plans, through the launch screen. */
    @Test
    public void vipPushOpensThePlans() throws Exception {
        Screens.signInWithCompany("13300000812", "推送套餐公司");
        android.content.Intent push = new android.content.Intent(MyApplication.getApplication(),
                com.galvitia.engine.activity.SplashActivity.class).putExtra("type", "vip");
        Activity splash = Robolectric.buildActivity(com.galvitia.engine.activity.SplashActivity.class, push).setup().get();
        assertTrue(splash.isFinishing());
        android.content.Intent opened;
        do {
            opened = org.robolectric.Shadows.shadowOf(splash).getNextStartedActivity(); // past the sign-in's screens
        } while (opened != null && !VipPayActivity.class.getName().equals(opened.getComponent().getClassName()));
        VipPayActivity plans = Robolectric.buildActivity(VipPayActivity.class, opened).setup().get();
        assertTrue(Screens.idleUntil(() -> plans.findViewById(R.id.ll_bottomPrice).getVisibility() == View.VISIBLE
                && "1980.00".equals(text(plans, R.id.tv_actual_money))));
    }

    /** The first card of 待审批 is tapped; answers the screen it opened, or null when a prompt came instead. */
    private static String tapFirstPending() throws Exception {
        com.galvitia.engine.activity.msg.approval.ApprovalActivity pending =
                Robolectric.buildActivity(com.galvitia.engine.activity.msg.approval.ApprovalActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = pending.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 720, 2400);
            return rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.ll_item) != null; // a card, not the footer
        }));
        while (org.robolectric.Shadows.shadowOf(pending).getNextStartedActivity() != null) {
            // earlier screens
        }
        rows.getChildAt(0).findViewById(R.id.ll_item).performClick();
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(pending).getNextStartedActivity();
        return opened == null ? null : opened.getComponent().getClassName();
    }

    /** The expiry gate: a plan that ended blocks opening approvals with a renewal prompt; a renewed one does not. */
    @Test
    public void endedPlanGatesApprovalsUntilRenewed() throws Exception {
        String phone = "13300000813";
        Screens.signInWithCompany(phone, "到期测试公司");
        String me = MyApplication.getApplication().getLoginInfo().getId();
        String company = MyApplication.getApplication().getLoginInfo().getCompanyId();
        com.galvitia.engine.activity.platform.apply.LeaveApplyActivity apply =
                Robolectric.buildActivity(com.galvitia.engine.activity.platform.apply.LeaveApplyActivity.class).setup().get();
        com.galvitia.engine.model.common.CommonReq req = new com.galvitia.engine.model.common.CommonReq();
        req.setType("qingjia");
        com.galvitia.engine.model.entity.ApproveEntity step = new com.galvitia.engine.model.entity.ApproveEntity();
        step.setApproveId(me);
        step.setApproveOrder(1);
        req.setApproveList(java.util.Collections.singletonList(step));
        com.galvitia.engine.model.common.CommonContent content = new com.galvitia.engine.model.common.CommonContent();
        content.setReason("年检");
        req.setContent(content);
        new com.galvitia.engine.presenter.common.CommonPresenter(apply, apply).commonApply(req);
        assertTrue(Screens.idleUntil(apply::isFinishing));

        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        java.util.Calendar yesterday = java.util.Calendar.getInstance();
        yesterday.add(java.util.Calendar.DAY_OF_MONTH, -1);
        Screens.setCompanyVip(company, "1", day.format(yesterday.getTime()));
        Screens.signIn(phone);
        assertTrue(Screens.idleUntil(() -> "1".equals(MyApplication.getApplication().getLoginInfo().getVipType())));
        assertEquals(null, tapFirstPending());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("您的会员已到期，续费后可继续使用全部功能",
                org.robolectric.Shadows.shadowOf((android.app.AlertDialog) prompt).getMessage().toString());
        ((android.app.AlertDialog) prompt).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(VipPayActivity.class.getName(), org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName()); // 立即续费

        java.util.Calendar nextYear = java.util.Calendar.getInstance();
        nextYear.add(java.util.Calendar.YEAR, 1);
        Screens.setCompanyVip(company, "1", day.format(nextYear.getTime()));
        Screens.signIn(phone);
        assertTrue(Screens.idleUntil(() -> day.format(nextYear.getTime()).equals(MyApplication.getApplication().getLoginInfo().getEndTime())));
        assertEquals(com.galvitia.engine.activity.msg.approval.LeaveApprovalActivity.class.getName(), tapFirstPending());
    }
}
