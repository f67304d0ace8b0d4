// Stand-in for EaseUI's EaseConstant: the base of the app's IM Constant class (the app reads none of its own).
package com.hyphenate.easeui;

public class EaseConstant {
}
