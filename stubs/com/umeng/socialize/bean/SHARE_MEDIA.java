// Stand-in for com.umeng.socialize.bean.SHARE_MEDIA (Umeng share SDK), which no registry serves.
package com.umeng.socialize.bean;

/**
 * The share/sign-in platforms the app names.
 */
public enum SHARE_MEDIA {
    WEIXIN;

    /**
     * The platform as a share-board entry.
     */
    public SnsPlatform toSnsPlatform() {
        return new SnsPlatform(this);
    }

    /**
     * One share-board entry; mPlatform is the platform it shares to.
     */
    public static class SnsPlatform {
        public SHARE_MEDIA mPlatform;

        SnsPlatform(SHARE_MEDIA platform) {
            this.mPlatform = platform;
        }
    }
}
