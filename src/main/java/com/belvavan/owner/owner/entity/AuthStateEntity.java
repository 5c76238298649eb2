/*
 * Extends BaseEntity with one result slot typed as this same class, so results can nest.
 */
package com.belvavan.owner.owner.entity;

/**
 * 认证状态
 */
public class AuthStateEntity extends BaseEntity{

    private AuthStateEntity result;

    public AuthStateEntity getResult() {
        return result;
    }

    public void setResult(AuthStateEntity result) {
        this.result = result;
    }

}
