// Stand-in for Ketch (com.ketch, not served): the download engine the app's download screens use.
// Transfers go through OkHttp on a background thread; the list of downloads is kept in memory,
// published as a Flow and kept in the "ketch_downloader" database (its rows written and read by the
// app's copies of Ketch's database code: AppUtils.getDatabase, DatabaseCallback, StatementBinder,
// DbAction 6).
package com.ketch

import android.content.Context
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import app.common.AppUtils
import app.database.DownloadEntity
import app.inject.DbAction
import app.inject.StatementBinder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

class Ketch private constructor(context: Context, private val okHttpClient: OkHttpClient) {

    /**
     * This builder takes only an OkHttp client, while the real Ketch builder also takes download
     * and notification configs and a logging switch.
     */
    class Builder {
        private var okHttpClient: OkHttpClient? = null

        fun setOkHttpClient(okHttpClient: OkHttpClient): Builder {
            this.okHttpClient = okHttpClient
            return this
        }

        fun build(context: Context): Ketch = Ketch(context.applicationContext, okHttpClient ?: OkHttpClient())
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()

        // One writer for the one database, so its rows change in the order the downloads did.
        private val writer = Executors.newSingleThreadExecutor { Thread(it, "ketch-database").apply { isDaemon = true } }
    }

    private val database = AppUtils.getDatabase(context)
    private val gson = Gson()
    private val executor = Executors.newCachedThreadPool()
    private val calls = ConcurrentHashMap<Int, Call>()
    private val downloads = MutableStateFlow<List<DownloadModel>>(emptyList())

    init {
        // The rows saved before join the list once read; a download started meanwhile stays as it is.
        writer.execute {
            val saved = (performBlocking(database, true, false, DbAction(6)) as List<*>).map { toModel(it as DownloadEntity) }
            synchronized(this) {
                val ids = downloads.value.map { it.id }
                downloads.value = saved.filter { it.id !in ids } + downloads.value
            }
        }
    }

    private fun toModel(row: DownloadEntity): DownloadModel = DownloadModel(
        row.url, row.path, row.fileName, row.tag, row.id,
        gson.fromJson<HashMap<String, String>>(row.headersJson, object : TypeToken<HashMap<String, String>>() {}.type) ?: HashMap(),
        row.timeQueued, Status.valueOf(row.status), row.totalBytes,
        if (row.totalBytes > 0) (row.downloadedBytes * 100 / row.totalBytes).toInt() else 0,
        row.speedInBytePerMs, row.lastModified, row.eTag, row.metaData, row.failureReason
    )

    /** Writes the download's row (or deletes it when gone) in the order the changes were made. */
    private fun save(id: Int, model: DownloadModel?) {
        writer.execute {
            performBlocking(database, false, true) { connection: SQLiteConnection ->
                if (model == null) {
                    connection.prepare("DELETE FROM downloads WHERE id = ?").use { it.bindLong(1, id.toLong()); it.step() }
                } else {
                    val row = DownloadEntity(
                        model.url, model.path, model.fileName, model.tag, model.id, gson.toJson(model.headers),
                        model.timeQueued, model.status.name, model.total, model.total * model.progress / 100,
                        model.speedInBytePerMs, "", model.lastModified, model.eTag, "", model.metaData, model.failureReason
                    )
                    connection.prepare(
                        "INSERT OR REPLACE INTO downloads (`url`,`path`,`fileName`,`tag`,`id`,`headersJson`,`timeQueued`,`status`,`totalBytes`,`downloadedBytes`,`speedInBytePerMs`,`uuid`,`lastModified`,`eTag`,`userAction`,`metaData`,`failureReason`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
                    ).use { StatementBinder(1).bindEntity(it, row); it.step() }
                }
            }
        }
    }

    @Synchronized
    private fun update(id: Int, change: (DownloadModel) -> DownloadModel?) {
        val old = find(id) ?: return
        val new = change(old)
        downloads.value = downloads.value.mapNotNull { if (it.id == id) new else it }
        if (new != old) save(id, new)
    }

    private fun find(id: Int): DownloadModel? = downloads.value.firstOrNull { it.id == id }

