package com.zenvetia.mall.mall

import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.zenvetia.mall.StyleRes
import com.zenvetia.mall.databinding.DialogSubjectDetailBinding

/**
 * The builder is kept only as a field, not in the fragment arguments, as its listeners cannot be
 * saved. Instances come from SubjectDetailDialogBuilder.build(); the system recreates one with the
 * public constructor.
 */
class SubjectDetailDialog() : DialogFragment() {
    private lateinit var builder: SubjectDetailDialogBuilder

    private constructor(builder: SubjectDetailDialogBuilder) : this() {
        this.builder = builder
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same instance, builder and all, outlives a rotation.
        retainInstance = true
        // The dialog uses the given style with no title bar. This must be called in onCreate,
        // before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleRes.ko_wait_for_loading)
    }

    private lateinit var binding: DialogSubjectDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogSubjectDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One the system restores after the process ended has no builder, so it closes.
        if (!::builder.isInitialized) {
            dismiss()
            return
        }
        // content is never null. It is parsed HTML, set by setContent or left at its default.
        binding.setTitle(builder.content)
        binding.leftText = builder.leftText
        binding.rightText = builder.rightText
        binding.confirmText = builder.buttonText
        binding.confirmClickListener = builder.buttonListener
        binding.leftClickListener = builder.leftListener
        binding.rightClickListener = builder.rightListener

        // The isAdded check skips dismiss() once the fragment is no longer attached, for example
        // on a late second tap.
        binding.close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (isAdded)
                    dismiss()
            }
        })
    }

    /**
     * Every property has a private setter, so values change only through these methods. The dialog
     * reads them once, in onViewCreated.
     */
    class SubjectDetailDialogBuilder {
        var content: Spanned = Html.fromHtml("")
            private set
        var leftText: String? = null
            private set
        var leftListener: View.OnClickListener? = null
            private set
        var rightText: String? = null
            private set
        var rightListener: View.OnClickListener? = null
            private set
        var buttonText: String? = null
            private set
        var buttonListener: View.OnClickListener? = null
            private set

        /** Switches the dialog to a single button, clearing the left and right buttons. */
        fun setButtonText(button: String): SubjectDetailDialogBuilder {
            buttonText = button
            leftText = null
            rightText = null
            leftListener = null
            rightListener = null
            return this
        }

        fun setContent(content: String): SubjectDetailDialogBuilder {
            this.content = Html.fromHtml(content)
            return this
        }

        /**
         * setButtonText does not touch buttonListener, so these two calls can come in either
         * order.
         */
        fun setButtonListener(buttonListener: View.OnClickListener): SubjectDetailDialogBuilder {
            this.buttonListener = buttonListener
            return this
        }

        fun build(): SubjectDetailDialog {
            return SubjectDetailDialog(this)
        }
    }
}
