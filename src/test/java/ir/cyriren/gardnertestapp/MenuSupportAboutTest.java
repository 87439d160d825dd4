/*
 * Drives the main menu, its exit dialog, the support and about screens and ActivityResult under
 * Robolectric, asserting what each click starts or shows. The started helper idles the main looper
 * before taking the shadow's next started intent, and that call removes the intent from the queue,
 * so each check sees only the newest start. Dialog buttons are found by walking the dialog's view
 * tree for a Button with the wanted text. The exit check swaps in a SecurityManager so that
 * System.exit becomes an exception the test can catch.
 */
package ir.cyriren.gardnertestapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Parcel;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

import model.UserInfo;
import ui.activity.result.ActivityResult;

@RunWith(RobolectricTestRunner.class)
public class MenuSupportAboutTest {

    /**
     * Idles the main looper so posted work runs first; getNextStartedActivity removes the intent
     * it returns, so a later call gives the next one, or null when nothing more was started.
     */
    private static Intent started(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Button button(Dialog dialog, String text) {
        return find(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search for a Button whose text equals text exactly, returning the first match in
     * child order or null; a missing button therefore fails as a NullPointerException at
     * performClick.
     */
    private static Button find(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) return (Button) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Goes from an empty profile, to a name alone, to no network, checking after each click either
     * the message on screen or the screen that was started.
     */
    @Test
    public void mainMenuStartsTheTestOnlyOnlineWithAProfile() {
        G.currentUser = new UserInfo();
        P2_Main main = Robolectric.buildActivity(P2_Main.class).setup().get();
        main.findViewById(R.id.btn_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Host.texts(main).contains("لطفا ابتدا پروفایل کاربری را تکمیل نمایید."));

        // The test expects a name alone to get past the profile check and start P3_PreStart.
        G.currentUser.name = "مریم";
        main.findViewById(R.id.btn_start).performClick();
        assertEquals(P3_PreStart.class.getName(), started(main).getComponent().getClassName());

        // A null active network makes the connectivity check fail; started(main) returning null
        // proves no screen was started.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.findViewById(R.id.btn_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Host.texts(main).contains("دستگاه به اینترنت متصل نیست!"));
        assertEquals(null, started(main));

        // Parallel arrays: clicking buttons[i] must start screens[i].
        int[] buttons = {R.id.btn_profile, R.id.btn_about, R.id.btn_support};
        Class<?>[] screens = {P8_Profile.class, P9_About.class, P7_Support.class};
        for (int i = 0; i < 3; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), started(main).getComponent().getClassName());
        }
    }

    @Test
    public void backAsksBeforeLeaving() {
        P2_Main main = Robolectric.buildActivity(P2_Main.class).setup().get();
        // Back must open a titled exit dialog instead of leaving, and its cancel button only
        // dismisses it.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("خروج", shadowOf(dialog).getTitle());
        button(dialog, "انصراف").performClick();
        assertFalse(dialog.isShowing());

        main.onBackPressed();
        SecurityManager before = System.getSecurityManager();
        // The replacement allows every permission so the test itself keeps running, and turns
        // System.exit into a SecurityException carrying the status; the confirm button is expected
        // to exit with status 0.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            button(ShadowDialog.getLatestDialog(), "بله").performClick();
            fail("the app did not exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Restoring the earlier manager in finally keeps the rest of the run working even when
            // an assertion above fails.
            System.setSecurityManager(before);
        }
    }

    @Test
    public void supportCallsStoreShareAndLinks() {
        P7_Support support = Robolectric.buildActivity(P7_Support.class).setup().get();
        // The version line must read its prefix followed by 1.0.
        assertEquals("نسخه : 1.0", ((TextView) support.findViewById(R.id.support_txt_version)).getText().toString());

        // The call dialog's confirm button starts a tel: intent for G.phoneNumber and closes; its
        // cancel button closes it without starting anything.
        support.findViewById(R.id.btn_support).performClick();
        button(ShadowDialog.getLatestDialog(), "تماس بگیر").performClick();
        assertEquals("tel:" + G.phoneNumber, started(support).getDataString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        support.findViewById(R.id.btn_support).performClick();
        button(ShadowDialog.getLatestDialog(), "انصراف").performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, started(support));

        // The store button must send ACTION_EDIT with a details URI carrying this app's package
        // id.
        support.findViewById(R.id.btn_cafebazaar).performClick();
        Intent store = started(support);
        assertEquals(Intent.ACTION_EDIT, store.getAction());
        assertEquals("bazaar://details?id=ir.cyriren.gardnertestapp", store.getDataString());

        // Share and email arrive wrapped in another intent, so the inner intent is read from
        // EXTRA_INTENT before its extras are checked.
        support.findViewById(R.id.btn_share).performClick();
        Intent share = started(support).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(support.getString(R.string.app_name)));

        support.findViewById(R.id.btn_resource).performClick();
        assertEquals("https://learning-portal.example/content", started(support).getDataString());

        support.findViewById(R.id.btn_email).performClick();
        Intent email = started(support).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@contact-mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent no
        // activity resolves, and the screen must answer the store button with its not-installed
        // message.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        support.findViewById(R.id.btn_cafebazaar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Host.texts(support).contains("کافه بازار روی گوشی شما نصب نیست."));
    }

