package model

/**
 * No caller reads a member of it yet, so it has none.
 */
class NoticeList
