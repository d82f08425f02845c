/*
 * Holds captured values for two jobs, one per interface: invoke parses a hosts-file line into
 * list, and call runs a query on database. list serves each differently: collected host names for
 * invoke, ordered bind arguments for call, where owner holds the SQL text. The three-argument
 * constructor leaves database null, so call needs the four-argument one.
 */
package app.inject;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;

import app.database.DownloadEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Two captured calls of app.common.TypedHolder. Kind 14 (the hosts-file parser, its list) reads
 * one hosts-file line and adds the host names it blocks to the list. Kind 3 (the query, the
 * status names, the download database) runs the query with the names bound in order and gives
 * the rows as DownloadEntity objects.
 */
public final class CapturedCall implements Function1, Callable<Object> {
    public final Object owner;
    public final int kind;
    public final ArrayList list;
    public final RoomDatabase database;

    public CapturedCall(Object owner, int kind, ArrayList list) {
        this(owner, kind, list, null);
    }

    public CapturedCall(Object owner, int kind, ArrayList list, RoomDatabase database) {
        this.owner = owner;
        this.kind = kind;
        this.list = list;
        this.database = database;
    }

    /** Kind 14: "0.0.0.0 host1 host2", "127.0.0.1 host" or a bare "host"; text after # is ignored. */
    @Override
    public final Object invoke(Object value) {
        String line = (String) value;
        int comment = line.indexOf('#');
        if (comment >= 0) {
            line = line.substring(0, comment);
        }
        line = line.trim();
        if (line.isEmpty()) {
            return Unit.INSTANCE;
        }
        String[] parts = line.split("\\s+");
        boolean local = parts[0].equals("0.0.0.0") || parts[0].equals("127.0.0.1") || parts[0].equals("::1");
        // A lone token is the host itself, so the loop starts at 0; otherwise token 0 is the
        // address and hosts start at 1.
        for (int i = parts.length == 1 ? 0 : 1; i < parts.length; i++) {
            if ((parts.length == 1 || local) && !parts[i].equals("localhost")) {
                this.list.add(parts[i].toLowerCase());
            }
        }
        return Unit.INSTANCE;
    }

    /** Kind 3: the table's 17 columns in order (see DownloadEntity). */
    @Override
    public final Object call() {
        // Columns are read by position, so the query must select DownloadEntity's 17 columns in
        // that order; the list items bind to the ? placeholders in order.
        Cursor cursor = this.database.query(new SimpleSQLiteQuery((String) this.owner, this.list.toArray()));
        try {
            ArrayList<DownloadEntity> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                rows.add(new DownloadEntity(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getInt(4), cursor.getString(5), cursor.getLong(6), cursor.getString(7), cursor.getLong(8), cursor.getLong(9), cursor.getFloat(10), cursor.getString(11), cursor.getLong(12), cursor.getString(13), cursor.getString(14), cursor.getString(15), cursor.getString(16)));
            }
            return rows;
        } finally {
            cursor.close();
        }
    }
}
