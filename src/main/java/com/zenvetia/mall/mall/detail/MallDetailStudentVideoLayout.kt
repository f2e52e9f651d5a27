/*
 * Hosts the student video section: its view model loads a video for a category and major, and each
 * change of the view model's visibleState is forwarded to the listener as onVisible or onHidden.
 */
package com.zenvetia.mall.mall.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.Observable
import com.zenvetia.mall.databinding.LayoutMallDetailStudentVideoBinding

class MallDetailStudentVideoLayout(
        context: Context?,
        attributeSet: AttributeSet?
): RelativeLayout(context, attributeSet) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val binding: LayoutMallDetailStudentVideoBinding
    private val viewModel: StudentVideoViewModel
    private var listener: VideoStateListener? = null

    init {
        binding = LayoutMallDetailStudentVideoBinding.inflate(inflater, this, true)
        viewModel = StudentVideoViewModel(context)
        binding.viewModel = viewModel
        viewModel.visibleState.addOnPropertyChangedCallback(object: Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Changes that arrive while no listener is set are dropped.
                val state = listener ?: return
                if(viewModel.visibleState.get())
                    state.onVisible()
                else
                    state.onHidden()
            }

        })
    }

    fun bindVideo(categoryId: Long, majorId: Long, listener: VideoStateListener?){
        // The listener is stored before loading starts, so a visibility change caused by the load
        // can already reach it.
        this.listener = listener
        viewModel.loadVideo(categoryId, majorId)
    }
}
