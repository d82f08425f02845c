package html;

import fn.DocumentConsumer;

import org.jsoup.nodes.Document;

public abstract class HtmlRenderer {
    /**
     * The consumer may change the document first; the result is serialized after it returns.
     */
    public static final  String render(final Document document,  DocumentConsumer consumer){
        consumer.invoke(document);
        return document.outerHtml();
    }
}
