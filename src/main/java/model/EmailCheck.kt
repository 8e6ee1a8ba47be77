package model

/**
 * The backend's answer to an email check.
 */
data class EmailCheck(
    val result: Boolean
)
