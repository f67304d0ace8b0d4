// Stand-in for the older Aliyun Android SDK's FederationToken (the STS credentials holder of its
// "common" package, which the OSS SDK 2.9.21 on the class path no longer has): it keeps the four values.
package com.alibaba.sdk.android.common.auth;

public class FederationToken {

    private final String tempAK;
    private final String tempSK;
    private final String securityToken;
    private final String expiration;

    public FederationToken(String tempAK, String tempSK, String securityToken, String expiration) {
        this.tempAK = tempAK;
        this.tempSK = tempSK;
        this.securityToken = securityToken;
        this.expiration = expiration;
    }

    public String getTempAK() {
        return tempAK;
    }

    public String getTempSK() {
        return tempSK;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getExpiration() {
        return expiration;
    }
}
