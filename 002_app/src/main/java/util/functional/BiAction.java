/*
 * Two-argument operation with no result, invoked through perform.
 */
package util.functional;

public interface BiAction<T1, T2> {
  void perform(T1 param1, T2 param2);
}
