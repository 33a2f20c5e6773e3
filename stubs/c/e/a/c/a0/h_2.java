// Stand-in for Material's NavigationMenuPresenter: holds the navigation drawer's header area and
// the view that lists the menu items.
package c.e.a.c.a0;

import android.view.ViewGroup;
import android.widget.LinearLayout;

public class h_2 {
    /** The header area; it starts with one header view. */
    public LinearLayout c_4;
    /** The view that holds one row per menu item. */
    public ViewGroup b_4;
    /** Top padding of the menu once no header is left. */
    public int t;
}
