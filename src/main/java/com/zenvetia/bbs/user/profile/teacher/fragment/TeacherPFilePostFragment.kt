/*
 * Builds a teacher profile's posts tab from a data-binding layout. newInstance stores the
 * teacher's user id and the position tag as arguments, and onCreateView inflates the layout and
 * hands it this fragment so its bindings can reach it.
 */
package com.zenvetia.bbs.user.profile.teacher.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zenvetia.bbs.databinding.FragmentTeacherPfPostBinding

/**
 * The teacher profile's "posts" tab, for the teacher's community user id.
 */
class TeacherPFilePostFragment : Fragment() {

    companion object {
        fun newInstance(teacherUserId: String, positionTag: String): TeacherPFilePostFragment {
            val fragment = TeacherPFilePostFragment()
            fragment.arguments = Bundle().apply {
                putString("teacher_user_id", teacherUserId)
                putString("position_tag", positionTag)
            }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false: the fragment manager adds the returned view to the container
        // itself.
        val binding = FragmentTeacherPfPostBinding.inflate(inflater, container, false)
        binding.setFragment(this)
        return binding.root
    }
}
