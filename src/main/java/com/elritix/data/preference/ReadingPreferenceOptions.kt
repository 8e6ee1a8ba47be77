package com.elritix.data.preference

import com.elritix.data.NoEndpointException
import io.reactivex.Single
import preference.PreferenceOption

/** The reading preferences the user can pick; the backend's endpoints hold no such list. */
fun PreferenceDataRepository.getReadingPreferences(): Single<List<PreferenceOption>> =
    Single.error(NoEndpointException("reading preference options"))
