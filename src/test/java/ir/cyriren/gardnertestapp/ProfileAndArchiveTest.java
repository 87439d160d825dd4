/*
 * Tests the profile menu, the profile form and the archive against a freshly started loopback
 * backend, reaching into the activities' public fields. post builds a request like the app's, with
 * an action and the device id, and hands it straight to the backend, so a test can seed data or
 * read back what the app stored without the network. Replies to the app arrive on the main looper,
 * so waits go through Host.await, and the failure cases either call the JSON listeners directly or
 * point the app at a closed port.
 */
package ir.cyriren.gardnertestapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import app.callbacks.ArchiveJsonListener;
import app.callbacks.ProfileJsonListener;
import backend.Backend;
import model.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class ProfileAndArchiveTest {
    private Backend backend;

    /**
     * Each test restarts the backend and resets G.currentUser to an empty profile.
     */
    @Before
    public void setUp() throws Exception {
        backend = Host.backend(0, null);
        G.currentUser = new UserInfo();
    }

    /**
     * fields are read as key, value pairs, so an odd count throws ArrayIndexOutOfBoundsException
     * on the last key.
     */
    private Map<String, Object> post(String action, String... fields) {
        Map<String, String> request = new HashMap<>();
        request.put("action", action);
        request.put("device", G.androidId);
        for (int i = 0; i < fields.length; i += 2) request.put(fields[i], fields[i + 1]);
        return backend.answer(request);
    }

    /**
     * Throws NullPointerException when the activity started nothing.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void profileMenuOpensTheFormAndTheArchive() {
        P8_Profile profile = Robolectric.buildActivity(P8_Profile.class).setup().get();
        profile.findViewById(R.id.btn_set_profile).performClick();
        assertEquals(P8_SetProfile.class.getName(), started(profile));
        profile.findViewById(R.id.btn_goto_archive).performClick();
        assertEquals(P6_Archive.class.getName(), started(profile));
    }

    @Test
    public void theFormIsCheckedInOrderThenSavedOnTheBackend() throws Exception {
        G.currentUser.name = "مریم";
        G.currentUser.gender = "زن";
        P8_SetProfile form = Robolectric.buildActivity(P8_SetProfile.class).setup().get();
        // The form opens prefilled from G.currentUser, the gender radio included.
        assertEquals("مریم", form.nameInput.getText().toString());
        assertTrue(form.femaleRadio.isChecked());

        // Gender is cleared while name, age, degree and job are filled and state and city are
        // empty; the gender message showing, not a state or city message, shows gender is checked
        // first.
        form.femaleRadio.setChecked(false);
        form.ageInput.setText("30");
        form.degreeInput.setText("کارشناسی");
        form.jobInput.setText("معلم");
        form.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Host.texts(form).contains("لطفا جنسیت خود را مشخص نمایید."));

        // With gender and state now set, city is the only empty field left.
        form.maleRadio.setChecked(true);
        form.stateInput.setText("فارس");
        form.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Host.texts(form).contains("لطفا شهر محل سکونت خود را وارد نمایید."));
        // The rejected form sent nothing: the backend still returns no data for this device.
        assertFalse(post("splash", "version", "1").containsKey("data"));

        form.cityInput.setText("شیراز");
        form.findViewById(R.id.btn_submit).performClick();
        // A valid form is sent, and it finishes once the reply arrives; the reply also updates
        // G.currentUser, and the backend then returns the saved name and city.
        Host.await(form::isFinishing);
        assertEquals("اطلاعات با موفقیت ثبت گردید.", ShadowToast.getTextOfLatestToast());
        assertEquals("مرد", G.currentUser.gender);
        assertEquals("شیراز", G.currentUser.city);
        Map<?, ?> kept = (Map<?, ?>) post("splash", "version", "1").get("data");
        assertEquals("مریم", kept.get("name"));
        assertEquals("شیراز", kept.get("city"));
    }

    @Test
    public void aFailedSaveShowsItsMessageAndKeepsTheForm() throws Exception {
        P8_SetProfile form = Robolectric.buildActivity(P8_SetProfile.class).setup().get();
        // Two results that are not success are fed straight to the listener; the form must show
        // its no-response message and stay open.
        new ProfileJsonListener(form).onResponse(new JSONObject("{\"result\":\"error: bad\"}"));
        new ProfileJsonListener(form).onResponse(new JSONObject("{\"result\":\"busy\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Host.texts(form).contains("ارتباط با سرور بدون پاسخ بوده است."));
        assertFalse(form.isFinishing());

        // Loopback port 1 normally refuses connections, so the request fails at the network level
        // and shows the data-not-received message.
        Host.pointAt("http://127.0.0.1:1");
        // Every field and the gender are filled so validation passes and a request is actually
        // sent.
        for (int id : new int[]{R.id.edt_age, R.id.edt_degree, R.id.edt_job, R.id.edt_state, R.id.edt_city}) {
            ((TextView) form.findViewById(id)).setText("x");
        }
        form.maleRadio.setChecked(true);
        form.findViewById(R.id.btn_submit).performClick();
        Host.await(() -> Host.texts(form).contains("اطلاعات دریافت نگردید!"));
        assertFalse(form.isFinishing());
    }

    @Test
    public void theArchiveListsTheBackendsResultsAndOpensOne() throws Exception {
        // With nothing archived the list still gets an adapter, holding zero items, once the reply
        // comes back.
        P6_Archive empty = Robolectric.buildActivity(P6_Archive.class).setup().get();
        Host.await(() -> empty.archiveList.getAdapter() != null);
        assertEquals(0, empty.archiveList.getAdapter().getItemCount());

        // Seeds one stored result of eight values, 10 to 80, straight through the backend.
        post("setTestResult", "result1", "10", "result2", "20", "result3", "30", "result4", "40", "result5", "50",
                "result6", "60", "result7", "70", "result8", "80");
        P6_Archive archive = Robolectric.buildActivity(P6_Archive.class).setup().get();
        // Waits for the single row to be laid out; its eighth value shows as 80% and its date
        // equals createdAt of the first entry in G.records.
        Host.await(() -> archive.archiveList.getChildCount() == 1);
        TextView value8 = archive.archiveList.getChildAt(0).findViewById(R.id.row_value8);
        assertEquals("80%", value8.getText().toString());
        assertEquals(G.records.get(0).createdAt,
                ((TextView) archive.archiveList.getChildAt(0).findViewById(R.id.row_created_at)).getText().toString());

        // Clicking the row fills the static P10_pdf.scores before the next screen is built from
        // the captured intent.
        archive.archiveList.getChildAt(0).findViewById(R.id.row_layout).performClick();
        Intent intent = shadowOf(archive).getNextStartedActivity();
        assertArrayEquals(new int[]{10, 20, 30, 40, 50, 60, 70, 80}, P10_pdf.scores);
        // Storage is granted before P10_pdf is built; the seventh chart entry must equal the
        // seventh score, 70, and the list must hold eight rows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        P10_pdf pdf = Robolectric.buildActivity(P10_pdf.class, intent).setup().get();
        assertEquals(70f, pdf.barChart.data.set.entries.get(6).y, 0);
        assertEquals(8, pdf.recyclerView.getAdapter().getItemCount());

        // Deleting first ensures the read sees a newly written file, whose MediaBox must match the
        // scroll layout's measured width and height.
        File file = new File("/sdcard/Gardner/" + pdf.fileName + ".pdf");
        file.delete();
        pdf.createPdfButton.performClick();
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1)
                .contains("/MediaBox [0 0 " + pdf.scrollLayout.getWidth() + " " + pdf.scrollLayout.getHeight() + "]"));
        file.delete();
    }

    @Test
    public void anArchiveErrorShowsItsMessage() throws Exception {
        // An error result passed straight to the archive listener must show the server-error
        // message.
        P6_Archive archive = Robolectric.buildActivity(P6_Archive.class).setup().get();
        new ArchiveJsonListener(archive).onResponse(new JSONObject("{\"result\":\"error: bad\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Host.texts(archive).contains("ارتباط با سرور با خطا همراه بوده است."));
    }
}
