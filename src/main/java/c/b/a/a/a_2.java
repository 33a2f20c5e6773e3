package c.b.a.a;

import android.app.Activity;
import android.widget.EditText;

import c.e.a.b.e.p.q;

/** String helpers and the input-field message used by the password screens. */
public class a_2 {
    public static String w(String text, int number) {
        return text + number;
    }

    public static String d(String first, String second) {
        return first + second;
    }

    public static StringBuilder h(String text) {
        return new StringBuilder(text);
    }

    public static String f(StringBuilder builder, Object value, String text) {
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }

    public static int m(EditText field) {
        return field.getText().length();
    }

    /** Shows the string resource as a long toast and puts the focus on the field. */
    public static void l(Activity activity, int res, Activity owner, EditText field) {
        q.L1(activity, owner.getString(res));
        field.requestFocus();
    }
}
