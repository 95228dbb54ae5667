/*
 * The register form sent as JSON: e-mail, user name, password and the e-mailed verification code.
 */
package com.daldalin.mibandvelabox.business.bean.api;

/**
 * No constructor arguments; every field starts null, so any value the form leaves unset stays
 * null.
 */
public class RegisterRequest {
    private String email;
    private String userName;
    private String userPassword;
    /**
     * verificationCode is a String, so leading zeros in the e-mailed code are kept.
     */
    private String verificationCode;

    public String getEmail() {
        return email;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    /**
     * Setters store values unchanged; no check of the e-mail format happens here.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
