package latest.hollymoovies.video.songs;

import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;

// The start: shows the start screen against the backend stand-in and prints what it shows.
public class StartScreen extends Host {
    /**
     * It prints the app names and the button text and asserts nothing. A row that never loads just
     * prints no apps.
     */
    @Test
    public void show() throws Exception {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        ViewGroup row = StartActivityTest.loadedRow(start);
        for (int i = 0; i < row.getChildCount(); i++) {
            System.out.println("App: " + StartActivityTest.appName(row, i));
        }
        System.out.println("Button: " + ((Button) start.findViewById(R.id.btnStart)).getText());
    }
}
