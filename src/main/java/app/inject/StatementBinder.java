package app.inject;

import android.content.Context;

import app.database.DownloadEntity;

import com.zenvolin.xnxbrowser._browser2.script.ScriptEntity;

import d2.a0_2;
import d2.v_2;

import app.coroutine.CoroutineSingletons;

import eh.c_2;

import m2.SQLiteStatement;

import nh.Intrinsics;

import vh.g_2;

import yg.Unit;

/**
 * Binds entity fields to statement parameters, which are numbered from 1. kind 0 binds a
 * ScriptEntity; any other kind binds a DownloadEntity.
 */
public final class StatementBinder {
    public final int kind;

    public StatementBinder(int kind) {
        this.kind = kind;
    }

    public final void bindEntity(SQLiteStatement statement, Object value) {
        switch (kind) {
            case 0: {
                ScriptEntity entity = (ScriptEntity) value;
                Intrinsics.f(statement, "statement");
                statement.d(1, entity.getId());
                String domain = entity.getDomain();
                // domain and filePath are bound as SQL NULL when absent. The other fields are
                // bound as they are.
                if (domain == null) {
                    statement.f(2);
                } else {
                    statement.v(2, domain);
                }
                statement.v(3, entity.getScriptUrl());
                String filePath = entity.getFilePath();
                if (filePath == null) {
                    statement.f(4);
                } else {
                    statement.v(4, filePath);
                }
                statement.v(5, entity.getRule());
                statement.v(6, entity.get_interface());
                // eval is stored as 1 or 0.
                int evalValue = entity.getEval() ? 1 : 0;
                statement.d(7, (long) evalValue);
                statement.v(8, entity.getOn());
                return;
            }
            default: {
                DownloadEntity entity = (DownloadEntity) value;
                Intrinsics.f(statement, "statement");
                // Parameters 1 to 17 follow the same column order that the downloads rows are read
                // back with.
                statement.v(1, entity.url);
                statement.v(2, entity.path);
                statement.v(3, entity.fileName);
                statement.v(4, entity.tag);
                statement.d(5, entity.id);
                statement.v(6, entity.headersJson);
                statement.d(7, entity.timeQueued);
                statement.v(8, entity.status);
                statement.d(9, entity.totalBytes);
                statement.d(10, entity.downloadedBytes);
                statement.y(entity.speedInBytePerMs);
                statement.v(12, entity.uuid);
                statement.d(13, entity.lastModified);
                statement.v(14, entity.eTag);
                statement.v(15, entity.userAction);
                statement.v(16, entity.metaData);
                statement.v(17, entity.failureReason);
            }
        }
    }

    public static a0_2 buildDatabase(Context context, Class klass, String name) {
        if (g_2.V(name)) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }
        // ":memory:" is SQLite's name for an in-memory database, so it is rejected as a file name.
        if (name.equals(":memory:")) {
            throw new IllegalArgumentException("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }
        return new a0_2(context, klass, name);
    }

    /**
     * A DbAction(2) is passed with the url. The suspension marker is returned as is so the caller
     * resumes later; otherwise the result is discarded and Unit is returned.
     */
    public static Object runInTransaction(v_2 factory, String url, c_2 continuation) {
        Object result = factory.a(url, new DbAction(2), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.a;
    }
}
