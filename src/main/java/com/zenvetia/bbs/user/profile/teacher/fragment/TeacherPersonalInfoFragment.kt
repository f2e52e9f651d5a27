/*
 * Builds a teacher profile's introduction tab in code: a vertical column with the teacher's name
 * over a square picture, both read once from the activity-wide TPFileActivityVModel when the view
 * is made.
 */
package com.zenvetia.bbs.user.profile.teacher.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.bbs.user.profile.teacher.vmodel.TPFileActivityVModel

/**
 * The teacher profile's "introduction" tab: the teacher's name, and the picture whose address the
 * profile keeps in teacherDesc (its teacherHeadImageUrl extra).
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
        // Scoped to the activity, so this is the same view model instance anything asking with
        // this activity gets, and values set there before this view is made show up.
        val vModel = ViewModelProvider(requireActivity()).get(TPFileActivityVModel::class.java)
        val page = LinearLayout(requireContext())
        page.orientation = LinearLayout.VERTICAL
        // Padding and the picture's top margin are raw pixels, unlike the picture's side.
        page.setPadding(32, 32, 32, 32)
        val text = TextView(requireContext())
        text.text = vModel.teacherName
        page.addView(text)
        val picture = SimpleDraweeView(requireContext())
        picture.setImageURI(vModel.teacherDesc)
        // 96 dp in pixels: at density 2.0 the picture is 192 px a side.
        val side = (96 * resources.displayMetrics.density).toInt()
        page.addView(picture, LinearLayout.LayoutParams(side, side).apply { topMargin = 16 })
        return page
    }
}
