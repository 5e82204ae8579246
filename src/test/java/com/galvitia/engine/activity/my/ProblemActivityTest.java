package com.galvitia.engine.activity.my;

import android.widget.EditText;
import android.widget.TextView;

import com.galvitia.engine.R;
import com.galvitia.engine.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Feedback: the user writes feedback and sends it; the screen confirms and closes. */
@RunWith(RobolectricTestRunner.class)
public class ProblemActivityTest {

    /** ButterKnife takes a click only after the previous click's re-enable ran; a test class that ended first leaves it shut. */
    @Before
    public void clicksEnabled() throws Exception {
        Screens.clicksEnabled();
    }

    @Test
    public void sendFeedback() throws Exception {
        Screens.signIn("13900000311");
        ProblemActivity problem = Robolectric.buildActivity(ProblemActivity.class).setup().get();
        ((EditText) problem.findViewById(R.id.et_content)).setText("打卡页面加载慢");
        assertEquals("7", ((TextView) problem.findViewById(R.id.tv_count)).getText().toString());
        problem.findViewById(R.id.btn_add).performClick();
        Screens.idleUntil(problem::isFinishing);
        assertTrue(problem.isFinishing());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }
}
