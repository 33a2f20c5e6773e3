// Stand-in for a device's calendar provider (CalendarContract's authority "com.android.calendar"):
// the Calendars and Events tables in an in-memory SQLite database, with query, insert and delete.
package app.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;

/**
 * Keeps Calendars and Events in an in-memory SQLite database, so rows are lost with the process,
 * unlike the device calendar provider, which stores them.
 */
public class CalendarProviderStub extends ContentProvider {
    public SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE Calendars ("
                        + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + Calendars.ACCOUNT_NAME + " TEXT, "
                        + Calendars.ACCOUNT_TYPE + " TEXT, "
                        + Calendars.NAME + " TEXT, "
                        + Calendars.CALENDAR_DISPLAY_NAME + " TEXT, "
                        + Calendars.OWNER_ACCOUNT + " TEXT, "
                        + Calendars.IS_PRIMARY + " INTEGER NOT NULL DEFAULT 0, "
                        + Calendars.VISIBLE + " INTEGER NOT NULL DEFAULT 1)");
                db.execSQL("CREATE TABLE Events ("
                        + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + Events.CALENDAR_ID + " INTEGER NOT NULL, "
                        + Events.TITLE + " TEXT, "
                        + Events.DESCRIPTION + " TEXT, "
                        + Events.DTSTART + " INTEGER, "
                        + Events.DTEND + " INTEGER, "
                        + Events.DURATION + " TEXT, "
                        + Events.RRULE + " TEXT, "
                        + Events.EVENT_TIMEZONE + " TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** The table the uri names; throws for other uris. */
    public String table(Uri uri) {
        if (uri.equals(Calendars.CONTENT_URI)) return "Calendars";
        if (uri.equals(Events.CONTENT_URI)) return "Events";
        // Uris with an appended row id throw here, while the device provider accepts them.
        throw new IllegalArgumentException("Unknown uri " + uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        return helper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs,
                null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(table(uri), null, values);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Always throws, whereas the device provider updates matching rows.
        throw new UnsupportedOperationException("Calendars and events are not changed here");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // Null for any uri, unlike the device provider, which gives MIME types.
        return null;
    }
}
