/*
 * Edits the current user's profile. onCreate binds the form fields, fills them from G.currentUser
 * and sets up the submit button. On submit, the required fields are checked in order and the first
 * missing one is shown as a snackbar. When every check passes, the trimmed values plus G.androidId
 * are sent as a JSON POST with action setProfile through G's request queue. Replies go to
 * ProfileJsonListener and ProfileErrorListener, both holding this activity, and showResult is a
 * static helper that reports a message on a given instance.
 */
package ir.cyriren.gardnertestapp;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import app.callbacks.DatabaseHelper;
import app.callbacks.ProfileErrorListener;
import app.callbacks.ProfileJsonListener;

import org.json.JSONException;
import org.json.JSONObject;

public class P8_SetProfile extends AppCompatActivity {
    /**
     * These are public and assigned in onCreate, so they stay null until the layout is bound.
     */
    public EditText nameInput, emailInput, mobileInput;
    public EditText ageInput, degreeInput, jobInput, stateInput, cityInput;
    /**
     * Submit rejects the form when neither is checked, and the sent gender is decided by maleRadio
     * alone.
     */
    public RadioButton maleRadio, femaleRadio;

    /**
     * A non-empty msg is shown as a snackbar on the content root, and an empty msg shows nothing.
     * Both strings must be non-null, since their length is read.
     */
    public static void showResult(P8_SetProfile pro, String msg, String field) {
        if (msg.length() > 0) G.showSnackbar(pro.findViewById(android.R.id.content), msg);
        if (field.length() > 0) {
            String tag = pro.getLocalClassName();
            DatabaseHelper dbHelper = G.dbHelper;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p8_set_profile);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("ویرایش پروفایل کاربری");
        toolbar.setSubtitle("");

        nameInput = findViewById(R.id.edt_name);
        emailInput = findViewById(R.id.edt_email);
        mobileInput = findViewById(R.id.edt_mobile);
        ageInput = findViewById(R.id.edt_age);
        degreeInput = findViewById(R.id.edt_degree);
        jobInput = findViewById(R.id.edt_job);
        stateInput = findViewById(R.id.edt_state);
        cityInput = findViewById(R.id.edt_city);
        maleRadio = findViewById(R.id.isMale);
        femaleRadio = findViewById(R.id.isFemale);

        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every failing check sets both values, and the else-if chain stops at the first
                // failure, so only one message is shown per tap.
                boolean ok = true; String msg = "";

                // The checks run in this order: age, degree, job, gender, state, city. Text is
                // trimmed first, so an age of "  " has length 0 and yields the age message. Name,
                // email and mobile are never checked.
                if (ageInput.getText().toString().trim().length() == 0) {
                    msg = "لطفا سن خود را وارد نمایید."; ok = false;
                } else if (degreeInput.getText().toString().trim().length() == 0) {
                    msg = "لطفا مدرک تحصیلی خود را وارد نمایید."; ok = false;

                } else if (jobInput.getText().toString().trim().length() == 0) {
                    msg = "لطفا شغل و تخصص خود را وارد نمایید."; ok = false;

                } else if (!maleRadio.isChecked() && !femaleRadio.isChecked()) {
                    msg = "لطفا جنسیت خود را مشخص نمایید."; ok = false;

                } else if (stateInput.getText().toString().trim().length() == 0) {
                    msg = "لطفا استان محل سکونت خود را وارد نمایید."; ok = false;

                } else if (cityInput.getText().toString().trim().length() == 0) {
                    msg = "لطفا شهر محل سکونت خود را وارد نمایید."; ok = false;
                }

                if (!ok) G.showSnackbar(findViewById(android.R.id.content), msg);
                else {

                    JSONObject jsonBody = new JSONObject();
                    try {

                        jsonBody.put("action", "setProfile");
                        jsonBody.put("name", nameInput.getText().toString().trim());
                        jsonBody.put("email", emailInput.getText().toString().trim());
                        jsonBody.put("mobile", mobileInput.getText().toString().trim());
                        jsonBody.put("age", ageInput.getText().toString().trim());
                        jsonBody.put("degree", degreeInput.getText().toString().trim());
                        jsonBody.put("job", jobInput.getText().toString().trim());
                        // This is the same Persian word that the prefill compares against. If male
                        // is unchecked, the female word is sent, and validation has already
                        // ensured female is checked.
                        jsonBody.put("gender", maleRadio.isChecked() ? "مرد" : "زن");
                        jsonBody.put("state", stateInput.getText().toString().trim());
                        jsonBody.put("city", cityInput.getText().toString().trim());
                        // The device id goes with the profile, so the backend receives it on every
                        // submit.
                        jsonBody.put("device", G.androidId);

                    } catch (JSONException e) {
                        // The exception is only printed, so the request is still sent with
                        // whatever keys were added before the failure.
                        e.printStackTrace();
                    }
                    // Both listeners receive this activity, so the reply or error can be reported
                    // on this screen.
                    ProfileJsonListener profileMapJsonReceiver = new ProfileJsonListener(P8_SetProfile.this);
                    ProfileErrorListener profileErrorListener = new ProfileErrorListener(P8_SetProfile.this);

                    Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                            "https://backend.example/app/", jsonBody, profileMapJsonReceiver, profileErrorListener);

                    // With caching off, each submit goes to the server instead of being answered
                    // from a stored response.
                    jsonObjectRequest.setShouldCache(false); G.getInstance().addToRequestQueue(jsonObjectRequest);
                }
            }
        });

        // The prefill runs inside onCreate, before any tap on submit can happen. G.currentUser
        // must be set by then.
        nameInput.setText(G.currentUser.name);
        emailInput.setText(G.currentUser.email);
        mobileInput.setText(G.currentUser.mobile);
        ageInput.setText(G.currentUser.age);
        degreeInput.setText(G.currentUser.degree);
        jobInput.setText(G.currentUser.job);
        stateInput.setText(G.currentUser.state);
        cityInput.setText(G.currentUser.city);

        // equals is called on gender, so it must be non-null. A value matching neither word leaves
        // both radios unchecked, and submit will then ask for the gender.
        maleRadio.setChecked(G.currentUser.gender.equals("مرد"));
        femaleRadio.setChecked(G.currentUser.gender.equals("زن"));
    }
}
