// Stand-in for AndroidX ContextCompat: permission check, colour and drawable from resources.
package b.h.e;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static int c(Context context, int colorRes) {
        return context.getColor(colorRes);
    }

    public static Drawable e(Context context, int drawableRes) {
        return context.getDrawable(drawableRes);
    }
}
