// Stand-in for AndroidX AlertDialog: the framework android.app.AlertDialog, with a Builder whose
// public field a holds the parameters (AlertController.b_2).
package b.b.k;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertController;

public class k extends android.app.AlertDialog {
    public k(Context context) {
        super(context);
    }

    public static class a_2 {
        public final Context context;
        public final AlertController.b_2 a = new AlertController.b_2();

        public a_2(Context context) {
            this.context = context;
        }

        /** Creates the dialog from the parameters in a. */
        public k a() {
            k dialog = new k(context);
            View view = a.u;
            if (view == null && a.t != 0) {
                view = LayoutInflater.from(context).inflate(a.t, null);
            }
            if (view != null) {
                dialog.setView(view);
            }
            dialog.setCancelable(a.m);
            if (a.i != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, a.i, a.j);
            }
            if (a.k != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, a.k, a.l);
            }
            return dialog;
        }
    }
}
