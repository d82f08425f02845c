/*
 * Detects once, in its static initializer, whether java.sql.Date can be loaded, and records the
 * result in sqlAvailable. When it can, the three factory fields point at DateTypeAdapter's SQL
 * factories; when it cannot, all three stay null, so callers must check sqlAvailable or test for
 * null before registering them.
 */
package data.sql;

import com.google.gson.TypeAdapterFactory;

public abstract class SqlTypes {
    public static TypeAdapterFactory DATE_FACTORY;
    public static TypeAdapterFactory TIMESTAMP_FACTORY;
    public static TypeAdapterFactory TIME_FACTORY;
    public static final boolean sqlAvailable;

    static {
        boolean available;
        try {
            Class.forName("java.sql.Date");
            available = true;
        } catch (ClassNotFoundException e) {
            available = false;
        }
        sqlAvailable = available;
        if (available) {
            DATE_FACTORY = DateTypeAdapter.SQL_DATE_FACTORY;
            TIME_FACTORY = DateTypeAdapter.SQL_TIME_FACTORY;
            TIMESTAMP_FACTORY = DateTypeAdapter.SQL_TIMESTAMP_FACTORY;
        } else {
            TIME_FACTORY = null;
            TIMESTAMP_FACTORY = null;
            DATE_FACTORY = null;
        }
    }
}
