/*
 * Wraps a one-argument callback as an RxJava Consumer tagged with an integer kind.
 */
package app.framework.common.ui.mine

import io.reactivex.functions.Consumer

// Every kind forwards the value to the wrapped callback.
class MineSubscriptionConsumer<T>(val function: (T) -> Unit, val kind: Int) :
    Consumer<T> {
    /**
     * The kind has no effect on behaviour: the callback receives the value unchanged, once per
     * accept, for any kind, including negative or unlisted values that reach else.
     */
    override fun accept(p0: T) {
        // The when is a Unit expression, so returning it returns Unit. The branch order (0 to 7,
        // then 28 down to 8) has no effect because each branch does the same thing.
        return when (kind) {
            0-> {
                function(p0)
            }
            1-> {
                function(p0)
            }
            2-> {
                function(p0)
            }
            3-> {
                function(p0)
            }
            4-> {
                function(p0)
            }
            5-> {
                function(p0)
            }
            6-> {
                function(p0)
            }
            7-> {
                function(p0)
            }
            28-> {
                function(p0)
            }
            27-> {
                function(p0)
            }
            26-> {
                function(p0)
            }
            25-> {
                function(p0)
            }
            24-> {
                function(p0)
            }
            23-> {
                function(p0)
            }
            22-> {
                function(p0)
            }
            21-> {
                function(p0)
            }
            20-> {
                function(p0)
            }
            19-> {
                function(p0)
            }
            18-> {
                function(p0)
            }
            17-> {
                function(p0)
            }
            16-> {
                function(p0)
            }
            15-> {
                function(p0)
            }
            14-> {
                function(p0)
            }
            13-> {
                function(p0)
            }
            12-> {
                function(p0)
            }
            11-> {
                function(p0)
            }
            10-> {
                function(p0)
            }
            9-> {
                function(p0)
            }
            8-> {
                function(p0)
            }
            else -> {
                // Any exception thrown by the callback propagates out of accept to the RxJava
                // caller.
                function(p0)
            }
        }
    }

}
