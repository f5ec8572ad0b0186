/*
 * Runs the calendar query for the stored app id and the given time when subscribed, emits its
 * result as one item, then completes. The query runs on the subscribing thread.
 */
package com.belvavio.apps.data.source.local

import com.belvavio.apps.db.observable.YHDataBase
import com.belvavio.apps.manager.YHSPUtils

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class CalendarOnSubscribe(private val time: Long) : ObservableOnSubscribe<Any> {

    override fun subscribe(it: ObservableEmitter<Any>) {
        it.onNext(
            YHDataBase.getInstance().calendarDao.getCalendar(YHSPUtils.appId,this.time))
        it.onComplete()

    }

}
