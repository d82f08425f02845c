/*
 * Fills a prepared statement's placeholders from an entity, and holds two static helpers for Room
 * setup. bindEntity binds a ScriptEntity when kind is 0, and a DownloadEntity for any other kind,
 * in a fixed field order. buildDatabase rejects unusable database names before it creates a Room
 * builder. runInTransaction passes a SQL string to Room's suspending execSQL and maps its result
 * for a coroutine caller.
 */
package app.inject;

import android.content.Context;

import app.database.DownloadEntity;

import com.zenvolin.xnxbrowser._browser2.script.ScriptEntity;

import androidx.room.RoomDatabase;
import androidx.room.PooledConnection;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.Unit;

public final class StatementBinder {
    public final int kind;

    public StatementBinder(int kind) {
        this.kind = kind;
    }

    /**
     * The statement must expose placeholders 1 to 8 for scripts, or 1 to 17 for downloads, in the
     * order bound below. The value is cast to the entity type, so a mismatch throws
     * ClassCastException.
     */
    public final void bindEntity(SQLiteStatement statement, Object value) {
        switch (kind) {
            case 0: {
                ScriptEntity entity = (ScriptEntity) value;
                Intrinsics.checkNotNullParameter(statement, "statement");
                statement.bindLong(1, entity.getId());
                String domain = entity.getDomain();
                // domain and filePath may be null and are bound as SQL NULL; the other text fields
                // are bound as given.
                if (domain == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, domain);
                }
                statement.bindText(3, entity.getScriptUrl());
                String filePath = entity.getFilePath();
                if (filePath == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, filePath);
                }
                statement.bindText(5, entity.getRule());
                statement.bindText(6, entity.get_interface());
                // The boolean is stored as an integer, 1 for true and 0 for false, which is how
                // ScriptQuery reads it back.
                int evalValue = entity.getEval() ? 1 : 0;
                statement.bindLong(7, (long) evalValue);
                statement.bindText(8, entity.getOn());
                return;
            }
            default: {
                DownloadEntity entity = (DownloadEntity) value;
                Intrinsics.checkNotNullParameter(statement, "statement");
                statement.bindText(1, entity.url);
                statement.bindText(2, entity.path);
                statement.bindText(3, entity.fileName);
                statement.bindText(4, entity.tag);
                statement.bindLong(5, entity.id);
                statement.bindText(6, entity.headersJson);
                statement.bindLong(7, entity.timeQueued);
                statement.bindText(8, entity.status);
                statement.bindLong(9, entity.totalBytes);
                statement.bindLong(10, entity.downloadedBytes);
                // The float speed is widened to double, and readers narrow it back to float.
                statement.bindDouble(11, entity.speedInBytePerMs);
                statement.bindText(12, entity.uuid);
                statement.bindLong(13, entity.lastModified);
                statement.bindText(14, entity.eTag);
                statement.bindText(15, entity.userAction);
                statement.bindText(16, entity.metaData);
                statement.bindText(17, entity.failureReason);
            }
        }
    }

    public static RoomDatabase.Builder buildDatabase(Context context, Class klass, String name) {
        // isBlank rejects both "" and whitespace-only names such as "  ".
        if (StringsKt.isBlank(name)) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }
        // SQLite treats :memory: as a request for an in-memory database rather than a file, so
        // that name is refused here as well.
        if (name.equals(":memory:")) {
            throw new IllegalArgumentException("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }
        return new RoomDatabase.Builder(context, klass, name);
    }

    public static Object runInTransaction(PooledConnection factory, String url, Continuation continuation) {
        Object result = androidx.room.TransactorKt.execSQL(factory, url, continuation);
        // The suspension marker is returned as is so the calling coroutine suspends. Any other
        // result is discarded in favour of Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
