package ru.evtatia.sdk.auth;

/**
 * What a sign-in run found out besides its process, for the host application: the fraud-profiling
 * session of the last successful step, and whether the account has an e-mail.
 */
public class ResultData {
    private String tmxSessionId;
    private boolean userHasEmail;

    public String getTmxSessionId() {
        return tmxSessionId;
    }

    public void setTmxSessionId(String tmxSessionId) {
        this.tmxSessionId = tmxSessionId;
    }

    public boolean getUserHasEmail() {
        return userHasEmail;
    }

    public void setUserHasEmail(boolean userHasEmail) {
        this.userHasEmail = userHasEmail;
    }
}
