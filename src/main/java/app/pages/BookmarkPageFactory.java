/*
 * Renders the bookmark pages from the shared list template and writes them as UTF-8 files.
 * buildPage defers all the work to subscription time. writePages first writes each folder's page
 * and then the root page, which lists the root bookmarks followed by the folders. render is called
 * once per page and fills a fresh copy of the template.
 */
package app.pages;

import android.app.Application;

import app.bookmarks.FolderBookmarksQuery;
import app.bookmarks.BookmarkLoader;
import app.bookmarks.BookmarkModel;
import app.bookmarks.model.BookmarkEntry;
import app.bookmarks.model.BookmarkFolder;
import app.bookmarks.model.BookmarkItem;
import app.listpage.ListPageReader;

import com.zenvolin.xnxbrowser.R;

import io.reactivex.Single;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Writes the bookmarks page (bookmarks.html: the root folder's bookmarks, then one link per
 * folder) and one page per folder ("name-bookmarks.html") into the files directory, from the list
 * page template, and emits the file:// URL of the root page.
 */
public final class BookmarkPageFactory implements PageFactory {
    public static final String FILENAME = "bookmarks.html";
    public static final String FOLDER_SUFFIX = "-bookmarks.html";

    public final ListPageReader listPageReader;
    public final Application application;
    public final BookmarkModel bookmarkModel;
    public final String title;

    public BookmarkPageFactory(ListPageReader listPageReader, Application application, BookmarkModel bookmarkModel) {
        this.listPageReader = listPageReader;
        this.application = application;
        this.bookmarkModel = bookmarkModel;
        this.title = application.getString(R.string.action_bookmarks);
    }

    @Override
    public final Single<String> buildPage() {
        // fromCallable does nothing until something subscribes, and an IOException thrown while
        // writing reaches the subscriber as an error.
        return Single.fromCallable(this::writePages);
    }

    private String writePages() throws IOException {
        File directory = this.application.getFilesDir();
        // The root query uses an empty folder name. Its result is copied into an ArrayList because
        // the folders are appended to it below.
        List<BookmarkItem> rootItems = new ArrayList<>(new FolderBookmarksQuery("", this.bookmarkModel).call());
        @SuppressWarnings("unchecked")
        List<BookmarkFolder> folders = (List<BookmarkFolder>) new BookmarkLoader(this.bookmarkModel, 0).call();
        for (BookmarkFolder folder : folders) {
            String name = folder.getTitle();
            // A name with a path separator cannot be a page file, so that folder gets no page.
            if (name.indexOf('/') >= 0) {
                continue;
            }
            // Folder pages are written before the root page, so every folder link on the root page
            // points to a file that already exists.
            write(new File(directory, name + FOLDER_SUFFIX), render(name, new FolderBookmarksQuery(name, this.bookmarkModel).call(), directory));
            // Folders are appended after the root bookmarks, so on the page they come after all
            // entries.
            rootItems.add(folder);
        }
        File rootFile = new File(directory, FILENAME);
        write(rootFile, render(this.title, rootItems, directory));
        return "file://" + rootFile.getAbsolutePath();
    }

    private String render(String heading, List<BookmarkItem> items, File directory) {
        // Each call parses the template again, so pages never share nodes.
        Document document = Jsoup.parse(this.listPageReader.provideHtml());
        document.title(heading);
        document.getElementById("heading").text(heading);
        Element content = document.getElementById("content");
        // The template's first a.item serves as the row prototype. It is taken out of the page and
        // cloned once per item; a template without it makes remove throw NullPointerException.
        Element sample = content.selectFirst("a.item");
        sample.remove();
        // An empty list still produces a page, with only the empty-state message.
        if (items.isEmpty()) {
            content.appendElement("div").addClass("empty").text(this.application.getString(R.string.bookmarks_empty));
        }
        for (BookmarkItem item : items) {
            Element row = sample.clone();
            if (item instanceof BookmarkEntry) {
                row.attr("href", item.url);
                // A bookmark with an empty title shows its URL as the title.
                row.selectFirst(".title").text(item.title.isEmpty() ? item.url : item.title);
                row.selectFirst(".url").text(item.url);
            } else {
                // Any item that is not a BookmarkEntry is treated as a folder. It links to the
                // page named from its title plus FOLDER_SUFFIX, the same name writePages used.
                row.addClass("folder");
                row.attr("href", "file://" + new File(directory, item.title + FOLDER_SUFFIX).getAbsolutePath());
                row.selectFirst(".title").text(item.title);
                // Folder rows drop the URL line, because only bookmarks have an address to show.
                row.selectFirst(".url").remove();
            }
            content.appendChild(row);
        }
        return document.outerHtml();
    }

    private static void write(File file, String html) throws IOException {
        // Passing false truncates the file, so each build replaces the previous page.
        FileOutputStream output = new FileOutputStream(file, false);
        try {
            output.write(html.getBytes(StandardCharsets.UTF_8));
        } finally {
            // The stream is closed even when the write throws, and the exception still propagates.
            output.close();
        }
    }
}
