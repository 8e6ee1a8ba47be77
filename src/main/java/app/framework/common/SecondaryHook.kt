package app.framework.common

/**
 * The second hook that MatrixApplication installs at start (CommonUtils.secondaryHook); nothing in the tree reads it yet.
 */
class SecondaryHook(val kind: Int)
