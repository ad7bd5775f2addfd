/*
 * Subclass of FileProvider that adds no behaviour of its own.
 */
package com.belnodex.merchant.cyberplate;

import android.support.v4.content.FileProvider;

public class CustomAppFileProvider extends FileProvider {
}
