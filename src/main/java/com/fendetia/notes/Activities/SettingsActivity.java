/*
 * Shows the app's settings screen and keeps two static font values, fontFamily and fontSize, in
 * step with the font list preferences of the nested SettingsFragment. onCreate adds that fragment
 * under the tag "PREFS_FRAGMENT", and onActivityResult later finds it by the same tag to set
 * "password_recovery" to true. The options menu enables clear_password only while
 * App.lockPasswordInfo is set, and choosing it shows a warning dialog wired to
 * DeleteAccountListener. listLockedNotes starts two asynchronous Firestore reads under the
 * signed-in user's id: one on passwords/<id>/data, and one on notes/<id>/data filtered to isLocked
 * equal to true.
 */
package com.fendetia.notes.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.notes.ui.DeleteAccountListener;
import app.notes.ui.DeleteUserDataListener;
import app.notes.ui.OpenRecoverPreferenceListener;
import app.notes.ui.OpenSecurityPreferenceListener;
import app.notes.ui.RemovePasswordRecoveryListener;

import app.util.Helpers;
import app.util.TextHelpers;

import c.d.a.a.b_2;
import c.e.c.l.d0.c0;
import c.e.c.r.k0.k0;
import c.e.c.r.k0.t;
import c.e.c.r.m0.j;
import c.e.d.a.s;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.fendetia.notes.App;
import com.fendetia.notes.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingsActivity extends AppCompatActivity
{
    /**
     * Static and shared by every caller; they hold these defaults until the fragment's G or a font
     * preference change overwrites them. The font size is kept as a string.
     */
    public static String fontFamily  = "sans-serif-light";
    public static String fontSize    = "18";
    
    /**
     * The two reads run independently and their completion order is not controlled. Casting
     * currentUser to c0 throws ClassCastException if the runtime user is of another type.
     */
    public static void listLockedNotes(SettingsActivity act, FirebaseUser currentUser)
    {
        // Stays null unless the new filter reports c() as true, in which case it takes the
        // filter's c_4 field.
        j inequalityField = null;
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        
        CollectionReference userPassRef = firestore.collection("passwords");
        c0 currentUserImpl = (c0) currentUser;
        CollectionReference passwordRef = userPassRef.document(currentUserImpl.c_4.b).collection("data");
        passwordRef.get().addOnCompleteListener(new RemovePasswordRecoveryListener(act, passwordRef));
        
        CollectionReference firestoreRef = firestore.collection("notes").document(currentUserImpl.c_4.b).collection("data");
        
        /* Build a filter on the user's data folder that keeps only the locked notes. */
        Boolean lockedValue = Boolean.TRUE;
        c.e.c.r.l lockedPath = c.e.c.r.l.a("isLocked");
        t.a_2 equalOp = t.a_2.EQUAL;
        t.a_2 arrayContainsOp = t.a_2.ARRAY_CONTAINS;
        t.a_2 arrayContainsAnyOp = t.a_2.ARRAY_CONTAINS_ANY;
        t.a_2 inOp = t.a_2.IN;
        Helpers.checkNotNull(lockedPath, "Provided field path must not be null.");
        Helpers.checkNotNull(equalOp, "Provided op must not be null.");
        // The Boolean is converted before the filter is built; lockedPath.a.D() decides whether
        // firestoreRef.d or the firestore's own converter (called with false) does the converting.
        s parsedValue = lockedPath.a.D() ? firestoreRef.d(lockedValue) : firestoreRef.b.f.e(lockedValue, false);
        c.e.c.r.k0.s filter = c.e.c.r.k0.s.b(lockedPath.a, equalOp, parsedValue);
        t.a_2 filterOp = filter.a;
        // ARRAY_CONTAINS_ANY sits in both lists, so an op of that kind is checked for conflicts
        // against both.
        t.a_2[] arrayOps = new t.a_2[2];
        arrayOps[0] = arrayContainsOp;
        boolean orderByValid = true;
        arrayOps[1] = arrayContainsAnyOp;
        List arrayOpList = Arrays.asList(arrayOps);
        List disjunctiveOpList = Arrays.asList(new t.a_2[]{arrayContainsAnyOp, inOp});
        boolean isArrayOp = arrayOpList.contains(filterOp);
        boolean isDisjunctiveOp = disjunctiveOpList.contains(filterOp);
        // The query keeps one inequality field. A second, different one throws, and when the query
        // already has a first orderBy, firestoreRef.f is called with that orderBy and the new
        // field.
        if (filter.c())
        {
            j existingInequality = firestoreRef.a.h();
            j newInequality = filter.c_4;
            if (existingInequality != null && !existingInequality.equals(newInequality))
            {
                String message = String.format("All where filters other than whereEqualTo() must be on the same field. But you have filters on '%s' and '%s'",
                        existingInequality.i(), newInequality.i());
                throw new IllegalArgumentException(message);
            }
            j firstOrderBy = firestoreRef.a.d();
            if (firstOrderBy != null)
            {
                firestoreRef.f(firstOrderBy, newInequality);
            }
        }
        else if (isDisjunctiveOp || isArrayOp)
        {
            t.a_2 conflictingOp;
            if (isDisjunctiveOp)
            {
                conflictingOp = firestoreRef.a.c(disjunctiveOpList);
            }
            else
            {
                conflictingOp = null;
            }
            if (conflictingOp == null && isArrayOp)
            {
                conflictingOp = firestoreRef.a.c(arrayOpList);
            }
            if (conflictingOp != null)
            {
                // The same op used twice gives the "more than one" message; two different ops give
                // the "cannot use X with Y" message.
                if (conflictingOp == filterOp)
                {
                    String message = TextHelpers.append(TextHelpers.builder("Invalid Query. You cannot use more than one '"), filterOp.b,
                            "' filter.");
                    throw new IllegalArgumentException(message);
                }
                String message = TextHelpers.append(TextHelpers.builder("Invalid Query. You cannot use '").append(filterOp.b)
                        .append("' filters with '"), conflictingOp.b, "' filters.");
                throw new IllegalArgumentException(message);
            }
        }
        k0 queryData = firestoreRef.a;
        // These assertions run before the new query is built, so a failing one stops the query
        // from being run.
        c.e.c.r.p0.a_2.c(!queryData.j(), "No filter is allowed for document query");
        if (filter.c())
        {
            inequalityField = filter.c_4;
        }
        c.e.c.r.m0.a_2 existingInequalityField = queryData.h();
        c.e.c.r.p0.a_2.c(existingInequalityField == null || inequalityField == null || existingInequalityField.equals(inequalityField),
                "Query must only have one inequality field");
        // orderByValid is always true here, so the check fails only when the query has an orderBy,
        // there is an inequality field, and the first orderBy's b differs from it. For example,
        // orderBy on "title" plus an inequality on "isLocked" fails.
        c.e.c.r.p0.a_2.c(!queryData.a.isEmpty() && inequalityField != null && !queryData.a.get(0).b.equals(inequalityField) ? false : orderByValid,
                "First orderBy must match inequality field");
        // The filters are copied, so queryData.d is not changed. The new k0 reuses every other
        // field of queryData, with the new filter appended last.
        List filters = queryData.d;
        ArrayList newFilters = new ArrayList<>(filters);
        newFilters.add(filter);
        k0 lockedQueryData = new k0(queryData.e, queryData.f, newFilters, queryData.a, queryData.g, queryData.h, queryData.i, queryData.j_2);
        FirebaseFirestore queryFirestore = firestoreRef.b;
        
        /* Query the user's data folder and get only the locked notes. */
        new Query(lockedQueryData, queryFirestore).get().addOnCompleteListener(new DeleteUserDataListener(act, firestoreRef));
    }
    
    /**
     * Reacts only to request code 1100 with RESULT_OK. If no fragment is found under the tag,
     * nothing changes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        
        if (requestCode == 1100)
            if (resultCode == Activity.RESULT_OK)
            {
                SettingsFragment prefsFragment = (SettingsFragment) getSupportFragmentManager().findFragmentByTag("PREFS_FRAGMENT");
                if (prefsFragment != null)
                    SettingsFragment.setPreferenceValue(prefsFragment, "password_recovery", true);
            }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar settingsToolbar = findViewById(R.id.settings_toolbar);
        setSupportActionBar(settingsToolbar);
        setTitle("Settings");
    
        getWindow().setNavigationBarColor(Color.LTGRAY);
    
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        
        // Runs only on a fresh start, so recreating the activity does not add a second fragment on
        // top of the one the fragment manager restores.
        if (savedInstanceState == null)
        {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = new BackStackRecord(fragmentManager);
            // The tag must match the lookup in onActivityResult.
            transaction.doAddOp(R.id.container,
                          new SettingsFragment(this), /* Show the fragment under a tag.  */
                          "PREFS_FRAGMENT",
                          2);
            transaction.commit();
        }
    }
    /**
     * Listens to shared preference changes only between c0, which registers it, and Y, which
     * unregisters it. Font changes made outside that window reach the static fields only through
     * G.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener
    {
        public SettingsFragment()
        {
        }
        
        /**
         * Does nothing when q_2 already equals the value. Otherwise it stores the value and calls
         * B with W() and then A. The key must name a preference in the loaded hierarchy, or
         * passwordRecovery is null.
         */
        public static void setPreferenceValue(  SettingsFragment fragment
                                              , String prefKey, boolean initialValue)
        {
            Preference passwordRecovery = fragment.f(prefKey);
            if (passwordRecovery.q_2 != initialValue)
            {
                passwordRecovery.q_2 = initialValue;
                passwordRecovery.B(passwordRecovery.W());
                passwordRecovery.A();
            }
        }
        
        @Override
        public void G(Bundle savedInstanceState)
        {
            E = true;
            // Runs before the lookups below, which find their preferences by key in this resource.
            addPreferencesFromResource(R.xml.preferences);
            this.<Preference>f("security").setOnPreferenceClickListener(new OpenSecurityPreferenceListener(this));
            this.<Preference>f("recover").setOnPreferenceClickListener(new OpenRecoverPreferenceListener(this));
            
            ListPreference fontsList =
                    (ListPreference) f("font_type");
            // Each font list calls V with its own Z() and then copies W into the static field, so
            // the statics match the lists as soon as the screen is built.
            fontsList.V(fontsList.Z());
            fontFamily = fontsList.W;
            
            ListPreference fontSizeList =
                    (ListPreference) f("font_size");
            fontSizeList.V(fontSizeList.Z());
            fontSize = fontSizeList.W;
        }
        @Override
        public void Y()
        {
            E = true;
            W.h.s().unregisterOnSharedPreferenceChangeListener(this);
        }
        @Override
        public void c0()
        {
            E = true;
            W.h.s().registerOnSharedPreferenceChangeListener(this);
        }
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
        {
            // The key is matched ignoring case. A null key or any other key fails both tests and
            // changes nothing.
            if("font_type".equalsIgnoreCase(key))
            {
                ListPreference prefs = (ListPreference) f(key);
                prefs.V(prefs.Z());
                fontFamily = prefs.W;
            }
            else if ("font_size".equalsIgnoreCase(key))
            {
                ListPreference prefs = (ListPreference) f(key);
                prefs.V(prefs.Z());
                fontSize = prefs.W;
            }
        }
        
        /**
         * The context argument is not stored, so this builds the same empty fragment as the
         * no-argument constructor.
         */
        public SettingsFragment(Context context)
        {
        }
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        // Applies a fade animation to the transition when the screen is paused.
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.settings_menu, menu);
        MenuItem clearPassword = menu.findItem(R.id.clear_password);
        // The enabled state is read from App.lockPasswordInfo at the time the menu is built.
        clearPassword.setEnabled(App.lockPasswordInfo != null);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Both conditions are checked again on the click, so a cleared App.lockPasswordInfo or a
        // signed-out user shows no dialog.
        if ((item.getItemId() == R.id.clear_password) &&
            (App.lockPasswordInfo != null))
        {
            FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
            FirebaseUser currentUser = firebaseAuth.currentUser;
            if (currentUser != null)
            {
                // The builder's fields take the warning title, the cant_lock_pass text, the
                // priority5 color, the warning icon, and the OK and Cancel labels. Field t holds a
                // DeleteAccountListener bound to this activity and the current user.
                b_2.a_2 warnForRemovingLockedNotes = new b_2.a_2(SettingsActivity.this);
                warnForRemovingLockedNotes.o = getString(R.string.warning_title);
                warnForRemovingLockedNotes.p = getString(R.string.cant_lock_pass);
                warnForRemovingLockedNotes.m = b.h.e.a_2.c(   warnForRemovingLockedNotes.a
                                                            , R.color.priority5);
                warnForRemovingLockedNotes.l = warnForRemovingLockedNotes.a.getResources()
                                                              .getDrawable(R.drawable.ic_warning, null);
                warnForRemovingLockedNotes.r = getString(R.string.ok);
                warnForRemovingLockedNotes.s = getString(R.string.cancel);
                warnForRemovingLockedNotes.t = new DeleteAccountListener(  SettingsActivity.this
                                                                         , currentUser);
    
                b_2 cantRestoreLockedItemsDialog =
                        new b_2(warnForRemovingLockedNotes);
                cantRestoreLockedItemsDialog.show();
            }
        }
        // Every selection, handled or not, ends by returning the superclass result.
        return super.onOptionsItemSelected(item);
    }
}
