// Stand-in for the stream extractor's stream: its url and its format.
package unnamed;

public class YtFile {
    private final String url;
    private final Format format;

    YtFile(String url, Format format) {
        this.url = url;
        this.format = format;
    }

    public String getUrl() {
        return url;
    }

    public Format getFormat() {
        return format;
    }

    /**
     * Keeps height, bitrate and two flags; the library's Format also carries extension, codecs and
     * fps.
     */
    public static class Format {
        private final int height, audioBitrate;
        final boolean webm;
        private final boolean dash;

        Format(int height, int audioBitrate, boolean webm, boolean dash) {
            this.height = height;
            this.audioBitrate = audioBitrate;
            this.webm = webm;
            this.dash = dash;
        }

        public int getHeight() {
            return height;
        }

        public int getAudioBitrate() {
            return audioBitrate;
        }

        public boolean isDashContainer() {
            return dash;
        }
    }
}
