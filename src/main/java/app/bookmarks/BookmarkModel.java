/*
 * Creates the SQLite bookmark table and converts between its rows and BookmarkEntry objects. The
 * query classes reach the database through getDatabase(), write rows built by toValues and read
 * rows back with toEntry, so both converters must match the column names below. isBookmark and
 * createBookmarkObservable wrap BookmarkQuery and BookmarkWriter in lazy Rx sources.
 */
package app.bookmarks;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.bookmarks.model.BookmarkEntry;
import app.bookmarks.model.BookmarkFolder;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * The bookmark database: one table "bookmark" with the url, title, folder name and position of
 * each bookmark. The root folder is stored as an empty folder name. The queries themselves are the
 * callables of this package (BookmarkQuery, BookmarkLookup, FolderBookmarksQuery, BookmarkLoader,
 * BookmarkUpdate, BookmarkWriter); run them off the main thread.
 */
public final class BookmarkModel extends SQLiteOpenHelper implements BookmarkModelHolder {
    public static final String DATABASE_NAME = "bookmarks.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which drops
     * every stored bookmark.
     */
    public static final int DATABASE_VERSION = 1;
    public static final String TABLE = "bookmark";
    public static final String KEY_ID = "id";
    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";
    public static final String KEY_FOLDER = "folder";
    public static final String KEY_POSITION = "position";

    public BookmarkModel(Context context) {
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Only id is a key and url is not unique, so keeping one row per url is left to
        // BookmarkWriter's check; the NOT NULL columns make an insert with a null url, title or
        // folder title fail.
        db.execSQL("CREATE TABLE " + TABLE + " (" + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_URL + " TEXT NOT NULL, " + KEY_TITLE + " TEXT NOT NULL, " + KEY_FOLDER + " TEXT NOT NULL, " + KEY_POSITION + " INTEGER NOT NULL)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * The writable database; a closed one is opened again.
     */
    public final SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    @Override
    public final Single<Boolean> isBookmark(String url) {
        // fromCallable defers the query until subscription, and each subscription runs it again.
        return Single.fromCallable(new BookmarkQuery(this, url, 0));
    }

    /**
     * Adds the page to the root folder unless a bookmark with that url exists already.
     */
    public final Completable createBookmarkObservable(String url, String title) {
        // The Completable drops the writer's Boolean, so an existing bookmark completes just like
        // a new one.
        return Completable.fromCallable(new BookmarkWriter(this, new BookmarkEntry(url, title, 0, BookmarkFolder.DEFAULT), 0));
    }

    /**
     * No id is put, so SQLite assigns one on insert and an update keeps it; the folder is stored
     * by title.
     */
    static ContentValues toValues(BookmarkEntry entry) {
        ContentValues values = new ContentValues(4);
        values.put(KEY_URL, entry.url);
        values.put(KEY_TITLE, entry.title);
        values.put(KEY_FOLDER, entry.folder.getTitle());
        values.put(KEY_POSITION, entry.position);
        return values;
    }

    /**
     * Needs a cursor holding all four named columns, or getColumnIndexOrThrow throws; the stored
     * name goes back through BookmarkFolder.of, so an empty name becomes DEFAULT.
     */
    static BookmarkEntry toEntry(Cursor cursor) {
        return new BookmarkEntry(
                cursor.getString(cursor.getColumnIndexOrThrow(KEY_URL)),
                cursor.getString(cursor.getColumnIndexOrThrow(KEY_TITLE)),
                cursor.getInt(cursor.getColumnIndexOrThrow(KEY_POSITION)),
                BookmarkFolder.of(cursor.getString(cursor.getColumnIndexOrThrow(KEY_FOLDER))));
    }
}
