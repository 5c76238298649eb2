package com.belvavan.owner.base.utils;

import java.io.IOException;

/**
 * Signals an I/O failure caused by having no network connection.
 */
public class NoNetworkException extends IOException {//无网络

}
