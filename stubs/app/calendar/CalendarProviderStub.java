// Stand-in for a device's calendar provider (CalendarContract's authority "com.android.calendar"):
// the Calendars and Events tables in an in-memory SQLite database, with query and insert.
package app.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;

public class CalendarProviderStub extends ContentProvider {
    public static final int CALENDARS = 1;
    public static final int CALENDAR_ID = 2;
    public static final int EVENTS = 3;
    public static final int EVENT_ID = 4;

    public final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    public SQLiteOpenHelper helper;

    public CalendarProviderStub() {
        matcher.addURI(CalendarContract.AUTHORITY, "calendars", CALENDARS);
        matcher.addURI(CalendarContract.AUTHORITY, "calendars/#", CALENDAR_ID);
        matcher.addURI(CalendarContract.AUTHORITY, "events", EVENTS);
        matcher.addURI(CalendarContract.AUTHORITY, "events/#", EVENT_ID);
    }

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
        switch (matcher.match(uri)) {
            case CALENDARS:
            case CALENDAR_ID:
                return "Calendars";
            case EVENTS:
            case EVENT_ID:
                return "Events";
            default:
                throw new IllegalArgumentException("Unknown uri " + uri);
        }
    }

    /** The selection, narrowed to the row when the uri ends in an id. */
    public String selection(Uri uri, String selection) {
        int match = matcher.match(uri);
        if (match != CALENDAR_ID && match != EVENT_ID) return selection;
        String byId = BaseColumns._ID + "=" + ContentUris.parseId(uri);
        return selection == null ? byId : "(" + selection + ") AND " + byId;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        Cursor cursor = helper.getReadableDatabase().query(table(uri), projection,
                selection(uri, selection), selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(table(uri), null, values);
        if (id < 0) return null;
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(table(uri), values, selection(uri, selection),
                selectionArgs);
        if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(table(uri), selection(uri, selection),
                selectionArgs);
        if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
