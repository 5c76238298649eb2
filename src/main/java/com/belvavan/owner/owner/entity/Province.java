/*
 * Province record with public name, code and int id, no accessors.
 */
package com.belvavan.owner.owner.entity;

public class Province {
    /**
     * 省份名称
     */
    public String name;

    /**
     * 编码
     */
    public String code;

    /**
     * 唯一标识ID
     */
    public int id;
}
