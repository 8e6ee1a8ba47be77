package util

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import java.text.NumberFormat
import java.util.Currency

object CollectionUtils {

    /** The index of the first element that matches, or -1. */
    fun <T> indexOfFirst(list: List<T>, predicate: (T) -> Boolean): Int =
        list.indexOfFirst(predicate)

    fun <T> newArrayList(vararg elements: T): ArrayList<T> = arrayListOf(*elements)

    fun <T> singleList(element: T): List<T> = listOf(element)

    fun clicks(view: View): Observable<Unit> = view.clicks()

    /** Whole pixels for [dp] density-independent pixels on this screen. */
    fun dpToPx(dp: Int): Int {
        val metrics = Resources.getSystem().displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics).toInt()
    }

    /**
     * [price] in the currency's units (4.99, not 499), with the symbol of the ISO 4217 [currency]
     * code in the default locale's format.
     */
    fun formatPrice(price: Float, currency: String): String {
        val format = NumberFormat.getCurrencyInstance()
        format.currency = Currency.getInstance(currency)
        return format.format(price)
    }
}
