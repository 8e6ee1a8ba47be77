package com.elritix.data

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/** The language the user chose in the app; empty until one is chosen. */
internal class LanguageSettingsTask(
    private val repository: UserDataRepository
) : SingleOnSubscribe<String> {
    override fun subscribe(emitter: SingleEmitter<String>) {
        emitter.onSuccess(repository.dataSource.cacheStore.getUserLanguage())
    }
}
