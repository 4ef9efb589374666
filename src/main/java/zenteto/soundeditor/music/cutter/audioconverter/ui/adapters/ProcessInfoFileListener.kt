/*
 * Turns the file menu callbacks from a nested file list into calls on the outer process adapter's
 * listener, so each file action arrives with the ProcessInfo of the row that holds it. One
 * instance is built for each bound process row and keeps both that adapter and that row's info.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.adapters

import zenteto.soundeditor.music.cutter.audioconverter.data.entities.OutputFileEntity
import zenteto.soundeditor.music.cutter.audioconverter.data.models.ProcessInfo

class ProcessInfoFileListener(private val adapter: RecyclerProcessInfoAdapter, private val info: ProcessInfo): OutputFileMenuListener {
    override fun onFileShare(outputFileEntity: OutputFileEntity) {
        // Share is the only route that passes the file alone, without the captured info.
        adapter.listener.onFileSelected(outputFileEntity)
    }

    override fun onFileRename(outputFileEntity: OutputFileEntity) {
        adapter.listener.onProcessPaused(info, outputFileEntity)
    }

    override fun onFileDelete(outputFileEntity: OutputFileEntity) {
        adapter.listener.onProcessProgress(info, outputFileEntity)
    }

    override fun onFileInfo(outputFileEntity: OutputFileEntity) {
        adapter.listener.onProcessQueued(info, outputFileEntity)
    }

    override fun onFileMove(outputFileEntity: OutputFileEntity) {
        adapter.listener.onProcessStarted(info, outputFileEntity)
    }

    override fun onFileFavorite(outputFileEntity: OutputFileEntity) {
        adapter.listener.onProcessFailed(info, outputFileEntity)
    }

    override fun onFileOpenWith(outputFileEntity: OutputFileEntity) {
        adapter.listener.onProcessResumed(info, outputFileEntity)
    }
}
