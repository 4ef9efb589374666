package events

/**
 * Posted after output files were deleted.
 */
class DeletedFilesEvent
