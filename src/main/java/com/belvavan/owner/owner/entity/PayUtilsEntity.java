/*
 * Adds no members of its own; it is BaseEntity under another type name.
 */
package com.belvavan.owner.owner.entity;

public class PayUtilsEntity extends BaseEntity{
}
