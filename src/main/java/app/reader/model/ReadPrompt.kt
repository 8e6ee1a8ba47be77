/*
 * A plain class, not a data class, so two instances compare by identity, not by value.
 */
package app.reader.model

class ReadPrompt (val type: Int, val time: Long, val prompt:String){
}
