/*
 * Shows the result of an 80-question test. onCreate first resets the stored progress and sums. It
 * then adds the answers in G.answers into eight totals held in the static sums array, and those
 * totals feed three later steps: a POST to the server with the device id, a bar chart, and the
 * result list. The sums must therefore be filled before the request and the chart are built. A
 * button snapshots the scrolling result layout and writes it as a one-page PDF into a Gardner
 * folder on external storage. A storage-write permission dialog or request is issued when that
 * permission is missing.
 */
package ir.cyriren.gardnertestapp;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.mikephil.charting.charts.BarChart;

import d.d.a.a.f.d_2;

import app.callbacks.DatabaseHelper;
import app.callbacks.ResultDismissListener;
import app.callbacks.ResultErrorListener;
import app.callbacks.ResultJsonListener;
import app.callbacks.ResultPermissionListener;

import app.list.InfoAdapter;

import items.ResultItems;

import model.ResultLine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class P5_Result extends AppCompatActivity {

    /**
     * Static, so the totals outlive this activity and can be read through P5_Result.sums. Index k
     * holds the sum of questions k+1, k+9, …, k+73.
     */
    public static int[] sums = new int[8];
    public Button createPdfButton;
    public BarChart chart;
    public LinearLayout scrollLayout;
    /**
     * Holds the latest raw layout snapshot. Each export then replaces it with the page-sized
     * scaled copy.
     */
    public Bitmap screenshot;
    public RecyclerView resultList;
    public d.d.a.a.e.b_2 barData;
    /**
     * Filled once in onCreate. Every export made during one visit to this screen uses the same
     * name and overwrites the same file.
     */
    public String fileName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p5_result);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("نتایج تحلیل و تفسیر");
        toolbar.setSubtitle("تست هوش چندگانه گاردنر");

        // Writes 0 to the stored progress key and to sum0 through sum7. The totals shown here are
        // recomputed from G.answers further down, not read back from these keys.
        G.dataStore.save("progress", String.valueOf(0));
        for (int i = 0; i < 8; i++) {
            G.dataStore.save("sum" + i, String.valueOf(0));
        }

        // The file name is the fixed prefix plus G.buildDateString(). The ".pdf" extension is
        // added only when the path is built at export time.
        fileName = "exported_gardner_" + G.buildDateString();
        createPdfButton = findViewById(R.id.create_pdf);
        scrollLayout = findViewById(R.id.llScroll);
        resultList = findViewById(R.id.recyclerview);

        ((TextView) findViewById(R.id.txt_name)).setText(G.currentUser.name);
        // The name is set before this check, so a non-empty name is always shown. An empty one
        // hides its whole row instead of leaving a blank label.
        if (G.currentUser.name.equals("")) {
            findViewById(R.id.layout_name).setVisibility(View.GONE);
        }

        // Each click rebuilds the snapshot and the PDF from the layout's current pixels, so it
        // captures whatever the chart and list show at that moment.
        createPdfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("size", " " + scrollLayout.getWidth() + "  " + scrollLayout.getWidth());
                // Draw the result layout into a bitmap
                Bitmap bitmap = Bitmap.createBitmap(scrollLayout.getWidth(), scrollLayout.getHeight(), Bitmap.Config.ARGB_8888);
                // The layout must already be measured. If its width or height is 0,
                // Bitmap.createBitmap throws an IllegalArgumentException before any file work
                // starts.
                scrollLayout.draw(new Canvas(bitmap));
                screenshot = bitmap;

                // Worked example: a 1080×3000 snapshot on a screen 720 pixels wide gives a page
                // height of 3000 × 720 / 1080 = 2000, so the page is 720×2000.
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                // The PDF page is one screen width wide and as tall as the layout snapshot is at
                // that width, so the snapshot keeps its aspect ratio.
                float height = (float) bitmap.getHeight() * dm.widthPixels / bitmap.getWidth();
                float width = dm.widthPixels;
                // The casts truncate, so a computed height of 1999.8 becomes a 1999-pixel page.
                int convertHeight = (int) height, convertWidth = (int) width;

                PdfDocument document = new PdfDocument();
                // Page number 1 of a single-page document. The whole snapshot goes on this one
                // page however tall it is.
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(convertWidth, convertHeight, 1).create();
                PdfDocument.Page page = document.startPage(pageInfo);

                Canvas canvas = page.getCanvas();
                Paint paint = new Paint();
                // Fills the page with the default Paint. The bitmap drawn next covers the full
                // page because it is scaled to exactly the page size.
                canvas.drawPaint(paint);

                // Scales the layout snapshot to the page size.
                screenshot = Bitmap.createScaledBitmap(screenshot, convertWidth, convertHeight, true);

                paint.setColor(Color.BLUE);
                // Drawn at the origin with no Paint, so the scaled snapshot fills the page from
                // its top-left corner.
                canvas.drawBitmap(screenshot, 0, 0, null);
                // The page has to be finished before writeTo, or the document has no completed
                // page to write.
                document.finishPage(page);

                File mypath;
                File myDir = new File("/sdcard/Gardner");
                // The mkdirs result is not checked. If the folder cannot be made, opening the file
                // stream throws, and the catch below reports it.
                myDir.mkdirs();

                mypath = new File("/sdcard/Gardner/" + fileName + ".pdf");
                // Try-with-resources closes the stream on success and on failure alike. A failed
                // write shows the exception text in a toast instead of the success message.
                try (FileOutputStream out = new FileOutputStream(mypath)) {
                    document.writeTo(out);
                    Toast.makeText(P5_Result.this, "فایل خروجی با نام " + fileName + " در پوشه ی Gardner در گوشی شما ذخیره گردید.", Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(P5_Result.this, "Something wrongs: " + e.toString(), Toast.LENGTH_LONG).show();
                }
                // Closing happens after the write attempt whether or not it failed.
                document.close();
            }
        });

        // Android6بالاتر
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Permission to access WRITE_EXTERNAL_STORAGE is not given
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Provide an additional explanation if the permission was not granted
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("درخواست مجوز");
                builder.setMessage("برای دسترسی به دوربین باید مجوز را تایید کنید");
                // Both dialog buttons get listener objects built with this activity, and the click
                // handling lives in those listener classes.
                builder.setPositiveButton("موافقم", new ResultPermissionListener(this));
                builder.setNegativeButton("لغو", new ResultDismissListener(this));
                AlertDialog permissionPrompt = builder.create();
                permissionPrompt.show();
            } else {
                // permission has not been granted yet. Request it directly.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            }
        }

        // The array is static and keeps its values between visits. Without this reset, a second
        // visit would add the new answers onto the old totals.
        for (int i = 0; i < 8; i++) sums[i] = 0;
        // Question n counts toward intelligence type (n - 1) % 8
        for (int i = 0; i < 80; i++) {
            // For i = 9 the case value is 10, which lands in the sums[1] group. G.answers must
            // have at least 80 entries, or reading G.answers[i] throws
            // ArrayIndexOutOfBoundsException.
            switch (i + 1) {
                case 1:
                case 9:
                case 17:
                case 25:
                case 33:
                case 41:
                case 49:
                case 57:
                case 65:
                case 73:
                    sums[0] += G.answers[i];
                    break;
                case 2:
                case 10:
                case 18:
                case 26:
                case 34:
                case 42:
                case 50:
                case 58:
                case 66:
                case 74:
                    sums[1] += G.answers[i];
                    break;
                case 3:
                case 11:
                case 19:
                case 27:
                case 35:
                case 43:
                case 51:
                case 59:
                case 67:
                case 75:
                    sums[2] += G.answers[i];
                    break;
                case 4:
                case 12:
                case 20:
                case 28:
                case 36:
                case 44:
                case 52:
                case 60:
                case 68:
                case 76:
                    sums[3] += G.answers[i];
                    break;
                case 5:
                case 13:
                case 21:
                case 29:
                case 37:
                case 45:
                case 53:
                case 61:
                case 69:
                case 77:
                    sums[4] += G.answers[i];
                    break;
                case 6:
                case 14:
                case 22:
                case 30:
                case 38:
                case 46:
                case 54:
                case 62:
                case 70:
                case 78:
                    sums[5] += G.answers[i];
                    break;
                case 7:
                case 15:
                case 23:
                case 31:
                case 39:
                case 47:
                case 55:
                case 63:
                case 71:
                case 79:
                    sums[6] += G.answers[i];
                    break;
                case 8:
                case 16:
                case 24:
                case 32:
                case 40:
                case 48:
                case 56:
                case 64:
                case 72:
                case 80:
                    sums[7] += G.answers[i];
                    break;
            }
        }

        // Send the test result and the device id to the server
        JSONObject json = new JSONObject();
        // A JSONException only prints a trace. The request is still sent with whatever keys were
        // added before the failure.
        try {
            json.put("action", "setTestResult");
            // The keys result1 to result8 carry sums[0] to sums[7] in the same order as the chart
            // bars and labels.
            json.put("result1", sums[0]);
            json.put("result2", sums[1]);
            json.put("result3", sums[2]);
            json.put("result4", sums[3]);
            json.put("result5", sums[4]);
            json.put("result6", sums[5]);
            json.put("result7", sums[6]);
            json.put("result8", sums[7]);
            json.put("device", G.androidId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ResultJsonListener jsonListener = new ResultJsonListener(this);
        ResultErrorListener errorListener = new ResultErrorListener(this);
        // The listeners are given this activity. Volley calls jsonListener with the server's JSON
        // reply, or errorListener on failure.
        Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://learning-portal.example/app/", json, jsonListener, errorListener);
        // Caching is turned off before the request is queued; the listeners passed in receive
        // the reply or the error.
        jsonObjectRequest.setShouldCache(false);
        // Queuing returns at once and the reply arrives later. The chart and list below are built
        // without waiting for the server.
        G.getInstance().addToRequestQueue(jsonObjectRequest);

        chart = findViewById(R.id.chart);
        // Entry i is built from position i and sums[i]. This is the same index the label array
        // below uses, so each bar lines up with its name.
        ArrayList<d.d.a.a.e.c_2> valueSet1 = new ArrayList<>();
        valueSet1.add(new d.d.a.a.e.c_2(0, sums[0]));   // sum1 = array index 0
        valueSet1.add(new d.d.a.a.e.c_2(1, sums[1]));
        valueSet1.add(new d.d.a.a.e.c_2(2, sums[2]));
        valueSet1.add(new d.d.a.a.e.c_2(3, sums[3]));
        valueSet1.add(new d.d.a.a.e.c_2(4, sums[4]));
        valueSet1.add(new d.d.a.a.e.c_2(5, sums[5]));
        valueSet1.add(new d.d.a.a.e.c_2(6, sums[6]));
        valueSet1.add(new d.d.a.a.e.c_2(7, sums[7]));

        // Eight colours, one per total, in the same order as the entries.
        int[] intColors = {
                d.d.a.a.l.a_2.a("#2ecc71"),
                d.d.a.a.l.a_2.a("#f1c40f"),
                d.d.a.a.l.a_2.a("#e74c3c"),
                d.d.a.a.l.a_2.a("#3498db"),
                d.d.a.a.l.a_2.a("#f06292"),
                d.d.a.a.l.a_2.a("#9c27b0"),

                d.d.a.a.l.a_2.a("#ffab91"),
                d.d.a.a.l.a_2.a("#78909c"),
        };

        final ArrayList<Integer> colors = new ArrayList<>();
        // The same colours are also copied into a boxed list, because barData is given both the
        // int array and this list.
        for (int c : intColors) colors.add(c);

        barData = new d.d.a.a.e.b_2(valueSet1, "Gardner Test Result");
        barData.R(intColors);
        barData.b = colors;
        barData.m = d.d.a.a.l.g_2.d(14f);
        barData.x(new d_2());

        // Label i names the group summed into sums[i]. Reordering these labels without reordering
        // the case groups above would mislabel the bars.
        String[] values = new String[]{
                "کلامی",
                "منطقی",
                "فضایی",
                "حرکتی",
                "برون فردی",
                "درون فردی",
                "موسیقی",
                "طبیعت گرا"
        };

        d.d.a.a.e.a_2 data = new d.d.a.a.e.a_2(barData);

        d.d.a.a.d.h_2 xl = chart.getXAxis();
        xl.f = new d.d.a.a.f.c_2(values);
        xl.E = d.d.a.a.d.h_2.a_2.BOTTOM;
        xl.q = false;

        d.d.a.a.d.a_2 leftAxis = chart.getAxisLeft();
        leftAxis.q = false;
        leftAxis.s = false;
        leftAxis.e(null);
        leftAxis.y = true;
        leftAxis.z = 100;
        leftAxis.B = Math.abs(100f - leftAxis.A);
        leftAxis.x = true;
        leftAxis.A = 0;
        leftAxis.B = Math.abs(leftAxis.z - leftAxis.A);

        d.d.a.a.d.a_2 rightAxis = chart.getAxisRight();
        rightAxis.a = false;  // disable the right (yAxis) numbers ...

        chart.setMaxVisibleValueCount(100);
        chart.setPinchZoom(false);

        chart.getDescription().a = false;

        chart.setDrawGridBackground(false);
        chart.setHighlightFullBarEnabled(true);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.setClickable(false);
        chart.setEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);

        chart.setData(data);
        // finally we have to define the animation when the chart is displayed
        chart.e(2000);

        // G.resultRows is shared. Clearing it first stops repeat visits from appending a second
        // set of eight rows.
        G.resultRows.clear();

        // Builds row ids 1 to 8, and for each one reads info columns 1 to 6 from the database
        // helper.
        for (int i = 1; i <= 8; i++) {
            ResultLine resultRow = new ResultLine();
            resultRow.id = String.valueOf(i);
            resultRow.info1 = G.dbHelper.getInfo(i, 1);
            resultRow.info2 = G.dbHelper.getInfo(i, 2);
            resultRow.info3 = G.dbHelper.getInfo(i, 3);
            resultRow.info4 = G.dbHelper.getInfo(i, 4);
            resultRow.info5 = G.dbHelper.getInfo(i, 5);
            resultRow.info6 = G.dbHelper.getInfo(i, 6);

            G.resultRows.add(resultRow);
        }

        //SHOWING RESULT RANKS
        InfoAdapter listAdapter = new InfoAdapter(this, ResultItems.getList());
        // The adapter is fed ResultItems.getList(), not G.resultRows directly.
        resultList.setAdapter(listAdapter);
        // vertical, not reversed
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The list gets its adapter, layout manager and animator here, after the rows are built.
        resultList.setLayoutManager(layoutManager);
        resultList.setItemAnimator(new DefaultItemAnimator());
    }



    public final void logClassName(String className) {
        if (className.length() > 0) {
            String localClassName = getLocalClassName();
            DatabaseHelper dbHelper = G.dbHelper;
        }
    }
}
