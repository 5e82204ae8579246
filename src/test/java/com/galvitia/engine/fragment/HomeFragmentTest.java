/*
 * Tests the main screen's module grids and the gates in front of them, against the stub server.
 * Each test first creates its account, with or without a company. It then launches the app through
 * the splash screen so configs and menus load, and builds MainActivity. Helpers press a bottom tab
 * by index and lay a grid out tall enough to find a tile by its text. They also idle for a fixed
 * 1.5 seconds so requests can answer, and read the class of the next started screen. Before any
 * tap that is checked, drainStarted empties the queue of started screens, so startedClass sees
 * only what that tap opened.
 */
package com.galvitia.engine.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.GuideCreatProject;
import com.galvitia.engine.activity.MainActivity;
import com.galvitia.engine.activity.SplashActivity;
import com.galvitia.engine.helper.MenuHelper;
import com.galvitia.engine.activity.manage.project.ProjectAddActivity;
import com.galvitia.engine.activity.manage.project.ProjectChooseActivity;
import com.galvitia.engine.activity.manage.project.ProjectDetailActivity;
import com.galvitia.engine.activity.platform.applynew.LeaveActivity;
import com.galvitia.engine.activity.user.TeamVerifyActivity;
import com.galvitia.engine.activity.vip.VipPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static com.galvitia.engine.activity.manage.project.ProjectAddActivityTest.adminOfNewCompany;
import static com.galvitia.engine.Screens.click;
import static com.galvitia.engine.Screens.clickRow;
import static com.galvitia.engine.Screens.drainStarted;
import static com.galvitia.engine.activity.manage.project.ProjectAddActivityTest.fill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 项目管理 tab and its grid, through their gates: no project yet (create), none chosen (choose),
 * then a tile opens its module; once the company's trial has ended the tile opens the VIP prompt instead.
 * The 工作台 grid shows its modules in groups, and a tile opens its module.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void homeTileOpensModuleUntilTrialEnds() throws Exception {
        // This company is new, so it has no project yet, which is the first gate under test.
        adminOfNewCompany("13700000017", "二组网格公司");
        launchApp();
        // The controller is kept rather than only the activity so the test can pause and resume it
        // later to make the screen read its data again.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        settle();
        drainStarted();

        // The company has no project: the home tab offers to create one and stays on the workbench.
        tab(main, 0);
        // Only the guide screen is checked here, and it is not driven. The project is created
        // straight on the add screen below.
        assertEquals(GuideCreatProject.class, startedClass(main));

        ProjectAddActivity add = Robolectric.buildActivity(ProjectAddActivity.class).setup().get();
        fill(add, "东港码头", "港区大道3号");
        click(add.findViewById(R.id.rdo_calculation));
        click(add.findViewById(R.id.btn_bottom));
        // The add screen finishing is taken as the sign that the project was saved.
        Screens.idleUntil(add::isFinishing);
        drainStarted();

        // A project exists but none is chosen: the picker opens; its choice brings the home tab.
        controller.pause().resume();
        // After the pause and resume cycle, settle gives the reloaded data time to arrive before
        // the tab is pressed again.
        settle();
        drainStarted();
        tab(main, 0);
        // The intent is kept so that the same intent, with any extras, builds the picker and is
        // later answered as its result.
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(ProjectChooseActivity.class.getName(), pick.getComponent().getClassName());
        Activity choose = Robolectric.buildActivity(ProjectChooseActivity.class, pick).setup().get();
        RecyclerView projects = choose.findViewById(R.id.recycler_view);
        // laidOut gives the picker's rows views, so texts can see the project name. Until the list
        // arrives, the wait keeps retrying.
        assertTrue(Screens.idleUntil(() -> Screens.texts(Screens.laidOut(projects)).contains("东港码头")));
        clickRow(projects, "东港码头");
        // The picker was built separately rather than launched by main, so its RESULT_OK is handed
        // to main by hand as the answer to that same intent.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, null);
        settle();
        // The chosen project is now the application's current one, which is what lets the grid
        // open modules.
        assertEquals("东港码头", MyApplication.getApplication().getProject().getName());

        RecyclerView grid = main.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> tile(grid, "项目详情") >= 0));
        clickRow(grid, tile(grid, "项目详情"));
        // The first intent main started after the tap is the detail screen, with no gate in
        // between.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ProjectDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The tile's label travels to the opened screen as the titleName extra.
        assertEquals("项目详情", opened.getStringExtra("titleName"));

        // The trial has ended (the company's plan read again on return): the tile opens nothing but the prompt.
        Screens.setCompanyVip(MyApplication.getApplication().getLoginInfo().getCompanyId(), "0", "2020-01-01 00:00:00");
        // The plan is changed on the server first. The pause and resume then make main read it
        // again.
        controller.pause().resume();
        // Waiting for the new end time shows that main has actually reloaded the login info before
        // the tile is tapped again.
        assertTrue(Screens.idleUntil(() -> "2020-01-01 00:00:00".equals(MyApplication.getApplication().getLoginInfo().getEndTime())));
        drainStarted();
        // The grid is searched again because tile lays it out afresh and returns the current
        // position.
        clickRow(grid, tile(grid, "项目详情"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A null next intent shows the tap started no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertTrue(Screens.texts(prompt.getWindow().getDecorView()).contains("您的试用期已结束，开通会员后可继续使用全部功能"));
        click(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
        // Only the prompt's positive button opens the VIP plans screen.
        assertEquals(VipPayActivity.class, startedClass(main));
    }

    @Test
    public void tileWithoutCompanyOpensCertification() throws Exception {
        // This account has no company, so the tiles are gated by certification rather than by
        // project or plan.
        Screens.signIn("13700000117");
        launchApp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        drainStarted();
        tab(main, 0);
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> tile(grid, "合同管理") >= 0));
        clickRow(grid, tile(grid, "合同管理"));
        // The tile leads to company certification instead of its module.
        assertEquals(TeamVerifyActivity.class, startedClass(main));
    }

    @Test
    public void workbenchTileOpensModule() throws Exception {
        adminOfNewCompany("13700000317", "二组工作台公司");
        launchApp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        drainStarted();
        // The workbench grid belongs to a different fragment than the home grid, so it is looked
        // up through workbench(main).
        RecyclerView grid = workbench(main);
        assertTrue(Screens.idleUntil(() -> tile(grid, "请假") >= 0));
        // This grid shows more than one group of modules.
        assertTrue(tile(grid, "审批管理") >= 0);
        clickRow(grid, tile(grid, "请假"));
        assertEquals(LeaveActivity.class, startedClass(main));
    }

    /** The 工作台 tab's module grid. */
    static RecyclerView workbench(MainActivity main) {
        // The getView() call below assumes the fragment's view already exists. Otherwise the
        // lookup would throw instead of reaching the AssertionError.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PlatformFragment) return f.getView().findViewById(R.id.recycler_view);
        }
        throw new AssertionError("no workbench tab");
    }

    /**
     * An invited user's home shows the invitation in its notice bar, whose row opens the notice,
     * and the 消息 tab counts it unread; the home offers 立即加入, which joins the company.
     */
    @Test
    public void invitationOnHomeNoticesJoins() throws Exception {
        String member = "13700000217";
        Screens.signIn(member); // the account exists, without a company
        // Signing in here switches the application's login to the inviter, so the company id read
        // next is the inviter's.
        Screens.signInWithCompany("13700000216", "首页邀请公司");
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        com.galvitia.engine.model.requst.AddStaffReq staff = new com.galvitia.engine.model.requst.AddStaffReq();
        staff.setName("新队员");
        staff.setPhone(member);
        // The settings screen serves only as a host for StaffPresenter. Waiting for it to finish
        // gives the add request time to complete before switching accounts.
        com.galvitia.engine.activity.my.SettingActivity host = Robolectric.buildActivity(com.galvitia.engine.activity.my.SettingActivity.class).setup().get();
        new com.galvitia.engine.presenter.StaffPresenter(host).companyStaffAdd(staff);
        Screens.idleUntil(host::isFinishing);

        // Signing in as the member again makes the home screen below belong to the invited user.
        Screens.signIn(member);
        launchApp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        drainStarted();
        tab(main, 0);
        ViewGroup notices = main.findViewById(R.id.view_msg);
        // Exactly one child means the bar holds only this invitation.
        assertTrue(Screens.idleUntil(() -> notices.getVisibility() == View.VISIBLE && notices.getChildCount() == 1));
        assertTrue(Screens.texts(notices).contains("13700000216邀请您加入首页邀请公司"));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        // Child 3 of the tab row is the 消息 tab. Its badge counts the invitation as one unread
        // message.
        assertEquals("1", ((android.widget.TextView) tabs.getChildAt(3).findViewById(R.id.messages)).getText().toString());
        drainStarted();
        click(notices.getChildAt(0));
        assertEquals(com.galvitia.engine.activity.msg.MsgDetailActivity.class, startedClass(main));

        // After the notice row is tapped, the join offer is the latest alert dialog.
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(offer.isShowing());
        assertEquals("立即加入", offer.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        click(offer.getButton(AlertDialog.BUTTON_POSITIVE));
        // Joining is shown by the member's login info taking the inviter's company id.
        assertTrue(Screens.idleUntil(() -> companyId.equals(MyApplication.getApplication().getLoginInfo().getCompanyId())));
    }

    /** Starts the app from its launcher, which loads the configs and the user's menus. */
    public static void launchApp() throws Exception {
        // The splash screen loads the configs and the user's menus, which the grids need.
        Robolectric.buildActivity(SplashActivity.class).setup();
        android.app.Dialog consent = ShadowDialog.getLatestDialog();
        // The consent dialog is clicked only if it is showing. On a later launch it may not
        // appear, and getLatestDialog may return null.
        if (consent != null && consent.isShowing()) {
            click(consent.findViewById(R.id.btn_comfirm));
        }
        // An empty home-item list means the menus have not arrived, so the wait holds until at
        // least one exists.
        assertTrue(Screens.idleUntil(() -> !MenuHelper.getInstance().getListHomeItems().isEmpty()));
        drainStarted();
    }

    static void tab(MainActivity main, int index) {
        // The tab buttons are the children of the first child of R.id.tab, counted from 0. The
        // tests use 0 for the home tab and 3 for the message tab.
        ViewGroup row = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        click(row.getChildAt(index));
    }

    static Class<?> startedClass(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Class.forName turns the started intent into a class, so it can be compared with class
        // literals. Null means no screen was started.
        return next == null ? null : Class.forName(next.getComponent().getClassName());
    }

    /** Lets the screen's requests answer (1.5 s). */
    static void settle() throws Exception {
        // The deadline uses wall-clock time. idleUntil keeps running the looper until 1500 ms have
        // passed, which gives pending requests that long to answer.
        long end = System.currentTimeMillis() + 1500;
        Screens.idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** The grid position of the tile with this name, or -1. */
    static int tile(RecyclerView grid, String name) {
        // A 20000-pixel height gives every tile a view holder. findViewHolderForAdapterPosition
        // returns null for positions that were not laid out.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 20000);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = grid.findViewHolderForAdapterPosition(i);
            // Holders that are still null are skipped, so a tile not yet bound reads as absent
            // instead of throwing.
            if (h != null && Screens.texts(h.itemView).contains(name)) {
                return i;
            }
        }
        // -1 is what the waits above test against with >= 0.
        return -1;
    }
}
