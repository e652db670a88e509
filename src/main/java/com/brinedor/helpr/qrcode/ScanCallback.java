package com.brinedor.helpr.qrcode;

/**
 * Marks a screen that takes camera frames for scanning. Its extras are "SCAN_MODES" (int[] of
 * zbar symbologies) in and "ERROR_INFO" out.
 */
interface ScanCallback {
}
