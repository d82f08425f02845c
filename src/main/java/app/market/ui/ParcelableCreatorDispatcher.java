/*
 * Decodes objects from a Parcel for Android's Parcelable.Creator contract, choosing the decoder by
 * the integer given to the constructor: type codes 0 through 28 each have their own branch, and
 * every other code goes to MotionPhotoMetadata. Most hand-written branches share one loop. It
 * reads an object header that gives the end offset, then reads int headers whose low 16 bits pick
 * a field, reads each field with the matching ToastUtils helper and skips ids it does not know.
 * When dataPosition reaches the end offset it calls checkEnd and builds the object from the values
 * it has collected. The other branches pass the parcel to the target type's own Parcel constructor
 * or read plain values in a fixed order. newArray switches on the same code, so the arrays it
 * makes hold the type that createFromParcel returns.
 */
package app.market.ui;

import android.accounts.Account;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import collections.ReadOnlyList;
import collections.ReadOnlyLists;

import com.google.android.exoplayer2.metadata.flac.PictureFrame;
import com.google.android.exoplayer2.metadata.flac.VorbisComment;
import com.google.android.exoplayer2.metadata.icy.IcyHeaders;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;
import com.google.android.exoplayer2.metadata.id3.ApicFrame;
import com.google.android.exoplayer2.metadata.id3.BinaryFrame;
import com.google.android.exoplayer2.metadata.id3.ChapterFrame;
import com.google.android.exoplayer2.metadata.id3.ChapterTocFrame;
import com.google.android.exoplayer2.metadata.id3.CommentFrame;
import com.google.android.exoplayer2.metadata.id3.GeobFrame;
import com.google.android.exoplayer2.metadata.id3.InternalFrame;
import com.google.android.exoplayer2.metadata.id3.MlltFrame;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame;
import com.google.android.exoplayer2.metadata.mp4.MdtaMetadataEntry;
import com.google.android.exoplayer2.metadata.mp4.MotionPhotoMetadata;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.measurement.internal.zzbc;
import com.google.android.gms.measurement.internal.zzbd;
import com.google.android.gms.measurement.internal.zzmu;
import com.google.android.gms.measurement.internal.zzno;
import com.google.android.gms.measurement.internal.zzo;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zai;
import com.google.android.gms.signin.internal.zak;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import net.i2p.android.router.service.State;

import work.ToastUtils;

public final class ParcelableCreatorDispatcher implements Parcelable.Creator {
    /**
     * Both createFromParcel and newArray switch on this value, so one instance always yields one
     * kind of object.
     */
    public final int type;

