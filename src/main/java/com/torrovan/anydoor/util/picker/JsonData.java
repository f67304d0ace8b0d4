package com.torrovan.anydoor.util.picker;

import java.util.List;

/**
 * One city of a province in assets/province.json, with the names of its districts.
 */
public class JsonData {

    private String name;
    private List<String> area;

    public String getName() {
        return name;
    }

    public List<String> getArea() {
        return area;
    }
}
