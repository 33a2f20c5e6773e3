package app.util;

import android.app.Activity;
import android.widget.EditText;

/** String helpers and the input-field message used by the password screens. */
public class TextHelpers {
    public static String concat(String text, int number) {
        return text + number;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    public static String append(StringBuilder builder, Object value, String text) {
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }

    public static int length(EditText field) {
        return field.getText().length();
    }

    /** Shows the string resource as a long toast and puts the focus on the field. */
    public static void showFieldError(Activity activity, int res, Activity owner, EditText field) {
        Helpers.showLongToast(activity, owner.getString(res));
        field.requestFocus();
    }
}
