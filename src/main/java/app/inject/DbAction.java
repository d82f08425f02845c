package app.inject;

import android.preference.PreferenceManager;

import app.bookmarks.model.BookmarkEntry;
import app.bookmarks.model.BookmarkItem;
import app.database.DownloadEntity;
import app.history.HistoryItem;

import kotlin.io.CloseableKt;

import com.google.android.gms.internal.ads.ph0;
import com.zenvolin.xnxbrowser.BrowserApp;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.collections.MapsKt;

public final class DbAction implements Function1 {
    /**
     * Picks the branch in invoke: values 0 to 21 select a case, and every other value, negative
     * ones included, falls through to the default branch that stores the proxy preference.
     */
    public final int mode;

    public DbAction(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        // The whole switch sits inside one try so that a checked exception, such as a FileWriter
        // failure, can pass out of invoke even though invoke declares no checked exceptions.
        try {
            switch (this.mode) {
                case 0:
                    SQLiteStatement dbStatement;
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(_connection, "_connection");
                    // Deletes every row of scripts. The finally block closes the statement even
                    // when step throws.
                    dbStatement = _connection.prepare("DELETE from scripts");
                    try {
                        dbStatement.step();
                    } finally {
                        dbStatement.close();
                    }
                    return Unit.INSTANCE;
                case 1:
                    SQLiteStatement dbStatement2;
                    SQLiteConnection _connection2 = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(_connection2, "_connection");
                    // Setting the AUTOINCREMENT counter to 0 lets the next inserted script take id
                    // 1 again once the table is empty. If sqlite_sequence has no row for scripts,
                    // the update matches nothing and changes nothing.
                    dbStatement2 = _connection2.prepare("UPDATE sqlite_sequence SET seq = 0 WHERE name = 'scripts'");
                    try {
                        dbStatement2.step();
                    } finally {
                        dbStatement2.close();
                    }
                    return Unit.INSTANCE;
                case 2:
                    SQLiteStatement it = (SQLiteStatement) obj;
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Steps only once and reports whether that step produced a row. The statement
                    // is not closed here, so its owner must close it.
                    return Boolean.valueOf(it.step());
                case 3:
                    List ids = kotlin.collections.CollectionsKt.createListBuilder();
                    SQLiteStatement statement = (SQLiteStatement) obj;
                    Intrinsics.checkNotNullParameter(statement, "statement");
                    while (statement.step()) {
                        // Reads column 0 of each row as an int, and the cast keeps only the low 32
                        // bits: 4294967297 becomes 1.
                        ids.add(Integer.valueOf((int) statement.getLong(0)));
                    }
                    return kotlin.collections.CollectionsKt.build(ids);
                case 4:
                    Throwable it2 = (Throwable) obj;
                    ph0.t("create tab error: ", it2.getMessage(), "LOG");
                    // The error is only logged, and returning Unit stops it from going any
                    // further.
                    return Unit.INSTANCE;
                case 5:
                    List it3 = (List) obj;
                    Intrinsics.checkNotNullParameter(it3, "it");
                    // The Observable emits the list's elements in order and then completes, and an
                    // empty list completes at once.
                    return io.reactivex.Observable.fromIterable(it3);
                case 6:
                    SQLiteStatement dbStatement3;
                    SQLiteConnection _connection3 = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(_connection3, "_connection");
                    dbStatement3 = _connection3.prepare("SELECT * FROM downloads ORDER BY timeQueued ASC");
                    try {
                        // All column indexes are resolved by name once, before the loop, so the
                        // table's physical column order does not matter, and a missing column
                        // throws before any row is read.
                        int urlIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement3, "url");
                        int pathIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement3, "path");
                        int fileNameIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement3, "fileName");
                        int tagIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement3, "tag");
                        int idIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement3, "id");
                        int headersJsonIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement3, "headersJson");
                        int timeQueuedIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement3, "timeQueued");
                        int statusIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement3, "status");
                        int totalBytesIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement3, "totalBytes");
                        int downloadedBytesIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement3, "downloadedBytes");
                        int speedIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement3, "speedInBytePerMs");
                        int uuidIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement3, "uuid");
                        int lastModifiedIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement3, "lastModified");
                        int eTagIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement3, "eTag");
                        int userActionIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement3, "userAction");
                        int metaDataIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement3, "metaData");
                        int failureReasonIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement3, "failureReason");
                        ArrayList arrayList = new ArrayList();
                        while (dbStatement3.step()) {
                            String _tmpUrl = dbStatement3.getText(urlIndex);
                            String _tmpPath = dbStatement3.getText(pathIndex);
                            String _tmpFileName = dbStatement3.getText(fileNameIndex);
                            String _tmpTag = dbStatement3.getText(tagIndex);
                            // The stored id is a long narrowed to int here.
                            int _tmpId = (int) dbStatement3.getLong(idIndex);
                            String _tmpHeadersJson = dbStatement3.getText(headersJsonIndex);
                            long _tmpTimeQueued = dbStatement3.getLong(timeQueuedIndex);
                            String _tmpStatus = dbStatement3.getText(statusIndex);
                            long _tmpTotalBytes = dbStatement3.getLong(totalBytesIndex);
                            long _tmpDownloadedBytes = dbStatement3.getLong(downloadedBytesIndex);
                            // The speed is stored as a double and narrowed to float to fit the
                            // entity field.
                            float _tmpSpeedInBytePerMs = (float) dbStatement3.getDouble(speedIndex);
                            String _tmpUuid = dbStatement3.getText(uuidIndex);
                            long _tmpLastModified = dbStatement3.getLong(lastModifiedIndex);
                            String _tmpETag = dbStatement3.getText(eTagIndex);
                            String _tmpUserAction = dbStatement3.getText(userActionIndex);
                            String _tmpMetaData = dbStatement3.getText(metaDataIndex);
                            String _tmpFailureReason = dbStatement3.getText(failureReasonIndex);
                            DownloadEntity downloadEntity = new DownloadEntity(_tmpUrl, _tmpPath, _tmpFileName, _tmpTag, _tmpId, _tmpHeadersJson, _tmpTimeQueued, _tmpStatus, _tmpTotalBytes, _tmpDownloadedBytes, _tmpSpeedInBytePerMs, _tmpUuid, _tmpLastModified, _tmpETag, _tmpUserAction, _tmpMetaData, _tmpFailureReason);
                            arrayList.add(downloadEntity);
                        }
                        // Returns an empty list when the table has no downloads. The statement is
                        // closed in finally after the return value has been built.
                        return arrayList;
                    } finally {
                        dbStatement3.close();
                    }
                case 7:
                    Throwable it4 = (Throwable) obj;
                    // Discards the throwable so the failure ends here with Unit.
                    return Unit.INSTANCE;
                case 8:
                    Long it5 = (Long) obj;
                    Intrinsics.checkNotNullParameter(it5, "it");
                    // Example: 0L gives true and 5L gives false.
                    return Boolean.valueOf(it5.longValue() == 0);
                case 9:
                    Intrinsics.checkNotNullParameter(obj, "it");
                    return new ce.j_2(obj);
                case 10:
                    List it7 = (List) obj;
                    Intrinsics.checkNotNullParameter(it7, "it");
                    ArrayList arrayList2 = new ArrayList();
                    for (Object item : it7) {
                        if (item instanceof BookmarkItem) {
                            // Keeps only BookmarkItem elements, in their original order, and drops
                            // every other kind of entry.
                            arrayList2.add(item);
                        }
                    }
                    return arrayList2;
                case 11:
                    List it8 = (List) obj;
                    Intrinsics.checkNotNullParameter(it8, "it");
                    // The list passes through unchanged after the null check.
                    return it8;
                case 12:
                    BookmarkEntry entry = (BookmarkEntry) obj;
                    Intrinsics.checkNotNullParameter(entry, "it");
                    // The entry passes through unchanged after the null check.
                    return entry;
                case 13:
                    List it9 = (List) obj;
                    Intrinsics.checkNotNullParameter(it9, "it");
                    ArrayList arrayList3 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(it9, 10));
                    for (HistoryItem historyEntry : (Iterable<HistoryItem>) it9) {
                        arrayList3.add(historyEntry.url);
                    }
                    // Collecting into a HashSet removes duplicate URLs, so two history items that
                    // share one url add one key. The capacity is sized from the URL count, not the
                    // default of 12, because arrayList3 is a Collection.
                    HashSet keys = new HashSet(MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList3, 12)));
                    kotlin.collections.CollectionsKt.toCollection(arrayList3, keys);
                    return keys;
                case 14:
                    kotlin.Pair deconstruct = (kotlin.Pair) obj;
                    File component1 = (File) deconstruct.getFirst();
                    Object obj_component2 = deconstruct.getSecond();
                    Intrinsics.checkNotNullExpressionValue(obj_component2, "component2(...)");
                    String lines = (String) obj_component2;
                    // Passing false overwrites the file instead of appending. On a write failure,
                    // CloseableKt.closeFinally closes the writer before the error is rethrown;
                    // close runs here only when the write succeeds.
                    FileWriter writer = new FileWriter(component1, false);
                    try {
                        writer.write(lines);
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            CloseableKt.closeFinally(writer, e);
                        }
                    }
                    writer.close();
                    return Unit.INSTANCE;
                case 15:
                    kotlin.Pair deconstruct2 = (kotlin.Pair) obj;
                    Intrinsics.checkNotNullParameter(deconstruct2, "<destruct>");
                    return "file://" + ((File) deconstruct2.getFirst());
                case 16:
                    kotlin.Pair deconstruct3 = (kotlin.Pair) obj;
                    File component12 = (File) deconstruct3.getFirst();
                    Object obj_component22 = deconstruct3.getSecond();
                    Intrinsics.checkNotNullExpressionValue(obj_component22, "component2(...)");
                    String lines2 = (String) obj_component22;
                    // Works like mode 14: it overwrites the file with the pair's string, and on
                    // failure the writer is closed before the error is rethrown.
                    FileWriter writer2 = new FileWriter(component12, false);
                    try {
                        writer2.write(lines2);
                    } catch (Throwable e5) {
                        try {
                            throw e5;
                        } finally {
                            CloseableKt.closeFinally(writer2, e5);
                        }
                    }
                    writer2.close();
                    return Unit.INSTANCE;
                case 17:
                    kotlin.Pair deconstruct4 = (kotlin.Pair) obj;
                    Intrinsics.checkNotNullParameter(deconstruct4, "<destruct>");
                    // Same conversion as mode 15.
                    return "file://" + ((File) deconstruct4.getFirst());
                case 18:
                    kotlin.Pair deconstruct5 = (kotlin.Pair) obj;
                    File component13 = (File) deconstruct5.getFirst();
                    Object obj_component23 = deconstruct5.getSecond();
                    Intrinsics.checkNotNullExpressionValue(obj_component23, "component2(...)");
                    String lines3 = (String) obj_component23;
                    // Same overwrite-and-close logic as modes 14 and 16.
                    FileWriter writer3 = new FileWriter(component13, false);
                    try {
                        writer3.write(lines3);
                    } catch (Throwable e8) {
                        try {
                            throw e8;
                        } finally {
                            CloseableKt.closeFinally(writer3, e8);
                        }
                    }
                    writer3.close();
                    return Unit.INSTANCE;
                case 19:
                    kotlin.Pair deconstruct6 = (kotlin.Pair) obj;
                    Intrinsics.checkNotNullParameter(deconstruct6, "<destruct>");
                    // Same conversion as mode 15.
                    return "file://" + ((File) deconstruct6.getFirst());
                case 20:
                    CharSequence it10 = (CharSequence) obj;
                    Intrinsics.checkNotNullParameter(it10, "it");
                    String obj2 = it10.toString();
                    Locale locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                    String loweredString = obj2.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(loweredString, "toLowerCase(...)");
                    // Trims after lower-casing, so "  Foo Bar " gives "foo bar".
                    return kotlin.text.StringsKt.trim(loweredString).toString();
                case 21:
                    kotlin.Triple deconstruct7 = (kotlin.Triple) obj;
                    Intrinsics.checkNotNullParameter(deconstruct7, "<destruct>");
                    List first = (List) deconstruct7.getFirst();
                    List second = (List) deconstruct7.getSecond();
                    List third = (List) deconstruct7.getThird();
                    // Shares five slots among the three lists, reserving up to two for the second and one for the third
                    int secondSize = second.size();
                    // Example with sizes 10, 10 and 10: afterSecond = 5 - 2 = 3, firstCount = 3 -
                    // 1 = 2, afterFirst = 3, secondCount = 3 - 1 = 2, thirdCount = 5 - 2 - 2 = 1,
                    // which takes 2 + 2 + 1 items. With first of size 10 and the others empty,
                    // firstCount = 5 and the other two counts are 0.
                    int afterSecond = 5 - (2 <= secondSize ? 2 : secondSize);
                    int thirdSize = third.size();
                    int firstCount = afterSecond - (1 <= thirdSize ? 1 : thirdSize);
                    int firstSize = first.size();
                    // Slots that the first list cannot fill pass on to the second. Example with
                    // sizes 1, 10 and 10: firstCount = 2, but take gives only 1 item, so
                    // afterFirst = 4, secondCount = 3 and thirdCount = 1.
                    int afterFirst = 5 - (firstCount <= firstSize ? firstCount : firstSize);
                    int thirdSize2 = third.size();
                    int secondCount = afterFirst - (1 <= thirdSize2 ? 1 : thirdSize2);
                    int firstSize2 = first.size();
                    int afterFirst2 = 5 - (firstCount <= firstSize2 ? firstCount : firstSize2);
                    int secondSize2 = second.size();
                    int thirdCount = afterFirst2 - (secondCount <= secondSize2 ? secondCount : secondSize2);
                    // Concatenates in a fixed order, with the first list's items first, then the
                    // second's, then the third's. The total reaches 5 only when the lists together
                    // hold enough items.
                    return kotlin.collections.CollectionsKt.plus(kotlin.collections.CollectionsKt.plus((Collection) kotlin.collections.CollectionsKt.take(first, firstCount), (Iterable) kotlin.collections.CollectionsKt.take(second, secondCount)), (Iterable) kotlin.collections.CollectionsKt.take(third, thirdCount));
                default:
                    // Unboxes the argument as a Boolean and saves it under IS_PROXY_ENABLE. apply
                    // writes the preference asynchronously and returns at once.
                    PreferenceManager.getDefaultSharedPreferences(BrowserApp.Companion.getApp()).edit().putBoolean("IS_PROXY_ENABLE", ((Boolean) obj).booleanValue()).apply();
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw is never reached. It only lets the method
            // end without a return value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the file writes without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
