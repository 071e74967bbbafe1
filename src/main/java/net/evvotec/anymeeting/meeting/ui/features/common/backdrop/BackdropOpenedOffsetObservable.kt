/*
 * Float delegate, initially 0, that asks the layout to reposition its content whenever the opened
 * offset changes; assigning an equal value does nothing.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.backdrop

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class BackdropOpenedOffsetObservable(
    private val layout: BackdropContainerLayout
) : ObservableProperty<Float>(0f) {

    override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
        if (oldValue != newValue) {
            layout.updateContentPosition()
        }
    }
}
