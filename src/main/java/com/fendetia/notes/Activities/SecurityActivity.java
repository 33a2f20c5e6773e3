/*
 * Creates the app's lock password or changes it, choosing the layout, title and done behaviour by
 * whether App.lockPasswordInfo is null. onCreate resolves the Firestore collection passwords/<user
 * value>/data for the signed-in user, and it finishes at once when there is no user. On done, the
 * create path checks two password fields and a hint, then adds a new LockPasswordInfo document and
 * passes the result to PasswordCreateListener. The change path checks the current password against
 * the stored one, checks the new pair, then reads the collection and passes the result and the
 * repeat field to PasswordUpdateListener. Each failed check shows a message and stops with break.
 */
package com.fendetia.notes.Activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.util.Helpers;
import app.util.TextHelpers;

import c.e.c.l.d0.c0;

import app.notes.ui.PasswordCreateListener;
import app.notes.ui.PasswordUpdateListener;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.fendetia.notes.App;
import com.fendetia.notes.LockPasswordInfo;
import com.fendetia.notes.R;

public class SecurityActivity extends AppCompatActivity {

    //------ Variables

    public CollectionReference passwordDocument = null;

    //------ Override functions

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In the create layout, the fields are password1, password2 and hint1. In the change
        // layout, password1 is the current password and password2 and password3 are the new one
        // and its repeat, so the same ids mean different fields.
        setContentView(App.lockPasswordInfo == null ? R.layout.activity_security : R.layout.activity_security2);

        // Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.security_toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(App.lockPasswordInfo == null ? R.string.create_password : R.string.change_password));

        // Navigation bar color
        getWindow().setNavigationBarColor(Color.LTGRAY);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser user = auth.currentUser;

