/*
 * Declares the reads and writes for output_file rows as OutputFileEntity objects: lookups by
 * file_type, by file_type plus process_type, or by id, with both list queries returning rows from
 * largest id to smallest.
 */
package app.outputfile;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import zenteto.soundeditor.music.cutter.audioconverter.data.entities.OutputFileEntity;

@Dao
public interface OutputFileDao {

    @Query("select * from output_file where file_type=:type order by id DESC")
    List<OutputFileEntity> getByFileType(int type);

    @Query("select * from output_file where file_type=:type and process_type=:process order by id DESC")
    List<OutputFileEntity> getByTypeAndProcess(int type,int process);

    @Query("select * from output_file where id=:id")
    OutputFileEntity getById(long id);

    /**
     * ABORT makes an insert that breaks a constraint fail with an exception instead of replacing
     * or skipping the row; the returned long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insert(OutputFileEntity outputFile);

    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(OutputFileEntity outputFile);

    @Delete
    void delete(OutputFileEntity outputFile);

}
