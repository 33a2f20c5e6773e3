// Stand-in for AndroidX AlertController: only its parameter holder b_2, filled by b.b.k.k.a_2.
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.view.View;

public class AlertController {
    public static class b_2 {
        /** Positive button text and listener. */
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        /** Negative button text and listener. */
        public CharSequence k;
        public DialogInterface.OnClickListener l;
        /** Cancelable. */
        public boolean m = true;
        /** Layout of the custom view (used when u is null). */
        public int t;
        /** The custom view. */
        public View u;
        /** Whether a custom view spacing is set. */
        public boolean v;
    }
}
