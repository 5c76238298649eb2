package com.belvavan.owner.owner.home.order;

/**
 * The order calls as the order screens make them; all of them are OrderApi's.
 */
public class OrderApiImpl extends OrderApi {
}
