/*
 * Shows Firestore-backed notes in a RecyclerView and handles each row's click and long-press menu.
 * bindNote decrypts the stored title, and in list mode the description, with the key from
 * Helpers.noteKey(). It then decorates and aligns them by text direction and either blurs the
 * description or colours a priority view. MainActivity.gridMode is read both when holders are
 * built and when they are bound, so both steps must see the same value. A long press opens a
 * dialog of lock, delete and share actions; locked notes ask for the lock password through small
 * listener classes that call back into NoteListActivity or write "isLocked" to Firestore.
 */
package com.fendetia.notes.Adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BlurMaskFilter;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.icons.IconArrayAdapter;
import app.notes.ui.NoteListActivity;
import app.util.Helpers;

import b.h.e.a_2;
import c.c.a.b.d_2;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.fendetia.notes.App;
import com.fendetia.notes.Activities.MainActivity;
import com.fendetia.notes.Note;
import com.fendetia.notes.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.security.GeneralSecurityException;
import java.text.Bidi;
import java.util.HashMap;

public class NoteAdapter extends FirestoreRecyclerAdapter {


    /**
     * Used for toasts, dialogs, resources and starting the share chooser, and cast to
     * NoteListActivity for deletes, so the menu actions need a NoteListActivity here.
     */
    public Context context;
    /**
     * Public and set from outside; while it is null, row taps do nothing.
     */
    public ItemClickListener itemClickListener;

    //[START note_adapter_constructor]
    public NoteAdapter(Context context, d_2 <Note> options) {
        // The options go straight to the superclass, which keeps the snapshots that the row
        // listeners later look up by position.
        super(options);
        this.context = context;
    }
    //[END note_adapter_constructor]


    //[START item_click_listener_declaration]
    public interface ItemClickListener{
        /**
         * Receives the tapped row's snapshot as well as its position, so callers can reach the
         * document without reading the adapter.
         */
        void onItemClick(DocumentSnapshot documentSnapshot, int position);
    }
    //[END item_click_listener_declaration]


