/*
 * Walks through taking the test: start and continue on P3_PreStart, answering on P4_TestQuestions,
 * the sums, chart and list on P5_Result, the stored result on the backend, and the PDF export with
 * its storage permission. Progress and answers are kept in two places that the tests set in step:
 * the G.dataStore keys progress and answerN, and the in-memory G.answers array. setUp restarts the
 * backend and runs only onCreate of P1_Splash before each test, and open checks which screen a
 * click started before building it from that intent.
 */
package ir.cyriren.gardnertestapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class TakeTheTestTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend(0, null);
        Robolectric.buildActivity(P1_Splash.class).create();
    }

    private static <T extends Activity> T open(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Checks radio button index button, then presses next; that index decides the score recorded
     * for the current question.
     */
    private static void answer(P4_TestQuestions questions, int button) {
        questions.answerButtons[button].setChecked(true);
        questions.nextButton.performClick();
    }

    @Test
    public void startClearsTheSessionAndContinueShowsOnlyWithProgress() {
        // Saved progress of 0 hides continue, and the intro shows the count of 80 questions.
        G.dataStore.save("progress", "0");
        P3_PreStart preStart = Robolectric.buildActivity(P3_PreStart.class).setup().get();
        assertEquals("80 سوال", ((TextView) preStart.findViewById(R.id.txt_test_intro_question_counter)).getText());
        assertEquals(View.GONE, preStart.findViewById(R.id.btn_continue).getVisibility());

        // Progress 7 shows continue, which resumes at question index 7; answer3 is set in both
        // stores so the later start can be seen to clear both.
        G.dataStore.save("progress", "7");
        G.dataStore.save("answer3", "8");
        G.answers[3] = 8;
        preStart = Robolectric.buildActivity(P3_PreStart.class).setup().get();
        assertEquals(View.VISIBLE, preStart.findViewById(R.id.btn_continue).getVisibility());
        preStart.findViewById(R.id.btn_continue).performClick();
        assertEquals(7, open(preStart, P4_TestQuestions.class).currentQuestion);

        preStart = Robolectric.buildActivity(P3_PreStart.class).setup().get();
        // Start resets each answer to 0 in memory and in storage and begins again at question 0.
        preStart.findViewById(R.id.btn_start).performClick();
        assertEquals(0, G.answers[3]);
        assertEquals("0", G.dataStore.load("answer3", ""));
        assertEquals(0, open(preStart, P4_TestQuestions.class).currentQuestion);
    }

    @Test
    public void questionsScoreTheAnswerStayWithoutOneGoBackAndResume() {
        G.dataStore.save("progress", "0");
        P4_TestQuestions questions = Robolectric.buildActivity(P4_TestQuestions.class).setup().get();
        assertEquals("از خواندن کتاب لذت می برم.", questions.questionText.getText().toString());
        assertEquals("1/80", questions.progressText.getText().toString());

        // Index 2 scores 6 into G.answers[0], saves progress 1 and moves the counter on to the
        // second question.
        answer(questions, 2);
        assertEquals(6, G.answers[0]);
        assertEquals("1", G.dataStore.load("progress", ""));
        assertEquals("( 2", questions.questionCounter.getText().toString());

        // With no radio checked, next shows the choose-an-answer message and stays on question 1.
        questions.answerGroup.clearCheck();
        questions.nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Host.texts(questions).contains("یکی از جواب ها را انتخاب نمایید."));
        assertEquals(1, questions.currentQuestion);

        // Back returns to question 0 and checks the radio of its saved answer again.
        questions.backButton.performClick();
        assertEquals(0, questions.currentQuestion);
        assertTrue(questions.answerButtons[2].isChecked());

        // Clearing the in-memory answer and rebuilding shows that onCreate resumes at the saved
        // progress and reloads answers from G.dataStore.
        G.answers[0] = 0;
        questions = Robolectric.buildActivity(P4_TestQuestions.class).setup().get();
        assertEquals(1, questions.currentQuestion);
        assertEquals(6, G.answers[0]);
    }

    @Test
    public void allEightyAnswersGiveTheSumsChartListAndArchive() throws Exception {
        G.dataStore.save("progress", "0");
        P4_TestQuestions questions = Robolectric.buildActivity(P4_TestQuestions.class).setup().get();
        // Question q uses button q % 8 % 5; the expected sums fit index i scoring 2 × (i + 1) with
        // ten questions for each group q % 8, so group 4 gets index 4 ten times, 10 × 10 = 100,
        // and group 5 gets index 0, 10 × 2 = 20.
        for (int q = 0; q < 80; q++) answer(questions, q % 8 % 5);
        P5_Result result = open(questions, P5_Result.class);

        // Finishing resets progress to 0; the chart holds eight entries with the fifth at 100, the
        // axis's f.a[7] holds the eighth group's name and the first list row the first title.
        int[] sums = {20, 40, 60, 80, 100, 20, 40, 60};
        assertArrayEquals(sums, P5_Result.sums);
        assertEquals("0", G.dataStore.load("progress", ""));
        assertEquals(8, result.chart.data.set.entries.size());
        assertEquals(100f, result.chart.data.set.entries.get(4).y, 0);
        assertEquals("طبیعت گرا", result.chart.getXAxis().f.a[7]);
        assertEquals(8, result.resultList.getAdapter().getItemCount());
        assertEquals("هوش کلامی", ((TextView) result.resultList.getChildAt(0).findViewById(R.id.row_title)).getText());

        // The result reaches the backend asynchronously, so the test polls getArchive until its
        // list is non-empty, then compares result1 to result8 with the sums as strings.
        Map<String, String> request = new HashMap<>();
        request.put("action", "getArchive");
        request.put("device", G.androidId);
        Host.await(() -> !((List<?>) backend.answer(request).get("data")).isEmpty());
        Map<?, ?> kept = (Map<?, ?>) ((List<?>) backend.answer(request).get("data")).get(0);
        for (int i = 0; i < 8; i++) assertEquals(String.valueOf(sums[i]), kept.get("result" + (i + 1)));
    }

    @Test
    public void exportWritesThePdfNamedByTheJalaliDate() throws Exception {
        // The clock is frozen so the expected file name, built from the local day, hour, minute
        // and second, matches the one the screen writes.
        Instant now = Instant.parse("2026-03-25T12:34:56Z");
        SystemClock.setCurrentTimeMillis(now.toEpochMilli());
        ZonedDateTime local = now.atZone(ZoneId.systemDefault());
        String name = String.format("exported_gardner_140501%02d_%02d%02d%02d", local.getDayOfMonth() - 20,
                local.getHour(), local.getMinute(), local.getSecond());
        // With storage granted before creation, the screen must not request any permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        P5_Result result = Robolectric.buildActivity(P5_Result.class).setup().get();
        assertEquals(null, shadowOf(result).getLastRequestedPermission());
        File pdf = new File("/sdcard/Gardner/" + name + ".pdf");
        // Deleting first makes the read check a newly written file: it must start with the PDF
        // header, carry a MediaBox of the scroll layout's size and be named in the toast.
        pdf.delete();

        result.createPdfButton.performClick();

        String written = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(written.startsWith("%PDF"));
        assertTrue(written.contains("/MediaBox [0 0 " + result.scrollLayout.getWidth() + " " + result.scrollLayout.getHeight() + "]"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(name));
        pdf.delete();

        // A directory at the file's path makes the write fail, which must surface as the error
        // toast instead of a crash.
        pdf.mkdir();
        result.createPdfButton.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Something wrongs"));
        pdf.delete();
    }

    @Test
    public void withoutStorageTheResultAsksOrExplainsFirst() {
        // Denied with no rationale, the screen requests storage at once with request code 100.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        P5_Result result = Robolectric.buildActivity(P5_Result.class).setup().get();
        assertEquals(100, shadowOf(result).getLastRequestedPermission().requestCode);

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        // With a rationale due, the screen shows a dialog instead: its positive button makes the
        // code-100 request and its negative button closes it.
        result = Robolectric.buildActivity(P5_Result.class).setup().get();
        assertEquals(null, shadowOf(result).getLastRequestedPermission());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, shadowOf(result).getLastRequestedPermission().requestCode);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
