/*
 * Holds the state and setters shared by the store's book-row models, which are built in code.
 * Setters return M through self(), so a chain such as data(...).recommend(...) keeps the subclass
 * type. Each required setter sets its own bit, and addTo throws for the first one still clear.
 * This class neither builds the view nor binds fields onto V. Equality also requires the exact
 * same runtime class.
 */
package app.framework.common.ui.home.epoxy_models

import android.view.View
import app.framework.common.ui.home.ItemSensorData
import app.reader.model.Book
import app.reader.model.StoreRecommend
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet

/**
 * What the Epoxy models of the store's book rows built in code share ([BookListItemModel],
 * [BookListLiteItemModel], [BookListSmallItemModel], [BookChannelFreeItemModel]): data, recommend
 * and sensorData are required; position and the callbacks are optional. [M] is the model
 * itself, so the setters chain.
 */
abstract class StoreBookRowModel<V : View, M : StoreBookRowModel<V, M>> : EpoxyModel<V>(), GeneratedModel<V> {

    /**
     * Bits 0, 1 and 2 stand for data, recommend and sensorData, in that order. reset() clears all
     * three.
     */
    @JvmField
    val requiredFields = BitSet(3)
    @JvmField
    var book: Book? = null
    @JvmField
    var recommend: StoreRecommend? = null
    @JvmField
    var sensorData: ItemSensorData? = null
    @JvmField
    var position: Int = 0
    @JvmField
    var listener: ((Book, StoreRecommend, String, ItemSensorData) -> Unit)? = null
    @JvmField
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    @JvmField
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    /**
     * The cast is unchecked, so it holds only when a subclass names itself as M.
     */
    @Suppress("UNCHECKED_CAST")
    private fun self(): M = this as M

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // The checks run in bit order, so a model with none of the three set reports data.
        if (!requiredFields.get(0)) {
            throw IllegalStateException("A value is required for data")
        }
        if (!requiredFields.get(1)) {
            throw IllegalStateException("A value is required for recommend")
        }
        if (!requiredFields.get(2)) {
            throw IllegalStateException("A value is required for sensorData")
        }
    }

    /**
     * Only the pre-bind check is here; this class defines no post-bind step.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, view: V, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException(
            "Layout resources are unsupported for views created programmatically."
        )
    }

    override fun getViewType(): Int = 0

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    /**
     * Sets the bit before the field, and onMutation lets Epoxy reject changes to a model already
     * added to a controller.
     */
    fun data(book: Book): M {
        requiredFields.set(0)
        onMutation()
        this.book = book
        return self()
    }

    fun recommend(recommend: StoreRecommend): M {
        requiredFields.set(1)
        onMutation()
        this.recommend = recommend
        return self()
    }

    fun sensorData(sensorData: ItemSensorData): M {
        requiredFields.set(2)
        onMutation()
        this.sensorData = sensorData
        return self()
    }

    /** The item's place in its section; the list's item decoration reads it. */
    fun position(position: Int): M {
        onMutation()
        this.position = position
        return self()
    }

    fun onItemClicked(listener: ((Book, StoreRecommend, String, ItemSensorData) -> Unit)?): M {
        onMutation()
        this.listener = listener
        return self()
    }

    fun onItemVisibleChangeListener(visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)?): M {
        onMutation()
        this.visibleChangeListener = visibleChangeListener
        return self()
    }

    fun onFullVisibleChangeListener(fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)?): M {
        onMutation()
        this.fullVisibleChangeListener = fullVisibleChangeListener
        return self()
    }

    override fun reset(): EpoxyModel<V> {
        requiredFields.clear()
        book = null
        recommend = null
        sensorData = null
        position = 0
        listener = null
        visibleChangeListener = null
        fullVisibleChangeListener = null
        super.reset()
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        // Compares runtime classes rather than using is, so two different subclasses holding the
        // same book and recommend are never equal.
        if (other == null || other.javaClass != javaClass) return false
        if (!super.equals(other)) return false
        // The class check above guarantees this cast succeeds.
        other as StoreBookRowModel<*, *>
        if (book != other.book) return false
        if (recommend != other.recommend) return false
        if (sensorData != other.sensorData) return false
        if (position != other.position) return false
        // Callbacks count by nullness only, as in the other generated models.
        if ((listener == null) != (other.listener == null)) return false
        if ((visibleChangeListener == null) != (other.visibleChangeListener == null)) return false
        if ((fullVisibleChangeListener == null) != (other.fullVisibleChangeListener == null)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (book?.hashCode() ?: 0)
        result = 31 * result + (recommend?.hashCode() ?: 0)
        result = 31 * result + (sensorData?.hashCode() ?: 0)
        // position goes in unchanged; for example, position 5 after a running result r gives 31 *
        // r + 5.
        result = 31 * result + position
        result = 31 * result + (if (listener != null) 1 else 0)
        result = 31 * result + (if (visibleChangeListener != null) 1 else 0)
        result = 31 * result + (if (fullVisibleChangeListener != null) 1 else 0)
        return result
    }

    /**
     * Uses the runtime class's name, so each subclass prints as itself. The callbacks are left
     * out.
     */
    override fun toString(): String =
        javaClass.simpleName + "{" +
            "book=" + book +
            ", recommend=" + recommend +
            ", sensorData=" + sensorData +
            ", position=" + position +
            "}" + super.toString()
}
