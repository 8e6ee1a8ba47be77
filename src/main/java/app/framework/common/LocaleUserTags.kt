/*
 * Maps locale code en to its user tag string.
 */
package app.framework.common

val userTagsByLocale = mapOf(
    "en" to "user_en"
)
