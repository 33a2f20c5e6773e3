/*
 * Shows the signed-in user's notes and folders from the Firestore collection notes/<user id>/data,
 * highest priority first, in a RecyclerView that switches between a list and a two-column grid.
 * onCreate sets up the analytics and crash-reporting flags, the toolbar, the drawer and the
 * floating-button menu, then calls loadNotes. loadNotes builds the adapter and attaches
 * swipe-to-delete and click handling. A click opens a folder, or a note editor that asks for a
 * password when the note is locked. PasswordLoader fills App.lockPasswordInfo about two seconds
 * after creation. The menu, the navigation drawer and the back button handle layout switching,
 * settings, logout and exit.
 */
package com.fendetia.notes.Activities;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.util.Helpers;

import c.e.a.b.b.f_2;
import c.e.a.b.b.j;
import c.e.a.b.h.g.r1;
import c.e.a.b.h.g.t1;
import c.e.c.l.d0.c0;
import c.e.c.n.e.k.g0;
import c.e.c.n.e.k.m0;
import c.e.c.r.f0;
import c.e.c.r.g_2;
import c.e.c.r.k0.k0;
import c.e.c.r.k0.l;
import c.e.c.r.k0.l0;
import c.e.c.r.k0.y;
import c.e.c.r.p0.m;
import c.e.c.r.v;
import app.notes.ui.LogoutRunnable;
import app.notes.ui.NoteListActivity;
import app.prefs.PrefsManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.fendetia.notes.Adapters.NoteAdapter;
import com.fendetia.notes.App;
import com.fendetia.notes.LockPasswordInfo;
import com.fendetia.notes.Note;
import com.fendetia.notes.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.Executor;

