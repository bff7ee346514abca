/*
 * Pairs a User with a conflict flag; both can only be read through getters.
 */
package com.rallevel.service.bean;

public class UserResult {
    private User user;
    private boolean conflict;

    public User getUser() {
        return user;
    }

    public boolean isConflict() {
        return conflict;
    }
}
