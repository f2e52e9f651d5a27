package com.zenvetia.core.greendao.entity;

import com.zenvetia.core.IKeepEntity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A user's profile: nickname, sex ("MALE", "FEMALE" or unknown) and the colleges the user studies
 * at, each with its classes, in the order the backend gives them.
 */
public class PersonDetailEntity implements IKeepEntity {
    private String nickname;
    private String sex;
    private LinkedHashMap<String, List<String>> classNameAndCollege;

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public Map<String, List<String>> getClassNameAndCollege() {
        return classNameAndCollege == null ? new LinkedHashMap<>() : classNameAndCollege;
    }
}
