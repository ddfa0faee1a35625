// Stand-in for the JieCao video player, which renders video: it keeps the stream url, shows the title and the thumbnail.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class JCVideoPlayer extends LinearLayout {
    private static JCVideoPlayer playing;
    public ImageView thumbImageView;
    public TextView title;
    public String url;

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        thumbImageView = new ImageView(context);
        title = new TextView(context);
        addView(title);
        addView(thumbImageView);
    }

    public void setUp(String url, String title) {
        this.url = url;
        this.title.setText(title);
        playing = this;
    }

    /**
     * This only clears the url of the last player given setUp. The real player also stops and
     * releases playback.
     */
    public static void releaseAllVideos() {
        if (playing != null) {
            playing.url = null;
            playing = null;
        }
    }
}
