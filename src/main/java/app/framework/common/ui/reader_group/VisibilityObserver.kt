/*
 * Backs a Boolean property whose change from false to true binds the fragment's ad delegate and
 * reapplies its loading state.
 */
package app.framework.common.ui.reader_group

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class VisibilityObserver(initValue: Boolean, private val fragment: WelvaNoFragment) :
    ObservableProperty<Boolean>(initValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // afterChange runs after every assignment, so the check limits the work to a real change
        // from false to true; setting it to true again or to false does nothing.
        if (!oldValue && newValue) {
            fragment.adDelegate.bind(fragment)
            fragment.applyState(fragment.loadingState)
        }
    }
}
