/*
 * Fetches a list of videos from a server and shows it in a ListView. On creation it posts an empty
 * JSON object to a URL made by decoding ApiConfig.videosHost with the app's signing-certificate
 * digest and then appending ApiConfig.videosPath. It turns the reply's "val" array into VideoItem
 * objects. Tapping a row copies that video's link, title and thumbnail into static fields of
 * PlayVideoDemo, then either shows a loaded interstitial or opens the player directly. The click
 * and back handlers set pendingAction before showing the ad, and the ad-close listener reads it to
 * decide between opening the player (1) and finishing (2).
 */
package latest.hollymoovies.video.songs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.security.MessageDigest;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdListener;
import unnamed.AdRequest;
import unnamed.ApiConfig;
import unnamed.AppCompatActivity;
import com.android.volley.DefaultRetryPolicy;
import com.bumptech.glide.Glide;
import unnamed.InterstitialAd;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import unnamed.UrlDecoder;
import unnamed.VideoItem;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;

public class MainActivity extends AppCompatActivity {
    ListView videoList;
    /**
     * The adapter receives this same list reference, so items parsed into it are what the rows
     * display.
     */
    ArrayList<VideoItem> videos = new ArrayList<VideoItem>();
    InterstitialAd interstitialAd;
    RequestQueue queue;
    /**
     * Must be assigned just before interstitialAd.show(), because onAdClosed reads it later to
     * pick the follow-up action.
     */
    int pendingAction = 1;  //1-play video,2-exit application

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        videoList = (ListView) findViewById(R.id.mList);

        JSONObject jsonObject = new JSONObject();

        JsonObjectRequest jsArrayRequest = null;
        try {
            // The host comes from UrlDecoder.decode fed with this app's signature digest, and the
            // fixed path is appended. The request is only built here and is sent once it is added
            // to the queue below.
            jsArrayRequest = new JsonObjectRequest(Request.Method.POST, UrlDecoder.decode(getAppSignature(),ApiConfig.videosHost)+ApiConfig.videosPath, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Each element needs the string keys id, video_title, video_link and
                        // thumb. A missing key throws JSONException, which skips the setAdapter
                        // call below, so the list shows nothing.
                        JSONArray movieArray = response.getJSONArray("val");
                        for(int i=0;i<movieArray.length();i++){
                            JSONObject obj = movieArray.getJSONObject(i);
                            String id = obj.getString("id");
                            String videoTitle = obj.getString("video_title");
                            String videoLink = obj.getString("video_link");
                            String thumb = obj.getString("thumb");
                            VideoItem vid = new VideoItem();
                            vid.setId(id);
                            vid.setTitle(videoTitle);
                            vid.setLink(videoLink);
                            vid.setThumb(thumb);

                            videos.add(vid);

                        }
                        // The adapter is attached only after the whole array is parsed. An empty
                        // "val" array still attaches it, and it then shows a single "No Data" row.
                        VideoAdapter adapter = new VideoAdapter(MainActivity.this, videos);
                        videoList.setAdapter(adapter);
                    } catch (JSONException e) {

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
        } catch (Exception e) {
        }

// add the request object to the queue to be executed
        jsArrayRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1.0f));
        // The queue is built on the application context and kept in a field so onDestroy can stop
        // it.
        queue = Volley.newRequestQueue(
                getApplicationContext());
        queue.add(jsArrayRequest);
        // The ad is not loaded here; the first load happens in onResume, which runs right after
        // onCreate.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // A new ad is requested first so one can be ready for the next play or exit, then
                // pendingAction picks what happens after the ad.
                requestAd();
                if (pendingAction == 1) {
                    Intent ik = new Intent(MainActivity.this, PlayVideoDemo.class);
                    startActivity(ik);
                }
                if (pendingAction == 2) {
                    finish();
                }
            }
        });

    }
    /**
     * Hashes each signing certificate with MD5 and Base64-encodes the digest with flags 0
     * (DEFAULT), keeping only the last certificate's value. A 16-byte digest becomes 24 characters
     * plus the trailing newline DEFAULT adds, and trim removes that newline. If anything throws,
     * it returns whatever was assigned so far, starting from "".
     */
    private String getAppSignature() {
        String packageMD5Signature = "";
        try {
            Signature[] sigs = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            for (Signature signature : sigs) {
                // A fresh digest per certificate keeps one signature's bytes from mixing into the
                // next.
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(signature.toByteArray());
                packageMD5Signature = new String(Base64.encode(md.digest(), 0));
            }
            packageMD5Signature=packageMD5Signature.trim();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return packageMD5Signature;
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
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatcher threads so a request still pending is no longer processed.
        queue.stop();
    }

    @Override
    public void onBackPressed() {
        // 2 makes the ad-close listener finish the activity once the ad is dismissed.
        pendingAction = 2;
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }

    }


    /**
     * Backs the ListView with the shared videos list and builds each row's title, thumbnail and
     * click handler.
     */
    public class VideoAdapter extends BaseAdapter {
        ArrayList<VideoItem> videos;

        public class ViewHolder {

            public TextView title;
            public ImageView thumbnail;
        }

        private LayoutInflater inflater = null;
        int selected = 0;
        private Activity activity;

        public VideoAdapter(Activity a, ArrayList<VideoItem> videos) {
            activity = a;
            this.videos = videos;
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Reports one row when the list is empty so the placeholder can be drawn; for example,
            // 0 videos gives 1 row and 3 videos give 3 rows.
            if (videos.size() <= 0)
                return 1;
            return videos.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position boxed as an Integer, not the VideoItem.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Every call inflates a new row instead of reusing convertView, so the holder just
            // groups this row's two views.
            View vi = inflater.inflate(R.layout.item, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.title = (TextView) vi.findViewById(R.id.mTitle);
            viewHolder.thumbnail = (ImageView) vi.findViewById(R.id.mVideoImg);
            if (videos.size() <= 0) {
                viewHolder.title.setText("No Data");
            } else {
                viewHolder.title.setText(videos.get(position).getTitle());
                // Glide fetches the thumbnail asynchronously, scoped to MainActivity's lifecycle.
                Glide.with(MainActivity.this)
                        .load(videos.get(position).getThumb())
                        .into(viewHolder.thumbnail);


            }
            vi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the "No Data" placeholder row has no video behind it
                    if (videos.size() <= 0) {
                        return;
                    }
                    // PlayVideoDemo reads these static fields in its onCreate, so they must be set
                    // before that activity starts.
                    PlayVideoDemo.videoLink = videos.get(position).getLink();
                    PlayVideoDemo.videoTitle = videos.get(position).getTitle();
                    PlayVideoDemo.thumbUrl = videos.get(position).getThumb();
                    // Set before show() so closing the ad opens the player rather than finishing.
                    pendingAction = 1;  //action 1 is for play video
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        Intent ik = new Intent(MainActivity.this, PlayVideoDemo.class);
                        startActivity(ik);
                    }
                }
            });

            return vi;
        }
    }
}
