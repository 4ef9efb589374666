package zenteto.soundeditor.music.cutter.audioconverter.data.enums

/**
 * Output quality for resizing; MediaUtils.getResolution maps it with an AspectRatioEnum to a size.
 */
enum class QualityEnum {
    HIGH_QUALITY,
    MEDIUM_QUALITY,
    LOW_QUALITY
}
