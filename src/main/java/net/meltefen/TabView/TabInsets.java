/*
 * A plain holder for left, top, right and bottom int offsets.
 */
package net.meltefen.TabView;

class TabInsets {
    int left;
    int top;
    int right;
    int bottom;
}
