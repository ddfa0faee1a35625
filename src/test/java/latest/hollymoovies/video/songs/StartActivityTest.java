/*
 * Drives the start screen against the backend. The first test checks the row of other apps: the
 * Backend leaves out any entry whose package_name equals the pid posted, and a tap opens the store
 * page. The second test checks that the start button opens the video list when a network is active
 * and only shows a toast when none is. The third test checks that back asks before leaving
 * StartActivity, while MainActivity and PlayVideoDemo finish on the first press.
 */
package latest.hollymoovies.video.songs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class StartActivityTest extends Host {
    /**
     * This RecyclerView adds its item views all at once inside setAdapter, so a first child means
     * the whole row is built.
     */
    static ViewGroup loadedRow(StartActivity start) throws InterruptedException {
        ViewGroup row = start.findViewById(R.id.card_recycler_view);
        await(() -> row.getChildCount() > 0);
        return row;
    }

    static String appName(ViewGroup row, int index) {
        return ((TextView) row.getChildAt(index).findViewById(R.id.appName)).getText().toString();
    }

    @Test
    public void rowShowsTheOtherAppsAndOpensTheirStorePage() throws Exception {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        ViewGroup row = loadedRow(start);
        // One child per item, so the child count equals the adapter's item count.
        assertEquals(2, row.getChildCount());
        assertEquals("Bolly Ringtones", appName(row, 0));
        assertEquals("Tolly Movie Songs", appName(row, 1));

        // Robolectric records the market: intent instead of resolving it, so no fallback to the
        // web URL happens.
        row.getChildAt(1).performClick();
        Intent store = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=latest.tolly.movie.songs", store.getDataString());
    }

    @Test
    public void startButtonOpensTheVideoListOnlineAndWarnsOffline() {
        StartActivity online = Robolectric.setupActivity(StartActivity.class);
        online.findViewById(R.id.btnStart).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(online).getNextStartedActivity().getComponent().getClassName());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the StartActivity set up next sees no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        StartActivity offline = Robolectric.setupActivity(StartActivity.class);
        offline.findViewById(R.id.btnStart).performClick();
        assertEquals("Internet connection error !!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(offline).getNextStartedActivity());
    }

    @Test
    public void backAsksBeforeExitingHereAndFinishesTheListAndThePlayer() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        start.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit ?", shadowOf(dialog).getMessage().toString());
        // NEGATIVE keeps the app open; dialog button clicks run through the main looper, so it is
        // idled before isFinishing is read.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(start.isFinishing());
        start.onBackPressed();
        // POSITIVE confirms the exit, after which the activity is finishing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.isFinishing());

        // Neither screen asks first: a single back press finishes each.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.onBackPressed();
        assertTrue(main.isFinishing());
        PlayVideoDemo player = Robolectric.setupActivity(PlayVideoDemo.class);
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }
}
