/*
 * Runs the consumer on the jsoup document, which changes it in place, then returns the document's
 * outer HTML.
 */
package html;

import kotlin.jvm.functions.Function1;

import org.jsoup.nodes.Document;

public abstract class HtmlRenderer {
    public static final  String render(final Document document,  Function1 consumer){
        consumer.invoke(document);
        return document.outerHtml();
    }
}
