package model

/**
 * The screen's name for one page of the message center; the repository builds it as domain.MessageData.
 */
typealias MessageList = domain.MessageData
