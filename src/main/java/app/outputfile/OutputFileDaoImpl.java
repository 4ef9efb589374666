/*
 * Implements the output_file reads and writes on top of a RoomDatabase. The constructor builds an
 * insert adapter, an update adapter and a delete adapter, and each one binds an OutputFileEntity's
 * fields to numbered SQL parameters. The read methods bind their arguments to pooled queries and
 * turn each cursor row back into an entity. Dates go through the shared DateConverter in both
 * directions and are stored as text in insert_date, while the three flags are stored as 0/1
 * integers. Each write runs in its own transaction, which is committed only when the adapter call
 * returns without throwing, and each read closes its cursor and releases its statement even when
 * mapping fails.
 */
package app.outputfile;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import converters.DateConverter;
import zenteto.soundeditor.music.cutter.audioconverter.data.entities.OutputFileEntity;

public final class OutputFileDaoImpl implements OutputFileDao {
    /**
     * Database every adapter and query here runs against; it also owns the transactions opened by
     * insert, update and delete.
     */
    public final RoomDatabase __db;

    /**
     * Reused for every insert; it compiles the INSERT text once and binds a fresh entity on each
     * call.
     */
    public final EntityInsertionAdapter<OutputFileEntity> __insertionAdapterOfOutputFileEntity;

    /**
     * Deletes by primary key only, so the other fields of the entity passed in have no effect.
     */
    public final EntityDeletionOrUpdateAdapter<OutputFileEntity> __deletionAdapterOfOutputFileEntity;

    public final EntityDeletionOrUpdateAdapter<OutputFileEntity> __updateAdapterOfOutputFileEntity;

    /**
     * Statement that clears every row of output_file, built once in the constructor.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Single converter instance used both when binding insert_date on writes and when parsing it
     * back on reads, so both directions use the same text form.
     */
    public final DateConverter converter = new DateConverter();

