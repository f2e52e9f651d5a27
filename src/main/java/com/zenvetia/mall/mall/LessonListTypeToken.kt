/*
 * Gives Gson the full generic type List<LessonEntity>, which a plain class literal would lose.
 */
package com.zenvetia.mall.mall

import com.google.gson.reflect.TypeToken
import com.zenvetia.core.entity.LessonEntity

class LessonListTypeToken : TypeToken<List<LessonEntity>>()
