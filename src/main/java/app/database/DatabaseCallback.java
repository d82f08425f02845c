package app.database;

import aj.MathUtil;

import androidx.recyclerview.widget.BrowserState;

import com.zenvolin.xnxbrowser._browser2.AppDatabase_Impl;
import com.ketch.internal.database.DownloadDatabase_Impl;

import d2.ConfigLoader;
import d2.ValidationResult;

import j2.ColumnInfo;
import j2.DownloadsFragment;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import nh.Intrinsics;

import v2.TableInfoReader;

/**
 * Room-style open helper for two databases; variant picks the branch in every callback, and the
 * default branch handles any value other than 0.
 */
public final class DatabaseCallback extends BrowserState {
    // 0: download database, 1: app database
    public final int variant;
    /**
     * Holds the DownloadDatabase_Impl when variant is 0 and the AppDatabase_Impl when it is 1;
     * onOpen casts according to that pairing.
     */
    public final ConfigLoader database;

    public DatabaseCallback(DownloadDatabase_Impl c) {
        // Schema version 2. The first hash must equal the identity hash written into
        // room_master_table by the variant 0 branch of createAllTables.
        super(2, "7990eed0b718c5095efc06b4aa1d27f0", "33128fc3bbabd9852b75ffa8f511a620");
        this.variant = 0;

        this.database = c;
    }

