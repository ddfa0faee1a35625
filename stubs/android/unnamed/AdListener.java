// Stand-in for the ads service's listener.
package unnamed;

public abstract class AdListener {
    /**
     * Only onAdClosed exists here. The real listener has more callbacks.
     */
    public void onAdClosed() {
    }
}
