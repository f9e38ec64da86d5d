/*
 * Holds search filters as public strings and can be serialized; vip, constellation, blood and
 * zodiac start null, while the age, height and distance ranges start at preset bounds.
 */
package com.dorrivik.mapmark.event;

import java.io.Serializable;

/**
 * Describe: 设置 搜索条件
 *
 */
public class SearchTjEvent implements Serializable {
    public String vip;
    public String constellation;
    public String blood;
    public String zodiac;

    public String minAge = "18";
    public String maxAge = "50";

    public String minHeight = "140";
    public String maxHeight = "200";

    public String minDistance = "0";
    public String maxDistance = "500";
}
