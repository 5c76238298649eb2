package com.belvavan.owner.entity;

/**
 * One order's details.
 */
public class MyOrderDetail {
}
