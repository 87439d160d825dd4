package ir.cyriren.gardnertestapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** What the host does for the tests: the backend stand-in, the main looper, the screen's texts. */
final class Host {
    private static Backend backend;

    /** Starts a fresh backend stand-in on loopback and points the app's addresses at it. */
    static Backend backend(int newestVersion, String downloadUrl) throws IOException {
        if (backend != null) backend.stop();
        // Port 0 takes any free port; address() then reports the one actually taken.
        backend = Backend.start(0, newestVersion, downloadUrl);
        pointAt(backend.address());
        return backend;
    }

    /**
     * Sends the app's https requests to the address (as http://127.0.0.1:PORT) in place of their scheme and
     * host, through the system property gardner.backend; a JVM takes one URL handler factory, so a second
     * sandbox's try keeps the first, which reads the same property.
     */
    static void pointAt(String address) {
        System.setProperty("gardner.backend", address);
        try {
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    return new URL(System.getProperty("gardner.backend") + url.getFile()).openConnection();
                }
            });
        } catch (Error alreadySet) {
            // the first factory stays
        }
    }

    /** Runs the main looper, where replies are delivered, until the condition holds; ten seconds at most. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses wall time, because idleFor moves only the looper's clock.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("not reached in 10 s");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The short real sleep gives background requests time to finish before the next idle.
            Thread.sleep(10);
        }
    }

    /** The texts of the visible text views on the activity's screen, snackbars included. */
    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view is skipped with everything below it, even children that are themselves
        // visible.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out, so blank labels add nothing to the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
