package com.belvavan.owner.owner.entity;

/**
 * A yellow-pages reply as the list screen's showPages/hidePages receive it; they read nothing of
 * it.
 */
public class YellowPages extends BaseEntity {
}
