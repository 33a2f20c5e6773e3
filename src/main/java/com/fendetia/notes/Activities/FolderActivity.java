/*
 * Lists one folder's notes for the signed-in user and lets them be swiped or opened. onCreate
 * reads the "DOCUMENT_TITLE_EX" extra and decrypts it with Helpers.noteKey() into folderName. It
 * then calls loadFolderNotes, which queries folders, the document named by the user's c_4.b, then
 * folderName, by priority descending into a NoteAdapter, and attaches swipe and tap handling.
 * onStart and onStop start and stop the adapter's listening when it exists. The static
 * NoteListActivity.sortOrder is set to 3 in onCreate and back to 1 in onBackPressed and onDestroy.
 */
package com.fendetia.notes.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.notes.ui.NoteListActivity;
import app.util.Helpers;
import c.e.c.l.d0.c0;
import c.e.c.r.v;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.fendetia.notes.Adapters.NoteAdapter;
import com.fendetia.notes.App;
import com.fendetia.notes.Note;
import com.fendetia.notes.R;

import java.security.GeneralSecurityException;

public class FolderActivity extends NoteListActivity {
    /**
     * Decrypted in onCreate before use; it names the Firestore collection, the title and the extra
     * handed to NewNoteActivity.
     */
    public String folderName;

    /**
     * Two spans in vertical orientation; used only when MainActivity.gridMode is false, with a
     * single-column LinearLayoutManager otherwise.
     */
    public StaggeredGridLayoutManager staggeredLayoutManager = new StaggeredGridLayoutManager(2 , LinearLayoutManager.VERTICAL);

