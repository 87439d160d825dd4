/*
 * Shows a test result screen and can export it as a one-page PDF. onCreate fills the header from
 * G.currentUser and requests storage permission when it is missing. It then builds an eight-bar
 * chart from the static scores array, refills G.resultRows from the database helper, and fills the
 * list. The button renders the whole scroll layout into a bitmap. It scales that bitmap to screen
 * width, draws it on a single PdfDocument page, and writes the page under a date-stamped name.
 */
package ir.cyriren.gardnertestapp;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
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

import com.github.mikephil.charting.charts.BarChart;

import d.d.a.a.d.h_2;
import d.d.a.a.e.e_2;
import d.d.a.a.f.d_2;

import app.callbacks.PdfDismissListener;
import app.callbacks.PdfPermissionListener;
import app.list.InfoAdapter;
import items.ResultItems;
import model.ResultLine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class P10_pdf extends AppCompatActivity {

    public LinearLayout scrollLayout;
    public BarChart barChart;
    public Button createPdfButton;
    public RecyclerView recyclerView;
    /**
     * Built in onCreate from the eight score entries and then given to the chart.
     */
    public d.d.a.a.e.b_2 chartData;

    /**
     * Holds the latest capture, which the click handler replaces with a copy scaled to the page
     * size.
     */
    public Bitmap screenshot;
    /**
     * Starts as eight zeros. Whatever the array holds when onCreate runs becomes the bar values,
     * in the same order as the labels.
     */
    public static int[] scores=new int[8];
    public String fileName="";



    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.p10_pdf);

        // The name is fixed when the activity is created, so repeated exports from the same screen
        // write to the same file.
        fileName="exported_gardner_"+G.buildDateString();

        createPdfButton=findViewById(R.id.create_pdf);
        scrollLayout=findViewById(R.id.llScroll);
        recyclerView=findViewById(R.id.recyclerview);
        barChart=findViewById(R.id.chart);

        Toolbar toolbar = findViewById (R.id.toolbar);
        setSupportActionBar (toolbar);
        getSupportActionBar ().setTitle ("تست هوش چندگانه گاردنر");
        toolbar.setSubtitle ("نتیجه تست انجام شده");

        TextView nameText=findViewById(R.id.txt_name);
        nameText.setText(G.currentUser.name);

        // An empty name hides the whole name row instead of showing a blank one.
        if(G.currentUser.name.equals(""))
        {
            findViewById(R.id.layout_name).setVisibility(View.GONE);
        }




        createPdfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                View view=scrollLayout;
                // The bitmap takes the layout's full measured size, not just the part visible on
                // screen.
                Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(returnedBitmap);

                view.draw(canvas);
                screenshot= returnedBitmap;

                int width,height;

                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);

                // Page is screen width by the capture's height at that width, so the capture keeps
                // its aspect ratio.
                width = metrics.widthPixels;
                // A 1080 x 2400 capture on a 720-pixel-wide screen gives 2400 * 720 / 1080 = 1600.
                // The division is integer division, done after the multiply.
                height = returnedBitmap.getHeight() * width / returnedBitmap.getWidth();


                PdfDocument document = new PdfDocument();

                // Page number 1. Because the page height follows the capture, the whole result
                // fits on one page without splitting.
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(width,height,1).create();

                PdfDocument.Page page = document.startPage(pageInfo);

                Canvas canvas1 = page.getCanvas();

                Paint paint = new Paint();
                // A new Paint defaults to opaque black, so this fills the page black before the
                // bitmap is drawn over it.
                canvas1.drawPaint(paint);


                // Scaled with filtering to the exact page size, so it is drawn at (0, 0) and
                // covers the whole page.
                screenshot=Bitmap.createScaledBitmap(screenshot,width,height,true);

                paint.setColor(Color.BLUE);
                canvas1.drawBitmap(screenshot, 0, 0 , null);
                document.finishPage(page);

                String targetPdf = "";	//path to the file

                File filePath = new File("/sdcard/Gardner");
                // The return value is ignored; when the folder already exists, mkdirs has nothing
                // to create.
                filePath.mkdirs();
                targetPdf = "/sdcard/Gardner/" + fileName +".pdf";
                File f = new File(targetPdf);

                // try-with-resources closes the stream whether the write succeeds or fails. The
                // success toast only shows once writeTo returns.
                try (FileOutputStream fos = new FileOutputStream(f)) {
                    document.writeTo(fos);
                    Toast.makeText(P10_pdf.this, "فایل خروجی با نام "+fileName+" در پوشه ی Gardner در گوشی شما ذخیره گردید.", Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(P10_pdf.this,"Something wrongs: " + e.toString(), Toast.LENGTH_LONG).show();
                }

                // close the document
                document.close();
            }
        });

        // The check runs on each onCreate and only acts when permission is missing. On M and
        // later, the rationale dialog appears when the system says one is needed; otherwise
        // permission is requested directly with code 100.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            boolean shouldShowRationale = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                shouldShowRationale = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (shouldShowRationale) {

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle("درخواست مجوز");
                alertDialog.setMessage("برای دسترسی به دوربین باید مجوز را تایید کنید");

                // The dialog's buttons are handed to separate listener objects that get this
                // activity.
                DialogInterface.OnClickListener listener_ok = new PdfPermissionListener(this);
                alertDialog.setPositiveButton("موافقم", listener_ok);

                DialogInterface.OnClickListener listener_no = new PdfDismissListener(this);
                alertDialog.setNegativeButton("لغو", listener_no);

                AlertDialog dialog = alertDialog.create();
                dialog.show();
            } else {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            }
        }



        //chart

        List<d.d.a.a.e.c_2> barItems = new ArrayList<d.d.a.a.e.c_2> ();
        // Bar x positions 0 to 7 follow the indices of scores, and so also the positions in the
        // labels array.
        barItems.add(new d.d.a.a.e.c_2(0f, P10_pdf.scores[0]));
        barItems.add(new d.d.a.a.e.c_2(1f, P10_pdf.scores[1]));
        barItems.add(new d.d.a.a.e.c_2(2f, P10_pdf.scores[2]));
        barItems.add(new d.d.a.a.e.c_2(3f, P10_pdf.scores[3]));
        barItems.add(new d.d.a.a.e.c_2(4f, P10_pdf.scores[4]));
        barItems.add(new d.d.a.a.e.c_2(5f, P10_pdf.scores[5]));
        barItems.add(new d.d.a.a.e.c_2(6f, P10_pdf.scores[6]));
        barItems.add(new d.d.a.a.e.c_2(7f, P10_pdf.scores[7]));
        // Eight colors, one for each bar in the same index order.
        int[] mColors = new int[]{d.d.a.a.l.a_2.a("#2ecc71"), d.d.a.a.l.a_2.a("#f1c40f"),
                d.d.a.a.l.a_2.a("#e74c3c"), d.d.a.a.l.a_2.a("#3498db"), d.d.a.a.l.a_2.a("#f06292"),
                d.d.a.a.l.a_2.a("#9c27b0"), d.d.a.a.l.a_2.a("#ffab91"), d.d.a.a.l.a_2.a("#78909c")};

        // The same colors are boxed into a list and stored on the data set as well.
        ArrayList localColors = new ArrayList ();
        for (int i : mColors) {
            localColors.add (i);

        }
        chartData = new d.d.a.a.e.b_2 (barItems, "Gardner Test Result");
        chartData.R(mColors);
        e_2 baseDataSet = chartData;
        baseDataSet.b=localColors;
        baseDataSet.m = d.d.a.a.l.g_2.d (14f); // size
        chartData.x (new d_2 ());
        // The order must match scores: labels[0] goes with scores[0], and so on up to index 7.
        String[] labels = {"کلامی", "منطقی", "فضایی", "حرکتی", "برون فردی", "درون فردی", "موسیقی", "طبیعت گرا"};

        d.d.a.a.e.a_2 barData = new d.d.a.a.e.a_2 (this.chartData);

        h_2 xl = barChart.getXAxis ();
        xl.f = new d.d.a.a.f.c_2 (labels);

        xl.E = h_2.a_2.BOTTOM;
        xl.q = false;


        d.d.a.a.d.a_2 leftAxis = barChart.getAxisLeft ();
        leftAxis.q = false;
        leftAxis.s = false;
        leftAxis.e (null);
        leftAxis.y = true;
        leftAxis.z = 100;
        // B is recomputed from z and A after A is set below, so with z = 100 and A = 0 it ends at
        // 100.
        leftAxis.B = Math.abs (leftAxis.z - leftAxis.A);
        leftAxis.x = true;
        leftAxis.A = 0.0f;
        leftAxis.B = Math.abs (leftAxis.z - leftAxis.A);

        // Only the left axis is drawn.
        barChart.getAxisRight().a=false;

        barChart.setMaxVisibleValueCount(100);
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        barChart.setHighlightFullBarEnabled(true);
        // With clicking, the enabled flag and double-tap zoom all off, the chart stays a static
        // picture, which the PDF capture reflects.
        barChart.setClickable(false);
        barChart.setEnabled(false);
        barChart.setDoubleTapToZoomEnabled(false);


        barChart.setData (barData);
        barChart.getDescription().a=false;
        barChart.e (2000);


        // Cleared first so that reopening the screen does not append a second set of eight rows.
        G.resultRows.clear();

        // Row ids run from "1" to "8". Each row takes six info fields from getInfo(i, 1) through
        // getInfo(i, 6).
        for(int i=1;i<=8;i++)
        {
            ResultLine row=new ResultLine();
            row.id=""+(i);
            row.info1=G.dbHelper.getInfo(i,1);
            row.info2=G.dbHelper.getInfo (i,2);
            row.info3=G.dbHelper.getInfo (i,3);
            row.info4=G.dbHelper.getInfo (i,4);
            row.info5=G.dbHelper.getInfo (i,5);
            row.info6=G.dbHelper.getInfo (i,6);

            G.resultRows.add(row);
        }


        InfoAdapter adapter=new InfoAdapter(this,ResultItems.getList());
        recyclerView.setAdapter(adapter);
        // A vertical list that is not reversed.
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);


        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);


    }
}
