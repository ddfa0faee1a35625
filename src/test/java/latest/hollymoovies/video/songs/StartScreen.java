package latest.hollymoovies.video.songs;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

// The start: shows the start screen against the backend stand-in and prints what it shows.
public class StartScreen extends Host {
    @Test
    public void show() throws Exception {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        ViewGroup row = start.findViewById(R.id.card_recycler_view);
        await(() -> row.getChildCount() > 0);
        for (int i = 0; i < row.getChildCount(); i++) {
            System.out.println("App: " + ((TextView) row.getChildAt(i).findViewById(R.id.appName)).getText());
        }
        System.out.println("Button: " + ((Button) start.findViewById(R.id.btnStart)).getText());
    }
}
