/*
 * One selectable unit: an id, a display name, a scale factor, and an optional converter for
 * conversions that a plain factor can't express.
 */
package com.brinedor.helpr.unit;

public class Unit {
    public int id;
    public String name;

    public double factor;//factor = toUnit / fromUnit;
    public interface Converter {
        double convert(double value);
    }

    public Converter converter = null;
}
