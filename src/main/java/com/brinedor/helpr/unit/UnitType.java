package com.brinedor.helpr.unit;

/**
 * The kinds of unit UnitConverter keeps a table for.
 */
public enum UnitType {
    UNIT_TYPE_LENGTH,
    UNIT_TYPE_AREA,
    UNIT_TYPE_WEIGHT,
    UNIT_TYPE_VOLUME,
    UNIT_TYPE_TEMPERATURE
}
