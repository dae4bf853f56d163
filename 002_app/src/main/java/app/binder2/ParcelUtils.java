/*
 * Writes an IInterface into a Parcel as its binder, and writes a null binder when the interface is
 * null.
 */
package app.binder2;

import android.os.IInterface;
import android.os.Parcel;

public class ParcelUtils {
    static {
        ParcelUtils.class.getClassLoader();
    }

    public static void writeBinder(Parcel dest, IInterface val) {
        if (val == null) {
            dest.writeStrongBinder(null);
        } else {
            dest.writeStrongBinder(val.asBinder());
        }
    }
}
