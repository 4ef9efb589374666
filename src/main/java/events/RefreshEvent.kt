package events

/**
 * Posted when the media lists should be read again (e.g. after file access was granted).
 */
class RefreshEvent
