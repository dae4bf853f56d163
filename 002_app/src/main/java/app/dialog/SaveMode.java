/*
 * Declares two serializable save modes, Append and Cover.
 */
package app.dialog;

import java.io.Serializable;

public enum SaveMode implements Serializable {
    Append, Cover
}
