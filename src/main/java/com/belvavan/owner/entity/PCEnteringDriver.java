package com.belvavan.owner.entity;

/**
 * The owner's drivers to pick from.
 */
public class PCEnteringDriver {
    private String status;

    public String getStatus() {
        return status;
    }
}
