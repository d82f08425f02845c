/*
 * Runs heartbeat work for a HeartbeatController as a Callable. Kind 0 drains every stored
 * heartbeat into a gzip-compressed, Base64-encoded JSON string, and any other kind stores one
 * heartbeat for the current time. Both branches lock the controller, so a store cannot land
 * between the drain's read and its delete.
 */
package app.heartbeat;

import android.util.Base64;
import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.libversion.LibraryVersions;

import com.google.firebase.heartbeatinfo.HeartBeatResult;

public final class HeartbeatTask implements Callable {
    public final int kind;
    public final HeartbeatController owner;

    public HeartbeatTask(HeartbeatController heartbeatController, int kind) {
        this.kind = kind;
        this.owner = heartbeatController;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException, JSONException {
        switch (this.kind) {
            case 0:
                HeartbeatController heartbeatController = this.owner;
                synchronized (heartbeatController) {
                    HeartbeatStorage storage = (HeartbeatStorage) heartbeatController.storage.get();
                    // Records are deleted right after being read, so each one appears in a single
                    // payload; an empty store still yields a payload whose heartbeats array is
                    // empty.
                    ArrayList list = storage.getAllHeartbeats();
                    storage.deleteAllHeartbeats();
                    JSONArray jSONArray = new JSONArray();
                    for (int i = 0; i < list.size(); i++) {
                        HeartBeatResult entry = (HeartBeatResult) list.get(i);
                        JSONObject entryObject = new JSONObject();
                        entryObject.put("agent", entry.getUserAgent());
                        entryObject.put("dates", new JSONArray(entry.getUsedDates()));
                        jSONArray.put(entryObject);
                    }
                    // The payload is an object holding the heartbeats array and version "2",
                    // written out as UTF-8 bytes.
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("heartbeats", jSONArray);
                    jSONObject.put("version", "2");
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // One line of URL-safe Base64 without '=' padding.
                    Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
                    try {
                        // Gzip wraps the Base64 stream, so bytes are compressed first and encoded
                        // second; gzip must close before Base64 so its trailer is written and
                        // Base64 then flushes its final partial group.
                        GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(base64OutputStream);
                        try {
                            gZIPOutputStream.write(jSONObject.toString().getBytes("UTF-8"));
                        } catch (Throwable th) {
                            // Each stream is closed even when writing fails, and a failure while
                            // closing is attached to the original exception as suppressed rather
                            // than replacing it.
                            try {
                                gZIPOutputStream.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                            throw th;
                        }
                        gZIPOutputStream.close();
                    } catch (Throwable th3) {
                        try {
                            base64OutputStream.close();
                        } catch (Throwable th4) {
                            th3.addSuppressed(th4);
                        }
                        throw th3;
                    }
                    base64OutputStream.close();
                    // Base64 output is plain ASCII, so reading the bytes as UTF-8 returns the
                    // encoded text unchanged.
                    return byteArrayOutputStream.toString("UTF-8");
                }
            default:
                HeartbeatController heartbeatController2 = this.owner;
                synchronized (heartbeatController2) {
                    HeartbeatStorage storage2 = (HeartbeatStorage) heartbeatController2.storage.get();
                    long currentTimeMillis = System.currentTimeMillis();
                    LibraryVersions libraryVersions = (LibraryVersions) heartbeatController2.publisher.get();
                    Set unmodifiableSet;
                    // The library set is read under its own lock, once to test for emptiness and
                    // again to join its entries.
                    synchronized ((HashSet) libraryVersions.libraryInfo.target) {
                        unmodifiableSet = Collections.unmodifiableSet((HashSet) libraryVersions.libraryInfo.target);
                    }
                    String userAgent = libraryVersions.versionString;
                    // The user agent is the base version string, followed by a space and the
                    // joined library versions only when that set is non-empty. An empty set leaves
                    // just the base string.
                    if (!unmodifiableSet.isEmpty()) {
                        StringBuilder sb2 = new StringBuilder().append(userAgent).append(' ');
                        Set unmodifiableSet2;
                        synchronized ((HashSet) libraryVersions.libraryInfo.target) {
                            unmodifiableSet2 = Collections.unmodifiableSet((HashSet) libraryVersions.libraryInfo.target);
                        }
                        userAgent = sb2.append(LibraryVersions.joinVersions(unmodifiableSet2)).toString();
                    }
                    // Stored while the controller lock is held; the null result only signals
                    // completion to the caller.
                    storage2.storeHeartbeat(currentTimeMillis, userAgent);
                }
                return null;
        }
    }
}
