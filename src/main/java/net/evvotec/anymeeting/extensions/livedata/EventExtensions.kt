package net.evvotec.anymeeting.extensions.livedata

import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<Event<T>>.setEvent(content: T) {
    value = Event(content)
}

fun <T> MutableLiveData<Event<T>>.postEvent(content: T) {
    postValue(Event(content))
}
