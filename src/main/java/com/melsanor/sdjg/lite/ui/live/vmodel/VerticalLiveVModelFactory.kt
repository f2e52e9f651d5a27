/*
 * Builds the two live-room view models around one LiveRepositoryProvider, held by a single factory
 * instance returned from obtain. The volatile field and the second null check inside the lock mean
 * that concurrent first calls create only one factory.
 */
package com.melsanor.sdjg.lite.ui.live.vmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melsanor.sdjg.lite.ui.live.data.LiveRepositoryProvider

class VerticalLiveVModelFactory private constructor(private val liveRepository: LiveRepositoryProvider):
    ViewModelProvider.NewInstanceFactory() {

    /**
     * A branch matches when the requested class is that view model or one of its supertypes; any
     * other class throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>) = with(modelClass) {
        when{
            isAssignableFrom(VerticalLiveRoomViewModel::class.java) -> {
                VerticalLiveRoomViewModel(liveRepository)
            }

            isAssignableFrom(VLiveRoomListViewModel::class.java) ->{
                VLiveRoomListViewModel(liveRepository)
            }

            else -> throw IllegalArgumentException("找不到这个vmodel类: ${modelClass.name}")

        }
    } as T

    companion object {
        @Volatile private var instance: VerticalLiveVModelFactory? = null
        fun obtain() = instance ?: synchronized(this) {
            instance ?: VerticalLiveVModelFactory(LiveRepositoryProvider()).also { instance = it }

        }
    }
}
