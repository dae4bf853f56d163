/*
 * Writes a list of Page messages as field 0 and reads it back, using a one-element prototype list
 * that is built on the first read and shared by every instance.
 */
package app.proto;

import java.util.ArrayList;

public final class PageList extends Message2
implements Cloneable {
    public ArrayList<Page> pages = null;
    // Prototype list whose single element tells the reader which type to decode
    public static ArrayList<Page> defaultPages;

    public PageList() {
    }

    @Override
    public final void writeTo(OutputWriter writer) {
        writer.write(this.pages, 0);
    }

    @Override
    public final void mergeFrom(InputReader reader) {
        // The prototype is created lazily, on the first read only.
        if (defaultPages == null) {
            defaultPages = new ArrayList<>();

            Page localPage = new Page();

            defaultPages.add(localPage);
        }

        // Replaces any earlier pages rather than adding to them.
        this.pages = ((ArrayList) reader.read(defaultPages, 0, true));
    }

    /**
     * The text form gets no fields, so pages never appear in it.
     */
    @Override
    public final void appendFields(StringBuilder builder, int indent) {
    }
}
