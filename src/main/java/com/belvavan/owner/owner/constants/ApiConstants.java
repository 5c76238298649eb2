package com.belvavan.owner.owner.constants;

/**
 * Where the backend is.
 */
public class ApiConstants {
    /**
     * Scheme, host and port of the backend: the setting belvavan.api, by default this machine.
     */
    public static final String BASE_URL = System.getProperty("belvavan.api", "http://127.0.0.1:8080");
}
