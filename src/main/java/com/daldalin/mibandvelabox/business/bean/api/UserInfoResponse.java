/*
 * A signed-in user as the server returns it: the login token, the user id, the e-mail and the name.
 */
package com.daldalin.mibandvelabox.business.bean.api;

public class UserInfoResponse {
    private String token;
    private Long userId;
    private String email;
    private String userName;

    public String getToken() {
        return token;
    }

    public Long getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public String getUserName() {
        return userName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
