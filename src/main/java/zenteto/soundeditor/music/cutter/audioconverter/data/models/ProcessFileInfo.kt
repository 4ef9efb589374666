/*
 * Bundles one processing job's input and output files with its settings, keeping enum choices as
 * Int ids that may be null for audio, video and bitrate.
 */
package zenteto.soundeditor.music.cutter.audioconverter.data.models

/**
 * copy() shares the same ArrayLists, so changing one copy's list changes the other's; defaults are
 * speed 1.0f and volume 100.
 */
data class ProcessFileInfo(
    val inputFileInfoList: ArrayList<InputFileInfo>,
    val outputFileInfoList: ArrayList<OutputFileInfo>,
    val fileTypeEnumId: Int,
    val audioFormatEnumId: Int?,
    val videoFormatEnumId: Int?,
    val timeInfo: TimeInfo,
    val resolution: Resolution = Resolution(),
    val converterTypeEnumId: Int,
    val bitrateEnumId: Int?,
    val bitrate: Long = 0L,
    val aspectRatioEnumId: Int? = null,
    val playbackSpeed: Float = 1.0f,
    val volume: Int = 100,
    val aspectRatio: AspectRatio = AspectRatio(),
    val processBackground: ProcessBackground = ProcessBackground(),
)
