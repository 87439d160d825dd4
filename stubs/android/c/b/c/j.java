// Stand-in for the shrunk AppCompat activity base: hands on to androidx AppCompatActivity.
package c.b.c;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class j extends AppCompatActivity {

    /** Installs the toolbar as the support action bar. */
    public void w(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** The support action bar. */
    public Bar s() {
        return new Bar();
    }

    public class Bar {
        /** Sets the action bar's title. */
        public void n(CharSequence title) {
            getSupportActionBar().setTitle(title);
        }
    }
}
