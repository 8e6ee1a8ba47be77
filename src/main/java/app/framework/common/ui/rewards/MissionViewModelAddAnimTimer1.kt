/*
 * On each timer tick, emits true on the model's animating stream and ignores the tick value.
 */
package app.framework.common.ui.rewards

class MissionViewModelAddAnimTimer1(private val model: MissionViewModel)
    : Function1<Long, Unit> {
    override fun invoke(tick: Long) {
        model.animating.onNext(true)
    }
}
