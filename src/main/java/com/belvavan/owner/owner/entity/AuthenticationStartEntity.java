/*
 * Extends BaseEntity with a single result field whose type is this class itself, so one instance
 * can hold another.
 */
package com.belvavan.owner.owner.entity;

/**
 * 开始认证得到的状态
 */
public class AuthenticationStartEntity extends BaseEntity{

    private AuthenticationStartEntity result;

    public AuthenticationStartEntity getResult() {
        return result;
    }

    public void setResult(AuthenticationStartEntity result) {
        this.result = result;
    }

}
