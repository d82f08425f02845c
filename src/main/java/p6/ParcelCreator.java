/*
 * Rebuilds download and script models from a Parcel. createFromParcel dispatches on the fixed kind
 * to read, which reads primitive fields in order and calls itself for nested models: Data reads a
 * Video and a Headers, MediaContent reads a Data, and Video reads a list of Version. newArray uses
 * the same kind numbers to make arrays of the matching model type.
 */
package p6;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvolin.xnxbrowser._browser2.download.model.Data;
import com.zenvolin.xnxbrowser._browser2.download.model.Headers;
import com.zenvolin.xnxbrowser._browser2.download.model.MediaContent;
import com.zenvolin.xnxbrowser._browser2.download.model.MetaData;
import com.zenvolin.xnxbrowser._browser2.download.model.Version;
import com.zenvolin.xnxbrowser._browser2.download.model.Video;
import com.zenvolin.xnxbrowser._browser2.script.AioKey;

import java.util.ArrayList;

/**
 * Parcelable.Creator of several app models, chosen by kind: 0 AioKey, 6 Data, 7 Headers,
 * 8 MediaContent, 9 MetaData, 10 Version, 11 Video. Each kind reads the fields back in the order
 * the model's writeToParcel writes them; a nullable field is preceded by an int flag (0 = null).
 */
public final class ParcelCreator<T> implements Parcelable.Creator<T> {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T createFromParcel(Parcel parcel) {
        // The unchecked cast holds only when T matches the model of the kind given at
        // construction. A mismatch surfaces as ClassCastException wherever the result is used.
        return (T) read(this.kind, parcel);
    }

    private static Object read(int kind, Parcel parcel) {
        switch (kind) {
            case 0:
                return new AioKey(parcel.readString(), parcel.readString());
            case 6: {
                // Each nested model is read inline right after its flag. The flag-then-fields
                // order must match the writer exactly, or every later read is shifted.
                Video video = parcel.readInt() == 0 ? null : (Video) read(11, parcel);
                Headers headers = parcel.readInt() == 0 ? null : (Headers) read(7, parcel);
                return new Data(video, headers);
            }
            case 7:
                return new Headers(parcel.readString(), parcel.readString());
            case 8: {
                // A present value takes two ints: a nonzero flag, then the value. For example, 1
                // then 200 gives code 200, while a lone 0 gives null and consumes only one int.
                Integer code = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                String message = parcel.readString();
                Data data = parcel.readInt() == 0 ? null : (Data) read(6, parcel);
                return new MediaContent(code, message, data);
            }
            case 9:
                return new MetaData(parcel.readString(), parcel.readString());
            case 10: {
                String url = parcel.readString();
                String format = parcel.readString();
                String quality = parcel.readString();
                String bandWidth = parcel.readString();
                // Three states: flag 0 means null, otherwise the next int is the value with any
                // nonzero meaning true. For example, 1 then 0 gives false.
                Boolean selected = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                return new Version(url, format, quality, bandWidth, selected);
            }
            case 11: {
                String sourceUrl = parcel.readString();
                String source = parcel.readString();
                String title = parcel.readString();
                String thumb = parcel.readString();
                Long duration = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
                ArrayList<Version> versions = null;
                // A zero flag leaves versions null, which is distinct from an empty list (flag 1
                // followed by count 0).
                if (parcel.readInt() != 0) {
                    int count = parcel.readInt();
                    // count sizes the list up front; a negative count makes the ArrayList
                    // constructor throw IllegalArgumentException.
                    versions = new ArrayList<>(count);
                    for (int i = 0; i < count; i++) {
                        versions.add((Version) read(10, parcel));
                    }
                }
                return new Video(sourceUrl, source, title, thumb, duration, versions);
            }
            default:
                // Unknown kinds fail at once instead of reading parcel data they cannot interpret.
                throw new IllegalArgumentException("ParcelCreator kind " + kind);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T[] newArray(int size) {
        // Covers the same kinds as read, so each kind has an array of its own model type.
        switch (this.kind) {
            case 0:
                return (T[]) new AioKey[size];
            case 6:
                return (T[]) new Data[size];
            case 7:
                return (T[]) new Headers[size];
            case 8:
                return (T[]) new MediaContent[size];
            case 9:
                return (T[]) new MetaData[size];
            case 10:
                return (T[]) new Version[size];
            case 11:
                return (T[]) new Video[size];
            default:
                throw new IllegalArgumentException("ParcelCreator kind " + kind);
        }
    }
}
