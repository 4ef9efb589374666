/*
 * Defines a Room row for the output_file table, one per produced file. Each row holds the file's
 * MediaStore id, path, uri, size, duration and numeric file-type and converter-type codes. The
 * no-argument constructor fills placeholder defaults. equals, hashCode and toString are written by
 * hand over the constructor properties only.
 */
package zenteto.soundeditor.music.cutter.audioconverter.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ConverterTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.FileTypeEnum

@Entity(tableName = "output_file")
class OutputFileEntity (

    @PrimaryKey(autoGenerate = true)
    var id: Long,

    @ColumnInfo(name = "unique_id")
    var uniqueId: String,

    @ColumnInfo(name = "media_store_id")
    var mediaStoreId: Long,

    @ColumnInfo(name = "insert_date")
    var insertDate: Date,

    @ColumnInfo(name = "title")
    var title: String,

    @ColumnInfo(name = "path")
    var path: String,

    @ColumnInfo(name = "uri")
    var uri: String,

    @ColumnInfo(name = "file_name")
    var fileName: String,

    @ColumnInfo(name = "file_size")
    var fileSize: Long,

    @ColumnInfo(name = "duration")
    var duration: Long,

    @ColumnInfo(name = "file_type")
    val fileType: Int,

    @ColumnInfo(name = "file_ext")
    val fileExt: String,

    @ColumnInfo(name = "process_type")
    val converterType: Int
) {

    /**
     * These three flags are left out of equals, hashCode and toString, so two entities that differ
     * only in these flags compare equal.
     */
    var isProcess: Boolean = false
    var isSelected: Boolean = false
    var isSuccess: Boolean = false

    /**
     * The defaults are -1 for id and mediaStoreId, empty strings, the current time as insertDate,
     * zero size and duration, the VIDEO file type and the VIDEO_TRIM converter type.
     */
    constructor() : this(
        -1,
        "",
        -1,
        Date(),
        "",
        "",
        "",
        "",
        0L,
        0L,
        FileTypeEnum.VIDEO.value,
        "",
        ConverterTypeEnum.VIDEO_TRIM.id
    )

    /**
     * Every constructor property is compared in declaration order, and the first mismatch returns
     * false. insertDate is compared through Date.equals, which compares millisecond values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OutputFileEntity) return false

        if (id != other.id) return false
        if (uniqueId != other.uniqueId) return false
        if (mediaStoreId != other.mediaStoreId) return false
        if (insertDate != other.insertDate) return false
        if (title != other.title) return false
        if (path != other.path) return false
        if (uri != other.uri) return false
        if (fileName != other.fileName) return false
        if (fileSize != other.fileSize) return false
        if (duration != other.duration) return false
        if (fileType != other.fileType) return false
        if (fileExt != other.fileExt) return false
        if (converterType != other.converterType) return false

        return true
    }

    /**
     * The 31-multiplier fold runs over the same fields that equals compares, which keeps equal
     * objects at equal hashes. Long.hashCode XORs the high and low halves, so the default id of -1
     * hashes to 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + uniqueId.hashCode()
        result = 31 * result + mediaStoreId.hashCode()
        result = 31 * result + insertDate.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + uri.hashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + fileSize.hashCode()
        result = 31 * result + duration.hashCode()
        // Int fields are added as they are, since an Int's hash is its own value.
        result = 31 * result + fileType
        result = 31 * result + fileExt.hashCode()
        result = 31 * result + converterType
        return result
    }

    /**
     * The output lists the constructor properties only, not the three flags.
     */
    override fun toString(): String {
        return "OutputFileEntity(id=$id, uniqueId=$uniqueId, mediaStoreId=$mediaStoreId, insertDate=$insertDate, title=$title, path=$path, uri=$uri, fileName=$fileName, fileSize=$fileSize, duration=$duration, fileType=$fileType, fileExt=$fileExt, converterType=$converterType)"
    }
}
