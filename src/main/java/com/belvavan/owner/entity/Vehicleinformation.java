/*
 * Declares an empty public class with no fields, methods or interfaces.
 */
package com.belvavan.owner.entity;

public class Vehicleinformation {
}
