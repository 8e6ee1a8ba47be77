package app.framework.common

/**
 * The second hook that MatrixApplication installs at start (y0_2.c); nothing in the tree reads it yet.
 */
class SecondaryHook(val kind: Int)
