package ir.cyriren.gardnertestapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command, not a test: the host's part of starting the app. It starts the backend
 * stand-in, builds the manifest's launcher activity, lets its request reach the backend and the reply come
 * back on the main looper, follows the activity it starts and prints the texts of the screen it ends on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        // Port 0 takes any free port. Newest version 0 with no download address lets the splash go
        // straight on.
        Host.backend(0, null);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() runs the launcher from create through resume, so it sends its first request
        // here.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        // The launcher finishes only after the reply has come back on the main looper and it has
        // started the next screen.
        Host.await(activity::isFinishing);
        // getNextStartedActivity removes the intent it returns, so it can be read only once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        System.out.println("Screen: " + activity.getLocalClassName());
        for (String text : Host.texts(activity)) System.out.println("  " + text);
    }
}
