package model

/**
 * A prize of the daily check-in. Its callers only pass it on, so it carries no fields yet.
 */
class CheckInPrize
