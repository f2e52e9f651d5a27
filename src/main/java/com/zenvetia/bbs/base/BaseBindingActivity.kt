/*
 * Base activity that makes the getLayoutId layout its content view, exposes itself to the layout
 * as the activity variable, then calls initViews.
 */
package com.zenvetia.bbs.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.zenvetia.bbs.BR
import com.zenvetia.core.ui.base.BaseActivity

abstract class BaseBindingActivity<DB : ViewDataBinding> : BaseActivity() {

    lateinit var binding: DB

    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.setVariable(BR.activity, this)
        binding.lifecycleOwner = this
        // Runs after the binding is made, so the content view is already in place during
        // super.onCreate.
        super.onCreate(savedInstanceState)
        initViews()
    }

    open fun initViews() {

    }
}
