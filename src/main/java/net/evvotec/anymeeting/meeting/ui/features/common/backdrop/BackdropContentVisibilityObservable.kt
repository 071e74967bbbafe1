/*
 * Boolean property delegate, initially false, that reports real changes to every listener in the
 * layout's listeners; assigning the same value notifies nobody.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.backdrop

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class BackdropContentVisibilityObservable(
    private val layout: BackdropContainerLayout
) : ObservableProperty<Boolean>(false) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (oldValue != newValue) {
            layout.listeners.forEach { it.onContentVisibilityChanged(newValue) }
        }
    }
}
