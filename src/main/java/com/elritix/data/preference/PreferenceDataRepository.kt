package com.elritix.data.preference

import androidx.room.PreferenceStore

/**
 * The user's reading preferences over [store]. The backend paths that read and save them are not
 * known, so no call is written yet.
 */
class PreferenceDataRepository(val store: PreferenceStore)
