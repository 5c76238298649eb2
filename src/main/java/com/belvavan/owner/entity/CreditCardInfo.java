package com.belvavan.owner.entity;

/**
 * The repayment detail of one card (the presenter only ends its loading on it).
 */
public class CreditCardInfo {
}
