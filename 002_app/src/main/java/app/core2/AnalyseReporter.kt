/*
 * Declares one report call that takes an activity, analysis info that may be null, and a transmit;
 * its companion has no members.
 */
package app.core2

import androidx.appcompat.app.AppCompatActivity
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import com.ixvonex.extractor.base.ytb.model.IAnalyseInfo

interface AnalyseReporter {

    fun report(
        activityHolder: AppCompatActivity,
        info: IAnalyseInfo?,
        transmit: ILanvoTixTransmit
    )

    companion object
}
