package rangeview

/**
 * What the user is doing with the two thumbs of a RangeView. A touch that starts where both
 * thumbs overlap is a conflict until the first move picks one side.
 */
enum class DraggingState {
    NO_DRAGGING,
    DRAGGING_LEFT_TOGGLE,
    DRAGGING_RIGHT_TOGGLE,
    DRAGGING_CONFLICT_TOGGLE,
    DRAGGING_END
}

/**
 * The same states under the name some screens import.
 */
typealias RangeDraggingState = DraggingState
