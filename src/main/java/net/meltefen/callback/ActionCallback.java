package net.meltefen.callback;

/**
 * Reports one action (a button, a picked item, an upload) to whoever asked for it.
 */
public interface ActionCallback<T> {

    void handleAction(T t);
}
