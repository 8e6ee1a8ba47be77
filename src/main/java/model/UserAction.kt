package model

/**
 * The user's latest action as the profile screen keeps it. Its callers only pass it on, so it
 * carries no fields yet.
 */
class UserAction
