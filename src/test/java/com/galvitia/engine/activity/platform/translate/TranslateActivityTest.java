/*
 * Posts two auxiliary materials for a newly signed-in company, then checks the library screen. It
 * expects the list to show name, brand, model and price cap, and expects typing into the search
 * box to narrow it to the matching row.
 */
package com.galvitia.engine.activity.platform.translate;

import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.galvitia.engine.Screens.laidOut;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The company's auxiliary-materials library is listed with brand, model and price cap, and searched as the user types. */
@RunWith(RobolectricTestRunner.class)
public class TranslateActivityTest {

    /** An auxiliary material of the company, as the web console keeps it (the app only reads the library). */
    private static void material(String name, String brand, String model, String maxPrice) throws Exception {
        // Builds the request body by string concatenation, with the company id taken from the
        // current login.
        String json = "{\"companyId\":\"" + MyApplication.getApplication().getLoginInfo().getCompanyId() + "\",\"name\":\"" + name
                + "\",\"brand\":\"" + brand + "\",\"model\":\"" + model + "\",\"unit\":\"个\",\"maxPrice\":\"" + maxPrice + "\"}";
        Request post = new Request.Builder().url(System.getProperty("galvitia.server") + "engine/auxiliarymaterials")
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        // The response is closed without its body being read.
        new OkHttpClient().newCall(post).execute().close();
    }

    @Test
    public void libraryIsListedAndSearched() throws Exception {
        Screens.signInWithCompany("13500000010", "辅材公司");
        // The two names differ so that the search term 扣件 matches only the first.
        material("直角扣件", "宝钢", "GKZ48", "6.5");
        material("安全网", "恒安", "MW-1.8", "45");
        TranslateActivity library = Robolectric.buildActivity(TranslateActivity.class).setup().get();
        RecyclerView rows = library.findViewById(R.id.recycler_view);
        // Waits for the second material, so both posted rows are present before the field checks.
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(rows)).contains("安全网")));
        List<String> shown = Screens.texts(rows);
        // The expected texts include the full-width colon and the space after it, as the rows
        // display them.
        assertTrue(shown.toString(), shown.contains("直角扣件") && shown.contains("品牌： 宝钢")
                && shown.contains("型号： GKZ48") && shown.contains("6.5"));

        ((AutoCompleteTextView) library.findViewById(R.id.actv_search)).setText("扣件");
        // Polls until 安全网 has dropped out of the laid-out list, showing the search filtered it
        // away.
        assertTrue(Screens.idleUntil(() -> !Screens.texts(laidOut(rows)).contains("安全网")));
        assertTrue(Screens.texts(rows).contains("直角扣件"));
        assertFalse(Screens.texts(rows).contains("安全网"));
    }
}
