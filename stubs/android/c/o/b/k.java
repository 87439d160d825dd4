// Stand-in for the shrunk RecyclerView item animator: hands on to DefaultItemAnimator.
package c.o.b;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class k extends DefaultItemAnimator {
}
