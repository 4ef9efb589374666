package zenteto.soundeditor.music.cutter.audioconverter.data.enums

/**
 * State of one processing job (ProcessInfo.processState).
 */
enum class ProcessState {
    PROCESS_START,
    PROCESS_IN,
    PROCESS_FAIL,
    PROCESS_CANCEL,
    PROCESS_SUCCESS,
    PROCESS_MOVE_FILE,
    PROCESS_PARTIAL_SUCCESS
}
