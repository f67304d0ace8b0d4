// Stand-in for the Hyphenate IM SDK's EMError: the error codes the app tells apart and the stand-ins report.
package com.hyphenate;

public class EMError {

    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int USER_REMOVED = 207;
    public static final int USER_KICKED_BY_CHANGE_PASSWORD = 216;
    public static final int USER_KICKED_BY_OTHER_DEVICE = 217;
    public static final int SERVER_NOT_REACHABLE = 300;
    public static final int SERVER_SERVICE_RESTRICTED = 305;
}
