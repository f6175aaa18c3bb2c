/*
 * Pairs a token string with a UserModel; both are read-only and null until assigned.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

public class LoginModel implements Serializable {

    private String token;
    private UserModel user;

    public String getToken() {
        return token;
    }

    public UserModel getUser() {
        return user;
    }
}
