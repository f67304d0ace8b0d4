/*
 * An immutable name, value and type; OkHttpManager.post sends each one as a form field, turns a
 * null value into "", and does not read the type.
 */
package com.torrovan.anydoor.frame.common.entity;

import com.torrovan.anydoor.frame.common.net.OkHttpManager;

/**
 * One named part of a posted form.
 */
public class DataPart {

    private final String name;
    private final String value;
    private final OkHttpManager.Type type;

    public DataPart(String name, String value, OkHttpManager.Type type) {
        this.name = name;
        this.value = value;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public OkHttpManager.Type getType() {
        return type;
    }
}
