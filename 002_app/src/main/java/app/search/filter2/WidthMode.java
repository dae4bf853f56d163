/*
 * Two width modes, Fixed and Wrap, as enum constants.
 */
package app.search.filter2;

public enum WidthMode {
  Fixed,
  Wrap;
}