    @Override
    public final void createAllTables(m2.DbConnection c) {
        switch (this.variant) {
            case 0:
                // Any change to these columns needs matching changes in validateSchema, a new
                // identity hash here and in the constructor, and a new version.
                Intrinsics.checkNotNullParameter(c,"connection");
                MathUtil.execSQL(c,
                        "CREATE TABLE IF NOT EXISTS `downloads` (`url` TEXT NOT NULL, `path` TEXT NOT NULL, `fileName` TEXT NOT NULL, `tag` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `headersJson` TEXT NOT NULL, `timeQueued` INTEGER NOT NULL, `status` TEXT NOT NULL, `totalBytes` INTEGER NOT NULL, `downloadedBytes` INTEGER NOT NULL, `speedInBytePerMs` REAL NOT NULL, `uuid` TEXT NOT NULL, `lastModified` INTEGER NOT NULL, `eTag` TEXT NOT NULL, `userAction` TEXT NOT NULL, `metaData` TEXT NOT NULL, `failureReason` TEXT NOT NULL)");
                MathUtil.execSQL(c,
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps room_master_table at a single row
                // when this runs again.
                MathUtil.execSQL(c,
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7990eed0b718c5095efc06b4aa1d27f0')");
                return;
            default:
                Intrinsics.checkNotNullParameter(c,"connection");
                MathUtil.execSQL(c,
                        "CREATE TABLE IF NOT EXISTS `scripts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `domain` TEXT, `scriptUrl` TEXT NOT NULL, `filePath` TEXT, `rule` TEXT NOT NULL, `_interface` TEXT NOT NULL, `eval` INTEGER NOT NULL, `on` TEXT NOT NULL)");
                MathUtil.execSQL(c,
                        "CREATE TABLE IF NOT EXISTS `videos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `url` TEXT NOT NULL, `path` TEXT NOT NULL, `datetime` INTEGER NOT NULL)");
                MathUtil.execSQL(c,
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Must match the first hash passed in the AppDatabase_Impl constructor.
                MathUtil.execSQL(c,
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a373188dc78ca276790b8204112cc6a')");
                return;
        }
    }

    @Override
    public final void dropAllTables(m2.DbConnection c) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(c,"connection");
                // room_master_table is left in place; only entity tables are dropped.
                MathUtil.execSQL(c,"DROP TABLE IF EXISTS `downloads`");
                return;
            default:
                Intrinsics.checkNotNullParameter(c,"connection");
                MathUtil.execSQL(c,"DROP TABLE IF EXISTS `scripts`");
                MathUtil.execSQL(c,"DROP TABLE IF EXISTS `videos`");
                return;
        }
    }

    @Override
    public final void onCreate(m2.DbConnection c) {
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
    public final void onOpen(m2.DbConnection c) {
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
    public final void onPostMigrate(m2.DbConnection c) {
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
    public final void onPreMigrate(m2.DbConnection c) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(c,"connection");
                com.bumptech.glide.MigrationUtil.beforeMigrate(c);
                return;
            default:
                Intrinsics.checkNotNullParameter(c,"connection");
                com.bumptech.glide.MigrationUtil.beforeMigrate(c);
                return;
        }
    }

    @Override
    public final ValidationResult validateSchema(m2.DbConnection c) {
        switch (this.variant) {
            case 0: {
                Intrinsics.checkNotNullParameter(c,"connection");
                Map columns = new LinkedHashMap();
                // The last argument mirrors NOT NULL in the CREATE statement. Every downloads
                // column is NOT NULL, so each entry passes true.
                columns.put("url",new ColumnInfo(0,1,"url","TEXT",null,true));
                columns.put("path",new ColumnInfo(0,1,"path","TEXT",null,true));
                columns.put("fileName",new ColumnInfo(0,1,"fileName","TEXT",null,true));
                columns.put("tag",new ColumnInfo(0,1,"tag","TEXT",null,true));
                // id is the only entry with 1 as the first argument, and it is the primary key
                // column.
                columns.put("id",new ColumnInfo(1,1,"id","INTEGER",null,true));
                columns.put("headersJson",new ColumnInfo(0,1,"headersJson","TEXT",null,true));
                columns.put("timeQueued",new ColumnInfo(0,1,"timeQueued","INTEGER",null,true));
                columns.put("status",new ColumnInfo(0,1,"status","TEXT",null,true));
                columns.put("totalBytes",new ColumnInfo(0,1,"totalBytes","INTEGER",null,true));
                columns.put("downloadedBytes",new ColumnInfo(0,1,"downloadedBytes","INTEGER",null,true));
                columns.put("speedInBytePerMs",new ColumnInfo(0,1,"speedInBytePerMs","REAL",null,true));
                columns.put("uuid",new ColumnInfo(0,1,"uuid","TEXT",null,true));
                columns.put("lastModified",new ColumnInfo(0,1,"lastModified","INTEGER",null,true));
                columns.put("eTag",new ColumnInfo(0,1,"eTag","TEXT",null,true));
                columns.put("userAction",new ColumnInfo(0,1,"userAction","TEXT",null,true));
                columns.put("metaData",new ColumnInfo(0,1,"metaData","TEXT",null,true));
                columns.put("failureReason",new ColumnInfo(0,1,"failureReason","TEXT",null,true));
                // Empty sets match the CREATE statement, which declares no foreign keys or
                // indices.
                LinkedHashSet foreignKeys = new LinkedHashSet();
                LinkedHashSet indicesSet = new LinkedHashSet<>();
                DownloadsFragment expected = new DownloadsFragment("downloads", columns, foreignKeys, indicesSet);
                DownloadsFragment found = TableInfoReader.readTableInfo(c,"downloads");
                // The failure text names the table and entity class and shows both the expected
                // and found layouts, so a mismatch can be traced to a specific column.
                return !expected.equals(found) ? new ValidationResult(false, ("downloads(com.ketch.internal.database.DownloadEntity).\n Expected:\n" + expected + "\n Found:\n" + found)) : new ValidationResult(true,null);
            }
            default:
                Intrinsics.checkNotNullParameter(c,"connection");
                Map map = new LinkedHashMap();
                map.put("id",new ColumnInfo(1,1,"id","INTEGER",null,true));
                // domain and filePath are declared without NOT NULL, so they pass false here. All
                // other scripts columns pass true.
                map.put("domain",new ColumnInfo(0,1,"domain","TEXT",null,false));
                map.put("scriptUrl",new ColumnInfo(0,1,"scriptUrl","TEXT",null,true));
                map.put("filePath",new ColumnInfo(0,1,"filePath","TEXT",null,false));
                map.put("rule",new ColumnInfo(0,1,"rule","TEXT",null,true));
                map.put("_interface",new ColumnInfo(0,1,"_interface","TEXT",null,true));
                map.put("eval",new ColumnInfo(0,1,"eval","INTEGER",null,true));
                map.put("on",new ColumnInfo(0,1,"on","TEXT",null,true));
                LinkedHashSet fKeys = new LinkedHashSet<>();
                LinkedHashSet indices = new LinkedHashSet<>();
                DownloadsFragment expected = new DownloadsFragment("scripts", map, fKeys, indices);
                DownloadsFragment found = TableInfoReader.readTableInfo(c,"scripts");
                // Validation stops at the first mismatched table, so videos is only checked after
                // scripts matches.
                if (!expected.equals(found)) {
                    return new ValidationResult(false, ("scripts(com.zenvolin.xnxbrowser._browser2.script.ScriptEntity).\n Expected:\n" + expected + "\n Found:\n" + found));
                } else {
                    // map, fKeys and indices are reassigned to fresh collections instead of
                    // cleared, so the scripts expectation built above is left as it was.
                    map = new LinkedHashMap();
                    map.put("id",new ColumnInfo(1,1,"id","INTEGER",null,true));
                    map.put("title",new ColumnInfo(0,1,"title","TEXT",null,false));
                    map.put("url",new ColumnInfo(0,1,"url","TEXT",null,true));
                    map.put("path",new ColumnInfo(0,1,"path","TEXT",null,true));
                    map.put("datetime",new ColumnInfo(0,1,"datetime","INTEGER",null,true));
                    fKeys = new LinkedHashSet();
                    indices = new LinkedHashSet<>();
                    expected = new DownloadsFragment("videos", map, fKeys, indices);
                    found = TableInfoReader.readTableInfo(c,"videos");
                    return !expected.equals(found) ? new ValidationResult(false, ("videos(com.zenvolin.xnxbrowser._browser2.download.DownloadVideoEntity).\n Expected:\n" + expected + "\n Found:\n" + found)) : new ValidationResult(true,null);
                }
        }
    }

    public DatabaseCallback(AppDatabase_Impl o) {
        // The first hash must equal the value inserted in the default branch of createAllTables.
        super(2, "2a373188dc78ca276790b8204112cc6a", "97d510e03371091dd591dcbe9c9fbf90");
        variant = 1;
        this.database = o;
    }
}
