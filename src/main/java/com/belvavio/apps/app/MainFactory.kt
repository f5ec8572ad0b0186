/*
 * Keeps one app-wide ViewModelProvider.Factory, built lazily from the application and the
 * repository supplied by Injection.
 */
package com.belvavio.apps.app

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvavio.apps.data.repository.MainRepository
import com.belvavio.apps.utils.Utils

class MainFactory private constructor(private val mApplication: Application, private val mRepository: MainRepository) :
        ViewModelProvider.Factory {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        throw java.lang.IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }


    companion object {

        /**
         * Volatile makes a write by one thread visible to the unlocked null check in other
         * threads.
         */
        @Volatile
        private var INSTANCE: ViewModelProvider.Factory? = null

        fun getInstance(): ViewModelProvider.Factory {
            if (INSTANCE == null) {
                synchronized(MainFactory::class.java) {
                    // The second check inside the lock stops two threads that both passed the
                    // first check from each building a factory.
                    if (INSTANCE == null) {
                        INSTANCE = MainFactory(
                                Utils.getApplication(),
                                Injection.provideMainRepository()
                        )
                    }
                }
            }
            return INSTANCE!!
        }


        /**
         * After this, the next getInstance builds a new factory and calls
         * Injection.provideMainRepository again.
         */
        fun destroyInstance() {
            INSTANCE = null
        }
    }


}
