package com.elritix.data.comment

import tracking.CommentStore

/** The store's local side (its database holder), under the name the comment pieces read. */
val CommentStore.localSource: CommentStore get() = this
