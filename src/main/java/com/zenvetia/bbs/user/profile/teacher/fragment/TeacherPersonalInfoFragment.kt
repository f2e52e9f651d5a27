package com.zenvetia.bbs.user.profile.teacher.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zenvetia.bbs.user.profile.teacher.vmodel.TPFileActivityVModel

/**
 * The teacher profile's "introduction" tab: the teacher's name and description from the profile's
 * view model.
 */
class TeacherPersonalInfoFragment : Fragment() {

    companion object {
        fun newInstance(positionTag: String): TeacherPersonalInfoFragment {
            val fragment = TeacherPersonalInfoFragment()
            fragment.arguments = Bundle().apply { putString("position_tag", positionTag) }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val vModel = ViewModelProvider(requireActivity()).get(TPFileActivityVModel::class.java)
        val text = TextView(requireContext())
        text.setPadding(32, 32, 32, 32)
        text.text = listOf(vModel.teacherName, vModel.teacherDesc).filter { it.isNotEmpty() }.joinToString("\n")
        return text
    }
}
