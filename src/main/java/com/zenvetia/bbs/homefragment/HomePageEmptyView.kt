/*
 * Wraps the home page's empty-state layout in a white RelativeLayout and creates its
 * HomePageEmptyViewModel from the shared post and location view models. The root shows or hides by
 * following the model's visible flag.
 */
package com.zenvetia.bbs.homefragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.Observable
import com.zenvetia.bbs.databinding.LayoutHomeEmptyBinding

@SuppressLint("ViewConstructor")
class HomePageEmptyView(context : Context, postVM: HomePageViewModel, locationVM: HomePageLocationViewModel): RelativeLayout(context) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val binding = LayoutHomeEmptyBinding.inflate(inflater,this,false)
    private val viewModel = HomePageEmptyViewModel(context,postVM,locationVM)

    init {

        binding.vmodel = viewModel

        addView(binding.root)

        setBackgroundColor(Color.WHITE)

        // Only changes are applied, so the root keeps its inflated visibility until visible first
        // flips; false uses GONE so the view takes no space.
        viewModel.visible.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                binding.root.visibility = if (viewModel.visible.get()) View.VISIBLE else View.GONE
            }
        })
    }

}
