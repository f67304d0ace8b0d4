// Stand-in for the Aliyun live player SDK's AliyunErrorCode: the player's error codes.
package com.alivc.player;

public enum AliyunErrorCode {
    ALIVC_ERROR_NO_INPUTFILE(4001),
    ALIVC_ERR_INVALID_INPUTFILE(4002),
    ALIVC_ERR_NO_SUPPORT_CODEC(4003),
    ALIVC_ERR_NO_VIEW(4004),
    ALIVC_ERR_NO_NETWORK(4005),
    ALIVC_ERR_READ_DATA_FAILED(4006),
    ALIVC_ERROR_LOADING_TIMEOUT(4008),
    ALIVC_ERR_ILLEGALSTATUS(4009);

    private final int code;

    AliyunErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
