/*
 * Sets up process-wide state when the app starts and holds helpers that screens call statically.
 * onCreate first stores the instance, then copies the bundled "db" asset over the file at the
 * "database" path and opens that file read-write as the helper's db. After that it creates the
 * preferences store, swaps Typeface.MONOSPACE for a bundled font, and records device and version
 * details in static fields. The static answers, lists and currentUser are shared mutable state
 * that any screen can read or change. getInstance, isNetworkAvailable and the lazily built Volley
 * queue all depend on onCreate having run first.
 */
package ir.cyriren.gardnertestapp;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.google.android.material.snackbar.Snackbar;

import app.callbacks.PrefsHelper;
import app.callbacks.DatabaseHelper;

import model.TestRecord;
import model.ResultLine;
import model.UserInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class G extends Application
{

   
    public static final String tag= G.class.getSimpleName();

    /**
     * Returns the object stored by onCreate, so it returns null until the Application has been
     * created.
     */
    public static synchronized G getInstance()
{
    return instance;
}

    public static G instance;


    /**
     * Has a fixed 80 slots and each one starts at 0; the array is shared by every screen in the
     * process.
     */
    public static int[] answers=new int[80];
    /**
     * These lists are static and mutable, so their contents live until the process ends; P10_pdf
     * clears and refills resultRows.
     */
    public static ArrayList<TestRecord> rows=new ArrayList<>();
    public static ArrayList<ResultLine> resultRows=new ArrayList<>();
    public static ArrayList<TestRecord> records=new ArrayList<>();

    public static String phoneNumber="09000000000";
    /**
     * Set in onCreate. If a lookup there fails, the field keeps the default shown here.
     */
    public static String androidId="";
    public static int versionCode=1;
    public static String versionName="";
    public static String osVersion="";
    public static String deviceName="";
    /**
     * P10_pdf reads name from this object and hides the name row when it is empty.
     */
    public static UserInfo currentUser=new UserInfo();


    /**
     * Created in onCreate, which then replaces its db field with a handle on the copied database
     * file.
     */
    public static DatabaseHelper dbHelper;

    public static PrefsHelper dataStore;

    @Override
    public void onCreate ()
    {
        super.onCreate ();

        // Set before anything else so that the getInstance() call on the next line already returns
        // this object.
        instance = this;

        dbHelper = new DatabaseHelper (getInstance ());
        // Opening the helper's database makes the app's databases directory exist, and the
        // FileOutputStream below needs that directory to open its path.
        dbHelper.getReadableDatabase ();
        try {

            // The file is overwritten with the asset on every launch, so anything written to it in
            // an earlier run is replaced.
            OutputStream localOutputStream = new FileOutputStream (getDatabasePath ("database"));
            byte[] arrayOfByte = new byte[1024];
            InputStream localInputStream = dbHelper.context.getAssets ().open ("db");
            int i;
            // read returns -1 at end of stream, so the loop ends there; each pass writes only the
            // i bytes actually read.
            while ((i = localInputStream.read (arrayOfByte)) > 0)
                localOutputStream.write (arrayOfByte, 0, i);
            localInputStream.close ();
            localOutputStream.flush ();
            localOutputStream.close ();
        } catch (IOException e) {
            // If the copy fails it is only logged, and openDatabase below still runs on whatever
            // file is at that path.
            e.printStackTrace ();
        }

        // The null cursor factory gives default cursors. Later queries through dbHelper.db go to
        // this copied file.
        dbHelper.db = SQLiteDatabase.openDatabase (getDatabasePath ("database").getPath (), null, SQLiteDatabase.OPEN_READWRITE);

        dataStore=new PrefsHelper (getApplicationContext ());



        Typeface yekan= Typeface.createFromAsset(getAssets(), "fonts/Mobile.ttf");

        // replace the system monospace typeface with the bundled font
        try
        {
            // The static field is written through reflection, so code that asks for
            // Typeface.MONOSPACE afterwards gets the bundled font. A failure is only printed.
            Field staticField=Typeface.class.getDeclaredField("MONOSPACE");
            staticField.setAccessible(true);
            staticField.set(null,yekan);
        }
        catch (NoSuchFieldException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }



        // The "" + concatenation turns a null result into the text "null" rather than leaving the
        // field null.
        androidId = "" + Settings.Secure.getString(getContentResolver (),Settings.Secure.ANDROID_ID);
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = pInfo.versionCode;
            versionName = pInfo.versionName;
        } catch (Exception e) {
           e.printStackTrace();
        }

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // startsWith is case-sensitive. With manufacturer "Acme", model "Acme X1" gives "Acme X1",
        // and model "X1" gives "Acme X1" as well.
        if (model.startsWith(manufacturer)) {
            deviceName= capitalize(model);
        } else {
            deviceName= capitalize(manufacturer) + " " + model;
        }
        // Every space becomes a hyphen, so "Acme X1" is stored as "Acme-X1".
        deviceName=deviceName.replace(" ","-");
        // With SDK_INT 33 and release "13", this stores "33 : 13".
        osVersion= Build.VERSION.SDK_INT +" : "+ Build.VERSION.RELEASE;
    }

    /**
     * Returns "" for null or empty input. Otherwise only the first char is upper-cased: "acme"
     * becomes "Acme", and "Acme" comes back unchanged.
     */
    public final String capitalize(String s)
    {
        if (s == null || s.length() == 0)
        {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first))
        {
            return s;
        }
        else
        {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    public static boolean isNetworkAvailable () {
        // Calls getInstance(), so it needs onCreate to have run first.
        ConnectivityManager connectivityManager = (ConnectivityManager) getInstance ().getApplicationContext ().getSystemService (Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo ();
        // No active network gives false. A network that is still connecting already counts as
        // available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting ();
    }

    /**
     * Stays null until the first addToRequestQueue call builds it.
     */
    public RequestQueue requestQueue;

    /**
     * Gives each request a 30-second timeout with one retry and backoff multiplier 1, then builds
     * and starts the queue on first use.
     */
    public <T> void addToRequestQueue (Request<T> req) {
        int socketTimeout = 30000;// 30 seconds
        DefaultRetryPolicy policy = new DefaultRetryPolicy (socketTimeout, 1, 1f);
        req.setRetryPolicy (policy);
        if (requestQueue == null) {
            Context context = getApplicationContext ();
            BasicNetwork network = new BasicNetwork (new HurlStack ());
            // Cached responses go in a "volley" folder under the app's cache directory.
            File cacheDir = new File (context.getCacheDir (), "volley");

            RequestQueue queue = new RequestQueue (new DiskBasedCache (cacheDir), network);
            // The queue is started before it is stored and used, so requests added from now on get
            // dispatched.
            queue.start ();
            requestQueue = queue;
        }
        requestQueue.add (req);
    }

    public static void showSnackbar (View view,String text)
    {
        // Looks up the text view inside the snackbar's own layout and recolors it. The view passed
        // in must be attached so that make can find a parent.
        Snackbar snake=Snackbar.make(view, text, Snackbar.LENGTH_LONG);
        View snakeView = snake.getView();

        TextView
                textView = snakeView.findViewById(R.id.snackbar_text);

        textView.setTextColor(view.getContext().getResources().getColor(R.color.colorTitle));
        snakeView.setBackgroundColor(view.getContext().getResources().getColor(R.color.colorYellow));
        // Forces right-to-left layout on the bar no matter what the locale is.
        snakeView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        snake.show();

        Vibrator vib = (Vibrator) view.getContext ().getSystemService(Context.VIBRATOR_SERVICE);
        // The 50 ms buzz only runs when the context returns a vibrator service.
        if (vib != null)
            vib.vibrate(50);


    }

    /**
     * Starts from the template "Ymd_His" and replaces each key in dateFormat.a with the entry at
     * the same index in values. values therefore needs at least as many entries as that key array,
     * and it holds 21.
     */
    public static String buildDateString () {
        g.a.a.b_2 dateFormat = new g.a.a.b_2 ("Ymd_His");
        g.a.a.a_2 currentDate = new g.a.a.a_2 ();

        String shortYear = "";
        // Picks the short year from the decimal digits of b. Two digits are used whole, three
        // digits keep only the third, and otherwise the third and fourth are kept, so 1234 gives
        // "34".
        if (("" + currentDate.b).length () == 2)
            shortYear = shortYear + currentDate.b;
        else if (("" + currentDate.b).length () == 3)
            shortYear = shortYear + ("" + currentDate.b).substring (2, 3);
        else
            shortYear = shortYear + ("" + currentDate.b).substring (2, 4);

        String amPm = (currentDate.e () ? "ق.ظ" : "ب.ظ");
        String weekDay = currentDate.l[currentDate.a (currentDate)];

        String day = "" + currentDate.d_4;

        // c is used 1-based here, so c - 1 indexes the arrays.
        String monthName = currentDate.m[currentDate.c - 1];
        String year = "" + currentDate.b;

        // values for each format key, in the order of the key array
        String[] values = {amPm, weekDay, day, monthName, year, dateFormat.a ("" + currentDate.h), dateFormat.a ("" + currentDate.i), dateFormat.a ("" + currentDate.j),
                dateFormat.a ("" + currentDate.d_4), "" + currentDate.h, "" + currentDate.c, dateFormat.a ("" + currentDate.c), "" + currentDate.c (), "" + currentDate.a (currentDate), shortYear,
                "" + currentDate.b (), (currentDate.e () ? "قبل از ظهر" : "بعد از ظهر"), currentDate.d (currentDate.b) ? "1" : "0", currentDate.n[currentDate.c - 1],
                currentDate.o[currentDate.c - 1], currentDate.p[currentDate.c - 1]};

        String baseDate = "Ymd_His";
        // The replacements run in order on text that earlier steps have already changed, so a key
        // that appears inside an earlier value is replaced again.
        for (int i = 0; i < dateFormat.a.length; i++) {
            baseDate = baseDate.replace (dateFormat.a[i], values[i]);
        }
        return baseDate;
    }
}
