package app.framework.common.ui.library

internal fun LibraryFragment.setLoadingState() {
    // Collectors of mainViewModel.stateFlow receive 1 from this call.
    mainViewModel.stateFlow.value = 1
}
