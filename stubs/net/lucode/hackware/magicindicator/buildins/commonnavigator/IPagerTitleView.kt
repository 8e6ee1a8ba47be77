// Stands in for the MagicIndicator library, which the registry does not serve.
package net.lucode.hackware.magicindicator.buildins.commonnavigator

/** A tab title of a [CommonNavigator], told when its page becomes or stops being the current one. */
interface IPagerTitleView {

    fun onSelected()

    fun onDeselected()
}
