/*
 * Gson adapters for java.sql Date, Time and Timestamp, chosen by kind. Kinds 0 and 1 read and
 * write strings through a SimpleDateFormat held in format, while kind 2 holds Gson's
 * java.util.Date adapter in the same field and converts its results to Timestamp. The three static
 * factories return an adapter only when the requested raw type is exactly their class, and null
 * otherwise so that Gson tries other factories. JSON null maps to Java null in both directions.
 */
package data.sql;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public final class DateTypeAdapter extends TypeAdapter {
    /**
     * getRawType() is compared with ==, so subclasses of these classes get no adapter from these
     * factories.
     */
    public static final TypeAdapterFactory SQL_DATE_FACTORY = new TypeAdapterFactory() { public TypeAdapter create(Gson gson, TypeToken type) { return type.getRawType() == Date.class ? new DateTypeAdapter(0) : null; } };
    public static final TypeAdapterFactory SQL_TIME_FACTORY = new TypeAdapterFactory() { public TypeAdapter create(Gson gson, TypeToken type) { return type.getRawType() == Time.class ? new DateTypeAdapter(1) : null; } };
    /**
     * Timestamp reuses whatever adapter Gson has for java.util.Date, so its text form follows that
     * adapter's settings.
     */
    public static final TypeAdapterFactory SQL_TIMESTAMP_FACTORY = new TypeAdapterFactory() { public TypeAdapter create(Gson gson, TypeToken type) { return type.getRawType() == Timestamp.class ? new DateTypeAdapter(gson.getAdapter(java.util.Date.class)) : null; } };
    public final int kind;
    /**
     * A SimpleDateFormat for kinds 0 and 1 and a TypeAdapter for kind 2; every use casts it
     * according to kind.
     */
    public final Object format;

    public DateTypeAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                // Kind 1 uses hours on a 12-hour clock with an AM/PM marker, and any other kind
                // from this constructor gets a month abbreviation, day and year. No Locale is
                // passed, so both patterns use the default locale.
                this.format = new SimpleDateFormat("hh:mm:ss a");
                break;
            default:
                this.format = new SimpleDateFormat("MMM d, yyyy");
                break;
        }
    }

    public DateTypeAdapter(TypeAdapter delegate) {
        this.kind = 2;
        this.format = delegate;
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        switch (this.kind) {
            case 0: {
                Date date;
                // SimpleDateFormat is not safe for concurrent use, so parsing and formatting both
                // lock on the adapter.
                synchronized (this) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        date = null;
                    } else {
                        try {
                            // The parsed java.util.Date keeps only its millisecond value, which
                            // becomes the java.sql.Date.
                            date = new Date(((SimpleDateFormat) this.format).parse(reader.nextString()).getTime());
                        } catch (ParseException e) {
                            // Text that does not fit the pattern is rethrown as a JsonSyntaxException
                            // that wraps the ParseException.
                            throw new JsonSyntaxException(e);
                        }
                    }
                }
                return date;
            }
            case 1: {
                Time time;
                synchronized (this) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        time = null;
                    } else {
                        try {
                            time = new Time(((SimpleDateFormat) this.format).parse(reader.nextString()).getTime());
                        } catch (ParseException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                }
                return time;
            }
            default: {
                // The delegate handles null and malformed input itself, and only a non-null result
                // becomes a Timestamp with the same milliseconds.
                java.util.Date date = (java.util.Date) ((TypeAdapter) this.format).read(reader);
                return date != null ? new Timestamp(date.getTime()) : null;
            }
        }
    }

    @Override
    public final void write(JsonWriter writer, Object obj) throws IOException {
        switch (this.kind) {
            case 0:
                Date date = (Date) obj;
                synchronized (this) {
                    // A null value writes JSON null.
                    writer.value(date == null ? null : ((SimpleDateFormat) this.format).format(date));
                }
                return;
            case 1:
                Time time = (Time) obj;
                synchronized (this) {
                    writer.value(time == null ? null : ((SimpleDateFormat) this.format).format(time));
                }
                return;
            default:
                ((TypeAdapter) this.format).write(writer, (Timestamp) obj);
                return;
        }
    }
}
