/*
 * Pairs an integer code with a message that is either given directly or built with String.format.
 */
package app.extractor.util;

public class CodedMessage {
    public int code;
    public String message;

    public CodedMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * For example, code 3 with pattern "%d items" and argument 2 makes toString return "3: 2
     * items".
     */
    public CodedMessage(int code, String pattern, Object... arguments) {
        this.message = String.format(pattern, arguments);
        this.code = code;
    }

    @Override
    public String toString() {
        return this.code + ": " + this.message;
    }
}
