package data.sql;

import java.sql.Date;
import java.sql.Timestamp;

import data.adapters.AdapterFactory;
import data.adapters.SqlDateType;

public abstract class SqlTypes {
    public static AdapterFactory DATE_FACTORY;
    public static AdapterFactory TIMESTAMP_FACTORY;
    public static AdapterFactory TIME_FACTORY;
    public static final boolean sqlAvailable;

    static {
        // Checks whether java.sql is present. When it is missing, all three factories stay null,
        // so callers must check sqlAvailable first.
        boolean z;
        try {
            Class.forName("java.sql.Date");
            z = true;
        } catch (ClassNotFoundException e) {
            z = false;
        }
        sqlAvailable = z;
        if (z) {
            new SqlDateType(Date.class);
            new SqlDateType(Timestamp.class);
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
