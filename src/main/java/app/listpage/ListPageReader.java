/*
 * Supplies the fixed list-page template; provideHtml returns the same constant every time, and
 * each page gets its own document by parsing it.
 */
package app.listpage;

/**
 * The HTML template of the browser's list pages (history, bookmarks): a heading (#heading) and a
 * list (#content) holding one sample row, an a.item link with a .title and a .url line. A page
 * copies the row once per entry.
 */
public final class ListPageReader {
    /**
     * Pages select parts by id and class: #heading gets the heading, the a.item row in #content is
     * cloned per entry, and its .title and .url divs take the texts. Renaming any of these breaks
     * HistoryPageStep's lookups.
     */
    private static final String HTML = "<!DOCTYPE html>\n"
            + "<html>\n"
            + "<head>\n"
            + "<meta charset=\"utf-8\">\n"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n"
            + "<title></title>\n"
            + "<style>\n"
            + "body{margin:0;padding:8px;font-family:sans-serif;background:#fff;color:#212121}\n"
            + "h1{font-size:20px;margin:8px}\n"
            + ".item{display:block;padding:12px 8px;border-bottom:1px solid #e0e0e0;text-decoration:none;color:inherit}\n"
            + ".title{font-size:16px;overflow:hidden;text-overflow:ellipsis;white-space:nowrap}\n"
            + ".url{font-size:12px;color:#757575;overflow:hidden;text-overflow:ellipsis;white-space:nowrap}\n"
            + ".folder .title{font-weight:bold}\n"
            + ".empty{margin:16px 8px;color:#757575}\n"
            + "</style>\n"
            + "</head>\n"
            + "<body>\n"
            + "<h1 id=\"heading\"></h1>\n"
            + "<div id=\"content\"><a class=\"item\" href=\"\"><div class=\"title\"></div><div class=\"url\"></div></a></div>\n"
            + "</body>\n"
            + "</html>\n";

    public final String provideHtml() {
        return HTML;
    }
}
