package app.framework.common.ui.payment.log

/**
 * The state of a paged list: a page is loading, the request failed, it came back empty, or it came
 * in.
 */
enum class PageState {
    LOADING,
    ERROR,
    EMPTY,
    COMPLETE
}
