/*
 * Declares an empty internal class with no members.
 */
package com.elritix.data

internal class RepositoryConstants
