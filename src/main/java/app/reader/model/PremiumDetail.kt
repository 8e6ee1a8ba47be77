/*
 * Carries one premium record's coin amounts, start and end times and display texts as immutable
 * values with value equality.
 */
package app.reader.model

data class PremiumDetail(
    val id: Int,
    val coin: Int,
    val remain: Int,
    val createTime: Long,
    val endTime: Long,
    val type: String,
    val status: Int,
    val desc: String,
    val buttonText: String,
    val action: String,
    val bookName: String
)
