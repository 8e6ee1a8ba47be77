package app.framework.common.ui.message

class DeleteSelectedAction(private val fragment: NotificationFragment) : () -> Unit {

    override fun invoke() {
        fragment.apply {
            viewModel.deleteMessages(controller.selectedItems.toIntArray())
        }
    }
}
