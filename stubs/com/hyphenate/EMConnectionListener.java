// Stand-in for the Hyphenate IM SDK's EMConnectionListener: told when the IM connection is lost, with the
// reason (see EMError), e.g. when the same account logs in on another device.
package com.hyphenate;

public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int errorCode);
}
