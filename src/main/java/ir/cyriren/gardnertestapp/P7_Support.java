/*
 * Support screen. onCreate shows the version name and wires six buttons: a support call dialog,
 * the store page, a share invitation, the content web page, the Instagram page, and an email
 * chooser. Each handler builds its Intent or dialog only when clicked, and none of them share
 * state except the activity itself.
 */
package ir.cyriren.gardnertestapp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.SupportCallListener;
import app.callbacks.SupportDismissListener;

public class P7_Support extends AppCompatActivity {

    public static final int defaultValue = 0;
    /**
     * Holds this activity. The share handler uses it to start the chooser.
     */
    public Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.p7_support);

        // Version name
        ((TextView) findViewById(R.id.support_txt_version)).setText("نسخه : " + G.versionName);


        // Support
        findViewById(R.id.btn_support).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new pair of listeners is built with this activity on every click, so each
                // dialog gets its own handlers.
                SupportCallListener callListener = new SupportCallListener(P7_Support.this);
                SupportDismissListener dismissListener = new SupportDismissListener(P7_Support.this);
                d.c.a.c_2 dialog = new d.c.a.c_2(P7_Support.this, "تماس با پشتیبانی", "آیا مایل هستید با بخش پشتیبانی تماس بگیرید؟", true, null, false);
                dialog.h = dismissListener;
                dialog.a.dismiss();
                dialog.i = true;
                dialog.c.setText("انصراف");
                dialog.g = callListener;
                dialog.a.dismiss();
                dialog.b.setText("تماس بگیر");
                if (!dialog.i) {
                    dialog.c.setVisibility(View.GONE);
                    dialog.f.setVisibility(View.GONE);
                }
                dialog.a.show();
            }
        });


        // Open the app page in Cafe Bazaar
        findViewById(R.id.btn_cafebazaar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message starts as the no-network text. It is replaced with the
                // store-not-installed text only after the network check passes, so the snackbar
                // shows which step failed.
                String message = "دستگاه به اینترنت متصل نیست.";

                if (G.isNetworkAvailable()) {
                    Intent intent = new Intent(Intent.ACTION_EDIT);
                    // Uses the store app's own URI scheme with this app's package name. Setting
                    // the package means only that store app can receive the intent.
                    intent.setData(Uri.parse("bazaar://details?id=" + getApplicationContext().getPackageName()));
                    intent.setPackage("com.farsitel.bazaar");
                    message = "کافه بازار روی گوشی شما نصب نیست.";
                    // A successful start returns early and skips the snackbar. Any exception from
                    // startActivity is swallowed and falls through to the snackbar below.
                    try {
                        startActivity(intent);
                        return;
                    }
                    catch (Exception e) {
                    }
                }

                G.showSnackbar(findViewById(R.id.btn_cafebazaar), message);
            }
        });
        // Share an invitation link
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invitation ends with a store web link built from getPackageName(), so the
                // link follows whatever package the app is installed as.
                String text = "دوست عزیز شما به نصب " + getResources().getString(R.string.app_name) + " دعوت شده اید."
                        + " برای دانلود اپ روی لینک زیر کلیک نمایید."
                        + "\n" + "https://cafebazaar.ir/app/" + getApplicationContext().getPackageName() + "/?l=fa";

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "دعوت از یک دوست");
                share.putExtra(Intent.EXTRA_TEXT, text);
                // The chooser lets the user pick any app that accepts plain text, using the
                // subject and text set above.
                context.startActivity(Intent.createChooser(share, "دعوت به نصب تست گاردنر"));
            }
        });


        // Open the content page
        findViewById(R.id.btn_resource).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the content page in whatever app handles ACTION_VIEW for web links.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://learning-portal.example/content"));
                startActivity(intent);

            }
        });


        // Open the Instagram page
        findViewById(R.id.btn_instagram).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Uri uri = Uri.parse("http://instagram.com/_u/sample_page");
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                // Restricting the intent to the Instagram package makes startActivity throw
                // ActivityNotFoundException when that app is missing. That exception routes to the
                // plain web link in the catch.
                likeIng.setPackage("com.instagram.android");

                try {
                    startActivity(likeIng);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://instagram.com/sample_page")));
                }
            }
        });


        // Send an email to support
        findViewById(R.id.btn_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent emailIntent = new Intent(Intent.ACTION_SEND);

                // EXTRA_EMAIL expects an array of addresses, even for a single recipient.
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@contact-mail.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "تست گاردنر");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                // The message/rfc822 type limits the chooser to apps that handle email messages,
                // with an empty body and a preset subject.
                emailIntent.setType("message/rfc822");
                startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
            }
        });
    }
}
