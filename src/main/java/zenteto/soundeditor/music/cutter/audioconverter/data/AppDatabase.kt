/*
 * Defines the Room database that holds the output_file table and hands out one shared instance.
 * getInstance builds the instance lazily under a lock, destroyDataBase closes and clears it, and
 * outputFileDao gives access to the table.
 */
package zenteto.soundeditor.music.cutter.audioconverter.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import app.outputfile.OutputFileDao
import converters.DateConverter
import zenteto.soundeditor.music.cutter.audioconverter.data.entities.OutputFileEntity
import logging.AppLogger

@Database(
    entities = [
        OutputFileEntity::class,
    ],
    version = 1
)
@TypeConverters(DateConverter::class)
abstract class AppDatabase : RoomDatabase() {

    companion object {
        private const val DATABASE_NAME = "db_mp3_converter"
        const val TABLE_OUTPUT_FILE = "output_file"
        /**
         * Volatile makes a write to INSTANCE from one thread visible to reads on other threads.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        @Synchronized
        fun getInstance(context: Context?): AppDatabase {
            // With a null context and no instance yet, nothing is built and the !! below throws a
            // NullPointerException. Once an instance exists, the context argument is ignored.
            if (INSTANCE == null && context != null) {
                INSTANCE =
                    Room.databaseBuilder(context, AppDatabase::class.java, DATABASE_NAME)
                        .addCallback(object : Callback() {
                            // Room calls this only when the database file is first created, not on
                            // every open.
                            override fun onCreate(db: SupportSQLiteDatabase) {
                                super.onCreate(db)
                                AppLogger.info("Room Database created")
                            }
                        })
                        .build()
            }
            return INSTANCE!!
        }
    }

    /**
     * Closes the shared database and drops the reference. The next getInstance builds a
     * new database.
     */
    fun destroyDataBase() {
        INSTANCE?.close()
        INSTANCE = null
    }

    abstract val outputFileDao: OutputFileDao
}
