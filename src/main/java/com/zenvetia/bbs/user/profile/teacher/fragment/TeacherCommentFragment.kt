/*
 * Builds a teacher profile's reviews tab. newInstance stores the position tag and the teacher's
 * e-mail as arguments, and onCreateView shows fixed text in a padded TextView without reading
 * them.
 */
package com.zenvetia.bbs.user.profile.teacher.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * The teacher profile's "reviews" tab, for the teacher with the given e-mail.
 */
class TeacherCommentFragment : Fragment() {

    companion object {
        fun newInstance(positionTag: String, teacherEmail: String): TeacherCommentFragment {
            val fragment = TeacherCommentFragment()
            // Values go into the arguments Bundle so they survive the fragment being re-created.
            fragment.arguments = Bundle().apply {
                putString("position_tag", positionTag)
                putString("teacher_email", teacherEmail)
            }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val text = TextView(requireContext())
        // setPadding takes pixels, so the gap shrinks on denser screens.
        text.setPadding(32, 32, 32, 32)
        text.text = "暂无评价"
        return text
    }
}
