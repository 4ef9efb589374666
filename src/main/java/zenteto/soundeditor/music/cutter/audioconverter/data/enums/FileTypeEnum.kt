package zenteto.soundeditor.music.cutter.audioconverter.data.enums

/**
 * Kind of media file. value is stored in the database (file_type), in the "fileType" extras and is
 * used as the RecyclerView view type; 0 (a missing extra) matches no constant.
 */
enum class FileTypeEnum(val value: Int) {
    AUDIO(1),
    VIDEO(2),
    IMAGE(3);

    companion object {
        fun fromId(value: Int): FileTypeEnum? = entries.firstOrNull { it.value == value }
    }
}
