/*
 * Displays the about screen with three text blocks. On API 26 (Android 8.0) and later, the blocks
 * are justified with inter-word spacing.
 */
package ir.cyriren.gardnertestapp;

import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;


public class P9_About extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p9_about);

        TextView txt1 = findViewById(R.id.about_comment1);
        TextView txt2 = findViewById(R.id.about_comment2);
        TextView txt3 = findViewById(R.id.about_comment3);

        // setJustificationMode exists only from API 26, so older devices keep the default
        // unjustified alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            txt1.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
            txt2.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
            txt3.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
    }
}
