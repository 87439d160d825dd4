// Stand-in for the shrunk two-button dialog: no served library has it, so a plain android.app.Dialog is
// built in code, with the title, the message, and the confirm (b) and cancel (c) buttons with a view (f)
// between them.
package d.c.a;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class c_2 {
    public final Dialog a;
    public final Button b, c;
    public final View f;
    /** Confirm and cancel callbacks. */
    public d_2 g, h;
    /** Whether the cancel button shows. */
    public boolean i;

    /** The icon is not drawn by this stand-in; the last flag is unused. */
    public c_2(Context context, String title, String message, boolean cancelable, Object icon, boolean flag) {
        a = new Dialog(context);
        a.setTitle(title);
        a.setCancelable(cancelable);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        TextView text = new TextView(context);
        text.setText(message);
        layout.addView(text);
        LinearLayout buttons = new LinearLayout(context);
        b = new Button(context);
        f = new View(context);
        c = new Button(context);
        buttons.addView(b);
        buttons.addView(f, new LinearLayout.LayoutParams(0, 0, 1));
        buttons.addView(c);
        layout.addView(buttons);
        a.setContentView(layout);
        b.setOnClickListener(v -> { if (g != null) g.a(this); });
        c.setOnClickListener(v -> { if (h != null) h.a(this); });
    }
}
