/*
 * Supplies Room with the create, drop, open, migrate and schema-check steps for one of two SQLite
 * schemas, picked by which constructor built the object. The first schema holds a single downloads
 * table; the second holds scripts and videos. Every callback switches on variant, where 0 selects
 * the downloads schema and any other value selects the second. createAllTables writes each
 * schema's identity hash into room_master_table, and that hash is the same string passed to the
 * superclass. onOpen hands the connection back to the owning database, so the runtime type of
 * database must always match variant.
 */
package app.database;

import androidx.sqlite.SQLite;

import androidx.room.RoomOpenDelegate;

import com.zenvolin.xnxbrowser._browser2.AppDatabase_Impl;
import com.ketch.internal.database.DownloadDatabase_Impl;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenDelegate.ValidationResult;

import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.util.DBUtil;

public final class DatabaseCallback extends RoomOpenDelegate {
    // 0: download database, 1: app database
    public final int variant;
    /**
     * Set only in a constructor together with variant, because onOpen casts it to the concrete
     * class that belongs to that variant.
     */
    public final RoomDatabase database;

    public DatabaseCallback(DownloadDatabase_Impl database) {
        // Passes schema version 2 and the identity hashes. The first hash is the same literal that
        // createAllTables inserts into room_master_table for variant 0.
        super(2, "7990eed0b718c5095efc06b4aa1d27f0", "334712cbcfc39ce3007ea3823f9ddddc");
        this.variant = 0;

        this.database = database;
    }

    @Override
    public final void createAllTables(androidx.sqlite.SQLiteConnection c) {
        // Any value other than 0 falls to default, so the second schema is used for every non-zero
        // variant, not only for 1.
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(c,"connection");
                // Every column except the autoincrement id is declared NOT NULL. onValidateSchema
                // mirrors this by passing notNull true for each column.
                SQLite.execSQL(c,
                        "CREATE TABLE IF NOT EXISTS `downloads` (`url` TEXT NOT NULL, `path` TEXT NOT NULL, `fileName` TEXT NOT NULL, `tag` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `headersJson` TEXT NOT NULL, `timeQueued` INTEGER NOT NULL, `status` TEXT NOT NULL, `totalBytes` INTEGER NOT NULL, `downloadedBytes` INTEGER NOT NULL, `speedInBytePerMs` REAL NOT NULL, `uuid` TEXT NOT NULL, `lastModified` INTEGER NOT NULL, `eTag` TEXT NOT NULL, `userAction` TEXT NOT NULL, `metaData` TEXT NOT NULL, `failureReason` TEXT NOT NULL)");
                SQLite.execSQL(c,
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id keeps a single row, so running this again
                // overwrites the stored hash instead of adding a second one.
                SQLite.execSQL(c,
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7990eed0b718c5095efc06b4aa1d27f0')");
                return;
            default:
                Intrinsics.checkNotNullParameter(c,"connection");
                // Unlike downloads, domain and filePath have no NOT NULL here. onValidateSchema
                // matches this with notNull false for those two columns.
                SQLite.execSQL(c,
                        "CREATE TABLE IF NOT EXISTS `scripts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `domain` TEXT, `scriptUrl` TEXT NOT NULL, `filePath` TEXT, `rule` TEXT NOT NULL, `_interface` TEXT NOT NULL, `eval` INTEGER NOT NULL, `on` TEXT NOT NULL)");
                SQLite.execSQL(c,
                        "CREATE TABLE IF NOT EXISTS `videos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `url` TEXT NOT NULL, `path` TEXT NOT NULL, `datetime` INTEGER NOT NULL)");
                SQLite.execSQL(c,
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This literal matches the first hash passed to the superclass in the
                // AppDatabase_Impl constructor.
                SQLite.execSQL(c,
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a373188dc78ca276790b8204112cc6a')");
                return;
        }
    }

    @Override
    public final void dropAllTables(androidx.sqlite.SQLiteConnection c) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(c,"connection");
                // Drops only the tables this variant creates and leaves room_master_table
                // untouched.
                SQLite.execSQL(c,"DROP TABLE IF EXISTS `downloads`");
                return;
            default:
                Intrinsics.checkNotNullParameter(c,"connection");
                SQLite.execSQL(c,"DROP TABLE IF EXISTS `scripts`");
                SQLite.execSQL(c,"DROP TABLE IF EXISTS `videos`");
                return;
        }
    }

    @Override
    public final void onCreate(androidx.sqlite.SQLiteConnection c) {
        // Neither branch does anything beyond the null check on the connection.
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(c,"connection");
                return;
            default:
                Intrinsics.checkNotNullParameter(c,"connection");
                return;
        }
    }

