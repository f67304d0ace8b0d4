/*
 * Holds a fixed map from six-digit province-level codes, each ending in 0000, to their names,
 * built once when the class loads. getAreaCodes hands that same map to every caller.
 */
package net.meltefen.idcard;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Province-level administrative division codes of China (the first six digits of an id card
 * number, ending in 0000) and their names.
 */
public class AreaCodeTable {

    /**
     * The map is filled in the static block below and then wrapped as unmodifiable, so it cannot
     * change after the class loads.
     */
    private static final Map<String, String> AREA_CODES;

    static {
        // There are 34 entries, and a lookup needs the exact key. An id card's first six digits
        // only match when they end in 0000; otherwise the first two digits plus 0000 form the
        // province key.
        Map<String, String> codes = new HashMap<>();
        codes.put("110000", "北京市");
        codes.put("120000", "天津市");
        codes.put("130000", "河北省");
        codes.put("140000", "山西省");
        codes.put("150000", "内蒙古自治区");
        codes.put("210000", "辽宁省");
        codes.put("220000", "吉林省");
        codes.put("230000", "黑龙江省");
        codes.put("310000", "上海市");
        codes.put("320000", "江苏省");
        codes.put("330000", "浙江省");
        codes.put("340000", "安徽省");
        codes.put("350000", "福建省");
        codes.put("360000", "江西省");
        codes.put("370000", "山东省");
        codes.put("410000", "河南省");
        codes.put("420000", "湖北省");
        codes.put("430000", "湖南省");
        codes.put("440000", "广东省");
        codes.put("450000", "广西壮族自治区");
        codes.put("460000", "海南省");
        codes.put("500000", "重庆市");
        codes.put("510000", "四川省");
        codes.put("520000", "贵州省");
        codes.put("530000", "云南省");
        codes.put("540000", "西藏自治区");
        codes.put("610000", "陕西省");
        codes.put("620000", "甘肃省");
        codes.put("630000", "青海省");
        codes.put("640000", "宁夏回族自治区");
        codes.put("650000", "新疆维吾尔自治区");
        codes.put("710000", "台湾省");
        codes.put("810000", "香港特别行政区");
        codes.put("820000", "澳门特别行政区");
        // After wrapping, any put or remove by a caller throws UnsupportedOperationException.
        AREA_CODES = Collections.unmodifiableMap(codes);
    }

    public static Map<String, String> getAreaCodes() {
        // Every call returns the same instance; no copy is made.
        return AREA_CODES;
    }
}
