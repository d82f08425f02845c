/*
 * Renders the downloads list page from the shared list template and writes it to the files
 * directory. Rows come straight from a query on the download model's database and are cloned from
 * the template's item row. buildPage defers everything to subscription, and each call rebuilds and
 * overwrites the same file.
 */
package app.pages;

import android.app.Application;
import android.database.Cursor;

import app.downloads.DownloadModel;
import app.listpage.ListPageReader;

import com.zenvolin.xnxbrowser.R;

import io.reactivex.Single;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Writes the downloads page (downloads.html: one row per download the browser started, newest
 * first, with its title and its address and size) into the files directory from the list page
 * template, and emits its file:// URL.
 */
public final class DownloadPageFactory implements PageFactory {
    public static final String FILENAME = "downloads.html";

    public final ListPageReader listPageReader;
    public final Application application;
    public final DownloadModel downloadModel;
    public final String title;

    public DownloadPageFactory(ListPageReader listPageReader, Application application, DownloadModel downloadModel) {
        this.listPageReader = listPageReader;
        this.application = application;
        this.downloadModel = downloadModel;
        this.title = application.getString(R.string.action_downloads);
    }

    @Override
    public final Single<String> buildPage() {
        // Nothing runs until something subscribes, and an IOException or a cursor error reaches
        // the subscriber as an error.
        return Single.fromCallable(this::writePage);
    }

    private String writePage() throws IOException {
        Document document = Jsoup.parse(this.listPageReader.provideHtml());
        document.title(this.title);
        document.getElementById("heading").text(this.title);
        Element content = document.getElementById("content");
        // The first a.item is the row prototype. It is removed from the page and cloned for each
        // download; without it, remove throws NullPointerException.
        Element sample = content.selectFirst("a.item");
        sample.remove();
        // The query asks for all columns, with no filter, ordered by the id column in descending
        // order.
        Cursor cursor = this.downloadModel.getDatabase().query(DownloadModel.TABLE, null, null, null, null, null, DownloadModel.KEY_ID + " DESC");
        try {
            // With no rows, the page shows the no-files message and the loop below adds nothing.
            if (cursor.getCount() == 0) {
                content.appendElement("div").addClass("empty").text(this.application.getString(R.string.no_files));
            }
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks the
                // column.
                String url = cursor.getString(cursor.getColumnIndexOrThrow(DownloadModel.KEY_URL));
                String name = cursor.getString(cursor.getColumnIndexOrThrow(DownloadModel.KEY_TITLE));
                String size = cursor.getString(cursor.getColumnIndexOrThrow(DownloadModel.KEY_SIZE));
                // The row links to the download's address, so a long press on it opens the item menu.
                Element row = sample.clone();
                row.attr("href", url);
                // A download with an empty title shows its URL instead.
                row.selectFirst(".title").text(name.isEmpty() ? url : name);
                row.selectFirst(".url").text(size.isEmpty() ? url : url + " \u2022 " + size);
                content.appendChild(row);
            }
        } finally {
            // The cursor is closed even if rendering a row throws.
            cursor.close();
        }
        File file = new File(this.application.getFilesDir(), FILENAME);
        // Passing false truncates the file, so the previous page is replaced.
        FileOutputStream output = new FileOutputStream(file, false);
        try {
            output.write(document.outerHtml().getBytes(StandardCharsets.UTF_8));
        } finally {
            output.close();
        }
        return "file://" + file.getAbsolutePath();
    }
}
