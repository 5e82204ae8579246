/*
 * Walks from SplashActivity to the 设置 exit dialog by dispatching touch events at each control's
 * middle, and checks every window on the way with controlsShown. touch feeds a down and an up
 * event to the control's root and runs the main looper. An accessibility delegate then shows
 * whether the touch reached that control, and Screens.clicksEnabled reopens clicks. check walks
 * the view tree depth first and carries whether an ancestor scrolls. Sign-in uses the code
 * EngineServer recorded for the phone, and the test ends still signed in because the exit dialog
 * is cancelled.
 */
package com.galvitia.engine;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvitia.engine.activity.SplashActivity;
import com.galvitia.stub.server.EngineServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app from its launcher on a phone of 360 by 740 dp, by touch as a person goes: the consent, the guide, the tabs,
 * the sign-in, the 我的 list, 设置 and its dialog. On every screen and dialog reached, each control shown has a size
 * and lies on the screen (or in a part that scrolls), and each control used is reached by a touch at its middle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartWalkTest {

    @Test
    public void everyControlOnTheWayInHasASizeLiesOnTheScreenAndTakesATouch() throws Exception {
        Screens.server();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        controlsShown(consent.getWindow().getDecorView());
        touch(consent.findViewById(R.id.btn_comfirm));
        // The confirm touch has to close the dialog; the three seconds of looper time after it let
        // posted work run before the next screen is asked for.
        assertFalse(consent.isShowing());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        Activity guide = Screens.next(splash);
        controlsShown(guide.getWindow().getDecorView());
        touch(guide.findViewById(R.id.button_tiaoguo));
        Activity main = Screens.next(guide);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        controlsShown(main.getWindow().getDecorView());

        // The tab view's first child holds the tab items, so getChildAt(n) is the n-th tab; tabs 3
        // and 4 are checked before sign-in.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        for (int tab : new int[]{3, 4}) {
            touch(tabs.getChildAt(tab));
            // The condition never holds, so idleUntil does not stop early; its result is not
            // asserted, and only the idling matters.
            Screens.idleUntil(() -> false);
            controlsShown(main.getWindow().getDecorView());
        }
        touch(main.findViewById(R.id.ll_my_info));
        Activity login = Screens.next(main);
        controlsShown(login.getWindow().getDecorView());
        String phone = "13300000360";
        touch(login.findViewById(R.id.et_phone));
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        touch(login.findViewById(R.id.tv_get_code));
        // Waits until the server has recorded a code for this phone; that code is then typed into
        // et_code as a user would.
        assertTrue(Screens.idleUntil(() -> EngineServer.lastCode(phone) != null));
        touch(login.findViewById(R.id.et_code));
        ((EditText) login.findViewById(R.id.et_code)).setText(EngineServer.lastCode(phone));
        touch(login.findViewById(R.id.cb_agreement));
        assertTrue(((CheckBox) login.findViewById(R.id.cb_agreement)).isChecked());
        touch(login.findViewById(R.id.btn_login));
        // Sign-in counts as done only once the application reports a login.
        assertTrue(Screens.idleUntil(() -> MyApplication.getApplication().isLogin()));
        Screens.drainStarted();

        // Tab 4 is reached by way of tab 1; the wait below passes only once the frame's texts
        // include the signed-in phone.
        touch(tabs.getChildAt(1));
        touch(tabs.getChildAt(4));
        assertTrue(Screens.idleUntil(() -> Screens.texts(main.findViewById(R.id.lay_frame)).contains(phone)));
        controlsShown(main.getWindow().getDecorView());
        touch(main.findViewById(R.id.ll_setting));
        Activity setting = Screens.next(main);
        controlsShown(setting.getWindow().getDecorView());
        touch(setting.findViewById(R.id.tv_exit));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        controlsShown(exit.getWindow().getDecorView());
        // Cancelling must close the dialog and leave the user signed in.
        touch(Screens.withText(exit.getWindow().getDecorView(), "取消"));
        assertFalse(exit.isShowing());
        assertTrue(MyApplication.getApplication().isLogin());
    }

    /** Every control shown under the root (clickable, and with a word, an image, a background or views) has a size and lies inside the window, unless a part that scrolls holds it. */
    private static void controlsShown(View root) {
        check(root, root, false);
    }

    /**
     * A view that is not VISIBLE is skipped together with its whole subtree. A view counts as a
     * control only when it is clickable and shows something, and only controls are checked. A
     * child's scrolls flag is true once any ancestor scrolls. Such children still get the size
     * check but not the bounds check. The scrolling container itself is checked with its parent's
     * flag.
     */
    private static void check(View view, View root, boolean scrolls) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean shows = (view instanceof TextView && ((TextView) view).getText().length() > 0)
                || (view instanceof ImageView && ((ImageView) view).getDrawable() != null)
                || view.getBackground() != null
                || (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0);
        if (view.isClickable() && shows) {
            assertTrue(name(view) + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
            if (!scrolls) {
                int[] at = new int[2];
                view.getLocationInWindow(at);
                // Bounds are compared in window pixels against the root's size. For an activity at
                // w360dp and xxhdpi (3 px per dp) the root is 1080 px wide, so a control at x 1000
                // that is 100 px wide ends at 1100 and fails.
                assertTrue(name(view) + " lies off the screen at " + at[0] + "," + at[1],
                        at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
            }
        }
        if (view instanceof ViewGroup) {
            boolean inner = scrolls || view instanceof ScrollView || view instanceof NestedScrollView || view instanceof HorizontalScrollView
                    || view instanceof RecyclerView || view instanceof AbsListView || view instanceof ViewPager;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(((ViewGroup) view).getChildAt(i), root, inner);
            }
        }
    }

    /** Touches the middle of the control through its window, as a finger does, and runs what the touch started; fails if the touch lands on another control. */
    private static void touch(View control) {
        assertNotNull(control);
        assertTrue(name(control) + " is 0 px", control.getWidth() > 0 && control.getHeight() > 0);
        View root = control.getRootView();
        int[] at = new int[2];
        control.getLocationInWindow(at);
        // The target is the control's centre in window pixels: a 300 by 90 px control at 30,600 is
        // touched at 180,645.
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        // Only the root's right and bottom limits are compared here; the centre is where both
        // events land.
        assertTrue(name(control) + " lies off the screen", x < root.getWidth() && y < root.getHeight());
        View[] reached = new View[1];
        // Any accessibility event the control itself sends, such as the click event
        // View.performClick sends, stores the control in reached. If another view takes the touch,
        // reached stays null and the assertion below fails.
        View.AccessibilityDelegate seen = new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                reached[0] = host;
            }
        };
        control.setAccessibilityDelegate(seen);
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, which makes a tap rather than
        // a long press.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Android posts the click from the up event instead of running it at once, so the looper
        // is idled before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The delegate is removed so that later events from this control no longer record it.
        control.setAccessibilityDelegate(null);
        assertEquals(name(control) + " is not reached by a touch", control, reached[0]);
        // Clicks are enabled again after every touch, so the next touch is not held back by the
        // click guard this one set.
        Screens.clicksEnabled();
    }

    private static String name(View view) {
        // The id's resource entry name, or an empty string when the view has no id, goes into
        // failure messages along with the class and texts.
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        return view.getClass().getSimpleName() + " " + id + " " + Screens.texts(view);
    }
}
