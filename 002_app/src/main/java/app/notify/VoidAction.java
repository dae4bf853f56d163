/*
 * Single no-argument, no-result action run through invoke.
 */
package app.notify;

public interface VoidAction {
  void invoke();
}
