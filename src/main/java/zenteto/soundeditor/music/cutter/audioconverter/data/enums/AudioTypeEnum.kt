package zenteto.soundeditor.music.cutter.audioconverter.data.enums

/**
 * Where AppUtils.setAsRingtone puts an audio file.
 */
enum class AudioTypeEnum {
    RINGTONE,
    NOTIFICATION,
    ALARM,
    MUSIC
}
