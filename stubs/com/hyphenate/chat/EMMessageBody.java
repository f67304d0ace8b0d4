// Stand-in for the Hyphenate IM SDK's EMMessageBody: the base of the text and cmd bodies.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