        if (user != null) {
            // passwordDocument stays null when there is no user; the activity then finishes, and
            // both done paths check the user again before using it.
            passwordDocument = FirebaseFirestore.getInstance()
                .collection("passwords")
                .document(((c0) user).c_4.b)
                .collection("data");
        } else {
            Helpers.showLongToast(SecurityActivity.this, "user null");
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.security_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            case R.id.done:

                // Create password.
                if (App.lockPasswordInfo == null) {

                    FirebaseAuth auth = FirebaseAuth.getInstance();
                    FirebaseUser user = auth.currentUser;

                    if (user != null) {

                        EditText password1 = (EditText) findViewById(R.id.password1);
                        EditText password2 = (EditText) findViewById(R.id.password2);
                        EditText hint = (EditText) findViewById(R.id.hint1);

                        // The match check runs first, so two different entries report a mismatch
                        // before any empty or length message.
                        if (!password1.getText().toString().equals(password2.getText().toString())) {
                            Helpers.showLongToast(SecurityActivity.this, getString(R.string.pass_no_match));
                            break;
                        }

                        // Empty checks run for each field before the length checks, so each field
                        // gets its own specific message.
                        if (TextHelpers.length(password1) == 0) {
                            TextHelpers.showFieldError(
                                SecurityActivity.this,
                                R.string.pass_cannot_empty,
                                SecurityActivity.this,
                                password1
                            );

                            break;
                        }

                        if (TextHelpers.length(password2) == 0) {
                            TextHelpers.showFieldError(
                                SecurityActivity.this,
                                R.string.pass_cannot_empty,
                                SecurityActivity.this,
                                password2
                            );

                            break;
                        }

                        // The minimum is 3 characters: "ab" (2) fails and "abc" passes; empty
                        // fields have already stopped above.
                        if (TextHelpers.length(password1) > 0 && TextHelpers.length(password1) < 3) {
                            TextHelpers.showFieldError(
                                SecurityActivity.this,
                                R.string.password_min_chars,
                                SecurityActivity.this,
                                password1
                            );

                            break;
                        }

                        if (TextHelpers.length(password2) > 0 && TextHelpers.length(password2) < 3) {
                            TextHelpers.showFieldError(
                                SecurityActivity.this,
                                R.string.password_min_chars,
                                SecurityActivity.this,
                                password2
                            );

                            break;
                        }

                        // The hint has the same 3-character minimum and reuses password_min_chars,
                        // and RecoverActivity relies on that minimum when checking hints.
                        if (TextHelpers.length(hint) == 0) {
                            TextHelpers.showFieldError(
                                SecurityActivity.this,
                                R.string.cannot_be_empty,
                                SecurityActivity.this,
                                hint
                            );

                            break;
                        }

                        if (TextHelpers.length(hint) > 0 && TextHelpers.length(hint) < 3) {
                            TextHelpers.showFieldError(
                                SecurityActivity.this,
                                R.string.password_min_chars,
                                SecurityActivity.this,
                                hint
                            );

                            break;
                        }

                        // The password and hint are stored exactly as typed, untrimmed, together
                        // with the same user value that RecoverActivity later uses as the email
                        // recipient.
                        LockPasswordInfo passwordInfo = new LockPasswordInfo(
                            password1.getText().toString(),
                            hint.getText().toString(),
                            ((c0) user).c_4.f
                        );

                        // The write runs asynchronously, and the outcome is handled by
                        // PasswordCreateListener, which gets the same info object; this handler
                        // returns without waiting.
                        passwordDocument.add(passwordInfo)
                            .addOnCompleteListener(new PasswordCreateListener(
                                SecurityActivity.this,
                                passwordInfo
                            ));

                    }
                } else {
                    // User already has password and is trying to change it.
                    FirebaseAuth auth = FirebaseAuth.getInstance();
                    FirebaseUser user = auth.currentUser;

                    if (user != null) {

                        EditText passwordCurrent = (EditText) findViewById(R.id.password1);
                        EditText password1 = (EditText) findViewById(R.id.password2);
                        EditText password2 = (EditText) findViewById(R.id.password3);

                        // If any of the three views is missing, the handler ends without a
                        // message.
                        if (passwordCurrent == null || password1 == null || password2 == null) {
                            break;
                        }

                        // Exact comparison of the typed current password with the stored one in
                        // App.lockPasswordInfo.
                        if (!passwordCurrent.getText().toString().equals(App.lockPasswordInfo.getPassword())) {
                            TextHelpers.showFieldError(
                                SecurityActivity.this,
                                R.string.curr_pass_incorrect,
                                SecurityActivity.this,
                                passwordCurrent
                            );

                            break;
                        }

                        // There is no separate empty check on this path; an empty field has length
                        // 0 and fails this minimum-length check.
                        if (TextHelpers.length(password1) < 3) {
                            TextHelpers.showFieldError(
                                SecurityActivity.this,
                                R.string.password_min_chars,
                                SecurityActivity.this,
                                password1
                            );

                            break;
                        }

                        if (TextHelpers.length(password2) < 3) {
                            TextHelpers.showFieldError(
                                SecurityActivity.this,
                                R.string.password_min_chars,
                                SecurityActivity.this,
                                password2
                            );

                            break;
                        }

                        if (!password1.getText().toString().equals(password2.getText().toString())) {
                            TextHelpers.showFieldError(
                                SecurityActivity.this,
                                R.string.pass_no_match,
                                SecurityActivity.this,
                                password1
                            );

                            break;
                        }

                        // The new password must differ from the current one; the error is shown on
                        // the field being compared.
                        if (passwordCurrent.getText().toString().equals(password1.getText().toString())) {
                            TextHelpers.showFieldError(
                                SecurityActivity.this,
                                R.string.same_as_old,
                                SecurityActivity.this,
                                password1
                            );

                            break;
                        }

                        if (passwordCurrent.getText().toString().equals(password2.getText().toString())) {
                            TextHelpers.showFieldError(
                                SecurityActivity.this,
                                R.string.same_as_old,
                                SecurityActivity.this,
                                password2
                            );

                            break;
                        }

                        // Reads the whole collection rather than a single document;
                        // PasswordUpdateListener gets the query result and the repeat field, whose
                        // id is password3.
                        passwordDocument.get()
                            .addOnCompleteListener(new PasswordUpdateListener(SecurityActivity.this, password2));
                    }
                }

                // Every failed check above also ends here, so the menu tap falls through to the
                // superclass call.
                break;

            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Called after super.onPause, so leaving this screen uses a fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
