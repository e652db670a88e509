/*
 * Converts Celsius to Fahrenheit as value * 9 / 5 + 32; for example, 100 becomes 900 / 5 + 32 =
 * 212.
 */
package com.brinedor.helpr.unit;

class CelsiusToFahrenheit implements Unit.Converter {
    final  UnitConverter owner;
    CelsiusToFahrenheit(UnitConverter owner) {
        this.owner = owner;
    }
    @Override
    public double convert(double value) {
        return (value * 9.0)/5 + 32;
    }
}
