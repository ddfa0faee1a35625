/*
 * Start screen with a horizontal list of apps from a server, a native banner and a button that
 * opens MainActivity. If a network is up at creation, LoadAppsTask posts the package name to a URL
 * decoded from ApiConfig.appsHost with the app's signature digest. It fills apps from the reply's
 * app_list and sets an adapter over it. Back presses set pendingAction to 2 and show a loaded
 * interstitial, whose close listener then shows the exit dialog; with no ad loaded, the dialog
 * appears directly.
 */
package latest.hollymoovies.video.songs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.NativeExpressAdView;

import java.security.MessageDigest;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdListener;
import unnamed.AdRequest;
import unnamed.ApiConfig;
import unnamed.AppCompatActivity;
import unnamed.AppItem;
import unnamed.AppListAdapter;
import com.android.volley.DefaultRetryPolicy;
import unnamed.InterstitialAd;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import unnamed.UrlDecoder;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;

public class StartActivity extends AppCompatActivity {
    /**
     * Filled by the network callback and read again in onResume to rebuild the adapter.
     */
    private ArrayList<AppItem> apps;
    RecyclerView recyclerView;
    InterstitialAd interstitialAd;
    RequestQueue queue;
    int pendingAction = 1;  //1-open video list,2-show exit dialog

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        apps = new ArrayList<>();
        recyclerView = (RecyclerView) this
                .findViewById(R.id.card_recycler_view);
        recyclerView.setHasFixedSize(true);
        // Horizontal, non-reversed layout, so app cards scroll sideways.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The apps are fetched only if a network exists at creation; otherwise the list stays
        // empty for this instance.
        if (isNetworkAvailable()) {
            new LoadAppsTask().execute();
        }
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestAd();
                if (pendingAction == 1) {
                    Intent ik = new Intent(StartActivity.this, MainActivity.class);
                    startActivity(ik);
                }
                if (pendingAction == 2) {
                    showExitDialog();
                }
            }
        });
        NativeExpressAdView mAdView = (NativeExpressAdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Opens the video list directly without an interstitial, or shows a toast when offline.
     */
    public void btnClick(View v) {
        if (isNetworkAvailable()) {
            Intent ik = new Intent(StartActivity.this, MainActivity.class);
            startActivity(ik);
        } else {
            Toast.makeText(getBaseContext(), "Internet connection error !!!", Toast.LENGTH_SHORT).show();
        }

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
        // Rebuilds the adapter over any apps already loaded so the list is shown again after
        // returning to this screen.
        if (apps.size() > 0) {
            AppListAdapter adapter=new AppListAdapter(StartActivity.this,apps);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // queue is created only inside LoadAppsTask, so it stays null when no network was
        // available at creation.
        if (queue != null)
            queue.stop();
    }

    @Override
    public void onBackPressed() {
        pendingAction = 2;
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            showExitDialog();
        }

    }

    private boolean isNetworkAvailable() {
        boolean activeNetwork = false;
        try {
            ConnectivityManager mgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = mgr.getActiveNetworkInfo();
            // With no active network getActiveNetworkInfo returns null, so this call throws and
            // the catch leaves the result false.
            activeNetwork = network.isConnectedOrConnecting();

            return activeNetwork;
        } catch (Exception e) {

        }
        return activeNetwork;
    }

    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(StartActivity.this);
        // "yes" finishes the activity, and "no" only closes the dialog.
        builder.setMessage("Do you want to exit ?").setPositiveButton("yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish();
                    }
                }).setNegativeButton("no",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                });
        builder.create();
        builder.show();
    }
    /**
     * Same digest as in MainActivity: the MD5 of the last signing certificate, Base64-encoded and
     * trimmed, or "" if it fails early.
     */
    private String getAppSignature() {
        String packageMD5Signature = "";
        try {
            Signature[] sigs = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            for (Signature signature : sigs) {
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
    /**
     * doInBackground only builds and queues the Volley request; the reply arrives later on the
     * main thread. onPostExecute therefore usually runs before the reply and attaches an adapter
     * over a still-empty list. onResponse calls showApps again once the list is filled.
     */
    class LoadAppsTask extends AsyncTask<Void, Void, Void> {
        private LoadAppsTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... voids) {

            JSONObject jsonObject = new JSONObject();
            try {
                // The request body is {"pid": <package name>}; if put fails, an empty object is
                // sent.
                jsonObject.put("pid", getApplicationContext().getPackageName());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest jsArrayRequest = null;
            try {
                jsArrayRequest = new JsonObjectRequest(Request.Method.POST, UrlDecoder.decode(getAppSignature(),ApiConfig.appsHost)+ApiConfig.appsPath, jsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Each entry needs an int id plus the strings app_name, package_name
                            // and infinity_icon. A JSONException stops parsing before showApps,
                            // but entries added so far stay in apps for onResume to show.
                            JSONArray appArray = response.getJSONArray("app_list");
                            for(int i=0;i<appArray.length();i++){
                                JSONObject obj = appArray.getJSONObject(i);
                                int id = obj.getInt("id");
                                String name = obj.getString("app_name");
                                String package_name = obj.getString("package_name");
                                String app_icon = obj.getString("infinity_icon");
                                AppItem app = new AppItem();
                                app.setId(id);
                                app.setAppName(name);
                                app.setPackageName(package_name);
                                app.setIcon(app_icon);
                                apps.add(app);
                            }
                            // Re-sets the adapter now that apps is filled; the null argument only
                            // feeds the super call, which does nothing in AsyncTask's default.
                            showApps(null);
                        } catch (JSONException e) {
                            e.printStackTrace();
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
            // Stored in the field so onDestroy can stop it.
            queue = Volley.newRequestQueue(
                    getApplicationContext());
            queue.add(jsArrayRequest);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs once the request is queued, not when the reply arrives.
            showApps(result);
        }

        protected void showApps(Void voids) {
            super.onPostExecute(voids);
            AppListAdapter adapter=new AppListAdapter(StartActivity.this,apps);
            recyclerView.setAdapter(adapter);
        }
    }
}
