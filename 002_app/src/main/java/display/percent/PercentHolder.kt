/*
 * Maps the last two characters of the device ID, read as hex, to a 0–100 value computed once; IDs
 * that fail to parse give 100.
 */
package display.percent

import app.activation2.ISpActivationDataReader

class PercentHolder {

    val percent: Int by lazy {
        val midDecimalNumber = ISpActivationDataReader.getReader().getDeviceId().run {
            runCatching {
                val lastTwoNumber = substring(length - 2)
                // For example, an ID ending in "3f" decodes to 63, which gives 6300 / 255 = 24.
                Integer.decode("0x$lastTwoNumber")
            }.getOrDefault(255)
        } ?: 255
        (midDecimalNumber * 100) / 255
    }

}
