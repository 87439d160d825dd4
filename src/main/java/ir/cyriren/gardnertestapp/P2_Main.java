/*
 * Acts as the main menu: four buttons open the test, profile, about and support screens. Starting
 * the test requires that G.isNetworkAvailable() is true and that G.currentUser.name holds a real
 * value. The back key does not close the screen directly. Instead it builds a c_2 with an exit
 * title and message, attaches MainDismissListener and MainExitListener, sets two button labels and
 * shows it.
 */
package ir.cyriren.gardnertestapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import d.c.a.c_2;

import app.callbacks.MainDismissListener;
import app.callbacks.MainExitListener;

    public class P2_Main extends AppCompatActivity {


        /**
         * super.onBackPressed() is never called, so pressing back only opens the confirmation and
         * does not finish this activity by itself.
         */
        @Override
        public void onBackPressed() {
            // Both listeners receive this activity, so whatever they do runs against the main
            // screen.
            MainExitListener okListener = new MainExitListener(this);
            MainDismissListener dismissListener = new MainDismissListener(this);

            // Ask for confirmation before leaving the app
            c_2 exitDialog = new c_2(this, "خروج", "آیا میخواهید از برنامه خارج شوید؟", true,null, false);
            exitDialog.h = dismissListener;
            exitDialog.a.dismiss();
            exitDialog.i = true;
            exitDialog.c.setText("انصراف");
            exitDialog.g = okListener;
            exitDialog.a.dismiss();
            exitDialog.b.setText("بله");
            if (!exitDialog.i) {
                exitDialog.c.setVisibility(View.GONE);
                exitDialog.f.setVisibility(View.GONE);
            }
            // show is called only after all listeners and labels have been assigned.
            exitDialog.a.show();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.p2_main);
            findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!G.isNetworkAvailable()) {
                        Snackbar.make(view, "دستگاه به اینترنت متصل نیست!", Snackbar.LENGTH_LONG).show();
                    } else if (G.currentUser.name.length() == 0 || G.currentUser.name.equals("null")) {
                        G.showSnackbar(findViewById(android.R.id.content), "لطفا ابتدا پروفایل کاربری را تکمیل نمایید.");
                    } else {
                        // The test flow starts at the pre-start screen, not at the questions
                        // directly.
                        startActivity(new Intent(getApplicationContext(), P3_PreStart.class));

                    }
                }
            });
            findViewById(R.id.btn_profile).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), P8_Profile.class));
                }
            });
            findViewById(R.id.btn_about).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), P9_About.class));
                }
            });
            findViewById(R.id.btn_support).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), P7_Support.class));
                }
            });
        }

        @Override
        public void onResume() {
            super.onResume();

        }

    }