    @Test
    public void instagramFallsBackToTheWebPage() {
        P7_Support support = Robolectric.buildActivity(P7_Support.class).setup().get();
        // Resolution is not checked yet, so the attempt aimed at the app package counts as
        // started.
        support.findViewById(R.id.btn_instagram).performClick();
        Intent app = started(support);
        assertEquals("com.instagram.android", app.getPackage());

        // Now the app intent cannot resolve but the web VIEW intent has a registered ResolveInfo,
        // so the button must fall back to the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://instagram.com/sample_page"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web,
                new android.content.pm.ResolveInfo());
        support.findViewById(R.id.btn_instagram).performClick();
        assertEquals("http://instagram.com/sample_page", started(support).getDataString());
    }

    @Test
    public void aboutShowsItsThreeTextsJustified() {
        P9_About about = Robolectric.buildActivity(P9_About.class).setup().get();
        // Each of the three texts must be non-empty and use inter-word justification.
        for (int id : new int[]{R.id.about_comment1, R.id.about_comment2, R.id.about_comment3}) {
            TextView text = about.findViewById(id);
            assertTrue(text.getText().length() > 0);
            assertEquals(Layout.JUSTIFICATION_MODE_INTER_WORD, text.getJustificationMode());
        }
    }

    @Test
    public void activityResultNamesItsCodesAndSurvivesAParcel() {
        // RESULT_OK and RESULT_CANCELED appear by name and any other code as its number; the
        // trailing comma keeps 5 from matching the start of a longer number.
        assertEquals("ActivityResult{resultCode=RESULT_OK, data=null}", new ActivityResult(Activity.RESULT_OK, null).toString());
        assertTrue(new ActivityResult(Activity.RESULT_CANCELED, null).toString().contains("RESULT_CANCELED"));
        assertTrue(new ActivityResult(5, null).toString().contains("resultCode=5,"));

        // Round-trips results with and without data through a Parcel; setDataPosition(0) rewinds
        // so CREATOR reads from the start, and the code, action and int extra must all survive.
        for (Intent data : new Intent[]{null, new Intent("done").putExtra("score", 7)}) {
            Parcel parcel = Parcel.obtain();
            new ActivityResult(3, data).writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            ActivityResult back = ActivityResult.CREATOR.createFromParcel(parcel);
            assertEquals(3, back.resultCode);
            assertEquals(data == null ? null : "done", back.data == null ? null : back.data.getAction());
            if (data != null) assertEquals(7, back.data.getIntExtra("score", 0));
        }
    }
}
