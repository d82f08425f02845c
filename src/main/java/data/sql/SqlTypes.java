package data.sql;

import java.sql.Date;
import java.sql.Timestamp;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.DefaultDateTypeAdapter;

public abstract class SqlTypes {
    public static TypeAdapterFactory DATE_FACTORY;
    public static TypeAdapterFactory TIMESTAMP_FACTORY;
    public static TypeAdapterFactory TIME_FACTORY;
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
            new DefaultDateTypeAdapter.DateType(Date.class) { protected java.util.Date deserialize(java.util.Date date) { return new Date(date.getTime()); } };
            new DefaultDateTypeAdapter.DateType(Timestamp.class) { protected java.util.Date deserialize(java.util.Date date) { return new Timestamp(date.getTime()); } };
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
