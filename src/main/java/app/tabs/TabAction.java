/*
 * Packs a target, an integer kind and an argument into one Kotlin Function0 whose invoke()
 * branches on kind. Kind 0 forwards a WebView window Message to a TabWebChromeClient's
 * genericSubject as a WindowRequest. Kind 1 builds a map from JsonNames alternative names to
 * element indexes for a serial descriptor. Every other kind shares a download through the hosting
 * DownloadActivity. target and argument must hold the types the chosen kind casts them to, or
 * invoke() throws ClassCastException; kind 1 returns the map and the others return Unit.
 */
package app.tabs;

import android.os.Message;

import com.zenvolin.xnxbrowser._browser2.download.DownloadActivity;
import com.zenvolin.xnxbrowser.view.WindowRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlinx.serialization.json.internal.JsonNamesMapKt;
import com.ketch.DownloadModel;
import kotlin.jvm.functions.Function0;
import app.gallery.GalleryFragment;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.internal.JsonException;
import kotlinx.serialization.json.JsonNames;
import kotlinx.serialization.json.Json;

public final class TabAction implements Function0 {
    public final Object argument;
    /**
     * Selects the branch of invoke(); it is fixed at construction, so one instance always does the
     * same thing.
     */
    public final int kind;
    public final Object target;

    public TabAction(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.kind) {
            case 0:
                ((TabWebChromeClient) this.target).genericSubject.onNext(new WindowRequest((Message) this.argument));
                result = Unit.INSTANCE;
                break;
            case 1:
                // Maps every alternative element name to its index, rejecting duplicates
                Map linkedHashMap = new LinkedHashMap();
                Json format = (Json) this.argument;
                format.getConfiguration().getClass();
                SerialDescriptor descriptor = (SerialDescriptor) this.target;
                JsonNamesMapKt.namingStrategy(descriptor, format);
                // Each element index from 0 to count-1 is scanned once, and the index stored for a
                // name is the element that declared it.
                int count = descriptor.getElementsCount();
                for (int i = 0; i < count; i++) {
                    Iterable annotations = descriptor.getElementAnnotations(i);
                    ArrayList arrayList = new ArrayList();
                    for (Object obj : annotations) {
                        if (obj instanceof JsonNames) {
                            arrayList.add(obj);
                        }
                    }
                    // An element with no JsonNames annotation, or with more than one,
                    // contributes no names.
                    JsonNames alternativeNames = (JsonNames) (arrayList.size() == 1 ? arrayList.get(0) : null);
                    if (alternativeNames != null) {
                        String[] names = alternativeNames.names();
                        if (names != null) {
                            for (String str : names) {
                                String entryKind;
                                // The descriptor kind only changes the wording of the error
                                // message.
                                if (Intrinsics.areEqual(descriptor.getKind(), SerialKind.ENUM.INSTANCE)) {
                                    entryKind = "enum value";
                                } else {
                                    entryKind = "property";
                                }
                                // The check runs before put, so a name repeated inside one
                                // element's own list also throws. Example: element 0 lists a and b
                                // and element 1 lists b; b is found mapped to 0, and the message
                                // names both elements.
                                if (linkedHashMap.containsKey(str)) {
                                    String str2 = "The suggested name '" + str + "' for " + entryKind + " " + descriptor.getElementName(i) + " is already one of the names for " + entryKind + " " + descriptor.getElementName(((Number) MapsKt.getValue(linkedHashMap, str)).intValue()) + " in " + descriptor;
                                    Intrinsics.checkNotNullParameter(str2, "message");
                                    throw new JsonException(str2);
                                }
                                linkedHashMap.put(str, Integer.valueOf(i));
                            }
                        }
                    }
                }
                // With no alternative names anywhere, the empty-map value is returned instead of
                // the empty LinkedHashMap. Otherwise the iteration order follows element index,
                // then the order within names().
                if (linkedHashMap.isEmpty()) {
                    result = MapsKt.emptyMap();
                    break;
                } else {
                    result = linkedHashMap;
                    break;
                }
            default:
                DownloadModel downloadItem = (DownloadModel) this.target;
                // A null item does nothing. argument must be a GalleryFragment whose requireActivity()
                // is a DownloadActivity.
                if (downloadItem != null) {
                    ((DownloadActivity) ((GalleryFragment) this.argument).requireActivity()).shareVideo(downloadItem);
                }
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
