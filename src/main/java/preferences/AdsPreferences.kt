package preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The preference file of the ads, "ads_pref".
 */
class AdsPreferences(context: Context) {

    val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("ads_pref", Context.MODE_PRIVATE)
}
