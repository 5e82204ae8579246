package com.galvitia.engine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.activity.user.LoginWithCodeActivity;
import com.galvitia.engine.activity.user.TeamVerifyActivity;
import com.galvitia.engine.model.entity.TeamEntity;
import com.galvitia.engine.presenter.TeamVerifyPresenter;
import com.galvitia.stub.server.EngineServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its user does under Robolectric: the backend stand-in on loopback, the next screen
 * that a screen starts, the texts a screen shows.
 */
public class Screens {

    /**
     * Starts the backend stand-in once per JVM and points the app at it. Also lets clicks through again:
     * ButterKnife's click guard is a static flag that a test ending right after a click leaves shut.
     */
    public static void server() {
        if (System.getProperty("galvitia.server") == null) {
            System.setProperty("galvitia.server", EngineServer.start(0));
            // No broker runs here: the MQTT client is pointed at a closed port of this machine.
            System.setProperty("galvitia.mqtt", "tcp://127.0.0.1:1");
        }
        clicksEnabled();
    }

    /** Opens ButterKnife's click guard, a static flag that a test ending right after a click leaves shut. */
    public static void clicksEnabled() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper and the app's network calls run until the condition holds (10 s at most). */
    public static boolean idleUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Creates and shows the activity that the given one started last, with its intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts visible in the view tree, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The view that shows exactly the text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view and runs what the click posted. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out on a phone-sized screen, so that its rows exist. */
    public static RecyclerView laidOut(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    /** Whether the list holds a row of data: a LoadMoreWrapper always holds its footer (and may hold a header), which are none. */
    public static boolean hasRows(RecyclerView rows) {
        RecyclerView.Adapter<?> a = rows.getAdapter();
        int n = a == null ? 0 : a.getItemCount();
        for (int i = 0; a instanceof com.galvitia.common.adapter.LoadMoreWrapper && i < a.getItemCount(); i++) {
            if (a.getItemViewType(i) < -1000) n--;
        }
        return n > 0;
    }

    /** Clicks the list's row at the position. */
    public static void clickRow(RecyclerView rows, int position) {
        laidOut(rows).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Clicks the list's row that shows the text. */
    public static void clickRow(RecyclerView rows, String text) {
        laidOut(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(rows));
    }

    /** The showing dialog that holds the view, the latest first. */
    public static Dialog shown(int id) {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).isShowing() && all.get(i).findViewById(id) != null) return all.get(i);
        }
        throw new AssertionError("no dialog shows " + id);
    }

    /** Forgets the screens started so far. */
    public static void drainStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** Signs in with phone and SMS code on the login screen, as the user does (a new phone registers). */
    public static LoginWithCodeActivity signIn(String phone) throws Exception {
        server();
        LoginWithCodeActivity login = Robolectric.buildActivity(LoginWithCodeActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_get_code).performClick();
        idleUntil(() -> EngineServer.lastCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(EngineServer.lastCode(phone));
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        idleUntil(() -> MyApplication.getApplication().isLogin()
                && phone.equals(MyApplication.getApplication().getLoginInfo().getPhone()));
        return login;
    }

    /** Signs in and certifies a company through the app's own presenter, so the gated modules open. */
    public static void signInWithCompany(String phone, String company) throws Exception {
        signIn(phone);
        TeamVerifyActivity verify = Robolectric.buildActivity(TeamVerifyActivity.class).setup().get();
        TeamEntity team = new TeamEntity();
        team.setName(company);
        team.setContacts("联系人");
        team.setContactNumber(phone);
        new TeamVerifyPresenter(verify, verify).verify(team);
        idleUntil(() -> MyApplication.getApplication().getLoginInfo().getCompanyId() != null
                && !MyApplication.getApplication().getLoginInfo().getCompanyId().isEmpty());
    }

    /** Sets the company's plan (vipType "1" paid, "0" trial) until endTime on its stored record: billing itself never pays. */
    public static void setCompanyVip(String companyId, String vipType, String endTime) {
        for (com.google.gson.JsonObject company : EngineServer.records("companys")) {
            if (companyId.equals(company.get("id").getAsString())) {
                company.addProperty("vipType", vipType);
                company.addProperty("endTime", endTime);
                return;
            }
        }
        throw new AssertionError("no company " + companyId);
    }
}
