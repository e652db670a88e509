package com.brinedor.json;

/**
 * Another name for JsonUtils, which does the work.
 */
public class JsonHelper extends JsonUtils {
}