    /**
     * Any int is accepted without a range check; codes outside 0–28, negatives included, select
     * the default branches.
     */
    public ParcelableCreatorDispatcher(int i) {
        this.type = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Each case returns from inside its own block, so no case falls through into the next.
        switch (this.type) {
            case 0: {
                // readObjectHeader returns the offset at which this object's fields stop; the loop
                // below runs while dataPosition is below it.
                int end = ToastUtils.readObjectHeader(parcel);
                Bundle bundle = null;
                while (true) {
                    // The position is read again on every pass, so each helper has to advance the
                    // parcel or the loop would never reach end.
                    int position = parcel.dataPosition();
                    if (position < end) {
                        int header = parcel.readInt();
                        // Casting to char keeps only the low 16 bits of the header, which select
                        // the field; 2 is the only id this object reads, and any other id goes to
                        // skipField so its bytes are stepped over rather than misread.
                        if (((char) header) != 2) {
                            ToastUtils.skipField(header, parcel);
                        } else {
                            bundle = ToastUtils.readBundle(header, parcel);
                        }
                    } else {
                        // checkEnd gets the end offset and the parcel after the last field and
                        // before any object is built.
                        ToastUtils.checkEnd(end, parcel);
                        // A parcel that never carries id 2 yields an object built with a null
                        // bundle.
                        return new zzbc(bundle);
                    }
                }
            }
            case 1: {
                int end = ToastUtils.readObjectHeader(parcel);
                zzbc wrappedBundle = null;
                String stringField2 = null;
                String stringField4 = null;
                long longField5 = 0;
                while (true) {
                    int position = parcel.dataPosition();
                    if (position < end) {
                        int header = parcel.readInt();
                        // Fields are matched by id, so they may come in any order, and a repeated
                        // id overwrites the value read earlier; ids not listed keep null or 0L.
                        switch ((char) header) {
                            case 2:
                                stringField2 = ToastUtils.readString(header, parcel);
                                break;
                            case 3:
                                // The nested object in id 3 is decoded through zzbc.CREATOR, which
                                // is handed the same parcel and position.
                                wrappedBundle = (zzbc) ToastUtils.readParcelable(parcel, header, zzbc.CREATOR);
                                break;
                            case 4:
                                stringField4 = ToastUtils.readString(header, parcel);
                                break;
                            case 5:
                                longField5 = ToastUtils.readLong(header, parcel);
                                break;
                            default:
                                ToastUtils.skipField(header, parcel);
                                break;
                        }
                    } else {
                        ToastUtils.checkEnd(end, parcel);
                        // Arguments go in id order 2, 3, 4, 5, not in the order the locals are
                        // declared.
                        return new zzbd(stringField2, wrappedBundle, stringField4, longField5);
                    }
                }
            }
            case 2: {
                int end = ToastUtils.readObjectHeader(parcel);
                String stringField1 = null;
                long longField2 = 0;
                int intField3 = 0;
                while (true) {
                    int position = parcel.dataPosition();
                    if (position < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                stringField1 = ToastUtils.readString(header, parcel);
                                break;
                            case 2:
                                longField2 = ToastUtils.readLong(header, parcel);
                                break;
                            case 3:
                                intField3 = ToastUtils.readInt(header, parcel);
                                break;
                            default:
                                ToastUtils.skipField(header, parcel);
                                break;
                        }
                    } else {
                        ToastUtils.checkEnd(end, parcel);
                        // The constructor takes the values in reverse id order: the int from id 3,
                        // then the long from id 2, then the string from id 1.
                        return new zzmu(intField3, longField2, stringField1);
                    }
                }
            }
            // The largest decoder fills 32 values from ids 2 to 36; ids 1, 17, 20 and 33 have no
            // case and go to skipField with any other unknown id, so their bytes are read past and
            // dropped.
            case 3: {
                int end = ToastUtils.readObjectHeader(parcel);
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                String stringField5 = null;
                String stringField8 = null;
                String stringField12 = null;
                String stringField19 = null;
                Boolean booleanField21 = null;
                ArrayList listField23 = null;
                String stringField24 = null;
                String stringField27 = null;
                String stringField35 = null;
                long longField6 = 0;
                long longField7 = 0;
                long longField13 = 0;
                long longField14 = 0;
                long longField22 = 0;
                long longField29 = 0;
                long longField34 = 0;
                // Defaults differ by field: ids 9 and 16 start true, so a parcel that omits them
                // yields true, while the other flags start false.
                boolean flagField9 = true;
                boolean flagField16 = true;
                boolean flagField10 = false;
                int intField15 = 0;
                boolean flagField18 = false;
                boolean flagField28 = false;
                int intField32 = 0;
                // When id 11 is absent it becomes -2147483648L, not 0.
                long longField11 = -2147483648L;
                // Ids 25, 26, 31 and 36 default to the empty string, while the other strings
                // default to null, so an omitted field gives "" for these four and null for the
                // rest.
                String stringField25 = "";
                String stringField26 = "";
                String stringField31 = "";
                String stringField36 = "";
                // When id 30 is absent it becomes 100.
                int intField30 = 100;
                while (true) {
                    int position = parcel.dataPosition();
                    if (position < end) {
                        int header = parcel.readInt();
                        // The case labels '\b', '\t', '\n', '\f' and '\r' are the char values 8,
                        // 9, 10, 12 and 13, used as field ids because the switch is on a char.
                        switch ((char) header) {
                            case 2:
                                stringField2 = ToastUtils.readString(header, parcel);
                                break;
                            case 3:
                                stringField3 = ToastUtils.readString(header, parcel);
                                break;
                            case 4:
                                stringField4 = ToastUtils.readString(header, parcel);
                                break;
                            case 5:
                                stringField5 = ToastUtils.readString(header, parcel);
                                break;
                            case 6:
                                longField6 = ToastUtils.readLong(header, parcel);
                                break;
                            case 7:
                                longField7 = ToastUtils.readLong(header, parcel);
                                break;
                            case '\b':
                                stringField8 = ToastUtils.readString(header, parcel);
                                break;
                            case '\t':
                                flagField9 = ToastUtils.readBoolean(header, parcel);
                                break;
                            case '\n':
                                flagField10 = ToastUtils.readBoolean(header, parcel);
                                break;
                            case 11:
                                longField11 = ToastUtils.readLong(header, parcel);
                                break;
                            case '\f':
                                stringField12 = ToastUtils.readString(header, parcel);
                                break;
                            case '\r':
                                longField13 = ToastUtils.readLong(header, parcel);
                                break;
                            case 14:
                                longField14 = ToastUtils.readLong(header, parcel);
                                break;
                            case 15:
                                intField15 = ToastUtils.readInt(header, parcel);
                                break;
                            case 16:
                                flagField16 = ToastUtils.readBoolean(header, parcel);
                                break;
                            case 18:
                                flagField18 = ToastUtils.readBoolean(header, parcel);
                                break;
                            case 19:
                                stringField19 = ToastUtils.readString(header, parcel);
                                break;
                            case 21:
                                // Id 21 is a Boolean that may be null: readSize gives the payload
                                // length, and a length of 0 decodes to null.
                                int size = ToastUtils.readSize(header, parcel);
                                if (size != 0) {
                                    // A non-zero length must match the 4 bytes of one int before
                                    // readInt runs; any non-zero int is true, so 1 and -1 both
                                    // give Boolean.TRUE and only 0 gives FALSE.
                                    ToastUtils.checkSize(parcel, size, 4);
                                    booleanField21 = Boolean.valueOf(parcel.readInt() != 0);
                                    break;
                                } else {
                                    booleanField21 = null;
                                    break;
                                }
                            case 22:
                                longField22 = ToastUtils.readLong(header, parcel);
                                break;
                            case 23:
                                listField23 = ToastUtils.readStringList(header, parcel);
                                break;
                            case 24:
                                stringField24 = ToastUtils.readString(header, parcel);
                                break;
                            case 25:
                                stringField25 = ToastUtils.readString(header, parcel);
                                break;
                            case 26:
                                stringField26 = ToastUtils.readString(header, parcel);
                                break;
                            case 27:
                                stringField27 = ToastUtils.readString(header, parcel);
                                break;
                            case 28:
                                flagField28 = ToastUtils.readBoolean(header, parcel);
                                break;
                            case 29:
                                longField29 = ToastUtils.readLong(header, parcel);
                                break;
                            case 30:
                                intField30 = ToastUtils.readInt(header, parcel);
                                break;
                            case 31:
                                stringField31 = ToastUtils.readString(header, parcel);
                                break;
                            case 32:
                                intField32 = ToastUtils.readInt(header, parcel);
                                break;
                            case 34:
                                longField34 = ToastUtils.readLong(header, parcel);
                                break;
                            case 35:
                                stringField35 = ToastUtils.readString(header, parcel);
                                break;
                            case 36:
                                stringField36 = ToastUtils.readString(header, parcel);
                                break;
                            default:
                                ToastUtils.skipField(header, parcel);
                                break;
                        }
                    } else {
                        ToastUtils.checkEnd(end, parcel);
                        // Arguments follow rising id order, and the ids with no case are absent
                        // from the list.
                        return new zzo(stringField2, stringField3, stringField4, stringField5, longField6, longField7, stringField8, flagField9, flagField10, longField11, stringField12, longField13, longField14, intField15, flagField16, flagField18, stringField19, booleanField21, longField22, listField23, stringField24, stringField25, stringField26, stringField27, flagField28, longField29, intField30, stringField31, intField32, longField34, stringField35, stringField36);
                    }
                }
            }
            // Ids 4, 5 and 8 are boxed values that may be null, while id 3 is a primitive long; an
            // absent id 3 gives 0, but an absent id 4 gives null.
            case 4: {
                int end = ToastUtils.readObjectHeader(parcel);
                int intField1 = 0;
                String stringField2 = null;
                Long longField4 = null;
                Float floatField5 = null;
                String stringField6 = null;
                String stringField7 = null;
                Double doubleField8 = null;
                long longField3 = 0;
                while (true) {
                    int position = parcel.dataPosition();
                    if (position < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                intField1 = ToastUtils.readInt(header, parcel);
                                break;
                            case 2:
                                stringField2 = ToastUtils.readString(header, parcel);
                                break;
                            case 3:
                                longField3 = ToastUtils.readLong(header, parcel);
                                break;
                            case 4:
                                // Same scheme as id 21 in type 3: a length of 0 gives null, and
                                // any other length must be the 8 bytes of one long.
                                int longSize = ToastUtils.readSize(header, parcel);
                                if (longSize != 0) {
                                    ToastUtils.checkSize(parcel, longSize, 8);
                                    longField4 = Long.valueOf(parcel.readLong());
                                    break;
                                } else {
                                    longField4 = null;
                                    break;
                                }
                            case 5:
                                int floatSize = ToastUtils.readSize(header, parcel);
                                if (floatSize != 0) {
                                    // A Float payload must be 4 bytes before readFloat runs.
                                    ToastUtils.checkSize(parcel, floatSize, 4);
                                    floatField5 = Float.valueOf(parcel.readFloat());
                                    break;
                                } else {
                                    floatField5 = null;
                                    break;
                                }
                            case 6:
                                stringField6 = ToastUtils.readString(header, parcel);
                                break;
                            case 7:
                                stringField7 = ToastUtils.readString(header, parcel);
                                break;
                            case '\b':
                                int doubleSize = ToastUtils.readSize(header, parcel);
                                if (doubleSize != 0) {
                                    // A Double payload must be 8 bytes before readDouble runs.
                                    ToastUtils.checkSize(parcel, doubleSize, 8);
                                    doubleField8 = Double.valueOf(parcel.readDouble());
                                    break;
                                } else {
                                    doubleField8 = null;
                                    break;
                                }
                            default:
                                ToastUtils.skipField(header, parcel);
                                break;
                        }
                    } else {
                        ToastUtils.checkEnd(end, parcel);
                        // Arguments follow id order 1 through 8.
                        return new zzno(intField1, stringField2, longField3, longField4, floatField5, stringField6, stringField7, doubleField8);
                    }
                }
            }
            // Types 5 and 6 pass the whole parcel to the target's own constructor, so that class
            // decides the field layout and how much is read.
            case 5:
                return new PictureFrame(parcel);
            case 6:
                return new VorbisComment(parcel);
            // Twelve ids build GoogleSignInAccount: id 1 is an int, id 6 a Uri read through
            // Uri.CREATOR, id 8 a long, id 10 a list of Scope objects read through Scope.CREATOR,
            // and the rest are strings that stay null when missing.
            case 7: {
                int end = ToastUtils.readObjectHeader(parcel);
                int intField1 = 0;
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                String stringField5 = null;
                Uri uri = null;
                String stringField7 = null;
                String stringField9 = null;
                ArrayList scopes = null;
                String stringField11 = null;
                String stringField12 = null;
                long longField8 = 0;
                while (true) {
                    int position = parcel.dataPosition();
                    if (position < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                intField1 = ToastUtils.readInt(header, parcel);
                                break;
                            case 2:
                                stringField2 = ToastUtils.readString(header, parcel);
                                break;
                            case 3:
                                stringField3 = ToastUtils.readString(header, parcel);
                                break;
                            case 4:
                                stringField4 = ToastUtils.readString(header, parcel);
                                break;
                            case 5:
                                stringField5 = ToastUtils.readString(header, parcel);
                                break;
                            case 6:
                                uri = (Uri) ToastUtils.readParcelable(parcel, header, Uri.CREATOR);
                                break;
                            case 7:
                                stringField7 = ToastUtils.readString(header, parcel);
                                break;
                            case '\b':
                                longField8 = ToastUtils.readLong(header, parcel);
                                break;
                            case '\t':
                                stringField9 = ToastUtils.readString(header, parcel);
                                break;
                            case '\n':
                                scopes = ToastUtils.readTypedList(parcel, header, Scope.CREATOR);
                                break;
                            case 11:
                                stringField11 = ToastUtils.readString(header, parcel);
                                break;
                            case '\f':
                                stringField12 = ToastUtils.readString(header, parcel);
                                break;
                            default:
                                ToastUtils.skipField(header, parcel);
                                break;
                        }
                    } else {
                        ToastUtils.checkEnd(end, parcel);
                        // Arguments go in id order 1 through 12.
                        return new GoogleSignInAccount(intField1, stringField2, stringField3, stringField4, stringField5, uri, stringField7, longField8, stringField9, scopes, stringField11, stringField12);
                    }
                }
            }
            // Unlike the other loops, this one reworks a decoded field before construction: the
            // extension list from id 9 becomes a map.
            case 8: {
                int end = ToastUtils.readObjectHeader(parcel);
                ArrayList extensions = null;
                int intField1 = 0;
                boolean flagField4 = false;
                boolean flagField5 = false;
                boolean flagField6 = false;
                ArrayList scopes = null;
                Account account = null;
                String stringField7 = null;
                String stringField8 = null;
                String stringField10 = null;
                while (true) {
                    int position = parcel.dataPosition();
                    if (position < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                intField1 = ToastUtils.readInt(header, parcel);
                                break;
                            case 2:
                                // Id 2 holds the Scope list and id 3 an Account, each decoded by
                                // that type's CREATOR.
                                scopes = ToastUtils.readTypedList(parcel, header, Scope.CREATOR);
                                break;
                            case 3:
                                account = (Account) ToastUtils.readParcelable(parcel, header, Account.CREATOR);
                                break;
                            case 4:
                                flagField4 = ToastUtils.readBoolean(header, parcel);
                                break;
                            case 5:
                                flagField5 = ToastUtils.readBoolean(header, parcel);
                                break;
                            case 6:
                                flagField6 = ToastUtils.readBoolean(header, parcel);
                                break;
                            case 7:
                                stringField7 = ToastUtils.readString(header, parcel);
                                break;
                            case '\b':
                                stringField8 = ToastUtils.readString(header, parcel);
                                break;
                            case '\t':
                                extensions = ToastUtils.readTypedList(parcel, header, GoogleSignInOptionsExtensionParcelable.CREATOR);
                                break;
                            case '\n':
                                stringField10 = ToastUtils.readString(header, parcel);
                                break;
                            default:
                                ToastUtils.skipField(header, parcel);
                                break;
                        }
                    } else {
                        ToastUtils.checkEnd(end, parcel);
                        Object creator = GoogleSignInOptions.CREATOR;
                        HashMap hashMap = new HashMap();
                        // A missing id 9 leaves extensions null, which gives an empty map rather
                        // than a null one.
                        if (extensions != null) {
                            Iterator iterator = extensions.iterator();
                            while (iterator.hasNext()) {
                                GoogleSignInOptionsExtensionParcelable googleSignInOptionsExtensionParcelable = (GoogleSignInOptionsExtensionParcelable) iterator.next();
                                // Each extension is keyed by its b field, and a later entry with
                                // the same key replaces an earlier one; extensions whose b values
                                // are 1, 2, 1 give a map of two entries holding the second and
                                // third.
                                hashMap.put(Integer.valueOf(googleSignInOptionsExtensionParcelable.b), googleSignInOptionsExtensionParcelable);
                            }
                        }
                        // The map replaces the raw list in the argument list, between id 8 and id
                        // 10.
                        return new GoogleSignInOptions(intField1, scopes, account, flagField4, flagField5, flagField6, stringField7, stringField8, hashMap, stringField10);
                    }
                }
            }
            // Types 9 and 10 pass the parcel to the Parcel constructors of the ICY metadata
            // classes.
            case 9:
                return new IcyHeaders(parcel);
            case 10:
                return new IcyInfo(parcel);
            // Ids 1 and 2 are ints and id 3 is a Bundle; each is 0 or null when absent.
            case 11: {
                int end = ToastUtils.readObjectHeader(parcel);
                int intField1 = 0;
                Bundle bundle = null;
                int intField2 = 0;
                while (true) {
                    int position = parcel.dataPosition();
                    if (position < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                intField1 = ToastUtils.readInt(header, parcel);
                                break;
                            case 2:
                                intField2 = ToastUtils.readInt(header, parcel);
                                break;
                            case 3:
                                bundle = ToastUtils.readBundle(header, parcel);
                                break;
                            default:
                                ToastUtils.skipField(header, parcel);
                                break;
                        }
                    } else {
                        ToastUtils.checkEnd(end, parcel);
                        // Arguments go in id order 1, 2, 3.
                        return new GoogleSignInOptionsExtensionParcelable(intField1, intField2, bundle);
                    }
                }
            }
            // Same shape as type 11, except that id 3 is an Intent read through Intent.CREATOR.
            case 12: {
                int end = ToastUtils.readObjectHeader(parcel);
                int intField1 = 0;
                Intent intent = null;
                int intField2 = 0;
                while (true) {
                    int position = parcel.dataPosition();
                    if (position < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                intField1 = ToastUtils.readInt(header, parcel);
                                break;
                            case 2:
                                intField2 = ToastUtils.readInt(header, parcel);
                                break;
                            case 3:
                                intent = (Intent) ToastUtils.readParcelable(parcel, header, Intent.CREATOR);
                                break;
                            default:
                                ToastUtils.skipField(header, parcel);
                                break;
                        }
                    } else {
                        ToastUtils.checkEnd(end, parcel);
                        return new zaa(intField1, intField2, intent);
                    }
                }
            }
            // Id 1 is a string list and id 2 a single string.
            case 13: {
                int end = ToastUtils.readObjectHeader(parcel);
                ArrayList stringList = null;
                String stringField2 = null;
                while (true) {
                    int position = parcel.dataPosition();
                    if (position < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                stringList = ToastUtils.readStringList(header, parcel);
                                break;
                            case 2:
                                stringField2 = ToastUtils.readString(header, parcel);
                                break;
                            default:
                                ToastUtils.skipField(header, parcel);
                                break;
                        }
                    } else {
                        ToastUtils.checkEnd(end, parcel);
                        // The constructor takes the two values in reverse id order, string first
                        // and list second.
                        return new zag(stringField2, stringList);
                    }
                }
            }
            // An int from id 1 and a nested object from id 2, decoded through zat.CREATOR; a
            // missing id 2 leaves it null.
            case 14: {
                int end = ToastUtils.readObjectHeader(parcel);
                int intField1 = 0;
                zat zatField2 = null;
                while (true) {
                    int position = parcel.dataPosition();
                    if (position < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                intField1 = ToastUtils.readInt(header, parcel);
                                break;
                            case 2:
                                zatField2 = (zat) ToastUtils.readParcelable(parcel, header, zat.CREATOR);
                                break;
                            default:
                                ToastUtils.skipField(header, parcel);
                                break;
                        }
                    } else {
                        ToastUtils.checkEnd(end, parcel);
                        return new zai(intField1, zatField2);
                    }
                }
            }
            // An int, a ConnectionResult and a nested object read through zav.CREATOR, each 0 or
            // null when absent.
            case 15: {
                int end = ToastUtils.readObjectHeader(parcel);
                int intField1 = 0;
                ConnectionResult connectionResult = null;
                zav zavField3 = null;
                while (true) {
                    int position = parcel.dataPosition();
                    if (position < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                intField1 = ToastUtils.readInt(header, parcel);
                                break;
                            case 2:
                                connectionResult = (ConnectionResult) ToastUtils.readParcelable(parcel, header, ConnectionResult.CREATOR);
                                break;
                            case 3:
                                zavField3 = (zav) ToastUtils.readParcelable(parcel, header, zav.CREATOR);
                                break;
                            default:
                                ToastUtils.skipField(header, parcel);
                                break;
                        }
                    } else {
                        ToastUtils.checkEnd(end, parcel);
                        return new zak(intField1, connectionResult, zavField3);
                    }
                }
            }
            // Type 16 has no field headers: it reads one string and maps it to a State constant by
            // name with Enum.valueOf.
            case 16: {
                State state = null;
                try {
                    String parcelReadString = parcel.readString();
                    if (parcelReadString != null) {
                        state = State.valueOf(parcelReadString);
                    } else {
                        // A null string is logged and gives null instead of throwing.
                        Log.e("I2P", "Received null from State Parcel.");
                    }
                    return state;
                } catch (IllegalArgumentException e) {
                    return null;
                }
            }
            // Types 17 to 25 pass the parcel to each ID3 frame class's Parcel constructor.
            case 17:
                return new ApicFrame(parcel);
            case 18:
                return new BinaryFrame(parcel);
            case 19:
                return new ChapterFrame(parcel);
            case 20:
                return new ChapterTocFrame(parcel);
            case 21:
                return new CommentFrame(parcel);
            case 22:
                return new GeobFrame(parcel);
            case 23:
                return new InternalFrame(parcel);
            case 24:
                return new MlltFrame(parcel);
            case 25:
                return new PrivFrame(parcel);
            // Reads three values in a fixed order with no headers: a required first string, a
            // second string that may be null, and a required string array.
            case 26: {
                String string = parcel.readString();
                // getClass() on a null reference throws NullPointerException, so a null first
                // string stops decoding here, while nextString is left unchecked.
                string.getClass();
                String nextString = parcel.readString();
                String[] stringArray = parcel.createStringArray();
                // The array gets the same null check before it is passed to ReadOnlyLists.copyOf.
                stringArray.getClass();
                ReadOnlyList list = ReadOnlyLists.copyOf(stringArray);
                return new TextInformationFrame(string, nextString, list);
            }
            // Types 27 and 28 also pass the parcel to the target's Parcel constructor.
            case 27:
                return new UrlLinkFrame(parcel);
            case 28:
                return new MdtaMetadataEntry(parcel);
            // Every code outside 0–28 decodes as MotionPhotoMetadata, so a wrong type code is not
            // rejected here but handed to that constructor.
            default:
                return new MotionPhotoMetadata(parcel);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new zzbc[i];
            case 1:
                return new zzbd[i];
            case 2:
                return new zzmu[i];
            case 3:
                return new zzo[i];
            case 4:
                return new zzno[i];
            case 5:
                return new PictureFrame[i];
            case 6:
                return new VorbisComment[i];
            case 7:
                return new GoogleSignInAccount[i];
            case 8:
                return new GoogleSignInOptions[i];
            case 9:
                return new IcyHeaders[i];
            case 10:
                return new IcyInfo[i];
            case 11:
                return new GoogleSignInOptionsExtensionParcelable[i];
            case 12:
                return new zaa[i];
            case 13:
                return new zag[i];
            case 14:
                return new zai[i];
            case 15:
                return new zak[i];
            case 16:
                return new State[i];
            case 17:
                return new ApicFrame[i];
            case 18:
                return new BinaryFrame[i];
            case 19:
                return new ChapterFrame[i];
            case 20:
                return new ChapterTocFrame[i];
            case 21:
                return new CommentFrame[i];
            case 22:
                return new GeobFrame[i];
            case 23:
                return new InternalFrame[i];
            case 24:
                return new MlltFrame[i];
            case 25:
                return new PrivFrame[i];
            case 26:
                return new TextInformationFrame[i];
            case 27:
                return new UrlLinkFrame[i];
            case 28:
                return new MdtaMetadataEntry[i];
            // Matches the default in createFromParcel, so unknown codes give MotionPhotoMetadata
            // arrays.
            default:
                return new MotionPhotoMetadata[i];
        }
    }
}
