/*
 * Shows a toast whose message is built from the pair's string (second) and integer (first).
 */
package app.framework.common.ui.reader_group

class EnsureSubscribeToast(val fragment:WelvaNoFragment):(Pair<Int, String>)->Unit{
    override fun invoke(pair: Pair<Int, String>) {
        with(fragment){
            ToastUtil.show(requireContext(), buildErrorMessage(requireContext(), pair.second, pair.first))
        }
    }
}
