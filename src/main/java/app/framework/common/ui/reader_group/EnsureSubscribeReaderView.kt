/*
 * Refreshes the reader page view's chapter with the resource's integer data, and does nothing when
 * the data is null.
 */
package app.framework.common.ui.reader_group

import result.Resource

class EnsureSubscribeReaderView(val fragment:WelvaNoFragment):(Resource<Int>)->Unit{
    override fun invoke(resource: Resource<Int>) {
        with(fragment){
            resource.data?.let {
                binding.readerPageView.refreshChapter(it)
            }
        }
    }
}
