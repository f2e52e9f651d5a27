/*
 * Gson token that lets fetchLiveCourses parse a JSON array into HomeLearnLiveCourseEntity objects.
 */
package com.melsanor.sdjg.lite.ui.newlearn

import com.google.gson.reflect.TypeToken
import com.zenvetia.core.entity.HomeLearnLiveCourseEntity

internal class LiveCourseType : TypeToken<List<HomeLearnLiveCourseEntity>>()
