/*
 * Robolectric tests of the tabbed main screen. The first test checks that the screen opens on the
 * home page and loads the three seeded banks into banklist. It then checks that each footer tab
 * shows its own page while the other pages stay added but hidden. The second test follows the
 * points tab's button to the add-card screen and back. assertShown checks both the single visible
 * fragment and the tab colours.
 */
package com.example.yiqi_kaluo;

import static com.example.yiqi_kaluo.StartApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import debri.Ka2_community;
import debri.My3_of;
import debri.My4_paradise_integral;
import debri.One1_home_page;
import debri.Xin_tuku;
import stubs.CardServer;

@RunWith(RobolectricTestRunner.class)
public class LogActivityTest {

    /**
     * These are the tabs whose text colour marks the selection. xin_paizhao is not among them, so
     * while its page is shown all four must be grey.
     */
    private static final int[] COLOURED_TABS = {R.id.onefooter, R.id.twofooter, R.id.threefooter, R.id.jifenleyuan};

    @Test
    public void opensOnHomeFetchesBanksAndEachTabShowsItsPage() throws Exception {
        CardServer server = StartApp.startServer();
        Log_Activity activity = Robolectric.buildActivity(Log_Activity.class).setup().get();
        Fragment home = assertShown(activity, One1_home_page.class, R.id.onefooter);
        // banklist is filled from a server answer that arrives off the main thread, hence the
        // wait.
        waitUntil(() -> ReflectionHelpers.getField(activity, "banklist") != null);
        assertEquals(3, ((List<?>) ReflectionHelpers.getField(activity, "banklist")).size());
        server.stop();

        // Each page is visited once and the last tap returns home, so five pages end up added.
        int[] tabs = {R.id.twofooter, R.id.threefooter, R.id.jifenleyuan, R.id.xin_paizhao, R.id.onefooter};
        Class<?>[] pages = {Ka2_community.class, My3_of.class, My4_paradise_integral.class, Xin_tuku.class, One1_home_page.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            // Fragment transactions commit asynchronously on the main looper, so the looper is
            // idled before checking.
            shadowOf(Looper.getMainLooper()).idle();
            assertShown(activity, pages[i], tabs[i]);
        }
        // Home is the same instance as at the start: pages are shown and hidden, not recreated.
        assertSame(home, assertShown(activity, One1_home_page.class, R.id.onefooter));
        assertEquals(pages.length, added(activity).size());
    }

    /**
     * The button found by id is My4_paradise_integral's root view. receiveResult delivers
     * RESULTCODE with a BANK extra, which the fragment writes onto the button.
     */
    @Test
    public void pointsTabOpensAddCardAndShowsTheBankItReturns() {
        Log_Activity activity = Robolectric.buildActivity(Log_Activity.class).setup().get();
        activity.findViewById(R.id.jifenleyuan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Button button = activity.findViewById(R.id.zengjiaxinyongka);
        button.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Leyuan_zengjiaxinyongka_Activity.class.getName(), started.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(started.intent, Leyuan_zengjiaxinyongka_Activity.RESULTCODE, new Intent().putExtra("BANK", "招商银行"));
        assertEquals("招商银行", button.getText().toString());
    }

    /** The page is the one not hidden of those added, and the tapped tab alone of the coloured ones is pink. */
    private static Fragment assertShown(Log_Activity activity, Class<?> page, int tab) {
        Fragment shown = null;
        for (Fragment added : added(activity)) {
            if (!added.isHidden()) {
                // A second visible fragment fails here, so only one page may be visible.
                assertNull(shown);
                shown = added;
            }
        }
        assertEquals(page, shown.getClass());
        for (int coloured : COLOURED_TABS) {
            int colour = coloured == tab ? R.color.fenhongsede : R.color.danhuise;
            assertEquals(activity.getResources().getColor(colour), ((TextView) activity.findViewById(coloured)).getCurrentTextColor());
        }
        return shown;
    }

    private static List<Fragment> added(Log_Activity activity) {
        // Reads the support FragmentManager's internal mAdded list by reflection.
        return ReflectionHelpers.getField(activity.getSupportFragmentManager(), "mAdded");
    }
}
