/*
 * Passes the object's JSON text to JsonUtils.fromJson to build a CourseEntity; a null object gives
 * null.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.utils.JsonUtils;

import org.json.JSONObject;

/**
 * Reads a course from the backend's answer.
 */
public class CourseEntityUtil {

    public static CourseEntity parseFromJsonObject(JSONObject json) {
        return json == null ? null : JsonUtils.fromJson(json.toString(), CourseEntity.class);
    }
}
