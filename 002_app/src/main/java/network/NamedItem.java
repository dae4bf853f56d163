/*
 * Declares a title and a subtitle that implementers supply as strings.
 */
package network;

public interface NamedItem {

    String getTitle();


    String getSubtitle();
}
