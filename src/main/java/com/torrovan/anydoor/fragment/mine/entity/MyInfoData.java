/*
 * Holds the is_auth string parsed from the my_info response's data object.
 */
package com.torrovan.anydoor.fragment.mine.entity;

public class MyInfoData {

    private String is_auth;

    public String getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(String is_auth) {
        this.is_auth = is_auth;
    }
}
