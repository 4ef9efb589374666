/*
 * Lists the fixed width:height ratios with stable numeric ids. fromId and fromAspectRatio map an
 * id or an AspectRatio model back to its constant, and each returns null when nothing matches.
 */
package zenteto.soundeditor.music.cutter.audioconverter.data.enums

import zenteto.soundeditor.music.cutter.audioconverter.data.models.AspectRatio

/**
 * The fixed width:height ratios of AspectRatioRepository. id travels in
 * ProcessFileInfo.aspectRatioEnumId.
 */
enum class AspectRatioEnum(val id: Int, val aspectRatioX: Int, val aspectRatioY: Int) {
    ASPECT_RATIO_16_9(1, 16, 9),
    ASPECT_RATIO_9_16(2, 9, 16),
    ASPECT_RATIO_1_1(3, 1, 1),
    ASPECT_RATIO_1_2(4, 1, 2),
    ASPECT_RATIO_2_1(5, 2, 1),
    ASPECT_RATIO_2_3(6, 2, 3),
    ASPECT_RATIO_3_2(7, 3, 2),
    ASPECT_RATIO_3_4(8, 3, 4),
    ASPECT_RATIO_4_3(9, 4, 3),
    ASPECT_RATIO_4_5(10, 4, 5),
    ASPECT_RATIO_5_4(11, 5, 4);

    companion object {
        fun fromId(id: Int): AspectRatioEnum? = entries.firstOrNull { it.id == id }

        /**
         * Both numbers must match exactly, so a 32:18 AspectRatio finds no constant even though it
         * equals 16:9.
         */
        fun fromAspectRatio(aspectRatio: AspectRatio): AspectRatioEnum? = entries.firstOrNull {
            it.aspectRatioX == aspectRatio.aspectRatioX && it.aspectRatioY == aspectRatio.aspectRatioY
        }
    }
}
