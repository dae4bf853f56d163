/*
 * Moves the single required navigation argument, a transmit object under the key "lanvoTix", into
 * and out of a Bundle. toBundle stores it as Serializable, and fromBundle rebuilds it after
 * checking, in order, that the key exists, that the interface type can be carried in a Bundle, and
 * that the stored value is not null. Each failed check throws instead of returning partial
 * arguments.
 */
package account

import android.os.Bundle
import android.os.Parcelable
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import java.io.Serializable
import androidx.navigation.NavArgs

data class AccountManagerFragmentArgs(val lanvoTix: ILanvoTixTransmit) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putSerializable("lanvoTix", this.lanvoTix)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountManagerFragmentArgs {
            // Set before reading so that deserializing the stored object can resolve classes from
            // this module.
            bundle.classLoader = AccountManagerFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("lanvoTix")) throw IllegalArgumentException("Required argument \"lanvoTix\" is missing and does not have an android:defaultValue")
            // Checks the declared interface type, not the stored value, so it passes or fails the
            // same way on every call.
            if (!Parcelable::class.java.isAssignableFrom(ILanvoTixTransmit::class.java) && !Serializable::class.java.isAssignableFrom(ILanvoTixTransmit::class.java)) throw UnsupportedOperationException(
                ILanvoTixTransmit::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
            // The key is known to exist at this point, so a null here means null itself was stored
            // under it.
            val lanvoTix = bundle["lanvoTix"] as ILanvoTixTransmit?
                ?: throw IllegalArgumentException("Argument \"lanvoTix\" is marked as non-null but was passed a null value.")
            return AccountManagerFragmentArgs(lanvoTix)
        }
    }
}
