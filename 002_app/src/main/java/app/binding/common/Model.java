/*
 * Marker type: implementers become Java-serializable and gain no methods.
 */
package app.binding.common;

import java.io.Serializable;

public interface Model extends Serializable {
}
