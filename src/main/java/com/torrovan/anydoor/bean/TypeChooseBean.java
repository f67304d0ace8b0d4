/*
 * Holds one selectable option as three public string fields.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

public class TypeChooseBean extends BaseBean {
    public String status_item;
    public String status_name;
    public String status_value;

    public TypeChooseBean() {
    }

    /**
     * Returns status_item alone, which is null if it was never set, so any view that renders items
     * through toString shows only that field.
     */
    @Override
    public String toString() {
        return this.status_item;
    }
}
