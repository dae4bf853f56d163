/*
 * Carries a checked IOException as the cause of an unchecked exception.
 */
package app.exception;

import java.io.IOException;

public class IoWrapperException extends RuntimeException {
    public IoWrapperException(IOException ioException) {
        super(ioException);
    }
}
