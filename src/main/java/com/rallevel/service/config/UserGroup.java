/*
 * Maps each user group to the int type that the config service persists and to a display name.
 */
package com.rallevel.service.config;

import android.support.annotation.Nullable;

public enum UserGroup {
    Male(1, "男生版"), Female(2, "女生版");

    private int type;
    private String typeName;

    UserGroup(int type, String typeName) {
        this.type = type;
        this.typeName = typeName;
    }

    public int type() {
        return type;
    }

    public String typeName() {
        return typeName;
    }

    @Nullable
    public static UserGroup fromType(int type) {
        for (UserGroup userGroup : UserGroup.values()) {
            if (userGroup.type == type) {
                return userGroup;
            }
        }

        return Female;
    }
}
