package com.elritix.data.network.model

/**
 * The splash recommendation, kept in the cache as the server sent it. No mapper reads a member
 * of it yet, so it has none.
 */
class SplashModel