    // [BINDING THE NOTE]
    public void bindNote(final NoteViewHolder holder, final Note note){

        // Only the title is decrypted in grid mode, since grid rows have no description view;
        // description stays empty there.
        String title = note.getTitle();
        String description = "";
        try {
            byte[] password = Helpers.noteKey();
            title = Helpers.decrypt(password, title);
            if (!MainActivity.gridMode) {
                description = note.getDescription();
                description = Helpers.decrypt(password, description);
            }
        } catch (GeneralSecurityException e) {
            // Returning here leaves the recycled holder showing whatever the previous note put in
            // it.
            e.printStackTrace();
            Helpers.showToast(context, e.toString());
            return;
        }

        // store folder names in a global list
        if (note.getPriority() == 6) {
            // Runs on every bind, so rebinding the same row adds its title again. The description
            // is cleared so these rows show only a title.
            NoteListActivity.folderNames.add(title);
            description = "";
        }

        // With DIRECTION_DEFAULT_LEFT_TO_RIGHT, a title with no strong directional characters
        // counts as left-to-right. isLeftToRight() is true only when the whole title runs that
        // way, so mixed text takes the right-to-left branch below.
        Bidi bidi1 = new Bidi(title, Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT);
        boolean isLeftToRight1 = bidi1.isLeftToRight();
        int type = note.getType();
        boolean isLocked = note.getIsLocked();
        StringBuilder sb;
        String titleBuilder;
        if (MainActivity.gridMode) {
            sb = new StringBuilder();
            // Markers go on the reading-start side. For a locked type-3 left-to-right title
            // "Ideas", the text is the lock marker, a space, the type-3 marker, a space, then
            // "Ideas". A right-to-left title gets the same markers after it in reverse order, and
            // trim() drops the trailing space.
            if (isLocked || type == 3) {
                if (isLeftToRight1) {
                    if (isLocked)
                        sb.append("\uD83D\uDD12").append(' ');
                    if (type == 3)
                        sb.append("\uD83D\uDCC1").append(' ');
                    sb.append(title);

                }
                else {
                    sb.append(title).append(' ');
                    if (type == 3)
                        sb.append("\uD83D\uDCC1").append(' ');
                    if (isLocked)
                        sb.append("\uD83D\uDD12").append(' ');

                }
                titleBuilder = sb.toString().trim();
            }
            else
                titleBuilder = isLeftToRight1 ? ' ' + title : title + ' ';
        }
        else
            titleBuilder = decorateTitle(title, isLocked, type);

        // Fresh params are set on each bind because holders are recycled. Otherwise a
        // right-to-left gravity would carry over to the next note.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Align RTL text to begin from right
        if (!MainActivity.gridMode && bidi1.isRightToLeft()) {
            // Only fully right-to-left titles in list mode align to the end. Mixed-direction
            // titles, and every grid title, align to the start.
            layoutParams.gravity = Gravity.END;
        } else
            layoutParams.gravity = Gravity.START;

        holder.titleView.setLayoutParams(layoutParams);
        holder.titleView.setText(titleBuilder);

        if (!MainActivity.gridMode) {
            // Unlike the title, the description aligns to the end whenever it is not purely
            // left-to-right, so mixed text also goes right.
            Bidi bidi2 = new Bidi(description, Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT);
            boolean isLeftToRight2 = bidi2.isLeftToRight();
            LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            descriptionParams.gravity = isLeftToRight2 ? Gravity.START : Gravity.END;
            holder.descriptionView.setLayoutParams(descriptionParams);
            if (isLocked) {
                // The old filter is removed before the software layer and new blur go on.
                // BlurMaskFilter is not drawn under hardware acceleration, which is why the layer
                // type changes.
                holder.descriptionView.getPaint()
                        .setMaskFilter(null);
                holder.descriptionView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                // The blur radius follows the font: 32px text gives a 16px radius, enough to hide
                // the locked description while its length still shows.
                float radius = holder.descriptionView.getTextSize() / 2.0f;
                BlurMaskFilter filter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
                holder.descriptionView.getPaint()
                        .setMaskFilter(filter);
                holder.descriptionView.setText(description);
            }
            else {
                // The mask is cleared because the recycled view may have been blurred for a locked
                // note before.
                holder.descriptionView.getPaint()
                        .setMaskFilter(null);
                holder.descriptionView.setText(description);
            }

        }
        else {
            // Each priority from 1 to 6 picks its own colour resource. Any other value leaves the
            // background the recycled holder already had.
            switch (note.getPriority()) {
                case 1:
                    holder.priorityView.setBackground(a_2.e(context, R.color.priority1));
                    break;
                case 2:
                    holder.priorityView.setBackground(a_2.e(context, R.color.priority2));
                    break;
                case 3:
                    holder.priorityView.setBackground(a_2.e(context, R.color.priority3));
                    break;
                case 4:
                    holder.priorityView.setBackground(a_2.e(context, R.color.priority4));
                    break;
                case 5:
                    holder.priorityView.setBackground(a_2.e(context, R.color.priority5));
                    break;
                case 6:
                    holder.priorityView.setBackground(a_2.e(context, R.color.priority6));
                    break;
            }
        }

    }
    // [END BINDING THE NOTE]

    @Override
    public void onBindViewHolder(RecyclerView.b0 holder, int position, Object model) {
        // Called by the superclass with the model for this position; the casts need holders made
        // by createViewHolder and a model that is a Note.
        bindNote((NoteViewHolder) holder, (Note) model);
    }

    @Override
    public RecyclerView.b0 r(ViewGroup parent, int viewType) {
        // Every view type gets the same holder; viewType is ignored.
        return createViewHolder(parent);
    }

    // [CREATING VIEWHOLDER]
    public NoteViewHolder createViewHolder(ViewGroup parent){
        // The layout is picked from MainActivity.gridMode at the moment of inflation, and the
        // holder constructor reads the same flag to decide which child views to look up.
        View view = LayoutInflater.from(parent.getContext()).inflate(MainActivity.gridMode?R.layout.note_item:R.layout.grid_item, parent, false);
        return new NoteViewHolder(view);
    }
    // [END CREATING VIEWHOLDER]


