/*
 * Same shape as City: an int id with a text code and name, all public.
 */
package com.belvavan.owner.owner.entity;

public class County {


    public int id;
    public String code;
    public String name;
}
