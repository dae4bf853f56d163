/*
 * No-argument, no-result unit of work invoked through run.
 */
package util.functional;

public interface Task {
  void run();
}
