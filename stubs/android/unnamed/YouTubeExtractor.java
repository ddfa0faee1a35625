// Stand-in for the stream extractor: fetches a video's page, which lists its streams as "itag=url" lines
// after a "title=" line, and hands the streams of known itags back on the main thread; null when the link fails.
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.SparseArray;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

public abstract class YouTubeExtractor extends AsyncTask<String, Void, SparseArray<YtFile>> {
    private boolean includeWebm, includeDash;
    private String videoId, videoTitle;

    public YouTubeExtractor(Context context) {
    }

    public void setIncludeWebm(boolean includeWebm) {
        this.includeWebm = includeWebm;
    }

    public void setIncludeDash(boolean includeDash) {
        this.includeDash = includeDash;
    }

    public abstract void onExtractionComplete(String videoId, String videoTitle, SparseArray<YtFile> files);

    /**
     * Knows only five itags, and the library's table covers many more, so streams with any other
     * itag are dropped here.
     */
    private static YtFile.Format format(int itag) {
        switch (itag) {
            case 18:
                return new YtFile.Format(360, -1, false, false);
            case 22:
                return new YtFile.Format(720, -1, false, false);
            case 43:
                return new YtFile.Format(360, -1, true, false);
            case 136:
                return new YtFile.Format(720, -1, false, true);
            case 140:
                return new YtFile.Format(-1, 128, false, true);
            default:
                return null;
        }
    }

    @Override
    protected SparseArray<YtFile> doInBackground(String... links) {
        videoId = Uri.parse(links[0]).getQueryParameter("v");
        SparseArray<YtFile> files = new SparseArray<YtFile>();
        try (BufferedReader page = new BufferedReader(new InputStreamReader(new URL(links[0]).openStream(), "UTF-8"))) {
            for (String line; (line = page.readLine()) != null; ) {
                String[] pair = line.split("=", 2);
                if (pair[0].equals("title")) {
                    videoTitle = pair[1];
                    continue;
                }
                int itag = Integer.parseInt(pair[0]);
                YtFile.Format format = format(itag);
                if (format != null && (includeWebm || !format.webm) && (includeDash || !format.isDashContainer())) {
                    files.put(itag, new YtFile(pair[1], format));
                }
            }
        } catch (IOException e) {
            return null;
        }
        return files;
    }

    @Override
    protected void onPostExecute(SparseArray<YtFile> files) {
        onExtractionComplete(videoId, videoTitle, files);
    }
}
