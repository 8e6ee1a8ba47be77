package app.framework.common

/**
 * The first hook that MatrixApplication installs at start (CommonUtils.primaryHook); nothing in the tree reads it yet.
 */
class PrimaryHook(val kind: Int)
