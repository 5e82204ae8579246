// Stand-in for com.umeng.socialize.UMShareConfig (Umeng share SDK), which no registry serves.
package com.umeng.socialize;

/**
 * Options for the share/sign-in service.
 */
public class UMShareConfig {

    private boolean needAuthOnGetUserInfo;

    /** Whether fetching the user's info first asks the platform for authorization. */
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        this.needAuthOnGetUserInfo = need;
        return this;
    }
}
