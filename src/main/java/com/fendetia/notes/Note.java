/*
 * Note record that FolderActivity builds from Firestore snapshots with toObject(Note.class), which
 * needs the public no-argument constructor; @Keep stops code shrinking from renaming the members
 * it maps.
 */
package com.fendetia.notes;

import androidx.annotation.Keep;

@Keep
public class Note {
    public String title;
    public String description;
    /**
     * FolderActivity orders by this value descending and takes no swipe action for 6 or more.
     */
    public int priority;
    public String date;
    /**
     * Only type 1 responds to a tap in FolderActivity.
     */
    public int type;
    public boolean isLocked;
    public boolean isCompressed;

    public Note(){}

    public Note(String title, String description, int priority, String date,  int type, boolean isLocked, boolean isCompressed) {
        this.title = title;
        this.description = description;
        this.priority = priority;
        this.date = date;
        this.type = type;
        this.isLocked = isLocked;
        this.isCompressed = isCompressed;
    }

    public String getTitle() {
        return title;
    }
    public String getDescription() {
        return description;
    }
    public int getPriority() { return priority; }
    public String getDate() {
        return date;
    }
    public int getType() {return type;}
    public boolean getIsLocked() {return isLocked;}
    public boolean getIsCompressed() {return isCompressed;}
}
