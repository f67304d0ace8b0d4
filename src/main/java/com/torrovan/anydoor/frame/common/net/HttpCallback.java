/*
 * Receives an HTTP outcome: the IOException on failure, or the body text on response.
 */
package com.torrovan.anydoor.frame.common.net;

import java.io.IOException;

public interface HttpCallback {

    void onFailure(IOException e);

    void onResponse(String body);
}
