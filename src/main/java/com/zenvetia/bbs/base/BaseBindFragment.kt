/*
 * Base fragment that inflates the layout chosen by getLayoutId, exposes itself to that layout as
 * the view variable, and calls setupViews once the binding exists.
 */
package com.zenvetia.bbs.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.zenvetia.bbs.BR

abstract class BaseBindFragment<T : ViewDataBinding> : Fragment() {
    lateinit var binding: T
    private var cachedViews: HashMap<*, *>? = null

    @LayoutRes
    abstract fun getLayoutId(): Int

    open fun setupViews() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to the container, because the fragment framework adds the
        // returned root itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding.setVariable(BR.view, this)
        // Bound LiveData follows this fragment's view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        // Called only after binding and its lifecycle owner are set, so overrides can use binding.
        setupViews()
        return binding.root
    }

    open fun clearCachedViews() {
        if (cachedViews != null) {
            cachedViews!!.clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }
}
