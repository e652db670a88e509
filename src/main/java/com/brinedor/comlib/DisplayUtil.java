package com.brinedor.comlib;

import com.brinedor.helpr.Utils.DensityUtils;

/**
 * Another name for DensityUtils, which does the work.
 */
public class DisplayUtil extends DensityUtils {
}
