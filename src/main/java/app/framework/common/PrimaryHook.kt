package app.framework.common

/**
 * The first hook that MatrixApplication installs at start (y0_2.b); nothing in the tree reads it yet.
 */
class PrimaryHook(val kind: Int)
