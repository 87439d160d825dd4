/*
 * Shows the user profile screen: it inflates the layout, puts a Persian title on the toolbar and
 * wires two buttons. One button opens P8_SetProfile to edit the profile and the other opens
 * P6_Archive. No user data is read or shown by this code itself.
 */
package ir.cyriren.gardnertestapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class P8_Profile extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p8_profile);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is set through the support action bar, so it must come after the toolbar is
        // installed by setSupportActionBar.
        getSupportActionBar().setTitle("پروفایل کاربر");
        // Clearing the subtitle leaves only the title on the toolbar.
        toolbar.setSubtitle("");

        findViewById(R.id.btn_set_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built from the application context rather than this activity. The
                // editing screen opens on top of this one.
                startActivity(new Intent(getApplicationContext(),P8_SetProfile.class));
            }
        });
        findViewById(R.id.btn_goto_archive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),P6_Archive.class));
            }
        });

    }
}
