/*
 * Shows past test results fetched from the server for this device. onCreate only binds the list
 * view. Each onResume posts a getArchive request with the device id, and the listeners built with
 * this activity receive the reply or the error. loadArchive turns every entry of the shared
 * G.records list into a row of string fields and installs a new adapter, so G.records must be
 * filled before it runs. showMessage shows a snackbar when its message is non-empty.
 */
package ir.cyriren.gardnertestapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import app.callbacks.ArchiveErrorListener;
import app.callbacks.ArchiveJsonListener;
import app.callbacks.DatabaseHelper;

import app.list.ArchiveAdapter;

import model.ArchiveRow;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class P6_Archive extends AppCompatActivity {
    public RecyclerView archiveList;

    /**
     * Static and taking the activity as a parameter. A null activity throws NullPointerException
     * at once, and an empty message shows no snackbar.
     */
    public static void showMessage(P6_Archive archiveActivity, String message, String logErrorName) {
        Objects.requireNonNull(archiveActivity);
        if (message.length() > 0)
            G.showSnackbar(archiveActivity.findViewById(android.R.id.content), message);
        if (logErrorName.length() > 0) {
            String localClassName = archiveActivity.getLocalClassName();
            DatabaseHelper dbHelper = G.dbHelper;
        }
    }

    /**
     * archiveList must already be bound by onCreate, otherwise setting the adapter throws
     * NullPointerException.
     */
    public static void loadArchive(P6_Archive archiveActivity) {
        Objects.requireNonNull(archiveActivity);

        ArrayList<ArchiveRow> rowsList = new ArrayList<>();
        // One row per record, in list order. An empty G.records produces an empty list.
        for (int i = 0; i < G.records.size(); i++) {

            ArchiveRow row = new ArchiveRow();
            row.put("id", G.records.get(i).testId);
            row.put("dateTime", G.records.get(i).createdAt);
            // scores[0] to scores[7] become the strings sum1 to sum8, so each record needs at
            // least eight scores.
            row.put("sum1", String.valueOf(G.records.get(i).scores[0]));
            row.put("sum2", String.valueOf(G.records.get(i).scores[1]));
            row.put("sum3", String.valueOf(G.records.get(i).scores[2]));
            row.put("sum4", String.valueOf(G.records.get(i).scores[3]));
            row.put("sum5", String.valueOf(G.records.get(i).scores[4]));
            row.put("sum6", String.valueOf(G.records.get(i).scores[5]));
            row.put("sum7", String.valueOf(G.records.get(i).scores[6]));
            row.put("sum8", String.valueOf(G.records.get(i).scores[7]));

            rowsList.add(row);
        }

        // A new adapter is created on every call and replaces the previous one, so the list always
        // shows only the latest rows.
        ArchiveAdapter listAdapter = new ArchiveAdapter(archiveActivity, rowsList);

        archiveActivity.archiveList.setAdapter(listAdapter);
        // vertical, not reversed
        LinearLayoutManager layoutManager = new LinearLayoutManager(archiveActivity, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        archiveActivity.archiveList.setLayoutManager(layoutManager);
        archiveActivity.archiveList.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onResume() {
        // onResume runs on the first showing and on every return to this screen, so the archive is
        // re-requested each time.
        super.onResume();

        JSONObject json = new JSONObject();
        try {
            json.put("action", "getArchive");
            json.put("device", G.androidId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ArchiveJsonListener jsonListener = new ArchiveJsonListener(this);
        ArchiveErrorListener errorListener = new ArchiveErrorListener(this);
        Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://learning-portal.example/app/", json, jsonListener, errorListener);
        // With caching off, every resume goes to the network instead of reusing an earlier stored
        // reply.
        jsonObjectRequest.setShouldCache(false);
        G.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p6_archive);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("تست هوش چندگانه گاردنر");
        toolbar.setSubtitle("سوابق تست های انجام شده");

        // Must be set here before any call to loadArchive, which uses this field.
        archiveList = findViewById(R.id.recyclerview);
    }
}
