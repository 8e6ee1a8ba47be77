/*
 * Declares an empty class with no fields, constructor parameters or methods.
 */
package com.elritix.data

class DataPlaceholder
