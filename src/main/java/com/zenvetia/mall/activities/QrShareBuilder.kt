package com.zenvetia.mall.activities

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.mall.StyleRes
import com.zenvetia.mall.databinding.DialogSubjectQrBinding

/**
 * Builds the dialog that shows a QR code after a sign-up (the class group or teacher to add). The
 * screens that use it name its setters differently; each pair sets the same value.
 */
class QrShareBuilder {
    private var qrUrl: String? = null
    private var iconRes = 0
    private var title: String? = null
    private var siteId: String? = null
    private var source: String? = null
    private var shareType = 0

    fun setQrUrl(url: String?) = apply { qrUrl = url }

    fun setQrCodeUrl(url: String?) = setQrUrl(url)

    fun setUrl(url: String?) = setQrUrl(url)

    fun setIconRes(res: Int) = apply { iconRes = res }

    fun setIcon(res: Int) = setIconRes(res)

    fun setTitle(title: String?) = apply { this.title = title }

    fun setSiteId(siteId: String?) = apply { this.siteId = siteId }

    fun setSource(source: String?) = apply { this.source = source }

    fun setPageKey(pageKey: String?) = setSource(pageKey)

    fun setShareType(type: Int) = apply { shareType = type }

    fun setType(type: Int) = setShareType(type)

    /** Shows the dialog and records the show under the source page, the site and the share type. */
    fun show(context: Context): Dialog {
        val binding = DialogSubjectQrBinding.inflate(LayoutInflater.from(context), null, false)
        binding.setTitle(title)
        binding.setQrUrl(qrUrl)
        binding.setIcon(iconRes)
        val dialog = Dialog(context, StyleRes.shareDialogTheme)
        dialog.setContentView(binding.root)
        binding.closeButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
        StatisticsUtils.recordEvent(context, "qr_dialog_show", source ?: "", shareType, siteId ?: "")
        return dialog
    }
}
