/*
 * Base for the Robolectric tests: before each test a Backend is started on the stubs/backend/data
 * folder, and after the test it is stopped. start also gives the app's package one fixed signing
 * certificate. It sets both ApiConfig hosts to the backend address XOR-ed with the bytes of that
 * certificate's Base64 MD5 digest and then Base64-encoded, which is the same repeating-key scheme
 * UrlDecoder reverses. await lets tests wait for results that arrive asynchronously.
 */
package latest.hollymoovies.video.songs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.os.Looper;
import android.util.Base64;

import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import unnamed.ApiConfig;

// Does the host's part for a run: the backend stand-in, a signing certificate, and ApiConfig's hosts encoded for it.
@RunWith(RobolectricTestRunner.class)
public abstract class Host {
    Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = start("stubs/backend/data");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    static Backend start(String data) throws Exception {
        // Port 0 lets the system pick a free port; backend.address carries the port actually
        // bound.
        Backend backend = new Backend(0, Paths.get(data));
        byte[] certificate = "test certificate".getBytes();
        Application app = RuntimeEnvironment.getApplication();
        // Replaces the package's signatures, so the package info the app reads lists only this
        // certificate.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{new Signature(certificate)};
        byte[] key = Base64.encodeToString(MessageDigest.getInstance("MD5").digest(certificate), Base64.NO_WRAP).getBytes();
        byte[] address = backend.address.getBytes();
        for (int i = 0; i < address.length; i++) {
            address[i] ^= key[i % key.length];
        }
        // Both hosts get one address because a single Backend answers both the apps and the videos
        // path.
        ApiConfig.appsHost = ApiConfig.videosHost = Base64.encodeToString(address, Base64.NO_WRAP);
        return backend;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 times, 20 ms apart (about 10 s), idling the main looper each round so
        // posted results run; on timeout it returns quietly and leaves the caller's assertions to
        // fail.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
