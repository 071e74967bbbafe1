/*
 * State delegate, starting CLOSED, that acts only on real changes. Entering DRAGGING records the
 * layout's current content offset as dragStartOffset and then repositions the content. Any other
 * new state is passed to the layout's applyState.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.backdrop

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class BackdropStateObservable(
    private val layout: BackdropContainerLayout
) : ObservableProperty<BackdropContainerLayout.State>(BackdropContainerLayout.State.CLOSED) {

    override fun afterChange(
        property: KProperty<*>,
        oldValue: BackdropContainerLayout.State,
        newValue: BackdropContainerLayout.State
    ) {
        if (oldValue != newValue) {
            if (newValue == BackdropContainerLayout.State.DRAGGING) {
                layout.dragStartOffset = layout.calculateContentOffset()
                layout.updateContentPosition()
            } else {
                layout.applyState(newValue)
            }
        }
    }
}
