/*
 * Callbacks for per-file commands on an OutputFileEntity, one method each for share, rename,
 * delete, info, move, favorite and open-with, each receiving only the entity.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.adapters;

import zenteto.soundeditor.music.cutter.audioconverter.data.entities.OutputFileEntity;

public interface OutputFileMenuListener {
    void onFileShare(OutputFileEntity item);

    void onFileRename(OutputFileEntity item);

    void onFileDelete(OutputFileEntity item);

    void onFileInfo(OutputFileEntity item);

    void onFileMove(OutputFileEntity item);

    void onFileFavorite(OutputFileEntity item);

    void onFileOpenWith(OutputFileEntity item);
}
