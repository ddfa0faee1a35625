/*
 * Checks the video list screen against the backend. The first test expects the default data's
 * three titles in order. The second test serves an empty video array and expects a single "No
 * Data" row whose tap starts nothing. loadedList waits until the ListView has an adapter, and
 * title reads a row's mTitle text.
 */
package latest.hollymoovies.video.songs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;

public class MainActivityTest extends Host {
    static ListView loadedList(MainActivity main) throws InterruptedException {
        ListView list = main.findViewById(R.id.mList);
        await(() -> list.getAdapter() != null);
        return list;
    }

    static String title(View row) {
        return ((TextView) row.findViewById(R.id.mTitle)).getText().toString();
    }

    @Test
    public void listShowsTheBackendsVideos() throws Exception {
        ListView list = loadedList(Robolectric.setupActivity(MainActivity.class));
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Dance Number", title(list.getAdapter().getView(0, null, list)));
        assertEquals("Rain Song", title(list.getAdapter().getView(1, null, list)));
        assertEquals("Title Track", title(list.getAdapter().getView(2, null, list)));
    }

    @Test
    public void emptyListShowsNoDataThatOpensNothing() throws Exception {
        Path data = Files.createTempDirectory("backend");
        // A videos.json holding an empty val array, which the Backend serves unchanged for the
        // videos path.
        Files.write(data.resolve("videos.json"), "{\"val\": []}".getBytes());
        // start rewrites ApiConfig's hosts, so the activity below talks to this second server and
        // not to the one from @Before.
        Backend empty = start(data.toString());
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = loadedList(main);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("No Data", title(row));
        row.performClick();
        // null means tapping the placeholder row started no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        // @After stops only the field's backend, so this one is stopped here.
        empty.stop();
    }
}
