// Stand-in for a styled alert dialog on MaterialDialog: a coloured header band with an icon and a
// title, a message, and a positive (android.R.id.button1) and a negative (android.R.id.button2)
// button.
package c.d.a.a;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import c.a.a.g_2;
import app.util.Helpers;

public class b_2 extends g_2 {
    /** The dialog's settings, filled in by the caller. */
    public static class a_2 {
        public Context a;
        /** Title. */
        public CharSequence o;
        /** Message. */
        public CharSequence p;
        /** Colour of the header band. */
        public int m;
        /** Icon shown in the header band. */
        public Drawable l;
        /** Text of the positive button. */
        public CharSequence r;
        /** Text of the negative button. */
        public CharSequence s;
        /** Told when the positive button is pressed. */
        public g_2.j t;

        public a_2(Context context) {
            a = context;
        }
    }

    public final a_2 builder;

    public b_2(a_2 builder) {
        super(builder.a);
        this.builder = builder;
        Context context = builder.a;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setBackgroundColor(builder.m);
        header.setPadding(dp(16), dp(16), dp(16), dp(16));
        if (builder.l != null) {
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(builder.l);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(32), dp(32));
            iconParams.setMarginEnd(dp(12));
            header.addView(icon, iconParams);
        }
        TextView title = new TextView(context);
        title.setText(builder.o);
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView message = new TextView(context);
        message.setText(builder.p);
        message.setTextColor(Color.DKGRAY);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        message.setPadding(dp(16), dp(16), dp(16), dp(8));
        root.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(dp(8), 0, dp(8), dp(8));
        Button negative = new Button(context);
        negative.setId(android.R.id.button2);
        negative.setText(builder.s);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button positive = new Button(context);
        positive.setId(android.R.id.button1);
        positive.setText(builder.r);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b_2.this.builder.t != null) b_2.this.builder.t.a(b_2.this, c.a.a.b_2.POSITIVE);
                dismiss();
            }
        });
        buttons.addView(negative);
        buttons.addView(positive);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    public int dp(int value) {
        return Helpers.dpToPx(getContext(), value);
    }
}
