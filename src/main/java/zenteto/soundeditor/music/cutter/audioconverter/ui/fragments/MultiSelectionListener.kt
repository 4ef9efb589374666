package zenteto.soundeditor.music.cutter.audioconverter.ui.fragments

/**
 * What MultiSelectionToolbarFragment tells the list that owns it: the toolbar opened, its play or
 * options button was pressed, or it closed.
 */
interface MultiSelectionListener {
    fun onOpen()
    fun onPlay()
    fun onOptions()
    fun onClose()
}
