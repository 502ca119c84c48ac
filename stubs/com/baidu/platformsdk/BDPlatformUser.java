/* Stand-in for the channel platform's signed-in user. */
package com.baidu.platformsdk;

public class BDPlatformUser {
    private String uid;
    private String token;
    private boolean guest;
    private int authState;

    public BDPlatformUser(String uid, String token, boolean guest, int authState) {
        this.uid = uid;
        this.token = token;
        this.guest = guest;
        this.authState = authState;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public boolean isGuest() {
        return guest;
    }

    public int getAuthState() {
        return authState;
    }
}
