/*
 * Hands an array of tag strings to the implementing view through setTags.
 */
package com.torrovan.anydoor.mvp.view;

import net.meltefen.mvp.view.BaseView;

public interface EnteTagView extends BaseView {

    void setTags(String[] tags);
}
