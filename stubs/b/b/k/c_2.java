// Stand-in for AndroidX ActionBarDrawerToggle: puts a drawer arrow on the toolbar's navigation
// button, opens or closes the start drawer when it is clicked, and follows the drawer's state.
package b.b.k;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import b.b.m.a.d_2;

public class c_2 implements DrawerLayout.DrawerListener {
    /** Sets the toolbar's navigation icon and its description. */
    public final ToolbarDelegate a;
    public final DrawerLayout b;
    public d_2 c;
    /** Whether the drawer indicator is shown. */
    public boolean e = true;
    /** Description while closed ("open drawer"). */
    public final int f;
    /** Description while open ("close drawer"). */
    public final int g;
    /** Whether the missing-navigation-icon warning was logged. */
    public boolean i;

    public c_2(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescription,
               int closeDescription) {
        a = new ToolbarDelegate(toolbar);
        b = drawerLayout;
        c = new d_2(toolbar.getContext());
        f = openDescription;
        g = closeDescription;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View drawer = b.findDrawerWithGravity(Gravity.START);
                if (drawer == null) {
                    return;
                }
                if (b.n(drawer)) {
                    b.closeDrawer(drawer);
                } else {
                    b.openDrawer(drawer);
                }
            }
        });
    }

    /** Moves the arrow to the drawer's position (0 closed, 1 open). */
    public void e(float slideOffset) {
        c.setProgress(Math.max(0.0F, Math.min(1.0F, slideOffset)));
    }

    @Override
    public void onDrawerSlide(View drawer, float slideOffset) {
        e(slideOffset);
    }

    @Override
    public void onDrawerOpened(View drawer) {
        e(1.0F);
        if (e) {
            a.b(c, g);
        }
    }

    @Override
    public void onDrawerClosed(View drawer) {
        e(0.0F);
        if (e) {
            a.b(c, f);
        }
    }

    public static class ToolbarDelegate {
        public final Toolbar toolbar;

        public ToolbarDelegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** Whether the toolbar shows a navigation icon. */
        public boolean d() {
            return toolbar.getNavigationIcon() != null;
        }

        public void b(Drawable icon, int descriptionRes) {
            toolbar.setNavigationIcon(icon);
            if (descriptionRes == 0) {
                toolbar.setNavigationContentDescription(null);
            } else {
                toolbar.setNavigationContentDescription(descriptionRes);
            }
        }
    }
}