    fun download(
        url: String, path: String, fileName: String, tag: String, metaData: String,
        headers: HashMap<String, String>, supportPauseResume: Boolean
    ): Int {
        val id = (url + File(path, fileName).path).hashCode()
        val now = System.currentTimeMillis()
        val model = DownloadModel(url, path, fileName, tag, id, headers, now, Status.QUEUED, 0L, 0, 0f, now, "", metaData, "")
        synchronized(this) {
            downloads.value = downloads.value.filter { it.id != id } + model
            save(id, model)
        }
        start(id)
        return id
    }

    private fun start(id: Int) {
        val model = find(id) ?: return
        // The transfer runs on a thread pool inside this process, while Ketch hands each download
        // to WorkManager, so a download there can outlive the process.
        executor.execute { transfer(model) }
    }

    private fun transfer(model: DownloadModel) {
        val file = File(model.path, model.fileName)
        val done = if (file.exists() && model.status != Status.QUEUED) file.length() else 0L
        val builder = Request.Builder().url(model.url)
        model.headers.forEach { (k, v) -> builder.header(k, v) }
        if (done > 0) builder.header("Range", "bytes=$done-")
        val call = okHttpClient.newCall(builder.build())
        calls[model.id] = call
        update(model.id) { it.copy(status = Status.STARTED) }
        try {
            call.execute().use { response ->
                if (!response.isSuccessful) throw java.io.IOException("HTTP " + response.code)
                val body = response.body ?: throw java.io.IOException("no body")
                val append = done > 0 && response.code == 206
                val total = body.contentLength().let { if (it < 0) -1L else if (append) it + done else it }
                file.parentFile?.mkdirs()
                var written = if (append) done else 0L
                val started = System.currentTimeMillis()
                var lastReport = 0L
                FileOutputStream(file, append).use { out ->
                    val input = body.byteStream()
                    val buffer = ByteArray(8192)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        // Bytes already buffered still arrive after a pause or cancel: stop here.
                        if (call.isCanceled()) throw java.io.IOException("Canceled")
                        out.write(buffer, 0, n)
                        written += n
                        val t = System.currentTimeMillis()
                        if (t - lastReport > 300) {
                            lastReport = t
                            val speed = written.toFloat() / (t - started).coerceAtLeast(1)
                            val percent = if (total > 0) (written * 100 / total).toInt() else 0
                            update(model.id) { if (call.isCanceled()) it else it.copy(status = Status.PROGRESS, total = total, progress = percent, speedInBytePerMs = speed, lastModified = t) }
                        }
                    }
                }
                update(model.id) { if (call.isCanceled()) it else it.copy(status = Status.SUCCESS, total = written, progress = 100, lastModified = System.currentTimeMillis()) }
            }
        } catch (e: Exception) {
            // A call cancelled by pause or cancel keeps the state those set.
            if (!call.isCanceled()) {
                update(model.id) { it.copy(status = Status.FAILED, failureReason = e.toString(), lastModified = System.currentTimeMillis()) }
            }
        } finally {
            calls.remove(model.id)
        }
    }

    // The call is cancelled first, so a transfer's later report cannot overwrite the new state.
    fun pause(id: Int) {
        calls.remove(id)?.cancel()
        update(id) { it.copy(status = Status.PAUSED) }
    }

    fun resume(id: Int) {
        update(id) { it.copy(status = Status.PROGRESS) }
        start(id)
    }

    fun retry(id: Int) {
        update(id) { it.copy(status = Status.QUEUED) }
        start(id)
    }

    fun cancel(id: Int) {
        calls.remove(id)?.cancel()
        update(id) { it.copy(status = Status.CANCELLED) }
    }

    fun clearDb(id: Int) = clearDb(id, true)

    fun clearDb(id: Int, deleteFile: Boolean) {
        calls.remove(id)?.cancel()
        val model = find(id)
        if (deleteFile && model != null) File(model.path, model.fileName).delete()
        update(id) { null }
    }

    fun observeDownloads(): Flow<List<DownloadModel>> = downloads

    /** Downloads whose status is one of the given, oldest queued first. */
    fun observeDownloadsByStatus(statuses: List<Status>): Flow<List<DownloadModel>> =
        downloads.map { list -> list.filter { it.status in statuses }.sortedBy { it.timeQueued } }
}
