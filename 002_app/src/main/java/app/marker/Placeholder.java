/*
 * Empty class with no members or behaviour.
 */
package app.marker;

public class Placeholder {
}
