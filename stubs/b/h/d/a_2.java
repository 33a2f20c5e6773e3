// Stand-in for AndroidX ActivityCompat: asks the activity for permissions.
package b.h.d;

import android.app.Activity;

public class a_2 {
    public static void j(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
