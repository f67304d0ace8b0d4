package net.meltefen.util;

/**
 * The open activities, seen as a stack.
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void finishAllExcept(Class<?> keep) {
        AppManager.getInstance().finishOthers(keep);
    }
}
