/*
 * Implements AppDatabase on top of Room for one table, output_file. createOpenHelper gives the
 * platform helper a RoomOpenHelper delegate. The delegate creates the schema at version 1 and
 * drops it on destructive migration. It also checks the live table against the expected columns
 * and forwards create, open and destructive-migration events to registered callbacks. Once the
 * database opens, the delegate records it and starts the invalidation tracker. getOutputFileDao
 * lazily builds one DAO shared by all threads, and clearAllTables empties the table and then
 * compacts the file.
 */
package zenteto.soundeditor.music.cutter.audioconverter.data;

import app.outputfile.OutputFileDao;
import app.outputfile.OutputFileDaoImpl;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so the unlocked first read in getOutputFileDao sees either null or a fully
     * constructed DAO, never a half-published one.
     */
    private volatile OutputFileDao _outputFileDao;

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Deleting and vacuuming block on disk I/O, so this check rejects calls from the main
        // thread before any work starts.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a transaction so it commits as one unit; if execSQL throws,
            // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `output_file`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, even after a failed delete. The checkpoint first copies write-ahead
            // log pages into the main file so VACUUM can reclaim the freed space, and the cursor
            // it returns is closed at once.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while the caller still
            // holds an outer transaction that endTransaction did not close.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps declare no shadow tables and no views, so output_file is the only
        // table whose writes are tracked.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "output_file");
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration databaseConfiguration) {
        // Version 1 is the schema version. The two hash strings passed after the delegate identify
        // this schema and are compared with the row kept in room_master_table, to tell whether the
        // database on disk matches before validation or migration runs.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase database) {
                // Every column is NOT NULL without a default, so an insert must supply all fifteen
                // columns besides id. AUTOINCREMENT keeps SQLite from reusing ids of deleted rows.
                database.execSQL("CREATE TABLE IF NOT EXISTS `output_file` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `unique_id` TEXT NOT NULL, `media_store_id` INTEGER NOT NULL, `insert_date` TEXT NOT NULL, `title` TEXT NOT NULL, `path` TEXT NOT NULL, `uri` TEXT NOT NULL, `file_name` TEXT NOT NULL, `file_size` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `file_type` INTEGER NOT NULL, `file_ext` TEXT NOT NULL, `process_type` INTEGER NOT NULL, `isProcess` INTEGER NOT NULL, `isSuccess` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL)");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed key keeps exactly one row, so running creation
                // again overwrites the stored identity hash instead of adding a second row.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4b7fe5ff80dd02bb43a96bdf35d48290')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase database) {
                // Drops the only table, then tells each registered callback about the destructive
                // migration; mCallbacks is null when no callbacks were registered, so the loop is
                // guarded.
                database.execSQL("DROP TABLE IF EXISTS `output_file`");
                List list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onDestructiveMigration(database);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase database) {
                List list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onCreate(database);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase database) {
                // mDatabase is set before the tracker is initialised and before callbacks run, so
                // both already see the open connection.
                AppDatabase_Impl.this.mDatabase = database;
                AppDatabase_Impl.this.internalInitInvalidationTracker(database);
                List list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onOpen(database);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase database) {
                // Clears full-text-search sync triggers before a migration runs; the schema here
                // declares no such tables.
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // Expected layout of output_file with its 16 columns. Each Column takes the name,
                // declared type, not-null flag, primary key position (1 for id, 0 for the rest),
                // default value (none) and a marker of 1 meaning the column comes from the entity.
                HashMap hashMap = new HashMap(16);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("unique_id", new TableInfo.Column("unique_id", "TEXT", true, 0, null, 1));
                hashMap.put("media_store_id", new TableInfo.Column("media_store_id", "INTEGER", true, 0, null, 1));
                hashMap.put("insert_date", new TableInfo.Column("insert_date", "TEXT", true, 0, null, 1));
                hashMap.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
                hashMap.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, null, 1));
                hashMap.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0, null, 1));
                hashMap.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, 1));
                hashMap.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                hashMap.put("file_type", new TableInfo.Column("file_type", "INTEGER", true, 0, null, 1));
                hashMap.put("file_ext", new TableInfo.Column("file_ext", "TEXT", true, 0, null, 1));
                hashMap.put("process_type", new TableInfo.Column("process_type", "INTEGER", true, 0, null, 1));
                hashMap.put("isProcess", new TableInfo.Column("isProcess", "INTEGER", true, 0, null, 1));
                hashMap.put("isSuccess", new TableInfo.Column("isSuccess", "INTEGER", true, 0, null, 1));
                hashMap.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
                // The two empty sets declare that the expected table has no foreign keys and no
                // indices.
                TableInfo tableInfo = new TableInfo("output_file", hashMap, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead = TableInfo.read(database, "output_file");
                // The check compares the expected layout with what is read from the open database.
                // Any difference in a column's name, type affinity, nullability or key position
                // gives an invalid result, whose message lists both layouts.
                if (tableInfo.equals(tableInfoRead)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "output_file(zenteto.soundeditor.music.cutter.audioconverter.data.entities.OutputFileEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase database) {
            }
        }, "4b7fe5ff80dd02bb43a96bdf35d48290", "7e358ceb27ce0193ae1066937b3bd029");
        // Registers the RoomOpenHelper as the callback so the platform helper's create, upgrade
        // and open events reach the delegate above; a null name from the configuration gives an
        // in-memory database.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context)
                .name(databaseConfiguration.name)
                .callback(roomOpenHelper)
                .build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No automatic migrations exist, so the map of specs is ignored and a fresh empty list is
        // returned.
        return new ArrayList();
    }

    @Override // zenteto.soundeditor.music.cutter.audioconverter.data.AppDatabase
    public OutputFileDao getOutputFileDao() {
        OutputFileDao dao;
        // Fast path: once the DAO is built, it is returned without taking the lock.
        if (this._outputFileDao != null) {
            return this._outputFileDao;
        }
        synchronized (this) {
            // Checked again under the lock because another thread may have built the DAO between
            // the first check and entering this block; without it two instances could be created.
            if (this._outputFileDao == null) {
                this._outputFileDao = new OutputFileDaoImpl(this);
            }
            dao = this._outputFileDao;
        }
        return dao;
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required, matching the empty migration list above.
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        // Registers, under the DAO interface, the type converter classes the DAO implementation
        // reports needing, so Room can check they were supplied when the database is built.
        map.put(OutputFileDao.class, OutputFileDaoImpl.getRequiredConverters());
        return map;
    }
}
