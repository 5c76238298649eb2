package com.belvavan.owner.owner.entity;

import java.io.Serializable;

/**
 * The envelope of every reply: status "0" is success, message is for the user. Subclasses add
 * the reply's result.
 */
public class BaseEntity implements Serializable {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
