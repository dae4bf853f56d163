/*
 * Marks list entries as Serializable, each reporting an integer item type.
 */
package app.binding.handler;

import java.io.Serializable;

public interface  Item  extends Serializable {

    abstract int getItemType();
}
