/*
 * Inflates the subclass's layoutId with data binding, passes the activity into the layout and sets
 * it as lifecycle owner, then calls the initView hook.
 */
package com.melsanor.sdjg.lite.ui.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.zenvetia.core.ui.base.BaseActivity

abstract class BaseBindingActivity<DB : ViewDataBinding> : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, layoutId)
        // 将当前 Activity 绑定到布局变量
        binding.setVariable(2, this)
        binding.lifecycleOwner = this
        // The binding is assigned before the base onCreate runs, so it is already usable when
        // initView is called.
        super.onCreate(savedInstanceState)
        initView()
    }

    open fun initView() {}

    @get:LayoutRes
    abstract val layoutId: Int
    lateinit var binding: DB
}
