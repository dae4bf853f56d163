/*
 * Session state for extraction: a content source, the settings it reports, and a message queue.
 * The queue is a BoundedList with maxSize 0, so hasCapacity is false from the start.
 */
package app.extractor.util;

public class ExtractorSession {
    public BoundedList queue;
    public ContentSource source;
    public TextNormalizer settings;

    public ExtractorSession(ContentSource source) {
        this.source = source;
        this.settings = source.getSettings();
        this.queue = new BoundedList(0, 0);
    }

    public static ExtractorSession createDefault() {
        return new ExtractorSession(new DefaultContentSource());
    }

}
