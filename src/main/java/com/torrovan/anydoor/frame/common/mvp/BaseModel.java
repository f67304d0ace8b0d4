/*
 * Empty base for the models that presenters build through createModel.
 */
package com.torrovan.anydoor.frame.common.mvp;

public class BaseModel {

    public BaseModel() {

    }
}
