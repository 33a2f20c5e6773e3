/*
 * Lets a user who has a lock password get it back. After the correct hint is typed, it opens an
 * email chooser addressed to the signed-in user with the password in the body. The hint is
 * compared with App.lockPasswordInfo, which must already be loaded when the done action is used.
 * Leaving the screen uses a fade, and the up button just finishes it.
 */
package com.fendetia.notes.Activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.util.Helpers;

import c.e.c.l.d0.c0;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.fendetia.notes.App;
import com.fendetia.notes.R;

public class RecoverActivity extends AppCompatActivity {

    //------ Override functions

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recover);

        // Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.recover_toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.recover_lock_password));

        // Navigation bar color
        getWindow().setNavigationBarColor(Color.LTGRAY);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.recover_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.done:
                // The hint field is looked up on each tap; if the field or its text is null, the
                // whole check is skipped without a message.
                TextInputEditText e = findViewById(R.id.hint2);

                if (e != null && e.getText() != null) {
                    // Entries under 3 characters are turned away before any comparison; hints
                    // created in SecurityActivity are at least 3 characters.
                    if (e.getText().toString().length() < 3) {
                        Helpers.showLongToast(RecoverActivity.this, "Hint is minimum 3 characters");
                        e.requestFocus();
                    } else {
                        // Exact, case-sensitive comparison with the stored hint.
                        if (!e.getText().toString().equals(App.lockPasswordInfo.getHint())) {
                            Helpers.showLongToast(RecoverActivity.this, "Hint is incorrect");
                            e.requestFocus();
                        } else {
                            FirebaseAuth auth = FirebaseAuth.getInstance();
                            FirebaseUser user = auth.currentUser;

                            // With no current user, a correct hint does nothing and shows no
                            // message.
                            if (user != null) {
                                // Send email with password.

                                Intent email = new Intent(Intent.ACTION_SEND);
                                // The message/rfc822 type steers the chooser toward mail apps; the
                                // recipient is the same user value that SecurityActivity stores in
                                // LockPasswordInfo.
                                email.setType("message/rfc822");
                                email.putExtra(Intent.EXTRA_EMAIL, new String[]{ ((c0) user).c_4.f });
                                email.putExtra(Intent.EXTRA_SUBJECT, "Lock password recovery");
                                email.putExtra(Intent.EXTRA_TEXT, "Password is: " + App.lockPasswordInfo.getPassword());

                                try {
                                    // If no app can handle the send intent,
                                    // ActivityNotFoundException is caught and shown as a toast
                                    // instead of ending the app.
                                    startActivity(Intent.createChooser(email, "Send mail…"));
                                } catch (ActivityNotFoundException ex) {
                                    Helpers.showToast(RecoverActivity.this, getString(R.string.no_email_client));
                                }
                            }
                        }
                    }
                }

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
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
