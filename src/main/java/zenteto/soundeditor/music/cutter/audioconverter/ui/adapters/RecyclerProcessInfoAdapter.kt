/*
 * Lists process entries and gives each row its own nested list of that process's output files. The
 * outer adapter exposes its OutputFileProcessListener internally, so the ProcessInfoFileListener
 * created for each row can forward file actions along with the row's ProcessInfo. Two lookup
 * helpers return a row position, one by equality and one by uniqueId.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import zenteto.soundeditor.music.cutter.audioconverter.data.models.ProcessInfo
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ListItemProcessInfoBinding

class RecyclerProcessInfoAdapter(
    private val context: Context,
    private val processInfoList: ArrayList<ProcessInfo>,
    internal val listener: OutputFileProcessListener
) :
    RecyclerView.Adapter<RecyclerProcessInfoAdapter.ProcessInfoViewHolder>() {
    override fun getItemCount(): Int {
        return processInfoList.size
    }

    fun findItem(processInfo: ProcessInfo): Int? {
        try {
            // indexOf gives -1, not null, when the entry is absent; the null return only follows a
            // caught exception.
            return processInfoList.indexOf(processInfo)
        } catch (e: Exception) {
        }
        return null
    }

    fun findItemWithUniqueID(processInfo: ProcessInfo): Int? {
        try {
            // Matches on uniqueId alone, so a different ProcessInfo instance for the same process
            // is still found, and no match gives -1.
            return processInfoList.indexOfFirst {
                it.uniqueId == processInfo.uniqueId
            }
        } catch (e: Exception) {

        }
        return null
    }

    override fun onBindViewHolder(holder: ProcessInfoViewHolder, position: Int) {
        holder.bind(processInfoList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProcessInfoViewHolder {
        val binding = ListItemProcessInfoBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return ProcessInfoViewHolder(binding)
    }

    inner class ProcessInfoViewHolder(private val binding: ListItemProcessInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(processInfo: ProcessInfo, position: Int) {
            // Each bind creates a new layout manager and nested adapter, so the nested list shows
            // the process's current files and progress whenever this row is rebound.
            val linearLayoutManager = LinearLayoutManager(context)
            binding.recyclerViewProcessFiles.layoutManager = linearLayoutManager
            binding.recyclerViewProcessFiles.adapter = RecyclerProcessFileAdapter(
                context,
                processInfo.outputFileEntities,
                processInfo.sessionId,
                processInfo.uniqueId,
                processInfo.progress,
                ProcessInfoFileListener(this@RecyclerProcessInfoAdapter, processInfo)
            )
        }
    }
}
