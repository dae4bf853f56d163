/*
 * Declares one query reporting whether the implementation is open.
 */
package app.tracking2;

public interface ControllerService {
  boolean isOpen();
}
