package zenteto.soundeditor.music.cutter.audioconverter.utils

import java.util.Date
import java.util.concurrent.TimeUnit

object DateDiffCalculator {

    /**
     * Calculate the elapsed time between 2 dates
     *
     * @param dateBig the latest of the 2 dates
     * @param dateSmall the earlier of the 2 dates
     * @param timeUnit the unit in which you want the diff
     * @return the diff value, in the provided unit
     */
    fun getElapsed(dateBig: Date, dateSmall: Date, timeUnit: TimeUnit): Long {
        // The result is negative when dateBig is earlier. convert truncates, so 47 hours gives 1
        // day.
        val diffInMillis = (dateBig.time - dateSmall.time)
        return timeUnit.convert(diffInMillis, TimeUnit.MILLISECONDS)
    }
}
