/*
 * Holds one public static InstanceHolder reference, null until something assigns it.
 */
package app.databinding5;

public class InstanceHolder {

    public static InstanceHolder instance;
}
