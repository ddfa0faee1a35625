/*
 * Follows a tap on the first listed video into PlayVideoDemo. The test checks that the itag-22
 * (720p) stream url and the video's title reach JCVideoPlayer, that no dialog is still showing
 * once they arrive, and that pausing releases the player. The second test points PlayVideoDemo's
 * static link at two pages and expects the error toast for each.
 */
package latest.hollymoovies.video.songs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PlayVideoDemoTest extends Host {
    @Test
    public void tappedVideoPlaysIts720pStreamUntilPaused() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = MainActivityTest.loadedList(main);
        list.getAdapter().getView(0, null, list).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayVideoDemo.class.getName(), play.getComponent().getClassName());

        // Builds PlayVideoDemo from the Intent the list started, so whatever the list put in it
        // reaches the player.
        ActivityController<PlayVideoDemo> controller = Robolectric.buildActivity(PlayVideoDemo.class, play).setup();
        JCVideoPlayer player = controller.get().findViewById(R.id.videoplayer);
        // Waits for both the url from setUp and the thumbnail drawable, which arrive
        // asynchronously.
        await(() -> player.url != null && player.thumbImageView.getDrawable() != null);
        // The Backend rewrites "=/" paths in page text to full URLs on its own address, hence the
        // address plus /v1-22.mp4.
        assertEquals(backend.address + "/v1-22.mp4", player.url);
        assertEquals("Dance Number", player.title.getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        controller.pause();
        // Only JCVideoPlayer's releaseAllVideos clears url, so this confirms that pausing released
        // the video.
        assertNull(player.url);
    }

    @Test
    public void unknownLinkOrNo720pStreamShowsAnError() throws Exception {
        // An id with no .txt page makes the Backend answer 404, and the extractor then hands back
        // null.
        for (String id : new String[]{"unknown", "v3"}) {
            // Clears the recorded toasts so the wait below sees only this round's toast.
            ShadowToast.reset();
            // The link is static, so it stays set after this test in the same JVM.
            PlayVideoDemo.videoLink = backend.address + "/watch?v=" + id;
            Robolectric.setupActivity(PlayVideoDemo.class);
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Error in Playing !", ShadowToast.getTextOfLatestToast());
        }
    }
}
