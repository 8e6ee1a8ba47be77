package preference

/**
 * One reading preference the user can pick (a genre or theme); selected is 1 when picked and 0
 * when not, and is toggled in place by the list.
 */
data class PreferenceOption(
    val id: Int,
    val name: String,
    var selected: Int
)
