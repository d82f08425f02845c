package app.inject;

import android.preference.PreferenceManager;

import app.bookmark.BookmarkEntry;
import app.bookmark.BookmarkItem;
import app.database.DownloadEntity;
import app.heartbeat.ServiceFactory;
import app.history.HistoryEntry;

import work.g0_2;

import com.google.android.gms.internal.ads.ph0;
import com.zenvolin.xnxbrowser.BrowserApp;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import m2.SQLiteConnection;
import m2.SQLiteStatement;

import mh.Function1;

import nh.Intrinsics;

import yg.Unit;

import zg.w_2;

/**
 * One function object per mode. The mode chosen at construction fixes what type invoke expects,
 * and a wrong pairing fails with a ClassCastException.
 */
public final class DbAction implements Function1 {
    public final int mode;

    public DbAction(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.mode) {
                case 0:
                    SQLiteStatement dbStatement;
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    Intrinsics.f(_connection, "_connection");
                    dbStatement = _connection.j0("DELETE from scripts");
                    try {
                        dbStatement.f0();
                    } finally {
                        dbStatement.close();
                    }
                    return Unit.a;
                case 1:
                    SQLiteStatement dbStatement2;
                    SQLiteConnection _connection2 = (SQLiteConnection) obj;
                    Intrinsics.f(_connection2, "_connection");
                    // Resetting the scripts counter in sqlite_sequence restarts AUTOINCREMENT
                    // numbering, so once the rows are deleted the next inserted id is 1.
                    dbStatement2 = _connection2.j0("UPDATE sqlite_sequence SET seq = 0 WHERE name = 'scripts'");
                    try {
                        dbStatement2.f0();
                    } finally {
                        dbStatement2.close();
                    }
                    return Unit.a;
                case 2:
                    SQLiteStatement it = (SQLiteStatement) obj;
                    Intrinsics.f(it, "it");
                    return Boolean.valueOf(it.f0());
                case 3:
                    ah.j_2 ids = new ah.j_2();
                    SQLiteStatement statement = (SQLiteStatement) obj;
                    Intrinsics.f(statement, "statement");
                    while (statement.f0()) {
                        // The id in column 0 is cast from long to int, so values outside the int
                        // range wrap.
                        ids.add(Integer.valueOf((int) statement.u(0)));
                    }
                    return c8.h_2.b(ids);
                case 4:
                    Throwable it2 = (Throwable) obj;
                    ph0.t("create tab error: ", it2.getMessage(), "LOG");
                    return Unit.a;
                case 5:
                    List it3 = (List) obj;
                    Intrinsics.f(it3, "it");
                    return new mf.q_2(it3, 1);
                case 6:
                    SQLiteStatement dbStatement3;
                    SQLiteConnection _connection3 = (SQLiteConnection) obj;
                    Intrinsics.f(_connection3, "_connection");
                    // Oldest queued downloads come first. Each column index is looked up by name
                    // once before the loop, so the table's column order does not matter.
                    dbStatement3 = _connection3.j0("SELECT * FROM downloads ORDER BY timeQueued ASC");
                    try {
                        int urlIndex = ia.b_2.t(dbStatement3, "url");
                        int pathIndex = ia.b_2.t(dbStatement3, "path");
                        int fileNameIndex = ia.b_2.t(dbStatement3, "fileName");
                        int tagIndex = ia.b_2.t(dbStatement3, "tag");
                        int idIndex = ia.b_2.t(dbStatement3, "id");
                        int headersJsonIndex = ia.b_2.t(dbStatement3, "headersJson");
                        int timeQueuedIndex = ia.b_2.t(dbStatement3, "timeQueued");
                        int statusIndex = ia.b_2.t(dbStatement3, "status");
                        int totalBytesIndex = ia.b_2.t(dbStatement3, "totalBytes");
                        int downloadedBytesIndex = ia.b_2.t(dbStatement3, "downloadedBytes");
                        int speedIndex = ia.b_2.t(dbStatement3, "speedInBytePerMs");
                        int uuidIndex = ia.b_2.t(dbStatement3, "uuid");
                        int lastModifiedIndex = ia.b_2.t(dbStatement3, "lastModified");
                        int eTagIndex = ia.b_2.t(dbStatement3, "eTag");
                        int userActionIndex = ia.b_2.t(dbStatement3, "userAction");
                        int metaDataIndex = ia.b_2.t(dbStatement3, "metaData");
                        int failureReasonIndex = ia.b_2.t(dbStatement3, "failureReason");
                        ArrayList arrayList = new ArrayList();
                        while (dbStatement3.f0()) {
                            String _tmpUrl = dbStatement3.J(urlIndex);
                            String _tmpPath = dbStatement3.J(pathIndex);
                            String _tmpFileName = dbStatement3.J(fileNameIndex);
                            String _tmpTag = dbStatement3.J(tagIndex);
                            int _tmpId = (int) dbStatement3.u(idIndex);
                            String _tmpHeadersJson = dbStatement3.J(headersJsonIndex);
                            long _tmpTimeQueued = dbStatement3.u(timeQueuedIndex);
                            String _tmpStatus = dbStatement3.J(statusIndex);
                            long _tmpTotalBytes = dbStatement3.u(totalBytesIndex);
                            long _tmpDownloadedBytes = dbStatement3.u(downloadedBytesIndex);
                            // The stored speed is narrowed to a float, which can lose precision.
                            float _tmpSpeedInBytePerMs = (float) dbStatement3.R(speedIndex);
                            String _tmpUuid = dbStatement3.J(uuidIndex);
                            long _tmpLastModified = dbStatement3.u(lastModifiedIndex);
                            String _tmpETag = dbStatement3.J(eTagIndex);
                            String _tmpUserAction = dbStatement3.J(userActionIndex);
                            String _tmpMetaData = dbStatement3.J(metaDataIndex);
                            String _tmpFailureReason = dbStatement3.J(failureReasonIndex);
                            DownloadEntity downloadEntity = new DownloadEntity(_tmpUrl, _tmpPath, _tmpFileName, _tmpTag, _tmpId, _tmpHeadersJson, _tmpTimeQueued, _tmpStatus, _tmpTotalBytes, _tmpDownloadedBytes, _tmpSpeedInBytePerMs, _tmpUuid, _tmpLastModified, _tmpETag, _tmpUserAction, _tmpMetaData, _tmpFailureReason);
                            arrayList.add(downloadEntity);
                        }
                        return arrayList;
                    } finally {
                        // The statement is closed even if reading a row throws.
                        dbStatement3.close();
                    }
                case 7:
                    Throwable it4 = (Throwable) obj;
                    final ServiceFactory serviceFactory = BrowserApp.Companion;
                    return Unit.a;
                case 8:
                    Long it5 = (Long) obj;
                    final ServiceFactory serviceFactory2 = BrowserApp.Companion;
                    Intrinsics.f(it5, "it");
                    // True only for exactly zero.
                    return Boolean.valueOf(it5.longValue() == 0);
                case 9:
                    Object it6 = obj;
                    Intrinsics.f(it6, "it");
                    return new ce.j_2(it6);
                case 10:
                    List it7 = (List) obj;
                    Intrinsics.f(it7, "it");
                    ArrayList arrayList2 = new ArrayList();
                    for (Object item : it7) {
                        // Keeps only BookmarkItem elements in their original order. Anything else
                        // is dropped, and an empty list gives an empty list.
                        if (item instanceof BookmarkItem) {
                            arrayList2.add(item);
                        }
                    }
                    return (List) arrayList2;
                case 11:
                    List it8 = (List) obj;
                    Intrinsics.f(it8, "it");
                    return it8;
                case 12:
                    BookmarkEntry entry = (BookmarkEntry) obj;
                    Intrinsics.f(entry, "it");
                    return entry;
                case 13:
                    List it9 = (List) obj;
                    Intrinsics.f(it9, "it");
                    ArrayList arrayList3 = new ArrayList(zg.l_2.F(it9, 10));
                    for (HistoryEntry historyEntry : (Iterable<HistoryEntry>) it9) {
                        arrayList3.add(historyEntry.key);
                    }
                    // Duplicate history keys collapse into one entry because the result is a
                    // HashSet.
                    HashSet keys = new HashSet(w_2.S(zg.l_2.F(arrayList3, 12)));
                    zg.j_2.W(arrayList3, keys);
                    return keys;
                case 14:
                    yg.g_2 deconstruct = (yg.g_2) obj;
                    File component1 = (File) deconstruct.a;
                    Object obj_component2 = deconstruct.b;
                    Intrinsics.e(obj_component2, "component2(...)");
                    String lines = (String) obj_component2;
                    // Passing false overwrites the file instead of appending. On a write failure,
                    // g0_2.h receives the writer and the error before the error is rethrown; close
                    // runs here only when the write succeeds.
                    FileWriter writer = new FileWriter(component1, false);
                    try {
                        writer.write(lines);
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            g0_2.h(writer, e);
                        }
                    }
                    writer.close();
                    return Unit.a;
                case 15:
                    yg.g_2 deconstruct2 = (yg.g_2) obj;
                    Intrinsics.f(deconstruct2, "<destruct>");
                    return "file://" + ((File) deconstruct2.a);
                case 16:
                    yg.g_2 deconstruct3 = (yg.g_2) obj;
                    File component12 = (File) deconstruct3.a;
                    Object obj_component22 = deconstruct3.b;
                    Intrinsics.e(obj_component22, "component2(...)");
                    String lines2 = (String) obj_component22;
                    // Same overwrite and failure handling as mode 14.
                    FileWriter writer2 = new FileWriter(component12, false);
                    try {
                        writer2.write(lines2);
                    } catch (Throwable e5) {
                        try {
                            throw e5;
                        } finally {
                            g0_2.h(writer2, e5);
                        }
                    }
                    writer2.close();
                    return Unit.a;
                case 17:
                    yg.g_2 deconstruct4 = (yg.g_2) obj;
                    Intrinsics.f(deconstruct4, "<destruct>");
                    return "file://" + ((File) deconstruct4.a);
                case 18:
                    yg.g_2 deconstruct5 = (yg.g_2) obj;
                    File component13 = (File) deconstruct5.a;
                    Object obj_component23 = deconstruct5.b;
                    Intrinsics.e(obj_component23, "component2(...)");
                    String lines3 = (String) obj_component23;
                    // Same overwrite and failure handling as mode 14.
                    FileWriter writer3 = new FileWriter(component13, false);
                    try {
                        writer3.write(lines3);
                    } catch (Throwable e8) {
                        try {
                            throw e8;
                        } finally {
                            g0_2.h(writer3, e8);
                        }
                    }
                    writer3.close();
                    return Unit.a;
                case 19:
                    yg.g_2 deconstruct6 = (yg.g_2) obj;
                    Intrinsics.f(deconstruct6, "<destruct>");
                    return "file://" + ((File) deconstruct6.a);
                case 20:
                    CharSequence it10 = (CharSequence) obj;
                    Intrinsics.f(it10, "it");
                    String obj2 = it10.toString();
                    Locale locale = Locale.getDefault();
                    Intrinsics.e(locale, "getDefault(...)");
                    // The lowercasing depends on the device's default locale, so the same input
                    // can give different results on devices with different locales.
                    String loweredString = obj2.toLowerCase(locale);
                    Intrinsics.e(loweredString, "toLowerCase(...)");
                    return vh.g_2.j0(loweredString).toString();
                case 21:
                    yg.l_2 deconstruct7 = (yg.l_2) obj;
                    Intrinsics.f(deconstruct7, "<destruct>");
                    List first = (List) deconstruct7.a;
                    List second = (List) deconstruct7.b;
                    List third = (List) deconstruct7.c;
                    // Shares five slots among the three lists, reserving up to two for the second and one for the third
                    int secondSize = second.size();
                    int afterSecond = 5 - (2 <= secondSize ? 2 : secondSize);
                    int thirdSize = third.size();
                    int firstCount = afterSecond - (1 <= thirdSize ? 1 : thirdSize);
                    int firstSize = first.size();
                    int afterFirst = 5 - (firstCount <= firstSize ? firstCount : firstSize);
                    int thirdSize2 = third.size();
                    int secondCount = afterFirst - (1 <= thirdSize2 ? 1 : thirdSize2);
                    int firstSize2 = first.size();
                    int afterFirst2 = 5 - (firstCount <= firstSize2 ? firstCount : firstSize2);
                    int secondSize2 = second.size();
                    int thirdCount = afterFirst2 - (secondCount <= secondSize2 ? secondCount : secondSize2);
                    return zg.j_2.R(zg.j_2.R((Collection) zg.j_2.V(first, firstCount), (Iterable) zg.j_2.V(second, secondCount)), (Iterable) zg.j_2.V(third, thirdCount));
                default:
                    // Any mode without its own case lands here and must receive a Boolean. apply()
                    // writes the preference asynchronously.
                    PreferenceManager.getDefaultSharedPreferences(BrowserApp.Companion.getApp()).edit().putBoolean("IS_PROXY_ENABLE", ((Boolean) obj).booleanValue()).apply();
                    return Unit.a;
            }
        } catch (Throwable thrown) {
            // Every failure, including a checked IOException from the file writes, propagates
            // unchanged even though invoke cannot declare it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the file writes without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
