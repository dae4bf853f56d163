/*
 * Argument-free boolean check through isSatisfied.
 */
package util.functional;

public interface Condition {
  boolean isSatisfied();
}
