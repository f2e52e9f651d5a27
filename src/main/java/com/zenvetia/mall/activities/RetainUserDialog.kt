/*
 * Shows a dialog with a close button and two action buttons whose behavior the caller supplies.
 * setListeners only stores the handlers; onViewCreated wires the buttons to read those fields at
 * click time, so handlers set before or after showing both take effect. Close always dismisses,
 * while the left and right buttons do nothing on their own, not even dismiss.
 */
package com.zenvetia.mall.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zenvetia.mall.StyleRes
import com.zenvetia.mall.ViewIds
import com.zenvetia.mall.databinding.DialogRetainUserBinding

class RetainUserDialog : DialogFragment() {
    /**
     * Null until setListeners is called; a click before then does nothing.
     */
    private var leftListener: View.OnClickListener? = null
    private var rightListener: View.OnClickListener? = null

    private fun setupListeners() {
        requireView().findViewById<ImageView>(ViewIds.btn_close).setOnClickListener { dismiss() }
        requireView().findViewById<TextView>(ViewIds.btn_left).setOnClickListener { v -> leftListener?.onClick(v) }
        requireView().findViewById<TextView>(ViewIds.btn_right).setOnClickListener { v -> rightListener?.onClick(v) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, StyleRes.shareDialogTheme)
    }

    private lateinit var binding: DialogRetainUserBinding

    /**
     * The binding is inflated here, but setupListeners looks the buttons up by id on the root
     * view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogRetainUserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    fun setListeners(leftListener: View.OnClickListener, rightListener: View.OnClickListener) {
        this.leftListener = leftListener
        this.rightListener = rightListener
    }
}
