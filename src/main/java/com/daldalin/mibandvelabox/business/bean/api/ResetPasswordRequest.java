/*
 * Request body carrying an email, a verification code and a new password. It can be filled either
 * through the empty constructor and setters or through the three-argument constructor.
 */
package com.daldalin.mibandvelabox.business.bean.api;

/**
 * 重置密码请求体
 */
public class ResetPasswordRequest {
    private String email;
    private String verificationCode;
    /**
     * No field is validated here, so a null or empty email, code or password passes through
     * unchanged.
     */
    private String userPassword;

    public ResetPasswordRequest() {
    }

    /**
     * The arguments are taken in the order email, verificationCode, userPassword, so swapping two
     * of these strings would compile without error and send the wrong values.
     */
    public ResetPasswordRequest(String email, String verificationCode, String userPassword) {
        this.email = email;
        this.verificationCode = verificationCode;
        this.userPassword = userPassword;
    }

    public String getEmail() {
        return email;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
