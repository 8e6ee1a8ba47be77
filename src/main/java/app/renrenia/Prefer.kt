/*
 * Holds one class entry whose Int isChecked flag stays mutable.
 */
package app.renrenia

data class Prefer(
    val classId: Int,
    val className: String,
    var isChecked: Int,
)
