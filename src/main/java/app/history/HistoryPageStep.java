/*
 * Builds the history page in two steps: kind 0 maps a List of HistoryItem to page HTML, and any
 * other kind maps that HTML to a (file, html) pair for history.html in the app's files directory.
 * Kind 0 parses the template afresh on each call, so every page starts from one sample row.
 */
package app.history;

import java.io.File;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * The history page steps of HistoryPageProvider. Kind 0 turns the visited pages (List of
 * HistoryItem) into the page HTML, from the list page template under the provider's title; kind 1
 * pairs that HTML with the page file (history.html in the files directory) it is written to.
 */
public final class HistoryPageStep implements Function1<Object, Object> {
    public static final String FILENAME = "history.html";

    public final HistoryPageProvider provider;
    public final int kind;

    public HistoryPageStep(HistoryPageProvider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                @SuppressWarnings("unchecked")
                List<HistoryItem> items = (List<HistoryItem>) value;
                String heading = this.provider.actionTitle;
                Document document = Jsoup.parse(this.provider.listPageReader.provideHtml());
                document.title(heading);
                document.getElementById("heading").text(heading);
                Element content = document.getElementById("content");
                // The sample row is detached but kept as the template; an empty list leaves
                // #content empty.
                Element sample = content.selectFirst("a.item");
                sample.remove();
                for (HistoryItem item : items) {
                    // Each clone is deep, so setting its href and texts leaves the sample
                    // unchanged.
                    Element row = sample.clone();
                    row.attr("href", item.url);
                    // A null or empty title shows the url instead: (url "a.com", title "") shows
                    // a.com on both lines.
                    row.selectFirst(".title").text(item.title == null || item.title.isEmpty() ? item.url : item.title);
                    row.selectFirst(".url").text(item.url);
                    content.appendChild(row);
                }
                return document.outerHtml();
            }
            default:
                return new Pair<>(new File(this.provider.application.getFilesDir(), FILENAME), (String) value);
        }
    }
}
