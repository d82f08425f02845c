/*
 * Rebuilds objects from a Parcel, choosing by the kind fixed at construction. Kind 10 yields a
 * ProxyItem; any other kind makes both createFromParcel and newArray throw IllegalStateException.
 * A Parcel carries no field names, so values are read strictly in write order, through
 * readNullableInt and the inline flag check. Reading any one value out of place shifts every value
 * after it.
 */
package v5;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvolin.xnxbrowser._browser2.proxy.ProxyItem;

/**
 * Parcelable creator shared by several classes, chosen by kind. Kind 10 reads a ProxyItem in the
 * order ProxyItem.writeToParcel writes it: a nullable Int or Boolean is a presence int (1 or 0)
 * followed by the value only when present.
 */
public final class ProxyItemCreator implements Parcelable.Creator {
    public final int kind;

    public ProxyItemCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Consumes a presence int, then a value int only when that flag is nonzero. The ints 1, 42
     * give 42 and use two slots, while a 0 gives null and uses one.
     */
    private static Integer readNullableInt(Parcel parcel) {
        return parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 10: {
                Integer id = readNullableInt(parcel);
                String createdAt = parcel.readString();
                String updatedAt = parcel.readString();
                String deletedAt = parcel.readString();
                String name = parcel.readString();
                String countryCode = parcel.readString();
                String countryFlag = parcel.readString();
                String flag = parcel.readString();
                String host = parcel.readString();
                // port is a plain int with no presence flag, so it always takes exactly one slot.
                int port = parcel.readInt();
                String user = parcel.readString();
                String pass = parcel.readString();
                Integer limit = readNullableInt(parcel);
                Integer usage = readNullableInt(parcel);
                // Same flag scheme, with the value mapped to a Boolean: 1,1 gives true, 1,0 gives
                // false, and a lone 0 gives null.
                Boolean locked = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                Integer indicatorSpeed = readNullableInt(parcel);
                Integer timeRelock = readNullableInt(parcel);
                return new ProxyItem(id, createdAt, updatedAt, deletedAt, name, countryCode, countryFlag, flag, host, port,
                        user, pass, limit, usage, locked, indicatorSpeed, timeRelock);
            }
            default:
                throw new IllegalStateException("No creator for kind " + this.kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (this.kind) {
            case 10:
                return new ProxyItem[size];
            default:
                throw new IllegalStateException("No creator for kind " + this.kind);
        }
    }
}
