package events

/**
 * Posted after processed output files are saved to the database.
 */
class AddOutputFileEvent
