// Stand-in for the Hyphenate IM SDK's EMTextMessageBody: the text of a TXT message.
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {

    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /** The form callers cut the text out of: {@code txt:"<text>"}. */
    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
