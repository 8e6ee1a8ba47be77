/*
 * Pairs a name with a boolean value as an immutable data record.
 */
package app.gatekeeper

data class GateKeeper(val name: String, val value: Boolean)
