/*
 * Immutable descriptor for one converter: its name, and resource ids for its title, icon and
 * background. It also holds the output file type, category and view type, all fixed at
 * construction.
 */
package zenteto.soundeditor.music.cutter.audioconverter.data.models

import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ConverterCategoryEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ConverterTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ConverterViewType
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.FileTypeEnum

/**
 * Equality and hashCode come from all eight constructor fields, so two instances with matching
 * values compare equal.
 */
data class Converter(
    val name: String,
    val titleResId: Int,
    val converterTypeEnum: ConverterTypeEnum,
    val drawableIcon: Int,
    val drawableBg: Int,
    val outputFileType: FileTypeEnum,
    val converterCategoryEnum: ConverterCategoryEnum,
    val converterViewType: ConverterViewType
)
