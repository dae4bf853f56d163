/*
 * A checked exception that carries only a message string.
 */
package app.mp4;

public class BoxException extends Exception {

    public static final long serialVersionUID = 1L;

    public BoxException(String message) {
        super(message);
    }

}
