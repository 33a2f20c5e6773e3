// Stand-in for MaterialDialogs' MaterialDialog: a framework Dialog, with the callback type its
// buttons use.
package c.a.a;

import android.app.Dialog;
import android.content.Context;

public class g_2 extends Dialog {
    /** Told when a button of the dialog is pressed. */
    public interface j {
        void a(g_2 dialog, b_2 which);
    }

    public g_2(Context context) {
        super(context);
    }
}
