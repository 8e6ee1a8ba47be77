package com.elritix.data.network.model

/**
 * A book topic as the server sends it. No mapper reads a member of it yet, so it has none.
 */
class BookTopicModel
