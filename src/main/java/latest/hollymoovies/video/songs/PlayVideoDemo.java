/*
 * Plays the video chosen in the list. onCreate reads the static videoLink, videoTitle and
 * thumbUrl, which the caller fills before starting it. It hands the link to an extractor that
 * resolves stream URLs in the background while a non-cancellable spinner is shown. It then sets up
 * the player with a 720p non-DASH stream if one is found. Pressing back shows a loaded
 * interstitial whose close finishes the activity; otherwise it finishes at once, and onPause
 * releases every player.
 */
package latest.hollymoovies.video.songs;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.Toast;

import com.google.android.gms.ads.NativeExpressAdView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import unnamed.AdListener;
import unnamed.AdRequest;
import unnamed.AppCompatActivity;
import com.bumptech.glide.Glide;
import unnamed.InterstitialAd;
import unnamed.YouTubeExtractor;
import unnamed.YtFile;

public class PlayVideoDemo extends AppCompatActivity {
    JCVideoPlayer videoPlayer;
    /**
     * Static, so the values persist across instances and default to empty strings until a caller
     * assigns them.
     */
    public static String videoLink = "", thumbUrl = "", videoTitle = "";
    ProgressDialog progressDialog;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activiy_play_video);
        videoPlayer = (JCVideoPlayer) findViewById(R.id.videoplayer);
        // Extraction is asynchronous, so the thumbnail below is loaded while the stream URL is
        // still being resolved.
        playVideo(videoLink);
        Glide.with(PlayVideoDemo.this)
                .load(thumbUrl)
                .into(videoPlayer.thumbImageView);

        // The first interstitial load happens in onResume; this only configures the unit and its
        // listener.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestAd();
                // After the ad the activity finishes, completing the back press that showed it.
                finish();

            }
        });
        NativeExpressAdView mAdView = (NativeExpressAdView) findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    private void requestAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Load the interstitial ad.
        if (!interstitialAd.isLoaded()) {
            requestAd();
        }
    }

    @Override
    public void onBackPressed() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }

    }

    private void playVideo(String url) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Playing Video ...");
        progressDialog.setMessage("Video in progress ...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The dialog cannot be cancelled by the user and is dismissed only in
        // onExtractionComplete.
        progressDialog.setCancelable(false);
        progressDialog.show();
        try {
            YouTubeExtractor extractor = new YouTubeExtractor(this) {
                @Override
                public void onExtractionComplete(String videoId, String title, SparseArray<YtFile> ytFiles) {
                    // A null array means extraction produced no streams, so the spinner is closed
                    // and an error shown.
                    if (ytFiles == null) {
                        progressDialog.dismiss();
                        Toast.makeText(PlayVideoDemo.this, "Error in Playing !", Toast.LENGTH_LONG).show();
                        return;
                    }
                    progressDialog.dismiss();
                    boolean played = false;
                    for (int i = 0; i < ytFiles.size(); i++) {
                        int key = ytFiles.keyAt(i);
                        YtFile ytFile = ytFiles.get(key);
                        // only audio streams and videos of at least 360p
                        if (ytFile.getFormat().getHeight() == -1 || ytFile.getFormat().getHeight() >= 360) {
                            // The label is built from the format, for example "720p", "720p dash"
                            // for a DASH container, or "Audio 128 kbit/s" for audio.
                            String resolution = ytFile.getFormat().getHeight() == -1 ? "Audio " + ytFile.getFormat().getAudioBitrate() + " kbit/s"
                                    : ytFile.getFormat().getHeight() + "p";
                            resolution += ytFile.getFormat().isDashContainer() ? " dash" : "";
                            // matches compares the whole string, so only a non-DASH 720p label
                            // passes ("720p dash" fails). If several pass, the last one iterated
                            // is the one set up.
                            if (resolution.matches("720p")) {
                                videoPlayer.setUp(ytFile.getUrl(), videoTitle);
                                played = true;
                            }
                        }
                    }
                    // Without any 720p match the player is never set up and only the error toast
                    // appears.
                    if (!played)
                        Toast.makeText(PlayVideoDemo.this, "Error in Playing !", Toast.LENGTH_LONG).show();
                }


            };
            // WebM formats are left out and DASH formats are included in the array passed to the
            // callback.
            extractor.setIncludeWebm(false);
            extractor.setIncludeDash(true);
            // Runs extraction in the background; onExtractionComplete receives the result.
            extractor.execute(url);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // releaseAllVideos is static and stops playback whenever this screen goes into the
            // background.
            JCVideoPlayer.releaseAllVideos();
        } catch (Exception e) {

        }
    }
}
