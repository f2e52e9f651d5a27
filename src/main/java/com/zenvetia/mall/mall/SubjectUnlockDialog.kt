package com.zenvetia.mall.mall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.zenvetia.mall.LayoutIds
import com.zenvetia.mall.ViewIds

/**
 * Single-button dialog that hands the tap to the detail view model's sign-up. It takes that view
 * model from its screen, so the system can recreate it after a rotation.
 */
class SubjectUnlockDialog : DialogFragment() {
    val vmodel: SubjectDetailViewModel
        get() = ViewModelProviders.of(requireActivity()).get(SubjectDetailViewModel::class.java)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.dialog_subject_unlock, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(ViewIds.button).setOnClickListener {
            // Closes itself before starting sign-up, so the sign-up flow is not shown behind this
            // dialog.
            dismiss()
            vmodel.onSignUpClick()
        }
    }
}
