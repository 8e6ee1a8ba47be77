// Stands in for the MagicIndicator library, which the registry does not serve.
package net.lucode.hackware.magicindicator.buildins.commonnavigator

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/** Supplies a [CommonNavigator] with its titles and the line under the selected one. */
abstract class CommonNavigatorAdapter {

    abstract fun getCount(): Int

    /** The title of page [index]; it must be a View. */
    abstract fun getTitleView(context: Context, index: Int): IPagerTitleView

    abstract fun getIndicator(context: Context): LinePagerIndicator?
}
