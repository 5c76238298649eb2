package com.belvavan.owner.entity;

/**
 * The reply to adding a car.
 */
public class AddCarInformation {
    private String status;

    public String getStatus() {
        return status;
    }
}
