package model

/** An event listed beside recommended books; no caller reads a member of it yet, so it has none. */
class Act