    // [DECORATING THE TITLE]
    public final String decorateTitle(String title, boolean isLocked, int type){
        // Used only in list mode. Type 3 wins over the lock, so a locked type-3 note shows only
        // the type-3 marker, led by a space.
        StringBuilder sb = new StringBuilder();
        if (type == 3)
            sb.append(' ').append("\uD83D\uDCC1").append(' ');
        else if (isLocked)
            sb.append("\uD83D\uDD12").append(' ');
        sb.append(title);
        return sb.toString();
    }




    /**
     * Holds the row's views. Which of descriptionView and priorityView is filled depends on
     * gridMode at construction; the other stays null.
     */
    public class NoteViewHolder extends RecyclerView.b0 {

        // [VIEW_HOLDER_FIELDS]
        public TextView titleView;
        /**
         * In grid mode this stays null, so binding a grid-built holder with gridMode false would
         * fail on it, and the same holds the other way round for priorityView.
         */
        public TextView descriptionView;
        public View priorityView;
        // [END VIEW_HOLDER_FIELDS]

        public NoteViewHolder(final View itemView) {
            super(itemView);

            // get views which needed to set their properties
            LinearLayout parentLayout = itemView.findViewById(R.id.parent1);
            // parentLayout is looked up but not used further.
            titleView = itemView.findViewById(R.id.text_view_title);
            if (!MainActivity.gridMode)
                descriptionView = itemView.findViewById(R.id.text_view_decription);
            else
                priorityView = itemView.findViewById(R.id.view1);


            // [SETTING_CLICK_LISTENER]
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, not at bind time, so it reflects moves
                    // since the row was bound. NO_POSITION is skipped because the row may be
                    // mid-removal.
                    int position = e();
                    if (position != RecyclerView.NO_POSITION && itemClickListener != null){
                        itemClickListener.onItemClick(NoteAdapter.this.snapshots.getSnapshot(position),position);
                    }
                }
            });
            // [END SETTING_CLICK_LISTENER]


            // [SETTING_LONG_CLICK_CONTEXT_MENU]
            itemView.setOnCreateContextMenuListener(new ContextMenuListener(this));
            // [END SETTING_LONG_CLICK_CONTEXT_MENU]

        }

    }

    // [CONTEXT_MENU_LISTENER]
    private class ContextMenuListener implements  View.OnCreateContextMenuListener{
        /**
         * Kept so that the position and snapshot are looked up when the menu opens, not when the
         * listener was created.
         */
        private final NoteViewHolder holder;
        public ContextMenuListener(NoteViewHolder holder){
            this.holder = holder;
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
            // The menu argument is left unused; the actions are shown in an AlertDialog built
            // below.
            int position;
            DocumentSnapshot documentSnapshot;
            Note note;
            try {
                // getSnapshot throws IndexOutOfBoundsException for a stale or NO_POSITION index;
                // that case is caught below and shown as a toast.
                position = holder.e();
                documentSnapshot = NoteAdapter.this.snapshots.getSnapshot(position);
                note = documentSnapshot.toObject(Note.class);
                // A snapshot that does not map to a Note opens no dialog.
                if (note == null) {
                    return;
                }
            }
            catch (IndexOutOfBoundsException e) {
                Helpers.showLongToast(context, e.toString());
                return;
            }

            String title;
            try {
                // The title is decrypted just for the dialog heading. A failure shows a toast and
                // opens no dialog.
                byte[] password = Helpers.noteKey();
                title = Helpers.decrypt(password, note.getTitle());
            }
            catch (GeneralSecurityException e) {
                Helpers.showLongToast(context, e.toString());
                return;
            }
            String menus[];
            Integer icons[];
            // Priority 6 rows offer delete only. The other rows list lock or unlock, delete, share
            // in that order, and ContextMenuItemListener's which values 0, 1, 2 depend on this
            // order.
            if (note.getPriority() == 6) {
                menus = new String[]{context.getString(R.string.delete_note)};
                icons = new Integer[]{R.drawable.ic_delete_red};
            }
            else {
                menus = new String[]{note.getIsLocked()?"Unlock":"Lock", context.getString(R.string.delete_note), context.getString(R.string.share_note)};
                // icons runs parallel to menus; IconArrayAdapter pairs them by index.
                icons = new Integer[]{note.getIsLocked()?R.drawable.ic_unlock:R.drawable.ic_lock_outline, R.drawable.ic_delete_red, R.drawable.ic_share_green};
            }
            // setAdapter below passes the tapped index as which, so a change to the order of
            // either array must match ContextMenuItemListener.
            IconArrayAdapter adapter = new IconArrayAdapter(context, menus, icons);
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MaterialBaseTheme_AlertDialog);
            builder.setTitle(title);

            // [CLICK_LISTENER_FOR_CONTEXT_MENU_ITEMS]
            builder.setAdapter(adapter, new ContextMenuItemListener(this, note, position, documentSnapshot));
            // [END CLICK_LISTENER_FOR_CONTEXT_MENU_ITEMS]

            builder.show();
        }
    }
    // [END_CONTEXT_MENU_LISTENER]


    // [CONTEXT_MENU_ITEM_LISTENER_OBJECT]
    private class ContextMenuItemListener implements DialogInterface.OnClickListener{
        /**
         * The note, position and snapshot are captured when the menu opens. A later Firestore
         * change to the note is not seen until the menu is opened again.
         */
        private final ContextMenuListener contextMenuListener;
        private final Note note;
        private final int position;
        private final DocumentSnapshot documentSnapshot;
        public ContextMenuItemListener(ContextMenuListener contextMenuListener, Note note, int position, DocumentSnapshot documentSnapshot){
            this.contextMenuListener = contextMenuListener;
            this.note = note;
            this.position = position;
            this.documentSnapshot = documentSnapshot;
        }
        public void onClick(DialogInterface dialog, int which) {
            NoteAdapter adapter = NoteAdapter.this;
            // Priority 6 rows show only the delete item, so any tap deletes through
            // NoteListActivity without a password check, even if the note is locked.
            if (note.getPriority() == 6)
                ((NoteListActivity)context).onNoteSwiped(position);
            else {
                switch (which) {
                    // Deleting a locked note first asks for the lock password; the actual delete
                    // happens in DeletePasswordListener only if it matches.
                    case 1: // delete note
                        if (note.getIsLocked()) {
                            // show dialogue asking for password
                            AlertDialog.Builder lockpasswordincorrectdialog = new AlertDialog.Builder(context);
                            // The same dialog shape is used for delete, share and unlock; only the
                            // positive-button listener differs. CANCEL does nothing.
                            EditText pass = new EditText(context);
                            lockpasswordincorrectdialog.setMessage("Enter lock password");
                            lockpasswordincorrectdialog.setView(pass);
                            pass.requestFocus();
                            lockpasswordincorrectdialog.setPositiveButton("OK", new DeletePasswordListener(this,pass));
                            lockpasswordincorrectdialog.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {public void onClick(DialogInterface arg0, int arg1){}});
                            lockpasswordincorrectdialog.show();
                        }
                        else {
                            // Unlocked notes go straight to the activity's swipe handler, which
                            // also serves as the delete path.
                            if (position != RecyclerView.NO_POSITION)
                                ((NoteListActivity)context).onNoteSwiped(position);
                        }
                        break;
                    case 2: // share note
                        // The lengths checked are those of the stored, still-encrypted strings. A
                        // note with an empty stored title or description shares nothing and shows
                        // no message.
                        if (note.getTitle().length() > 0 && note.getDescription().length() > 0) {
                            if (note.getIsLocked()) {
                                // show dialogue asking for password
                                AlertDialog.Builder lockpasswordincorrectdialog = new AlertDialog.Builder(context);
                                EditText pass = new EditText(context);
                                lockpasswordincorrectdialog.setMessage("Enter lock password");
                                lockpasswordincorrectdialog.setView(pass);
                                pass.requestFocus();
                                lockpasswordincorrectdialog.setPositiveButton("OK", new SharePasswordListener(this,pass));
                                lockpasswordincorrectdialog.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {public void onClick(DialogInterface arg0, int arg1){}});
                                lockpasswordincorrectdialog.show();
                            }
                            else {
                                String title, desc;
                                try {
                                    // Both fields are decrypted into plain text before the
                                    // ACTION_SEND intent is built. On GeneralSecurityException the
                                    // stack trace is printed and nothing is shared.
                                    byte[] password = Helpers.noteKey();
                                    title = Helpers.decrypt(password, note.getTitle());
                                    desc = Helpers.decrypt(password, note.getDescription());
                                    Intent intent = new Intent(Intent.ACTION_SEND);
                                    intent.setType(context.getString(R.string.mime));
                                    intent.putExtra(Intent.EXTRA_SUBJECT, title);
                                    intent.putExtra(Intent.EXTRA_TEXT, desc);
                                    context.startActivity(Intent.createChooser(intent, context.getString(R.string.SHARE_USING)));
                                } catch (GeneralSecurityException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        break;
                    case 0: // lock or unlock note with password
                        // Locking and unlocking both compare against App.lockPasswordInfo, so
                        // without it a toast asks the user to set up a password.
                        if (App.lockPasswordInfo == null) {
                            Helpers.showLongToast(context, context.getString(R.string.setup_password));
                            break;
                        }
                        if (note.getIsLocked()) {
                            // show dialogue asking for password
                            AlertDialog.Builder lockpasswordincorrectdialog = new AlertDialog.Builder(context);
                            EditText pass = new EditText(context);
                            lockpasswordincorrectdialog.setMessage("Enter lock password");
                            lockpasswordincorrectdialog.setView(pass);
                            pass.requestFocus();
                            lockpasswordincorrectdialog.setPositiveButton("OK", new UnlockPasswordListener(this,pass));
                            lockpasswordincorrectdialog.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {public void onClick(DialogInterface arg0, int arg1){}});
                            lockpasswordincorrectdialog.show();
                        }
                        else {
                            // The reference is rebuilt from its path: a path like x/y/z/w splits
                            // into four parts, read as collection, document, collection, document.
                            // Any other depth skips the update.
                            String path = documentSnapshot.getReference().getPath();
                            String parts[] = path.split("/");
                            if (parts.length == 4) {
                                DocumentReference documentReference = FirebaseFirestore.getInstance()
                                        .collection(parts[0]).document(parts[1]).collection(parts[2]).document(parts[3]);
                                // Only the "isLocked" field is written; the title and description
                                // stay as they were.
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("isLocked",true);
                                documentReference.update(map).addOnCompleteListener(new LockCompleteListener(this));
                            }
                            // Runs even when the path did not have four parts, so the row is
                            // refreshed while the document stays unchanged.
                            adapter.n(position);
                        }
                        break;

            }

            }

        }
    }
    // [END CONTEXT_MENU_ITEM_LISTENER_OBJECT]


    // [DELETE_PASSWORD_LISTENER]
    private class DeletePasswordListener implements DialogInterface.OnClickListener {
        /**
         * The parent listener is kept so its captured position can be read when OK is pressed.
         */
        private final ContextMenuItemListener contextItemListener;
        private final EditText pass;
        public DeletePasswordListener(ContextMenuItemListener contextItemListener, EditText pass){
            this.contextItemListener = contextItemListener;
            this.pass = pass;
        }
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // The typed text must equal the stored lock password exactly. A mismatch closes the
            // dialog with no message and no delete.
            String enteredpass = pass.getText().toString();
            String currentpass = App.lockPasswordInfo.getPassword();
            if (currentpass.equals(enteredpass)) {
                if (contextItemListener.position != RecyclerView.NO_POSITION)
                    ((NoteListActivity)context).onNoteSwiped(contextItemListener.position);
            }

        }
    }
    // [END DELETE_PASSWORD_LISTENER]



    // [SHARE_PASSWORD_LISTENER]
    private class SharePasswordListener implements DialogInterface.OnClickListener {
        private final ContextMenuItemListener contextItemListener;
        private final EditText pass;
        public SharePasswordListener(ContextMenuItemListener contextItemListener, EditText pass){
            this.contextItemListener = contextItemListener;
            this.pass = pass;
        }
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            String enteredpass = pass.getText().toString();
            String currentpass = App.lockPasswordInfo.getPassword();
            // Sharing a locked note needs the same exact password match. The note was captured
            // when the menu opened, so this is what gets decrypted and shared.
            if (currentpass.equals(enteredpass)) {
                try {
                    byte[] password = Helpers.noteKey();
                    String title = Helpers.decrypt(password, contextItemListener.note.getTitle());
                    String desc = Helpers.decrypt(password, contextItemListener.note.getDescription());
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType(context.getString(R.string.mime));
                    intent.putExtra(Intent.EXTRA_SUBJECT, title);
                    intent.putExtra(Intent.EXTRA_TEXT, desc);
                    context.startActivity(Intent.createChooser(intent, context.getString(R.string.SHARE_USING)));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

        }
    }
    // [END SHARE_PASSWORD_LISTENER]


    // [UNLOCK_PASSWORD_LISTENER]
    private class UnlockPasswordListener implements DialogInterface.OnClickListener {
        /**
         * Unlock mirrors the lock branch of ContextMenuItemListener but writes false.
         */
        private final ContextMenuItemListener contextItemListener;
        private final EditText pass;
        public UnlockPasswordListener(ContextMenuItemListener contextItemListener, EditText pass){
            this.contextItemListener = contextItemListener;
            this.pass = pass;
        }
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            String enteredpass = pass.getText().toString();
            String currentpass = App.lockPasswordInfo.getPassword();
            // A wrong password closes the dialog silently and leaves the note locked.
            if (currentpass.equals(enteredpass)) {
                // Same four-part path rebuild as locking; the update is skipped at any other
                // depth.
                String path = contextItemListener.documentSnapshot.getReference().getPath();
                String parts[] = path.split("/");
                if (parts.length == 4) {
                    DocumentReference documentReference = FirebaseFirestore.getInstance()
                            .collection(parts[0]).document(parts[1]).collection(parts[2]).document(parts[3]);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("isLocked",false);
                    documentReference.update(map).addOnCompleteListener(new UnlockCompleteListener(this));
                }
                // The row is refreshed right away, before Firestore confirms the write.
                NoteAdapter.this.n(contextItemListener.position);
            }

        }
    }
    // [END UNLOCK_PASSWORD_LISTENER]


    // [UNLOCK_COMPLETE_LISTENER]
    private class UnlockCompleteListener implements OnCompleteListener<Void> {
        /**
         * The reference to the password listener is stored but not read in onComplete.
         */
        private final UnlockPasswordListener unlockListener;
        public UnlockCompleteListener(UnlockPasswordListener unlockListener){
            this.unlockListener = unlockListener;
        }
        @Override
        public void onComplete(Task<Void> task) {
            // onComplete fires whether the update succeeded or failed, and the task result is not
            // checked, so this toast appears either way.
            Helpers.showToast(context, context.getString(R.string.note_unlocked));

        }
    }
    // [END UNLOCK_COMPLETE_LISTENER]


    // [LOCK_COMPLETE_LISTENER]
    private class LockCompleteListener implements OnCompleteListener<Void> {
        /**
         * Stored for symmetry with UnlockCompleteListener; onComplete does not read it.
         */
        private final ContextMenuItemListener contextItemListener;
        public LockCompleteListener(ContextMenuItemListener contextItemListener){
            this.contextItemListener = contextItemListener;
        }
        @Override
        public void onComplete(Task<Void> task) {
            // As with unlocking, the "locked" toast shows on completion whether the Firestore
            // update succeeded or not.
            Helpers.showToast(context, context.getString(R.string.note_locked));

        }
    }
    // [END LOCK_COMPLETE_LISTENER]

}
