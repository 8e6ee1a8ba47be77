/*
 * Supplies a theme list on demand; every invocation throws NullPointerException instead of
 * returning.
 */
package com.elritix.data

internal class ThemeConfigProvider constructor(repository: ThemeDataRepository) : () -> List<Any> {
    override fun invoke(): List<Any> {
        throw NullPointerException()
    }
}
