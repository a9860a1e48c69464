/*
 * Request parameter object that carries old and new password values and an SMS ticket; smsTicket
 * is inherited, not declared here. Each password field has both a void bean setter and a
 * same-named fluent method that returns this, so calls can be chained.
 */
package com.alvivel.android.alo7jwt.model;

public class PasswordAPIParameter extends AcctAPIParameter{

    private static final long serialVersionUID = -1362986458746093846L;

    private String shaOldPassword;
    private String shaNewPassword;


    public String getShaOldPassword() {
        return shaOldPassword;
    }

    public void setShaOldPassword(String shaOldPassword) {
        this.shaOldPassword = shaOldPassword;
    }

    public String getShaNewPassword() {
        return shaNewPassword;
    }

    public void setShaNewPassword(String shaNewPassword) {
        this.shaNewPassword = shaNewPassword;
    }

    public String getSmsTicket() {
        return smsTicket;
    }

    /**
     * Unlike the plain setters, this returns this, so it can start or join a fluent chain.
     */
    public PasswordAPIParameter setSmsTicket(String smsTicket) {
        this.smsTicket = smsTicket;
        return this;
    }

    public PasswordAPIParameter shaOldPassword(String shaOldPassword){
        this.shaOldPassword = shaOldPassword;
        return  this;
    }

    public PasswordAPIParameter shaNewPassword(String shaNewPassword){
        this.shaNewPassword = shaNewPassword;
        return this;
    }

}
