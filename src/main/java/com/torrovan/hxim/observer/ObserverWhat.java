/*
 * Message codes that UserObserver sets as Handler "what" values to tell user changes from group
 * changes.
 */
package com.torrovan.hxim.observer;

public interface ObserverWhat {
    int What_User = 1001;
    int What_Group = 1002;
}
