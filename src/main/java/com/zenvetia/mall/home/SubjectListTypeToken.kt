/*
 * Carries the generic List<SubjectEntity> type so Gson parsing keeps the element type.
 */
package com.zenvetia.mall.home

import com.google.gson.reflect.TypeToken
import com.zenvetia.core.entity.SubjectEntity

class SubjectListTypeToken : TypeToken<List<SubjectEntity>>()
