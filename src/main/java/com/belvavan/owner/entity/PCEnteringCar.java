package com.belvavan.owner.entity;

/**
 * The owner's cars to pick from.
 */
public class PCEnteringCar {
    private String status;

    public String getStatus() {
        return status;
    }
}