    /**
     * When Helpers.isValidFolderName rejects folderName, a message is shown and the method returns before any adapter
     * or list setup.
     */
    public void loadFolderNotes(FirebaseUser currentUser) throws Exception {
        if(!Helpers.isValidFolderName(folderName)) {
            Helpers.showLongToast(this, getString(R.string.illegal_folder_name));
            return;
        }

        // Any exception while building the path, query or adapter shows a toast and is rethrown
        // with the full collection path, which onCreate's catch turns into finish().
        try{
            CollectionReference docRef = FirebaseFirestore.getInstance()
                    .collection("folders")
                    .document(((c0) currentUser).c_4.b)
                    .collection(folderName);

            // Highest priority first: a note of priority 6 lists above one of 5.
            Query query = docRef.orderBy("priority" , Query.Direction.DESCENDING);

            v defaultEstimate = v.EXCLUDE;

            c.c.a.b.b_2 parser = new c.c.a.b.b_2<>(Note.class);
            c.c.a.b.c_2 snapshots = new c.c.a.b.c_2<>(query , defaultEstimate , parser);
            c.c.a.b.d_2<Note> options = new c.c.a.b.d_2<>(snapshots , null , null);
            db = docRef;

            this.adapter = new NoteAdapter(this , options);
        }catch (Exception e){
            Helpers.showToast(this, getString(R.string.cloud_path_exception));
            throw new Exception("Firestore path exception. Collection path: " + "folders/" + ((c0) currentUser).c_4.b + "/" + folderName);
        }


        // recycle_view1 is found in activity_folder, which onCreate sets before calling this
        // method.
        this.recyclerView = findViewById(R.id.recycle_view1);
        this.recyclerView.setHasFixedSize(true);

        // The padding passed below also differs by mode: 2, 6, 2 and 0 dp with gridMode, 4 dp on
        // every side without it.
        if (MainActivity.gridMode)
            this.recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL , false));
        else {
            this.staggeredLayoutManager.z1(2);
            this.recyclerView.setLayoutManager(this.staggeredLayoutManager);
        }

        this.recyclerView.setAdapter(this.adapter);
        this.adapter.a_6.b();

        if (MainActivity.gridMode)
            Helpers.setPadding(recyclerView, Helpers.dpToPx(this , 2) , Helpers.dpToPx(this , 6) , Helpers.dpToPx(this , 2) , Helpers.dpToPx(this , 0));
        else
            Helpers.setPadding(recyclerView, Helpers.dpToPx(this , 4) , Helpers.dpToPx(this , 4) , Helpers.dpToPx(this , 4) , Helpers.dpToPx(this , 4));

        //attach swipe listener (swipe left or right)
        b.t.e.n.g_2 simpleCallback = new b.t.e.n.g_2(0, 12) {
            // Created once with the callback; the icon's intrinsic size is cached for every draw.
            Drawable deleteIcon = b.h.e.a_2.e(FolderActivity.this , R.drawable.ic_delete);
            int iconHeight = deleteIcon.getIntrinsicHeight();
            int iconWidth = deleteIcon.getIntrinsicWidth();
            Paint paint = new Paint();

            @Override
            public boolean g(@NonNull RecyclerView recyclerView , @NonNull RecyclerView.b0 viewHolder , @NonNull RecyclerView.b0 target) {
                return false;
            }

            @Override
            public void h(@NonNull RecyclerView.b0 viewHolder , int direction) {
                // Nothing happens when e() returns NO_POSITION, when the snapshot maps to null,
                // when the note is locked, or when its priority is 6 or more; otherwise
                // onNoteSwiped receives the position.
                int position = viewHolder.e();
                if (position == RecyclerView.NO_POSITION)
                    return;

                Note note = FolderActivity.this.adapter.snapshots.getSnapshot(position).toObject(Note.class);
                if (note == null)
                    return;

                if (!note.getIsLocked() && note.getPriority() < 6)
                    FolderActivity.this.onNoteSwiped(position);
            }

            @Override
            public void f(@NonNull Canvas canvas , @NonNull RecyclerView recyclerView , @NonNull RecyclerView.b0 viewHolder , float dX , float dY , int actionState , boolean isCurrentlyActive) {
                // 1: the item is being swiped
                if (actionState == 1){
                    View itemView = viewHolder.b_4;

                    paint.setColor(Color.RED);
                    // The icon is centred vertically using iconWidth as its height: a 200 px row
                    // with a 48 px wide icon gives top = row top + 76 and bottom = top + 48.
                    int itemHeight = itemView.getBottom() - itemView.getTop();

                    //draw icon
                    int nIconX,
                            nIconTop = itemView.getTop() + (itemHeight - iconWidth) / 2,
                            nIconY = nIconTop + iconWidth,
                            nMargin = 40;

                    // A positive dX paints red from the row's left edge to x = dX, with the icon
                    // 40 px in from the left; otherwise red runs from right + dX to the right
                    // edge, with the icon 40 px in from the right.
                    if (dX > 0){
                        //swipe right
                        nIconX = itemView.getLeft() + nMargin;
                        deleteIcon.setBounds(nIconX , nIconTop , (nIconX + iconHeight) , nIconY);

                        canvas.drawRect(itemView.getLeft() , itemView.getTop() , dX , itemView.getBottom() , paint);
                    }else{
                        //swipe left
                        nIconX = itemView.getRight() - nMargin - iconHeight;
                        deleteIcon.setBounds(nIconX , nIconTop , (nIconX + iconHeight) , nIconY);

                        canvas.drawRect(itemView.getRight() + dX , itemView.getTop() , itemView.getRight() , itemView.getBottom() , paint);
                    }
                    deleteIcon.draw(canvas);

                    // Fades with swipe distance: on a 1000 px wide row, dX = -250 gives alpha
                    // 0.75, and a full-width swipe gives 0.
                    final float alpha = 1 - Math.abs(dX) / (float) itemView.getWidth();
                    itemView.setAlpha(alpha);
                    itemView.setTranslationX(dX);
                }else
                    super.f(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public int i(@NonNull RecyclerView recyclerView , @NonNull RecyclerView.b0 viewHolder) {
                // Returns 0 for a locked note or one of priority exactly 6; an unlocked note of
                // any other priority, or a snapshot that maps to null, gets super.i's value.
                int position = viewHolder.e();
                Note note = FolderActivity.this.adapter.snapshots.getSnapshot(position).toObject(Note.class);
                if (note != null) {
                    if (note.getIsLocked())
                        return 0;
                    else {
                        if (note.getPriority() == 6)
                            return 0;
                    }
                }
                return super.i(recyclerView , viewHolder);
            }
        };

        b.t.e.n itemTouchHelper = new b.t.e.n(simpleCallback);
        itemTouchHelper.i(this.recyclerView);

        //set item click listener
        this.adapter.itemClickListener = (DocumentSnapshot snapshot , int position) -> {
            Note note = snapshot.toObject(Note.class);

            if (note == null)
                return;

            if (note.getType() == 1) {
                if (note.getIsLocked()){
                    if (App.lockPasswordInfo == null)
                        Helpers.showLongToast(this , getString(R.string.setup_password));
                    else{
                        //open dialog to enter password
                        AlertDialog.Builder builder = new AlertDialog.Builder(FolderActivity.this);
                        EditText input = new EditText(FolderActivity.this);
                        builder.setMessage(FolderActivity.this.getString(R.string.enter_lock_pass));
                        builder.setView(input);
                        input.requestFocus();
                        builder.setPositiveButton(FolderActivity.this.getString(R.string.ok) , (DialogInterface dialogInterface , int i) -> {
                            String userInputPass = input.getText().toString();
                            if (App.lockPasswordInfo.getPassword().equals(userInputPass))
                                openNoteEditor(note, snapshot.getId());
                        });
                        builder.setNegativeButton(FolderActivity.this.getString(R.string.cancel) , (DialogInterface dialogInterface , int i) -> {});

                        builder.show();
                    }
                }else
                    openNoteEditor(note, snapshot.getId());
            }
        };
    }

    @Override
    public void onBackPressed() {
        onBackPressedDispatcher.onBackPressed();

        // Runs after the back dispatch and undoes the sortOrder of 3 set in onCreate, as onDestroy
        // does too.
        sortOrder = 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sortOrder is static on NoteListActivity, so this value is shared by every
        // NoteListActivity until it is reset to 1.
        NoteListActivity.sortOrder = 3;

        setContentView(R.layout.activity_folder);
        Toolbar toolbar = findViewById(R.id.folder_toolbar);
        setSupportActionBar(toolbar);

        setTitle(getString(R.string.folder_title));

        anchorId = R.id.fab_folder;
        FirebaseUser currentUser = FirebaseAuth.getInstance().currentUser;
        // Without a Firebase user the collection path cannot be built, so the activity finishes
        // before the list is set up.
        if(currentUser == null){
            Helpers.showToast(this, "null user");
            finish();
            return;
        }

        //check if wrong data transmitted
        try{
            folderName = getIntent().getStringExtra("DOCUMENT_TITLE_EX");
            // If Helpers.decrypt throws, a message is shown and the method returns before the toolbar, the
            // fab and the list are set up.
            folderName = Helpers.decrypt(Helpers.noteKey(), folderName);
            // The decrypted name goes into the static NoteListActivity.emptyPlaceholder and into
            // the title with a trailing ellipsis.
            NoteListActivity.emptyPlaceholder = folderName;
            setTitle(folderName + "…");
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            Helpers.showToast(this, "decrypter error. aborting");
            return;
        }

        getWindow().setNavigationBarColor(Color.LTGRAY);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        View background = getWindow().getDecorView();
        background.setBackgroundColor(b.h.e.a_2.c(this , R.color.background));
        getWindow().setNavigationBarColor(Color.LTGRAY);

        FloatingActionButton fab = findViewById(R.id.fab_folder);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FolderActivity.this , NewNoteActivity.class);
                intent.putExtra("NOTE_TYPE" , 3);
                // This passes folderName as changed by Helpers.decrypt, not the raw extra, under the same
                // key.
                intent.putExtra("DOCUMENT_TITLE_EX" , folderName);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in , android.R.anim.fade_out);
            }
        });

        // loadFolderNotes runs last, after the layout and fab exist; any exception it throws,
        // including the rethrown path error, ends in finish().
        try{
            loadFolderNotes(currentUser);
        }catch (Exception e){
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        sortOrder = 1;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up returns RESULT_OK with an empty intent and finishes; the call still falls through to
        // super.
        if(id == android.R.id.home){
            Intent data = new Intent();
            setResult(Activity.RESULT_OK , data);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Applied on every pause so the transition away from this screen uses the fade pair.
        overridePendingTransition(android.R.anim.fade_in , android.R.anim.fade_out);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The adapter is missing when onCreate stopped before loadFolderNotes set it.
        if (this.adapter != null)
            this.adapter.startListening();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Mirrors onStart: the adapter may be null here for the same reason.
        if (this.adapter != null)
            this.adapter.stopListening();
    }
}
