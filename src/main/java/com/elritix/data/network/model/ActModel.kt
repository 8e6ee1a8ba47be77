package com.elritix.data.network.model

/** An event listed beside recommended books. No mapper reads a member of it yet, so it has none. */
class ActModel
