package math

import kotlin.math.roundToLong

/**
 * Small numeric helpers.
 */
object MathUtils {

    /** Whole percent of a 0..100 Float, kept within 0..100 (NaN gives 0). */
    fun toPercent(value: Float): Int = value.toInt().coerceIn(0, 100)

    /** Nearest Long; throws for NaN like kotlin.math.roundToLong. */
    fun roundToLong(value: Float): Long = value.roundToLong()
}
