// Stand-in for Play services' GoogleSignInOptions: what a Google sign-in asks for.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleSignInOptions {
    public static final Scope m = new Scope("openid");
    public static final Scope n = new Scope("profile");
    public static final Scope o = new Scope("games_lite");
    public static final Scope p = new Scope("games");

    /** The default options: the profile scope only. */
    public static final GoogleSignInOptions q_2;

    static {
        ArrayList<Scope> scopes = new ArrayList<>();
        scopes.add(n);
        q_2 = new GoogleSignInOptions(3, scopes, null, false, false, false, null, null,
                new HashMap<Integer, c.e.a.b.c.a.d.c.a_2>(), null);
    }

    public final int version;
    /** Scopes. */
    public final ArrayList<Scope> c_4;
    /** The account to sign in with, or null to let the user choose. */
    public final Account d;
    /** Id token requested. */
    public final boolean e;
    /** Server auth code requested. */
    public final boolean f;
    /** Force a code for a refresh token. */
    public final boolean g;
    /** Server client id. */
    public final String h;
    /** Hosted domain. */
    public final String i;
    /** Extensions. */
    public final ArrayList<c.e.a.b.c.a.d.c.a_2> j;
    /** Log session id. */
    public final String k;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account,
            boolean idTokenRequested, boolean serverAuthCodeRequested,
            boolean forceCodeForRefreshToken, String serverClientId, String hostedDomain,
            Map<Integer, c.e.a.b.c.a.d.c.a_2> extensions, String logSessionId) {
        this.version = version;
        c_4 = new ArrayList<>(scopes);
        d = account;
        e = idTokenRequested;
        f = serverAuthCodeRequested;
        g = forceCodeForRefreshToken;
        h = serverClientId;
        i = hostedDomain;
        j = new ArrayList<>(extensions.values());
        k = logSessionId;
    }

    /** The extensions keyed by their position in the list. */
    public static Map<Integer, c.e.a.b.c.a.d.c.a_2> l(List<c.e.a.b.c.a.d.c.a_2> extensions) {
        Map<Integer, c.e.a.b.c.a.d.c.a_2> map = new HashMap<>();
        if (extensions == null) return map;
        for (int index = 0; index < extensions.size(); index++) {
            map.put(index, extensions.get(index));
        }
        return map;
    }
}