    @Override
    public final void onOpen(androidx.sqlite.SQLiteConnection c) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(c,"connection");
                ((DownloadDatabase_Impl)this.database).onConnectionOpened(c);
                return;
            default:
                Intrinsics.checkNotNullParameter(c,"connection");
                ((AppDatabase_Impl)this.database).onConnectionOpened(c);
                return;
        }
    }

    @Override
    public final void onPostMigrate(androidx.sqlite.SQLiteConnection c) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(c,"connection");
                return;
            default:
                Intrinsics.checkNotNullParameter(c,"connection");
                return;
        }
    }

    @Override
    public final void onPreMigrate(androidx.sqlite.SQLiteConnection c) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(c,"connection");
                // Both variants make the same call before a migration runs, so this step does not
                // depend on the schema.
                DBUtil.dropFtsSyncTriggers(c);
                return;
            default:
                Intrinsics.checkNotNullParameter(c,"connection");
                DBUtil.dropFtsSyncTriggers(c);
                return;
        }
    }

    @Override
    public final ValidationResult onValidateSchema(androidx.sqlite.SQLiteConnection c) {
        switch (this.variant) {
            case 0: {
                Intrinsics.checkNotNullParameter(c,"connection");
                // Expected columns are built in the order of the CREATE statement. Each Column
                // gives name, type, notNull and primary-key position, so id gets position 1 and
                // every other column gets 0.
                Map columns = new LinkedHashMap();
                columns.put("url",new Column("url","TEXT",true,0,null,1));
                columns.put("path",new Column("path","TEXT",true,0,null,1));
                columns.put("fileName",new Column("fileName","TEXT",true,0,null,1));
                columns.put("tag",new Column("tag","TEXT",true,0,null,1));
                columns.put("id",new Column("id","INTEGER",true,1,null,1));
                columns.put("headersJson",new Column("headersJson","TEXT",true,0,null,1));
                columns.put("timeQueued",new Column("timeQueued","INTEGER",true,0,null,1));
                columns.put("status",new Column("status","TEXT",true,0,null,1));
                columns.put("totalBytes",new Column("totalBytes","INTEGER",true,0,null,1));
                columns.put("downloadedBytes",new Column("downloadedBytes","INTEGER",true,0,null,1));
                columns.put("speedInBytePerMs",new Column("speedInBytePerMs","REAL",true,0,null,1));
                columns.put("uuid",new Column("uuid","TEXT",true,0,null,1));
                columns.put("lastModified",new Column("lastModified","INTEGER",true,0,null,1));
                columns.put("eTag",new Column("eTag","TEXT",true,0,null,1));
                columns.put("userAction",new Column("userAction","TEXT",true,0,null,1));
                columns.put("metaData",new Column("metaData","TEXT",true,0,null,1));
                columns.put("failureReason",new Column("failureReason","TEXT",true,0,null,1));
                LinkedHashSet foreignKeys = new LinkedHashSet();
                LinkedHashSet indicesSet = new LinkedHashSet<>();
                // The foreign-key and index sets are empty, so the live table must have neither
                // for the two descriptions to compare equal.
                TableInfo expected = new TableInfo("downloads", columns, foreignKeys, indicesSet);
                TableInfo found = TableInfo.read(c,"downloads");
                // On a mismatch, the message joins the expected and found descriptions so the
                // difference can be read directly. On a match, the result is valid and carries a
                // null message.
                return !expected.equals(found) ? new ValidationResult(false, ("downloads(com.ketch.internal.database.DownloadEntity).\n Expected:\n" + expected + "\n Found:\n" + found)) : new ValidationResult(true,null);
            }
            default:
                Intrinsics.checkNotNullParameter(c,"connection");
                Map map = new LinkedHashMap();
                map.put("id",new Column("id","INTEGER",true,1,null,1));
                map.put("domain",new Column("domain","TEXT",false,0,null,1));
                map.put("scriptUrl",new Column("scriptUrl","TEXT",true,0,null,1));
                map.put("filePath",new Column("filePath","TEXT",false,0,null,1));
                map.put("rule",new Column("rule","TEXT",true,0,null,1));
                map.put("_interface",new Column("_interface","TEXT",true,0,null,1));
                map.put("eval",new Column("eval","INTEGER",true,0,null,1));
                map.put("on",new Column("on","TEXT",true,0,null,1));
                LinkedHashSet fKeys = new LinkedHashSet<>();
                LinkedHashSet indices = new LinkedHashSet<>();
                TableInfo expected = new TableInfo("scripts", map, fKeys, indices);
                TableInfo found = TableInfo.read(c,"scripts");
                // scripts is checked first and any mismatch returns at once. videos is read only
                // after scripts matches, and the message names just the first table that differs.
                if (!expected.equals(found)) {
                    return new ValidationResult(false, ("scripts(com.zenvolin.xnxbrowser._browser2.script.ScriptEntity).\n Expected:\n" + expected + "\n Found:\n" + found));
                } else {
                    // Reuses the same locals for the second table. The fresh map and sets keep the
                    // scripts columns out of the videos comparison.
                    map = new LinkedHashMap();
                    map.put("id",new Column("id","INTEGER",true,1,null,1));
                    map.put("title",new Column("title","TEXT",false,0,null,1));
                    map.put("url",new Column("url","TEXT",true,0,null,1));
                    map.put("path",new Column("path","TEXT",true,0,null,1));
                    map.put("datetime",new Column("datetime","INTEGER",true,0,null,1));
                    fKeys = new LinkedHashSet();
                    indices = new LinkedHashSet<>();
                    expected = new TableInfo("videos", map, fKeys, indices);
                    found = TableInfo.read(c,"videos");
                    // A match here means both tables passed, so the result is valid only when
                    // scripts and videos both equal their expected descriptions.
                    return !expected.equals(found) ? new ValidationResult(false, ("videos(com.zenvolin.xnxbrowser._browser2.download.DownloadVideoEntity).\n Expected:\n" + expected + "\n Found:\n" + found)) : new ValidationResult(true,null);
                }
        }
    }

    public DatabaseCallback(AppDatabase_Impl database) {
        // The first hash equals the literal that createAllTables writes for the second schema, and
        // version 2 matches the other constructor.
        super(2, "2a373188dc78ca276790b8204112cc6a", "97b57f949384796551f8d57c6a0d7add");
        variant = 1;
        this.database = database;
    }
}
