/*
 * A callback over theme config lists whose invoke throws NullPointerException on every call,
 * whatever list it receives.
 */
package com.elritix.data

import com.elritix.data.network.model.ThemeConfigModel

internal class ThemeConfigCallback constructor(repository: ThemeDataRepository, private val cacheKey: String) : (List<ThemeConfigModel>) -> Unit {
    override fun invoke(p1: List<ThemeConfigModel>) {
        throw NullPointerException()
    }
}
