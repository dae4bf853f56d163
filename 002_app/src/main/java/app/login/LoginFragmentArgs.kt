/*
 * Carries the two login navigation arguments and converts them to and from a Bundle. toBundle
 * stores each value under a fixed string key. It picks Parcelable or Serializable storage by
 * testing the declared class, not the runtime object. fromBundle reads the same keys back and
 * rejects a missing key, a null value or an unsupported type with an exception. equals, hashCode
 * and toString cover both fields.
 */
package app.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import com.ixvonex.module.account_impl.page.login.LoginMode
import java.io.Serializable
import kotlin.jvm.JvmStatic

class LoginFragmentArgs(val lanvoTix: ILanvoTixTransmit,
                        val loginMode: LoginMode,
) : NavArgs {
    /**
     * Parcelable is tested before Serializable, so a type implementing both is stored as
     * Parcelable; if lanvoTix's type implements neither, the exception is thrown before loginMode
     * is written.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ILanvoTixTransmit::class.java)) {
            result.putParcelable("lanvoTix", this.lanvoTix as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ILanvoTixTransmit::class.java)) {
            result.putSerializable("lanvoTix", this.lanvoTix as Serializable)
        } else {
            throw UnsupportedOperationException(ILanvoTixTransmit::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The keys written here must match the ones fromBundle looks up, or reading back fails
        // with the missing-argument exception.
        if (Parcelable::class.java.isAssignableFrom(LoginMode::class.java)) {
            result.putParcelable("loginMode", this.loginMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoginMode::class.java)) {
            result.putSerializable("loginMode", this.loginMode as Serializable)
        } else {
            throw UnsupportedOperationException(LoginMode::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginFragmentArgs) return false

        if (lanvoTix != other.lanvoTix) return false
        if (loginMode != other.loginMode) return false

        return true
    }

    /**
     * Built from the same two fields equals compares, so equal args give equal hashes.
     */
    override fun hashCode(): Int {
        var result = lanvoTix.hashCode()
        result = 31 * result + loginMode.hashCode()
        return result
    }

    override fun toString(): String {
        return "LoginFragmentArgs(lanvoTix=$lanvoTix, loginMode=$loginMode)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            // The Bundle unmarshals stored Parcelable and Serializable objects with this class
            // loader, so the classes of this module can be resolved when the values are read.
            bundle.classLoader = LoginFragmentArgs::class.java.classLoader
            val __lanvoTix : ILanvoTixTransmit?
            if (bundle.containsKey("lanvoTix")) {
                if (Parcelable::class.java.isAssignableFrom(ILanvoTixTransmit::class.java) ||
                    Serializable::class.java.isAssignableFrom(ILanvoTixTransmit::class.java)) {
                    // The untyped get is cast to the nullable type; a non-null value of another
                    // class throws ClassCastException here rather than the null-check message.
                    __lanvoTix = bundle.get("lanvoTix") as ILanvoTixTransmit?
                    if (__lanvoTix == null) {
                        throw IllegalArgumentException("Argument \"lanvoTix\" is marked as non-null " +
                            "but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(ILanvoTixTransmit::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"lanvoTix\" is missing " +
                    "and does not have an android:defaultValue")
            }
            val __loginMode : LoginMode?
            if (bundle.containsKey("loginMode")) {
                if (Parcelable::class.java.isAssignableFrom(LoginMode::class.java) ||
                    Serializable::class.java.isAssignableFrom(LoginMode::class.java)) {
                    __loginMode = bundle.get("loginMode") as LoginMode?
                    if (__loginMode == null) {
                        throw IllegalArgumentException("Argument \"loginMode\" is marked as non-null " +
                            "but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(LoginMode::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"loginMode\" is missing and does " +
                    "not have an android:defaultValue")
            }
            // Every path that leaves either local unset or null throws, so both are non-null here
            // and the constructor gets them without further checks.
            return LoginFragmentArgs(__lanvoTix, __loginMode)
        }
    }
}
