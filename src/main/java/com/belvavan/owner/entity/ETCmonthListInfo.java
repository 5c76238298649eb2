package com.belvavan.owner.entity;

/**
 * One ETC card's monthly statements of a year (the presenter only ends its loading on it).
 */
public class ETCmonthListInfo {
}
