/*
 * Runs the splash screen: it loads every row of the local tbl_test table into G.rows, plays a
 * loading GIF and shows a VPN notice when a tun0 or ppp0 interface is up. Each time the screen
 * resumes while online, it hides the button and posts a JSON "splash" request after 100 ms,
 * carrying the app version, OS version, device name and device id. The response goes to
 * SplashJsonListener or SplashErrorListener, which both get this activity. The single button
 * either opens downloadUrl, when its label is the download text, or sends the request again.
 */
package ir.cyriren.gardnertestapp;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;

import app.callbacks.DatabaseHelper;
import app.callbacks.SplashErrorListener;
import app.callbacks.SplashJsonListener;
import model.TestRecord;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

    public class P1_Splash extends AppCompatActivity {

        public ImageView loadingImage;
        public LinearLayout buttonLayout;
        public Button button;
        public boolean isLoading = false;

        /**
         * Opened with an ACTION_VIEW intent when the button's trimmed label equals
         * R.string.download_new_version.
         */
        public String downloadUrl = "";
        /**
         * Field initializers run in the constructor, so this already points at the activity when
         * onCreate hands it to Glide.
         */
        public Context context = this;

        /**
         * Static and given the activity explicitly, so the listeners and the click handler share
         * one way to send the request. If a put throws, the fields added before it are still sent.
         */
        public static void sendSplashRequest(P1_Splash self) {
            JSONObject params = new JSONObject();
            try {
                params.put("action", "splash");
                params.put("version", G.versionCode);
                params.put("android", G.osVersion);
                params.put("model", G.deviceName);
                params.put("device", G.androidId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Both Volley listeners receive the activity instance, so the reply is handled against
            // this screen.
            SplashJsonListener jsonObjectSuccessListener = new SplashJsonListener(self);
            SplashErrorListener jsonObjectErrorListener = new SplashErrorListener(self);
            // Define Json Request, sent as POST
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, "https://testserver.example/app/", params, jsonObjectSuccessListener, jsonObjectErrorListener);
            // Make request to webserver
            jsonRequest.setShouldCache(false);
            // The queue sends the request in the background; the result arrives later through the
            // two listeners, not as a return value.
            G.getInstance().addToRequestQueue(jsonRequest);

        }

        /**
         * Swaps the loading GIF for the button row, so the user can retry or download after a
         * reply or an error.
         */
        public static void showMessage(P1_Splash self, String snackText, String logText) {
            self.buttonLayout.setVisibility(View.VISIBLE);
            self.loadingImage.setVisibility(View.GONE);
            // Passing "" skips the snackbar and only swaps the views. A null snackText or logText
            // throws NullPointerException at length().
            if (snackText.length() > 0) {
                G.showSnackbar(self.findViewById(android.R.id.content), snackText);
            }

            if (logText.length() > 0) {
                String activityName = self.getLocalClassName();
                DatabaseHelper db = G.dbHelper;
            }

        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.p1_splash);

            DatabaseHelper db = G.dbHelper;
            Cursor cursor = db.db.rawQuery("SELECT * FROM tbl_test order by id asc", null);
            // Cleared first so that a second onCreate, for example after a rotation, does not add
            // the rows twice. Its size is shown later as the question count on the pre-start
            // screen.
            G.rows.clear();
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                TestRecord row = new TestRecord();
                cursor.getString(0);
                cursor.getString(1);
                G.rows.add(row);
            }

            cursor.close();
            isLoading = false;

            loadingImage = findViewById(R.id.splash_loadingImage);
            buttonLayout = findViewById(R.id.splash_layout_btn);
            button = findViewById(R.id.splash_button);


            // Logo Animation
            Glide.with(context).asGif().load(R.raw.loading_slash).into(loadingImage);

            View vpnAlert = findViewById(R.id.vpn_allert);

            List<String> interfaces = new ArrayList<>();
            try {
                // getNetworkInterfaces can throw SocketException. The catch then leaves whatever
                // names were gathered, and the VPN check runs on that partial list.
                for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    if (intf.isUp())
                        interfaces.add(intf.getName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An active tun0 or ppp0 interface means a VPN is connected
            Boolean vpnEstablished = interfaces.contains("tun0") || interfaces.contains("ppp0");

            vpnAlert.setVisibility(vpnEstablished ? View.VISIBLE : View.GONE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (G.isNetworkAvailable()) {
                        // One button serves two roles, chosen by its current label. If the label
                        // matches the download string, the activity opens downloadUrl and closes.
                        // Otherwise it re-sends the splash request.
                        if (button.getText().toString().trim().equals(getString((R.string.download_new_version)))) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                            startActivity(intent);
                            finish();
                        } else {
                            sendSplashRequest(P1_Splash.this);
                        }
                    } else {
                        // When offline, the button row stays visible so the user can tap again
                        // once connected.
                        G.showSnackbar(view, "دستگاه شما به اینترنت متصل نیست!");
                        loadingImage.setVisibility(View.GONE);
                        buttonLayout.setVisibility(View.VISIBLE);
                    }
                }
            });


        }

        @Override
        public void onResume() {
            super.onResume();
            // Runs on every resume, not only the first, so returning to the splash screen sends a
            // fresh request.
            if (G.isNetworkAvailable()) {
                // Refresh Timer
                buttonLayout.setVisibility(View.GONE);
                loadingImage.setVisibility(View.VISIBLE);
                final int delay = 100;
                // The no-argument Handler binds to the calling thread's looper, here the main
                // thread, so the request is queued from the UI thread.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendSplashRequest(P1_Splash.this);
                    }
                }, delay);

            } else {
                G.showSnackbar(findViewById(android.R.id.content), "دستگاه شما به اینترنت متصل نیست!");
                loadingImage.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.VISIBLE);
            }
        }





    }
