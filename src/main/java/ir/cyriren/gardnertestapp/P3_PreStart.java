/*
 * Shows the screen before the test. It offers Start, which wipes any saved session, and Continue,
 * which reopens the question screen at the saved "progress". The data store and the in-memory
 * G.answers must agree, so Start clears both before it opens P4_TestQuestions. The question count
 * comes from G.rows, which the splash screen fills.
 */
package ir.cyriren.gardnertestapp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

    public class P3_PreStart extends AppCompatActivity {

        @Override
        public void onResume() {
            super.onResume();
            // progress is kept as a string, so a stored value that is not a number throws
            // NumberFormatException here. For example, "12" shows Continue, and "0" or a missing
            // key hides it.
            int progress = Integer.parseInt(G.dataStore.preferences.getString("progress", "0"));
            findViewById(R.id.btn_continue).setVisibility((progress > 0) ? View.VISIBLE : View.GONE);
            // Only the colour changes with profileId; the Start click handler stays active either
            // way.
            findViewById(R.id.btn_start).setBackgroundColor((G.currentUser.profileId.length() == 0) ? Color.GRAY : Color.parseColor("#03A9F4"));
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.p3_pre_start);
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("تست هوش چندگانه گاردنر");
            toolbar.setSubtitle("مورد تایید مرکز آزمون نمونه");
            findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reset Previous Session
                    for (int i = 0; i < 80; i++) {
                        G.answers[i] = 0;
                    }
                    // Zero progress makes the question screen open at the first question. It also
                    // hides Continue on the next resume.
                    G.dataStore.save("progress", String.valueOf(0));
                    for (int i = 0; i < 8; i++) {
                        G.dataStore.save("sum" + i, String.valueOf(0));
                    }
                    for (int i = 0; i < 80; i++) {
                        G.dataStore.save("answer" + i, String.valueOf(0));
                    }

                    startActivity(new Intent(getApplicationContext(), P4_TestQuestions.class));
                    // finish removes this screen from the back stack, so back from the questions
                    // does not return here.
                    finish();
                }
            });
            findViewById(R.id.btn_continue).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), P4_TestQuestions.class));
                    finish();
                }
            });

            TextView questionCount = findViewById(R.id.txt_test_intro_question_counter);
            questionCount.setText(G.rows.size() + " سوال");

        }





    }