    public OutputFileDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The adapters are created here because they need __db, and they read the converter field,
        // which is already set by its initializer before the constructor body runs.
        this.__insertionAdapterOfOutputFileEntity = new EntityInsertionAdapter<OutputFileEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an entity that has not been saved
                // yet (id 0) is inserted without an explicit id and the database chooses one,
                // while any nonzero id is inserted as given.
                return "INSERT OR ABORT INTO `output_file` (`id`,`unique_id`,`media_store_id`,`insert_date`,`title`,`path`,`uri`,`file_name`,`file_size`,`duration`,`file_type`,`file_ext`,`process_type`,`isProcess`,`isSuccess`,`isSelected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OutputFileEntity value) {
                // Parameter positions 1 to 16 must match the column order in the INSERT text
                // above; adding or reordering a column means changing both together.
                stmt.bindLong(1, value.getId());
                stmt.bindString(2, value.getUniqueId());
                stmt.bindLong(3, value.getMediaStoreId());
                // When the converter returns null for the entity's date, the column is bound as
                // SQL NULL instead of a string.
                final String _tmp = converter.dateToString(value.getInsertDate());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                stmt.bindString(5, value.getTitle());
                stmt.bindString(6, value.getPath());
                stmt.bindString(7, value.getUri());
                stmt.bindString(8, value.getFileName());
                stmt.bindLong(9, value.getFileSize());
                stmt.bindLong(10, value.getDuration());
                stmt.bindLong(11, value.getFileType());
                stmt.bindString(12, value.getFileExt());
                // The process_type column is filled from getConverterType, and the read methods
                // put it back into the same constructor slot, so the two names refer to one value.
                stmt.bindLong(13, value.getConverterType());
                // Flags are stored as integers: true becomes 1 and false becomes 0.
                final int _tmp_1 = value.isProcess() ? 1 : 0;
                stmt.bindLong(14, _tmp_1);
                final int _tmp_2 = value.isSuccess() ? 1 : 0;
                stmt.bindLong(15, _tmp_2);
                final int _tmp_3 = value.isSelected() ? 1 : 0;
                stmt.bindLong(16, _tmp_3);
            }
        };
        // Adapter behind delete(); its single parameter is the entity's id.
        this.__deletionAdapterOfOutputFileEntity = new EntityDeletionOrUpdateAdapter<OutputFileEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `output_file` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OutputFileEntity value) {
                stmt.bindLong(1, value.getId());
            }
        };
        // Adapter behind update(); every column is rewritten from the entity, including id itself.
        this.__updateAdapterOfOutputFileEntity = new EntityDeletionOrUpdateAdapter<OutputFileEntity>(__db) {
            @Override
            public String createQuery() {
                // WHERE `id` = ? matches on the id bound in slot 17; OR ABORT makes a constraint
                // conflict throw instead of being resolved silently.
                return "UPDATE OR ABORT `output_file` SET `id` = ?,`unique_id` = ?,`media_store_id` = ?,`insert_date` = ?,`title` = ?,`path` = ?,`uri` = ?,`file_name` = ?,`file_size` = ?,`duration` = ?,`file_type` = ?,`file_ext` = ?,`process_type` = ?,`isProcess` = ?,`isSuccess` = ?,`isSelected` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OutputFileEntity value) {
                stmt.bindLong(1, value.getId());
                stmt.bindString(2, value.getUniqueId());
                stmt.bindLong(3, value.getMediaStoreId());
                final String _tmp = converter.dateToString(value.getInsertDate());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                stmt.bindString(5, value.getTitle());
                stmt.bindString(6, value.getPath());
                stmt.bindString(7, value.getUri());
                stmt.bindString(8, value.getFileName());
                stmt.bindLong(9, value.getFileSize());
                stmt.bindLong(10, value.getDuration());
                stmt.bindLong(11, value.getFileType());
                stmt.bindString(12, value.getFileExt());
                stmt.bindLong(13, value.getConverterType());
                final int _tmp_1 = value.isProcess() ? 1 : 0;
                stmt.bindLong(14, _tmp_1);
                final int _tmp_2 = value.isSuccess() ? 1 : 0;
                stmt.bindLong(15, _tmp_2);
                final int _tmp_3 = value.isSelected() ? 1 : 0;
                stmt.bindLong(16, _tmp_3);
                // The id is bound a second time for the WHERE clause, after the 16 SET values, so
                // the row to change is found by the entity's own id; if no row has that id,
                // nothing is written and no error is raised.
                stmt.bindLong(17, value.getId());
            }
        };
        // Shared statement with no parameters; the SQL is compiled on first use and then reused.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from output_file";
                return _query;
            }
        };
    }

    /**
     * Reports no converter classes; the DateConverter used here is created directly as a field
     * instead.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<OutputFileEntity> getByFileType(int type) {
        // The single ? takes the file type; results come back from largest id to smallest.
        final String _sql = "select * from output_file where file_type=? order by id DESC";
        // Takes a statement with one argument slot from Room's pool; it has to be released in the
        // finally block below so it can go back to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        // Throws if called inside a suspending (coroutine) transaction, where a blocking query on
        // this thread is not allowed.
        __db.assertNotSuspendingTransaction();
        // The false flag leaves the cursor uncopied and null means the query can't be cancelled;
        // the cursor is read lazily inside the try block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once per query instead of once per row; each lookup
            // throws if the result has no column with that name.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
            final int _cursorIndexOfMediaStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_store_id");
            final int _cursorIndexOfInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_date");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
            final int _cursorIndexOfFileExt = CursorUtil.getColumnIndexOrThrow(_cursor, "file_ext");
            final int _cursorIndexOfConverterType = CursorUtil.getColumnIndexOrThrow(_cursor, "process_type");
            final int _cursorIndexOfIsProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "isProcess");
            final int _cursorIndexOfIsSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuccess");
            final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
            // The list is sized to the row count up front; when nothing matches, the loop below
            // never runs and an empty list is returned, never null.
            final List<OutputFileEntity> _result = new ArrayList<OutputFileEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final OutputFileEntity _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpUniqueId;
                _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
                final long _tmpMediaStoreId;
                _tmpMediaStoreId = _cursor.getLong(_cursorIndexOfMediaStoreId);
                final Date _tmpInsertDate;
                final String _tmp;
                // A NULL insert_date is passed to the converter as a null string instead of being
                // read with getString.
                if (_cursor.isNull(_cursorIndexOfInsertDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfInsertDate);
                }
                // Any row whose date converts to null stops the whole read with an
                // IllegalStateException, so one bad row makes the method return no list at all.
                _tmpInsertDate = converter.stringToDate(_tmp);
                if (_tmpInsertDate == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpPath;
                _tmpPath = _cursor.getString(_cursorIndexOfPath);
                final String _tmpUri;
                _tmpUri = _cursor.getString(_cursorIndexOfUri);
                final String _tmpFileName;
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final int _tmpFileType;
                _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
                final String _tmpFileExt;
                _tmpFileExt = _cursor.getString(_cursorIndexOfFileExt);
                final int _tmpConverterType;
                _tmpConverterType = _cursor.getInt(_cursorIndexOfConverterType);
                // The constructor takes 13 values; the three flags are not among them and are
                // applied through setters after the object exists.
                _item = new OutputFileEntity(_tmpId,_tmpUniqueId,_tmpMediaStoreId,_tmpInsertDate,_tmpTitle,_tmpPath,_tmpUri,_tmpFileName,_tmpFileSize,_tmpDuration,_tmpFileType,_tmpFileExt,_tmpConverterType);
                final boolean _tmpIsProcess;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsProcess);
                // Any nonzero integer counts as true: 1 gives true, 0 gives false, and a stored 2
                // would also give true.
                _tmpIsProcess = _tmp_1 != 0;
                _item.setProcess(_tmpIsProcess);
                final boolean _tmpIsSuccess;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsSuccess);
                _tmpIsSuccess = _tmp_2 != 0;
                _item.setSuccess(_tmpIsSuccess);
                final boolean _tmpIsSelected;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsSelected);
                _tmpIsSelected = _tmp_3 != 0;
                _item.setSelected(_tmpIsSelected);
                _result.add(_item);
            }
            // The finally block still runs after this return, so the cursor is closed and the
            // statement released before the caller gets the list.
            return _result;
        } finally {
            // Cursor is closed before the statement goes back to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<OutputFileEntity> getByTypeAndProcess(int type,int process) {
        // Two placeholders: the first is bound to the file type and the second to process_type, in
        // the order they appear in the SQL.
        final String _sql = "select * from output_file where file_type=? and process_type=? order by id DESC";
        // Acquired with two argument slots to match the two placeholders in the query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        _argIndex = 2;
        // Slot numbers start at 1, so process goes into slot 2; binding it to 1 would overwrite
        // the type filter.
        _statement.bindLong(_argIndex, process);
        // Same guard as the other reads: the query may not run inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
            final int _cursorIndexOfMediaStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_store_id");
            final int _cursorIndexOfInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_date");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
            final int _cursorIndexOfFileExt = CursorUtil.getColumnIndexOrThrow(_cursor, "file_ext");
            final int _cursorIndexOfConverterType = CursorUtil.getColumnIndexOrThrow(_cursor, "process_type");
            final int _cursorIndexOfIsProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "isProcess");
            final int _cursorIndexOfIsSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuccess");
            final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
            // Mapping from here on matches getByFileType exactly; a change to the columns must be
            // made in all three read methods.
            final List<OutputFileEntity> _result = new ArrayList<OutputFileEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final OutputFileEntity _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpUniqueId;
                _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
                final long _tmpMediaStoreId;
                _tmpMediaStoreId = _cursor.getLong(_cursorIndexOfMediaStoreId);
                final Date _tmpInsertDate;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfInsertDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfInsertDate);
                }
                // As in the other reads, a date that converts to null aborts the whole query with
                // an exception.
                _tmpInsertDate = converter.stringToDate(_tmp);
                if (_tmpInsertDate == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpPath;
                _tmpPath = _cursor.getString(_cursorIndexOfPath);
                final String _tmpUri;
                _tmpUri = _cursor.getString(_cursorIndexOfUri);
                final String _tmpFileName;
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final int _tmpFileType;
                _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
                final String _tmpFileExt;
                _tmpFileExt = _cursor.getString(_cursorIndexOfFileExt);
                final int _tmpConverterType;
                _tmpConverterType = _cursor.getInt(_cursorIndexOfConverterType);
                _item = new OutputFileEntity(_tmpId,_tmpUniqueId,_tmpMediaStoreId,_tmpInsertDate,_tmpTitle,_tmpPath,_tmpUri,_tmpFileName,_tmpFileSize,_tmpDuration,_tmpFileType,_tmpFileExt,_tmpConverterType);
                final boolean _tmpIsProcess;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsProcess);
                _tmpIsProcess = _tmp_1 != 0;
                _item.setProcess(_tmpIsProcess);
                final boolean _tmpIsSuccess;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsSuccess);
                _tmpIsSuccess = _tmp_2 != 0;
                _item.setSuccess(_tmpIsSuccess);
                final boolean _tmpIsSelected;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsSelected);
                _tmpIsSelected = _tmp_3 != 0;
                _item.setSelected(_tmpIsSelected);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public OutputFileEntity getById(long id) {
        // At most one entity comes back even if several rows share the id, because only the first
        // row is read.
        final String _sql = "select * from output_file where id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        // Lookup by primary key without copying the cursor; it is closed in the finally block
        // whether or not a row was found.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
            final int _cursorIndexOfMediaStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_store_id");
            final int _cursorIndexOfInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_date");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
            final int _cursorIndexOfFileExt = CursorUtil.getColumnIndexOrThrow(_cursor, "file_ext");
            final int _cursorIndexOfConverterType = CursorUtil.getColumnIndexOrThrow(_cursor, "process_type");
            final int _cursorIndexOfIsProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "isProcess");
            final int _cursorIndexOfIsSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuccess");
            final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
            final OutputFileEntity _result;
            // moveToFirst returns false on an empty result, which sends control to the null branch
            // below.
            if(_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpUniqueId;
                _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
                final long _tmpMediaStoreId;
                _tmpMediaStoreId = _cursor.getLong(_cursorIndexOfMediaStoreId);
                final Date _tmpInsertDate;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfInsertDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfInsertDate);
                }
                _tmpInsertDate = converter.stringToDate(_tmp);
                if (_tmpInsertDate == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpPath;
                _tmpPath = _cursor.getString(_cursorIndexOfPath);
                final String _tmpUri;
                _tmpUri = _cursor.getString(_cursorIndexOfUri);
                final String _tmpFileName;
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final int _tmpFileType;
                _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
                final String _tmpFileExt;
                _tmpFileExt = _cursor.getString(_cursorIndexOfFileExt);
                final int _tmpConverterType;
                _tmpConverterType = _cursor.getInt(_cursorIndexOfConverterType);
                // Builds the single entity straight into _result; the flags are set on it after
                // construction, as in the list queries.
                _result = new OutputFileEntity(_tmpId,_tmpUniqueId,_tmpMediaStoreId,_tmpInsertDate,_tmpTitle,_tmpPath,_tmpUri,_tmpFileName,_tmpFileSize,_tmpDuration,_tmpFileType,_tmpFileExt,_tmpConverterType);
                final boolean _tmpIsProcess;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsProcess);
                _tmpIsProcess = _tmp_1 != 0;
                _result.setProcess(_tmpIsProcess);
                final boolean _tmpIsSuccess;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsSuccess);
                _tmpIsSuccess = _tmp_2 != 0;
                _result.setSuccess(_tmpIsSuccess);
                final boolean _tmpIsSelected;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsSelected);
                _tmpIsSelected = _tmp_3 != 0;
                _result.setSelected(_tmpIsSelected);
            } else {
                // No row with that id gives null instead of an exception, so callers have to check
                // the result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long insert(OutputFileEntity outputFile) {
        // Writes also refuse to run inside a suspending transaction before opening their own
        // transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If the insert is aborted by a constraint, the exception skips
            // setTransactionSuccessful, so endTransaction rolls the insert back and the exception
            // reaches the caller.
            long _result = __insertionAdapterOfOutputFileEntity.insertAndReturnId(outputFile);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // endTransaction commits only when setTransactionSuccessful ran; otherwise it rolls
            // back, and either way the transaction is always closed.
            __db.endTransaction();
        }
    }

    @Override
    public void delete(OutputFileEntity outputFile) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deletes the row whose id equals the entity's id; the count of deleted rows is
            // ignored, so a missing row is not reported.
            __deletionAdapterOfOutputFileEntity.handle(outputFile);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(OutputFileEntity outputFile) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the UPDATE built in the constructor; zero matched rows commits without error,
            // while a constraint conflict throws and rolls the update back.
            __updateAdapterOfOutputFileEntity.handle(outputFile);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

}
