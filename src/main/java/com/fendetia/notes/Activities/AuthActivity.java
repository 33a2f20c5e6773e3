/*
 * Google sign-in screen that ends in MainActivity. onCreate sends an existing Firebase user
 * straight on. Otherwise it builds sign-in options around webClientId into signInHelper and wires
 * the button to launchSignIn, which starts an intent under request code 1000. onActivityResult
 * turns that result into a finished Task and, when the Task holds an account, calls
 * firebaseAuthWithGoogle. Its listener opens MainActivity and finishes once FirebaseAuth reports a
 * current user.
 */
package com.fendetia.notes.Activities;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.util.Helpers;

import c.e.a.b.c.a.d.c.g_2;
import c.e.a.b.c.a.d.h_2;
import c.e.a.b.e.n.l.i_2;
import c.e.a.b.m.e0;
import c.e.a.b.m.j;
import c.e.a.b.m.t;
import c.e.c.l.r;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.fendetia.notes.App;
import com.fendetia.notes.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AuthActivity extends AppCompatActivity {
    /**
     * Assigned at the end of onCreate, after the button listener is set; clicks are handled on the
     * main thread only after onCreate returns, so launchSignIn finds this field filled.
     */
    public c.e.a.b.c.a.d.a_2 signInHelper;

    /**
     * Passes the account's d value, wrapped in r, to signInWithCredential; everything after that
     * happens inside listener once the returned task completes.
     */
    public final void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        String idToken = acct.d;
        Task<Object> task = auth.signInWithCredential(new r(idToken, null));

        OnCompleteListener listener = new OnCompleteListener<Object>() {
            @Override
            public void onComplete(Task<Object> completedTask) {
                // Moving on needs both a successful task and a non-null current user; otherwise
                // the listener does nothing and this screen stays open.
                if(completedTask.isSuccessful()){
                    if(FirebaseAuth.getInstance().currentUser != null){
                        startActivity(new Intent(AuthActivity.this , MainActivity.class));
                        overridePendingTransition(android.R.anim.fade_in , android.R.anim.fade_out);
                        finish();
                    }
                }
            }
        };

        // register the listener on the main thread, bound to this activity's lifecycle
        e0 taskImpl = (e0) task;
        t completeListener = new t<>(j.a, listener);
        taskImpl.b.b(completeListener);
        i_2 lifecycleFragment = LifecycleCallback.c(this);
        e0.a_2 stopCallback = lifecycleFragment.e("TaskOnStopCallback", e0.a_2.class);
        if (stopCallback == null) {
            stopCallback = new e0.a_2(lifecycleFragment);
        }
        // Additions are synchronized on the list itself, and completeListener goes in through a
        // WeakReference, so this list alone does not keep it reachable.
        synchronized (stopCallback.c) {
            stopCallback.c.add(new WeakReference(completeListener));
        }
        taskImpl.q();
    }

    /**
     * Indexes h_2.a with client.c() - 1, so c() must be at least 1; a c() of 2 reads h_2.a[1].
     * Case 1 and the default take g_2.b's intent and then change its action, while case 2 uses it
     * unchanged.
     */
    public static void launchSignIn(AuthActivity activity) {
        App application = (App) activity.getApplication();
        c.e.a.b.c.a.d.a_2 client = activity.signInHelper;
        Context context = client.a;
        Intent intent;
        // choose the sign-in intent matching the available implementation
        switch (h_2.a[client.c() - 1]) {
            case 1:
                {
                    GoogleSignInOptions options = (GoogleSignInOptions) client.c_4;
                    g_2.a.a("getFallbackSignInIntent()");
                    intent = g_2.b(context, options);
                    intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                    break;
                }
            case 2:
                intent = g_2.b(context, (GoogleSignInOptions) client.c_4);
                break;
            default:
                {
                    GoogleSignInOptions options = (GoogleSignInOptions) client.c_4;
                    g_2.a.a("getNoImplementationSignInIntent()");
                    intent = g_2.b(context, options);
                    intent.setAction("com.google.android.gms.auth.NO_IMPL");
                    break;
                }
        }
        // 1000 must match the request code checked in onActivityResult, or the result is ignored
        // there.
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * Handles only request code 1000. The fields b and c of g_2.a(data) decide the Task: a result
     * when b.k() is true and c is non-null, otherwise an exception from
     * ApiExceptionUtil.fromStatus(b). An exception of class b_2 is thrown by getResult and only
     * printed, which leaves this screen open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1000) {
            try {
                c.e.a.b.c.a.d.b_2 signInResult = g_2.a(data);
                GoogleSignInAccount signedInAccount = signInResult.c;
                Task<GoogleSignInAccount> task;
                if (signInResult.b.k() && signedInAccount != null) {
                    task = Helpers.forResult(signedInAccount);
                } else {
                    task = Helpers.forException(ApiExceptionUtil.fromStatus(signInResult.b));
                }
                GoogleSignInAccount account = task.getResult(c.e.a.b.e.n.b_2.class);
                if(account != null && task.isSuccessful())
                    firebaseAuthWithGoogle(account);
            } catch (c.e.a.b.e.n.b_2 e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        Toolbar toolbar = findViewById(R.id.auth_toolbar);
        setSupportActionBar(toolbar);

        setTitle(getString(R.string.app_name));
        getWindow().setNavigationBarColor(Color.LTGRAY);

        // An already signed-in user skips the rest; return keeps the button listener and
        // signInHelper from being set up on a finishing activity.
        if(FirebaseAuth.getInstance().currentUser != null){
            startActivity(new Intent(AuthActivity.this , MainActivity.class));
            overridePendingTransition(android.R.anim.fade_in , android.R.anim.fade_out);
            finish();
            return;
        }

        SignInButton btn = findViewById(R.id.googleBtn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchSignIn(AuthActivity.this);
            }
        });

        String webClientId = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com";
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.q_2;
        new HashSet<>();
        new HashMap<>();
        Helpers.checkNotNull(defaultOptions);
        // Every field of the default GoogleSignInOptions.q_2 is copied, so the built options
        // differ from it in only three places: the scope set, the fourth constructor argument
        // (true rather than the copied e), and the server client id.
        ArrayList scopes = defaultOptions.c_4;
        Set scopeSet = new HashSet<>(scopes);
        boolean serverAuthCodeRequested = defaultOptions.f;
        boolean forceCodeForRefreshToken = defaultOptions.g;
        boolean idTokenRequested = defaultOptions.e;
        String serverClientId = defaultOptions.h;
        Account account = defaultOptions.d;
        String hostedDomain = defaultOptions.i;
        Map<Integer, c.e.a.b.c.a.d.c.a_2> extensions = GoogleSignInOptions.l(defaultOptions.j);
        String logSessionId = defaultOptions.k;
        Helpers.checkNotEmpty(webClientId);
        // Fails when the defaults already carry a server client id other than webClientId; a null
        // h passes.
        Helpers.checkArgument(serverClientId == null || serverClientId.equals(webClientId),
                "two different server client ids provided");
        // m is added unconditionally; when both p and o are present, o is dropped, so the two are
        // never kept together; n is then added whenever no account is set or the set is non-empty.
        scopeSet.add(GoogleSignInOptions.m);
        if (scopeSet.contains(GoogleSignInOptions.p) && scopeSet.contains(GoogleSignInOptions.o)) {
            scopeSet.remove(GoogleSignInOptions.o);
        }
        if (account == null || !scopeSet.isEmpty()) {
            scopeSet.add(GoogleSignInOptions.n);
        }
        ArrayList scopeList = new ArrayList<>(scopeSet);
        GoogleSignInOptions googleSignInOpts = new GoogleSignInOptions(3, scopeList, account, true,
                serverAuthCodeRequested, forceCodeForRefreshToken, webClientId, hostedDomain, extensions, logSessionId);
        Helpers.checkNotNull(googleSignInOpts);
        signInHelper = new c.e.a.b.c.a.d.a_2(this , googleSignInOpts);

        btn.setColorScheme(SignInButton.COLOR_DARK);
        // The cast throws ClassCastException if SignInButton's first child is not a TextView;
        // otherwise its text becomes google_signin.
        TextView tv = (TextView) btn.getChildAt(0);
        tv.setText(R.string.google_signin);
    }
}
