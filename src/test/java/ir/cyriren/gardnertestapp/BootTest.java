/*
 * Checks that, once Robolectric has started the application, G.dbHelper counts 80 tests and
 * getInfo(1, 1) returns the expected first title.
 */
package ir.cyriren.gardnertestapp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BootTest {
    @Test
    public void onCreateLeavesTheShippedQuestionsReadable() {
        assertEquals(80, (int) G.dbHelper.countTests());
        assertEquals("هوش کلامی", G.dbHelper.getInfo(1, 1));
    }
}
