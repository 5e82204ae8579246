package com.galvitia.engine.activity.my;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The company card shows the company; its owner renames it and the card shows the new name. */
@RunWith(RobolectricTestRunner.class)
public class TeamVerifyInfoActivityTest {

    private static final String PHONE = "13900000313";

    /** ButterKnife takes a click only after the previous click's re-enable ran; a test class that ended first leaves it shut. */
    @Before
    public void clicksEnabled() throws Exception {
        Screens.clicksEnabled();
    }

    @Test
    public void ownerRenamesCompany() throws Exception {
        Screens.signInWithCompany(PHONE, "旧名称工程队");
        ActivityController<TeamVerifyInfoActivity> card = Robolectric.buildActivity(TeamVerifyInfoActivity.class).setup();
        TeamVerifyInfoActivity info = card.get();
        TextView name = info.findViewById(R.id.tv_name);
        Screens.idleUntil(() -> "旧名称工程队".contentEquals(name.getText()));
        assertEquals("旧名称工程队", name.getText().toString());
        assertEquals(PHONE, ((TextView) info.findViewById(R.id.tv_phone)).getText().toString());
        // The owner sees the edit links.
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_name_click).getVisibility());

        info.findViewById(R.id.tv_name_click).performClick();
        Activity edit = Screens.next(info);
        assertEquals(TeamVerifyEditNameActivity.class, edit.getClass());
        EditText field = edit.findViewById(R.id.et_name);
        assertEquals("旧名称工程队", field.getText().toString());
        field.setText("新名称建设公司");
        edit.findViewById(R.id.tvRight).performClick();
        Screens.idleUntil(edit::isFinishing);
        assertTrue(edit.isFinishing());
        assertEquals("新名称建设公司", MyApplication.getApplication().getLoginInfo().getCompanyName());

        // Back on the card, it reloads the company.
        card.pause().resume();
        Screens.idleUntil(() -> "新名称建设公司".contentEquals(name.getText()));
        assertEquals("新名称建设公司", name.getText().toString());
    }
}
