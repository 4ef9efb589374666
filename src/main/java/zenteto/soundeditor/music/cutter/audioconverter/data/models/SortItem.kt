/*
 * Holds one sort option with its mutable reverse and selected flags.
 */
package zenteto.soundeditor.music.cutter.audioconverter.data.models

data class SortItem(
    val nameId: String,
    val nameSort: String,
    var isReverse: Boolean,
    var isSelected: Boolean
)
