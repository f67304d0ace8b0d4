// Stand-in for the Baidu location SDK's LocationClientOption: how the client locates. The stand-in
// client reports the configured place whatever the option, so the values are not kept.
package com.baidu.location;

public class LocationClientOption {
    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }
}
