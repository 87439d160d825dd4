/*
 * Follows the splash screen's startup request through four outcomes: a stored profile copied into
 * G.currentUser before P2_Main opens, a newer version turning the button into a download, an
 * unreachable backend with a working retry, and no network at all. The online cases wait with
 * Host.await because the reply is delivered on the main looper.
 */
package ir.cyriren.gardnertestapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void aProfileOnTheBackendFillsTheUserAndOpensTheMainScreen() throws Exception {
        // Stores a profile for this device with each field set to its own name plus " value", so
        // each can be checked after the splash reads it back; the test expects the backend to give
        // it id 1.
        Backend backend = Host.backend(0, null);
        Map<String, String> profile = new HashMap<>();
        profile.put("action", "setProfile");
        profile.put("device", G.androidId);
        for (String field : new String[]{"name", "email", "mobile", "gender", "age", "degree", "job", "state", "city"}) {
            profile.put(field, field + " value");
        }
        backend.answer(profile);
        P1_Splash splash = Robolectric.buildActivity(P1_Splash.class).setup().get();

        Host.await(splash::isFinishing);

        assertEquals("1", G.currentUser.profileId);
        assertEquals("name value", G.currentUser.name);
        assertEquals("city value", G.currentUser.city);
        assertEquals(P2_Main.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionTurnsTheButtonIntoItsDownload() throws Exception {
        // A newest version of 2 with a download URL must turn the splash button into the download
        // action; clicking it opens the URL in a VIEW intent and finishes the splash.
        Host.backend(2, "http://download.example/gardner.apk");
        P1_Splash splash = Robolectric.buildActivity(P1_Splash.class).setup().get();

        Host.await(() -> splash.buttonLayout.getVisibility() == View.VISIBLE);
        assertEquals(splash.getString(R.string.download_new_version), splash.button.getText().toString());
        splash.button.performClick();

        Intent download = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://download.example/gardner.apk", download.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anUnreachableBackendShowsTheErrorAndRetryAsksAgain() throws Exception {
        // Nothing normally listens on loopback port 1, so the request fails: the error text and
        // the retry button show and the loading image is gone.
        Host.pointAt("http://127.0.0.1:1");
        P1_Splash splash = Robolectric.buildActivity(P1_Splash.class).setup().get();

        Host.await(() -> Host.texts(splash).contains("اطلاعات دریافت نگردید!"));
        assertEquals(View.VISIBLE, splash.buttonLayout.getVisibility());
        assertEquals(View.GONE, splash.loadingImage.getVisibility());

        // Starting a backend repoints the app's requests, so pressing the same button now gets an
        // answer and moves on to P2_Main.
        Host.backend(0, null);
        splash.button.performClick();
        Host.await(splash::isFinishing);
        assertEquals(P2_Main.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutANetworkTheOfflineMessageShows() {
        // With no active network the splash must show its offline message and make the button
        // visible.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<P1_Splash> controller = Robolectric.buildActivity(P1_Splash.class).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue(Host.texts(controller.get()).contains("دستگاه شما به اینترنت متصل نیست!"));
        assertEquals(View.VISIBLE, controller.get().buttonLayout.getVisibility());
    }
}