public class MainActivity extends NoteListActivity
        implements NavigationView.a_2
{
    public Animation      closeAnimation;
    public Animation      openAnimation;
    public Animation      rotateClockAnimation;
    public Animation      rotateAntiClockAnimation;
    /**
     * Two columns, vertical; this one instance is reused each time the grid layout is chosen, in
     * both loadNotes and onOptionsItemSelected.
     */
    public StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);
    public FloatingActionButton fab;
    public FloatingActionButton newNoteFab;
    public FloatingActionButton folderFab;
	public TextView mailLabel;
	public TextView shareLabel;
    /**
     * True while the two mini buttons and their labels are shown; the swipe, click and button
     * handlers read it and call collapseFabMenu to close the menu first.
     */
    public Boolean        fabMenuOpen          = false;
    /**
     * Starts at 0, so the first back press always shows the exit toast instead of finishing.
     */
    public long   lastBackPressTime;
    /**
     * Static, so it is shared by every instance; it is saved as "list_or_grid" (1 for true, 0 for
     * false) and read again in loadNotes.
     */
    public static Boolean gridMode = true; // true: list, false: grid
    /**
     * Used only to post the delayed PasswordLoader at the end of onCreate.
     */
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        sortOrder = 1;

        // Enable Crashlytics data collection
        c.e.c.d_2.g(this);
        c.e.c.d_2 firebaseApp = c.e.c.d_2.c();
        firebaseApp.a();
        // Every step below dereferences this lookup, so a missing component stops onCreate with a
        // NullPointerException before any view is set.
        c.e.c.n.d_2 crashlytics = firebaseApp.d.a(c.e.c.n.d_2.class);
        if (crashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        g0 crashlyticsCore = crashlytics.a;
        Boolean enabled = Boolean.TRUE;
        m0 arbiter = crashlyticsCore.c_4;
        // The preference write and the state update both run under the arbiter's lock; the inner
        // block also takes arbiter.c_4.
        synchronized (arbiter) {
            Boolean collectionEnabled;
            if (enabled != null) {
                collectionEnabled = enabled;
            } else {
                c.e.c.d_2 arbiterApp = arbiter.b;
                arbiterApp.a();
                collectionEnabled = arbiter.a(arbiterApp.a);
            }
            arbiter.g = collectionEnabled;
            SharedPreferences.Editor editor = arbiter.a.edit();
            if (enabled != null) {
                editor.putBoolean("firebase_crashlytics_collection_enabled", true);
            } else {
                editor.remove("firebase_crashlytics_collection_enabled");
            }
            // commit() writes synchronously, unlike apply(), so the stored flag is on disk before
            // the state update that follows.
            editor.commit();
            synchronized (arbiter.c_4) {
                // arbiter.e records whether arbiter.d has been completed. When b() is true,
                // d.b(null) runs at most once, because e is then set. When b() is false and e was
                // set, a fresh TaskCompletionSource replaces d and e is cleared, so a later true
                // result completes the new source.
                if (arbiter.b()) {
                    if (!arbiter.e) {
                        arbiter.d.b(null);
                        arbiter.e = true;
                    }
                } else if (arbiter.e) {
                    arbiter.d = new TaskCompletionSource<>();
                    arbiter.e = false;
                }
            }
        }
        
        // Must come before every findViewById below, since the views exist only after the layout
        // is inflated.
        setContentView(R.layout.activity_main);
        
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = new BackStackRecord(fragmentManager);
        // The settings fragment is built with this activity and placed into R.id.lin1; commit()
        // schedules the change rather than running it at once.
        transaction.replace(R.id.lin1, new SettingsActivity.SettingsFragment(MainActivity.this));
        transaction.commit();

        // Get the analytics tracker, creating it on first use
        App application = (App) getApplication();
        c.e.a.b.b.h_2 tracker;
        // Locking on the application makes concurrent callers create App.tracker only once and
        // reuse it afterwards.
        synchronized (application) {
            if (App.tracker == null) {
                j analytics = App.analytics;
                c.e.a.b.b.h_2 newTracker;
                synchronized (analytics) {
                    newTracker = new c.e.a.b.b.h_2(analytics.d, null);
                    t1 trackerConfig = new r1(analytics.d).E0(R.xml.global_tracker);
                    if (trackerConfig != null) {
                        newTracker.K0(trackerConfig);
                    }
                    newTracker.E0();
                }
                App.tracker = newTracker;
            }
            // sendAppInfo is cleared after the first send, so the app name and version parameters
            // are set once per application object, not once per activity.
            if (application.sendAppInfo) {
                App.tracker.I0("APP_NAME", application.getString(R.string.app_name));
                App.tracker.I0("APP_VERSION", "0.4.6");
                application.sendAppInfo = false;
            }
            tracker = App.tracker;
        }
        // The "&cd" parameter is set to "MainActivity" before the call on the next line.
        tracker.I0("&cd", "MainActivity");
        tracker.H0(new f_2().a());

        // Points the inherited anchorId at the main floating button.
        anchorId = R.id.fab;

        // Set up the toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        b.b.k.c_2 toggle = new b.b.k.c_2(this, drawer, toolbar, R.string.navigation_drawer_open, 
        		R.string.navigation_drawer_close);
        // Register the toggle as drawer listener and sync its indicator with the drawer state
        if (drawer.u == null) {
            drawer.u = new ArrayList<>();
        }
        drawer.u.add(toggle);
        DrawerLayout toggleDrawer = toggle.b;
        View startDrawer = toggleDrawer.findDrawerWithGravity(Gravity.START);
        // The indicator position mirrors the current drawer state: 1.0 when the start drawer is
        // already open, 0.0 when it is closed or absent.
        if (startDrawer != null ? toggleDrawer.n(startDrawer) : false) {
            toggle.e(1.0F);
        } else {
            toggle.e(0.0F);
        }
        if (toggle.e) {
            b.b.m.a.d_2 arrowDrawable = toggle.c;
            DrawerLayout stateDrawer = toggle.b;
            View openDrawer = stateDrawer.findDrawerWithGravity(Gravity.START);
            // Picks toggle.g when the start drawer is open and toggle.f otherwise. With the drawer
            // closed at start-up, toggle.f is used.
            int descriptionRes = (openDrawer != null ? stateDrawer.n(openDrawer) : false) ? toggle.g : toggle.f;
            // toggle.i is set after the first warning, so the log line appears at most once per
            // toggle.
            if (!toggle.i && !toggle.a.d()) {
                Log.w("ActionBarDrawerToggle",
                        "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                toggle.i = true;
            }
            toggle.a.b(arrowDrawable, descriptionRes);
        }
        NavigationView navigationView = findViewById(R.id.nav_view);
        // This activity implements NavigationView.a_2, so drawer taps reach
        // onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);

        // If the package lookup fails, the trace is printed and the version label keeps its layout
        // text.
        try
        {
            TextView vrs = findViewById(R.id.version);
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            vrs.setTextColor(Color.LTGRAY);
            vrs.setText("V" + info.versionName);
        } catch (PackageManager.NameNotFoundException nmf)
        {
            nmf.printStackTrace();
        }
        
        getWindow().getDecorView().setBackgroundColor(b.h.e.a_2.c(this, R.color.background));
        getWindow().setNavigationBarColor(Color.LTGRAY);

        // Remove the navigation header view
        View headerView = navigationView.h.c_4
                .getChildAt(0);
        c.e.a.c.a0.h_2 menuPresenter = navigationView.h;
        menuPresenter.c_4
                .removeView(headerView);
        if (menuPresenter.c_4.getChildCount() == 0) {
            ViewGroup menuView = menuPresenter.b_4;
            menuView.setPadding(0, menuPresenter.t, 0, menuView.getPaddingBottom());
        }

        // Only the toolbar's own content stays visible; the title and home/up affordances of the
        // action bar are all turned off.
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        }
        
        FirebaseUser currentUser = FirebaseAuth.getInstance().currentUser;
        // Without a user, onCreate ends here. The buttons are never wired, loadNotes is not
        // called, adapter stays null, and PasswordLoader is never scheduled.
        if (currentUser == null)
        {
            Helpers.showToast(MainActivity.this, getString(R.string.user_not_signed_in));
            finish();
            return;
        }
        
        fab = findViewById(R.id.fab);
        newNoteFab = findViewById(R.id.fab1);
        folderFab = findViewById(R.id.fab2);
        closeAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.fab_close);
        openAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.fab_open);
        rotateClockAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.fab_rotate_clock);
        rotateAntiClockAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.fab_rotate_anticlock);
        mailLabel = (TextView)findViewById(R.id.textview_mail);
        shareLabel = (TextView) findViewById(R.id.textview_share);
        
        // The '+' (Add) FloatingActionButton
        fab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opening shows the labels, animates both mini buttons in and rotates the main
                // button. The mini buttons are clickable only while open, and collapseFabMenu
                // turns that off again.
                if (fabMenuOpen)
                {
                    collapseFabMenu(MainActivity.this);
                } else
                {
                    mailLabel.setVisibility(View.VISIBLE);
                    shareLabel.setVisibility(View.VISIBLE);
                    folderFab.startAnimation(openAnimation);
                    newNoteFab.startAnimation(openAnimation);
                    fab.startAnimation(rotateClockAnimation);
                    folderFab.setClickable(true);
                    newNoteFab.setClickable(true);
                    fabMenuOpen = true;
                }
            }
        });


        // Folder FloatingActionButton
        folderFab.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // The dialog appears without blocking, so the menu collapses immediately behind
                // it.
                showCreateFolderDialog();
                collapseFabMenu(MainActivity.this);
            }
        });

        // Note FloatingActionButton
        newNoteFab.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                Intent intent = new Intent(MainActivity.this, NewNoteActivity.class);
                // Type 1 is the same value the item click handler treats as an openable note;
                // folders use 3.
                intent.putExtra("NOTE_TYPE", 1);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                collapseFabMenu(MainActivity.this);
            }
        });
        
        try
        {
            // A failure here prints the trace and returns, so the shared-text handling and the
            // delayed password load are skipped too.
            loadNotes(currentUser);
        } catch (Exception e1)
        {
            e1.printStackTrace();
            return;
        }
        
        Intent incomingIntent = getIntent();
        String incomingAction = incomingIntent.getAction();
        String incomingType = incomingIntent.getType();
        if (Intent.ACTION_SEND.equals(incomingAction) && incomingType != null) {
            if (incomingType.startsWith("text/")) {
                String sharedText = incomingIntent.getStringExtra(Intent.EXTRA_TEXT);
                if (sharedText != null) {
                    ClipboardManager clipboard = (ClipboardManager)
                            getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("incoming_shared_text", sharedText);
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                        new AlertDialog.Builder(MainActivity.this)
                                .setTitle("Share message")
                                .setMessage("Shared text is ready in your clipboard.\n" +
                                        "Paste into selected note.")
                              .setPositiveButton(android.R.string.ok, null)
                                .show();
                    }
                }
            }
        }
        // Created on the main thread in onCreate, so PasswordLoader runs on that thread 2000 ms
        // later.
        handler = new Handler();
        final int delay = 2000;

        handler.postDelayed(new PasswordLoader(), delay);
    }
    
    
  

    @Override
    public void onStart()
    {
        // adapter is created only in loadNotes, so it is null when onCreate returned early;
        // listening starts before super.onStart.
        if (adapter != null)
            adapter.startListening();
        super.onStart();
    }

    @Override
    public void onStop()
    {
        // Mirrors onStart: stops the adapter's updates if it was ever created.
        if (adapter != null)
            adapter.stopListening();
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        MenuItem changeYourLayout = menu.findItem(R.id.layout99);
        
        // The icon follows gridMode: view_grid_outline while it is true, view_list_outline while
        // it is false.
        if (gridMode) changeYourLayout.setIcon(R.drawable.view_grid_outline);
        else changeYourLayout.setIcon(R.drawable.view_list_outline);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int i=item.getItemId();
        if (i == R.id.layout99) 
		{
            // Detaching the layout manager and adapter first lets the same adapter, and the shared
            // gridLayoutManager, be attached again below.
            recyclerView.setLayoutManager(null);
            recyclerView.setAdapter(null);
            // The menu is rebuilt later, after gridMode has been flipped on the next line, so
            // onCreateOptionsMenu sees the new value and swaps the icon.
            invalidateOptionsMenu();
            gridMode = !gridMode;
            // Stored as 1 or 0; loadNotes reads it with default 1, so a fresh install starts with
            // gridMode true.
            PrefsManager.getInstance().saveInt("list_or_grid", gridMode ? 1 : 0);

            if (gridMode) {
                recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
            } else {
                gridLayoutManager.z1(2);
                recyclerView.setLayoutManager(gridLayoutManager);
            }

            recyclerView.setAdapter(adapter);

            // gridMode true gets 2, 6, 2, 0 dp and false gets 4 dp on every side, each converted
            // by Helpers.dpToPx and passed in the order Helpers.setPadding takes them. loadNotes
            // applies the same values.
            if (gridMode) {
                Helpers.setPadding(recyclerView, Helpers.dpToPx(this, 2), Helpers.dpToPx(this, 6), Helpers.dpToPx(this, 2), Helpers.dpToPx(this, 0));
            } else {
                Helpers.setPadding(recyclerView, Helpers.dpToPx(this, 4), Helpers.dpToPx(this, 4), Helpers.dpToPx(this, 4), Helpers.dpToPx(this, 4));
            }
        }

        // Every item is passed on to super, so its result is returned even for layout99.
        return super.onOptionsItemSelected(item);
    }

    
    
    /**
     * Despite its name, the parameter is the signed-in user, whose id picks the collection path.
     * Errors while building the query become a toast plus a new Exception naming the path; the
     * outer catch rethrows everything unchanged to onCreate.
     */
    public void loadNotes(FirebaseUser database) throws Exception
    {
        try
        {
            PrefsManager prefsManager = PrefsManager.getInstance();
            synchronized (prefsManager) {
                // Read under the PrefsManager lock; the default of 1 makes gridMode true when
                // nothing was saved.
                gridMode = prefsManager.preferences.getInt("list_or_grid", 1) == 1;
            }
            try
            {
                // Notes are stored under notes -> user id -> data
                CollectionReference notesReference = FirebaseFirestore.getInstance()
                        .collection("notes")
                        .document(((c0) database).c_4.b)
                        .collection("data");
                // Descending priority puts higher values first. Folders are written with 6, the
                // value swiping refuses, so they sort above notes with lower priority.
                Query sortingOrder = notesReference.orderBy
                        (
                                "priority",
                                Query.Direction.DESCENDING
                        );

                c.c.a.b.b_2 parser = new c.c.a.b.b_2<>(Note.class);
                c.c.a.b.c_2 snapshots = new c.c.a.b.c_2<>(sortingOrder, v.EXCLUDE, parser);
                c.c.a.b.d_2<Note> options = new c.c.a.b.d_2<>(snapshots, null, null);
                // db keeps the unordered collection reference; showCreateFolderDialog adds new
                // folders through it.
                db = notesReference;
                adapter = new NoteAdapter(this, options);
            } catch (Exception e)
            {
                Helpers.showToast(MainActivity.this, getString(R.string.cloud_path_exception));
                throw new Exception("Firestore path exception. Collection path: notes/"
                        + ((c0) database).c_4.b + "/data");
            }
            recyclerView = findViewById(R.id.recycle_view);
            recyclerView.setHasFixedSize(true);

            if (gridMode) {
                recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
            } else {
                gridLayoutManager.z1(2);
                recyclerView.setLayoutManager(gridLayoutManager);
            }

            recyclerView.setAdapter(adapter);

            if (gridMode) {
                Helpers.setPadding(recyclerView, Helpers.dpToPx(this, 2), Helpers.dpToPx(this, 6), Helpers.dpToPx(this, 2), Helpers.dpToPx(this, 0));
            } else {
                Helpers.setPadding(recyclerView, Helpers.dpToPx(this, 4), Helpers.dpToPx(this, 4), Helpers.dpToPx(this, 4), Helpers.dpToPx(this, 4));
            }

            // Swipe left or right to delete
            b.t.e.n.g_2 itemTouchHelperCallback =
                    new b.t.e.n.g_2(0, 12)
                    {
                        // The paint, icon and icon size are created once with the callback and
                        // reused on every draw.
                        public Paint paint = new Paint();
                        public Drawable deleteIcon = b.h.e.a_2.e(MainActivity.this, R.drawable.ic_delete);
                        public int iconHeight = deleteIcon.getIntrinsicHeight();
                        public int iconWidth = deleteIcon.getIntrinsicWidth();

                        @Override
                        public boolean g(RecyclerView recyclerView, RecyclerView.b0 viewHolder, RecyclerView.b0 target)
                        {
                            return false;
                        }

                        @Override
                        public void h(RecyclerView.b0 viewHolder, int direction) {
                            if (fabMenuOpen)
                                collapseFabMenu(MainActivity.this);
                            // An unbound position (-1) and a snapshot that does not convert to a
                            // Note both end the swipe without deleting.
                            int position = viewHolder.e();
                            if (position == -1) return;
                            Note mNote = adapter.snapshots.getSnapshot(position).toObject(Note.class);
                            if (mNote == null) return;
                            // Only unlocked notes with priority below 6 reach onNoteSwiped.
                            // Example: priority 3 unlocked is deleted; priority 6, or any locked
                            // note, is left alone.
                            if (!mNote.getIsLocked() && mNote.getPriority() < 6)
                                onNoteSwiped(position);
                        }

                        // disables swipe on protected items
                        @Override
                        public int i(RecyclerView recyclerView, RecyclerView.b0 viewHolder)
                        {
                            // This runs when an item is touched for swiping, so an open menu is
                            // closed as soon as the gesture starts.
                            if (fabMenuOpen) collapseFabMenu(MainActivity.this);
                            try {
                                int position = viewHolder.e();
                                if (position >= 0) {
                                    Note note = adapter.snapshots.getSnapshot(position).toObject(Note.class);
                                    if (note != null) {
                                        if (note.getIsLocked())
                                            return 0;
                                        if (note.getPriority() == 6)
                                            return 0;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return d;
                        }

                        // Draws a red background with a delete icon behind a swiped item
                        @Override
                        public void f(Canvas c, RecyclerView recyclerView, RecyclerView.b0 viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive)
                        {
                            // Only action state 1 is drawn by hand; every other state goes to
                            // super.f.
                            if (actionState == 1) {
                                View itemView = viewHolder.b_4;
                                paint.setColor(Color.RED);
                                int height = itemView.getBottom() - itemView.getTop();
                                int top = itemView.getTop();
                                int iconTopAsFirst,iconBottomAsFirst,iconLeftAsFirst,iconRightAsFirst;

                                // The icon is centred vertically. Example: row top 100, height
                                // 200, iconWidth 48 gives an icon top of (200 - 48) / 2 + 100 =
                                // 176 and a bottom of 224.
                                iconTopAsFirst = (height - iconWidth) / 2 + top;
                                iconBottomAsFirst = iconWidth + iconTopAsFirst;

                                // Swiping right paints red from the row's left edge to dX and puts
                                // the icon 40 px in from the left. Swiping left paints from right
                                // + dX to the right edge and puts the icon 40 px in from the
                                // right.
                                if (dX > 0) {
                                    iconLeftAsFirst = itemView.getLeft() + 40;
                                    iconRightAsFirst = itemView.getLeft() + 40 + iconHeight;

                                    c.drawRect((float) itemView.getLeft(), (float) itemView.getTop(), dX,
                                            (float) itemView.getBottom(), paint);

                                    deleteIcon.setBounds(iconLeftAsFirst, iconTopAsFirst, iconRightAsFirst, iconBottomAsFirst);
                                    deleteIcon.draw(c);

                                } else {
                                    iconLeftAsFirst = itemView.getRight() - 40 - iconHeight;
                                    iconRightAsFirst = itemView.getRight() - 40;

                                    c.drawRect((float) itemView.getRight() + dX, (float) itemView.getTop(),
                                            (float) itemView.getRight(), (float) itemView.getBottom(), paint);

                                    deleteIcon.setBounds(iconLeftAsFirst, iconTopAsFirst, iconRightAsFirst, iconBottomAsFirst);
                                    deleteIcon.draw(c);

                                }
                                // Fades the row as it moves. Example: dX = -270 on a 1080 px row
                                // gives alpha 1 - 270/1080 = 0.75. The translation is set here
                                // because super.f is not called in this state.
                                final float alpha = 1 - Math.abs(dX) / itemView.getWidth();
                                itemView.setAlpha(alpha);
                                itemView.setTranslationX(dX);

                            } else {
                                super.f(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                            }
                        }

                    };

            // The callback takes effect only once attached to recyclerView on this line.
            new b.t.e.n(itemTouchHelperCallback).i(recyclerView);

            // Open a note or a folder on click
            adapter.itemClickListener = new NoteAdapter.ItemClickListener()
            {
                @Override
                public void onItemClick(DocumentSnapshot snapshot, int position)
                {
                    // Type 3 opens FolderActivity with the folder title, type 1 goes on to the
                    // lock check, and any other type is ignored.
                    if (fabMenuOpen) collapseFabMenu(MainActivity.this);
                    final Note note = snapshot.toObject(Note.class);

                    if (note == null)
                        return;

                    if (note.getType() == 3)
                    {
                        Intent intent = new Intent(MainActivity.this, FolderActivity.class);
                        intent.putExtra("DOCUMENT_TITLE_EX", note.getTitle());
                        intent.putExtra("NOTE_TYPE", 3);
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        return;
                    } else if (note.getType() != 1) return;

                    if (note.getIsLocked()) {
                        // lockPasswordInfo stays null until PasswordLoader's read finishes, so a
                        // locked note tapped in the first seconds after launch, or with no
                        // password stored, shows the setup_password toast.
                        if(App.lockPasswordInfo == null) {
                            Helpers.showLongToast(MainActivity.this, getString(R.string.setup_password));
                            return;
                        }
                        AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
                        final EditText input = new EditText(MainActivity.this);
                        alert.setMessage(getString(R.string.enter_lock_pass));
                        alert.setView(input);
                        input.requestFocus();
                        alert.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String value = input.getText().toString();
                                // The typed text must equal the stored password exactly, case
                                // included. A mismatch just closes the dialog with no message.
                                if(App.lockPasswordInfo.getPassword().equals(value))
                                    openNoteEditor(note, snapshot.getId());
                            }
                        });
                        alert.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        });
                        alert.show();
                    } else {
                        openNoteEditor(note, snapshot.getId());
                    }
                }
            };
        } catch (Exception e)
        {
            // Rethrows unchanged; the only handling of loadNotes failures is in onCreate.
            throw e;
        }
    }
    
    /**
     * Reverses the opening steps in the main button's handler: hides both labels, animates the
     * mini buttons out, rotates the main button back, and makes the mini buttons unclickable.
     */
    public static void collapseFabMenu(MainActivity mainActivity)
	{
		mainActivity.mailLabel.setVisibility(View.INVISIBLE);
		mainActivity.shareLabel.setVisibility(View.INVISIBLE);
		mainActivity.folderFab.startAnimation(mainActivity.closeAnimation);
		mainActivity.newNoteFab.startAnimation(mainActivity.closeAnimation);
		mainActivity.fab.startAnimation(mainActivity.rotateAntiClockAnimation);
		mainActivity.folderFab.setClickable(false);
		mainActivity.newNoteFab.setClickable(false);
		mainActivity.fabMenuOpen = false;
	}

    /**
     * Reads every document in passwords/<user id>/data and stores it as App.lockPasswordInfo. With
     * several documents, each completed read overwrites the value, so the last one to finish wins.
     */
    public class PasswordLoader implements Runnable
    {

        @Override
        public void run()
        {
            final FirebaseUser user = FirebaseAuth.getInstance().currentUser;

            // A user who signed out before the delay ran leaves lockPasswordInfo unchanged.
            if (user == null)
                return;

            try
            {
                final CollectionReference reference = FirebaseFirestore.getInstance()
                        .collection("passwords")
                        .document(((c0) user).c_4.b)
                        .collection("data");

                // The listing is asynchronous; the callback runs later, so the catch below sees
                // only exceptions thrown while building the reference.
                reference.get()
                        .addOnCompleteListener(task -> {
                            if (task.isSuccessful() && task.getResult() != null) {
                                Iterator<QueryDocumentSnapshot> iterator = ((QuerySnapshot) task.getResult()).iterator();
                                while (iterator.hasNext()) {
                                    // Each listed id is turned back into a DocumentReference and
                                    // read on its own.
                                    DocumentReference document = reference.document(iterator.next().getId());

                                    // Read the document once through a snapshot listener with the default source
                                    f0 source = f0.DEFAULT;
                                    TaskCompletionSource<DocumentSnapshot> resultSource = new TaskCompletionSource<>();
                                    TaskCompletionSource registrationSource = new TaskCompletionSource<>();
                                    c.e.c.r.k0.r.a_2 listenOptions = new c.e.c.r.k0.r.a_2();
                                    listenOptions.a = true;
                                    listenOptions.b = true;
                                    listenOptions.c = true;
                                    Executor executor = m.b;
                                    c.e.c.r.f_2 snapshotListener = new c.e.c.r.f_2(resultSource, registrationSource, source);
                                    g_2 eventListener = new g_2(document, snapshotListener);
                                    l asyncListener = new l<>(executor, eventListener);
                                    k0 query = k0.a(document.a.b);
                                    c.e.c.r.k0.a0 firestoreClient = document.b.h;
                                    // firestoreClient.b() is called before the listen task is
                                    // queued on the client's async queue.
                                    firestoreClient.b();
                                    l0 queryListener = new l0(query, listenOptions, asyncListener);
                                    c.e.c.r.p0.d_2 asyncQueue = firestoreClient.c_4;
                                    y listenTask = new y(firestoreClient, queryListener);
                                    asyncQueue.a(new c.e.c.r.p0.b_2(listenTask));
                                    c.e.c.r.k0.g0 registration = new c.e.c.r.k0.g0(document.b.h, queryListener, asyncListener);
                                    // The registration is passed to Helpers.bindToActivity with a
                                    // null activity, then handed to registrationSource.
                                    Helpers.bindToActivity(null, registration);
                                    registrationSource.a.o(registration);
                                    resultSource.a.addOnCompleteListener(passwordTask -> {
                                        // Only a successful, non-null snapshot replaces
                                        // App.lockPasswordInfo; a failed read leaves the previous
                                        // value.
                                        if (passwordTask.isSuccessful() && passwordTask.getResult() != null) {
                                            DocumentSnapshot passwordSnapshot = passwordTask.getResult();
                                            if (passwordSnapshot != null) {
                                                App.lockPasswordInfo = passwordSnapshot.toObject(LockPasswordInfo.class);
                                            }
                                        }
                                    });
                                }
                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();
                // Only a synchronous failure clears the password; errors inside the callbacks
                // never reach this catch.
                App.lockPasswordInfo = null;
            }
        }
        
    }

    /**
     * Asks for a folder name of at most 30 characters and checks it in order: empty after
     * trimming, already in folderNames, then Helpers.isValidFolderName. A name that passes is
     * encrypted and written through db.
     */
    public void showCreateFolderDialog()
    {
        final EditText input = new EditText(MainActivity.this);

        // limit input length
        InputFilter[] inputLengthFilter = new InputFilter[1];
        inputLengthFilter[0] = new InputFilter.LengthFilter(30);

        AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
        alert.setMessage(getString(R.string.create_folder));

        alert.setView(input);

        input.setFilters(inputLengthFilter);
        input.requestFocus();

        alert.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                String title = input.getText().toString().trim();
                if (title.length() < 1) {
                    Helpers.showLongToast(MainActivity.this, getString(R.string.illegal_folder_name));
                    return;
                }
                // The duplicate check compares plain titles against the inherited folderNames
                // list, so it is exact and case-sensitive.
                if (folderNames.contains(title)) {
                    Helpers.showToast(MainActivity.this, getString(R.string.already_exist));
                    return;
                }

	            if (!Helpers.isValidFolderName(title)) {
	                Helpers.showLongToast(MainActivity.this, getString(R.string.illegal_folder_name));
	                return;
	            }

                // The name is recorded before encryption and before the write, so later checks in
                // this activity see it even if a following step returns early.
                folderNames.add(title);

	                String filename;
	                try
	                {
	                    // The encrypted title serves as both the path and the stored name; a
	                    // failure shows e.toString() as a long toast and nothing is written.
	                    filename = Helpers.encrypt(Helpers.noteKey(), title);
	                } catch (Exception e)
	                {
	                    e.printStackTrace();
	                    Helpers.showLongToast(MainActivity.this, e.toString());
	                    return;
	                }

                // Nothing is written when no user is signed in, though the name stays in
                // folderNames.
                if(FirebaseAuth.getInstance().currentUser != null)
	                {
	                    // The date uses the device locale with the pattern "MMM d, yyyy": an
	                    // abbreviated month, an unpadded day and a four-digit year.
	                    String createdAt = new SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(new Date());
	                    
		                String path = filename;
		                
		                // The literals 6 and 3 match the priority value that blocks swiping and
		                // the type value that opens FolderActivity on click.
		                db.add(new Note(path, filename, 6, createdAt,
		                                3, false, false))
		                        .addOnCompleteListener(new OnCompleteListener<DocumentReference>()
		                        {
		                            @Override
		                            public void onComplete(Task<DocumentReference> task)
		                            {
		                                // The toast is shown whenever the write completes, without
		                                // checking task.isSuccessful().
		                                Helpers.showToast(MainActivity.this, getString(R.string.folder_added));
		                                recyclerView.o0(0);
		                            }
		                        });
                }
            }
        });
        alert.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
            }
        });

        alert.show();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item)
    {
        // Settings starts SettingsActivity, logout runs LogoutRunnable directly on this thread,
        // and every item, including unknown ones, returns true.
        int id = item.getItemId();
        if (id == R.id.nav_settings)
            startActivity(new Intent(MainActivity.this, SettingsActivity.class));
        else if (id == R.id.nav_logout)
            new LogoutRunnable(this).run();
        return true;
    }

  @Override
    public void onBackPressed()
    {
        // Exits only when the second press comes within 2000 ms of the first. Example: a press at
        // t and another at t + 1500 exits; a press at t + 2500 shows the toast again and restarts
        // the window.
        if (lastBackPressTime + 2000 > System.currentTimeMillis())
        {
			finish();
			onBackPressedDispatcher.onBackPressed();
        } else
        {
            Helpers.showToast(MainActivity.this, getString(R.string.tap_to_exit));
            lastBackPressTime = System.currentTimeMillis();
        }
        
    }

}
