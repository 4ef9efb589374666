package random

import kotlin.random.Random

/**
 * Random numbers for the decorative waveform bars.
 */
object RandomUtils {

    /** A random Int from [from] (inclusive) to [until] (exclusive). */
    fun nextInt(from: Int, until: Int): Int = Random.nextInt(from, until)
}
