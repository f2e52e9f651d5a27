package com.zenvetia.bbs.homefreecourse;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;

import com.zenvetia.core.greendao.entity.HomeFreeCourseEntiy;

/**
 * The free courses of the user's city, in four lists, and the city they belong to.
 */
public class HomeFreeCourseFragment extends Fragment {
    public final ObservableArrayList<HomeFreeCourseEntiy.CourseDetail> courseList1 = new ObservableArrayList<>();
    public final ObservableArrayList<HomeFreeCourseEntiy.CourseDetail> courseList2 = new ObservableArrayList<>();
    public final ObservableArrayList<HomeFreeCourseEntiy.CourseDetail> courseList3 = new ObservableArrayList<>();
    public final ObservableArrayList<HomeFreeCourseEntiy.CourseDetail> courseList4 = new ObservableArrayList<>();
    public final ObservableField<String> currentCityName = new ObservableField<>("");

    /** The city line was tapped: nothing more to choose here than the current city. */
    public void onLocationClick() {
    }
}
