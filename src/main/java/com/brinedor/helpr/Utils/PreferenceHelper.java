package com.brinedor.helpr.Utils;

/**
 * Another name for PreferenceUtils: the same store.
 */
public class PreferenceHelper extends PreferenceUtils {
}
