/*
 * Converts Fahrenheit to Celsius as (value - 32) * 5 / 9; for example, 212 becomes 180 * 5 / 9 =
 * 100.
 */
package com.brinedor.helpr.unit;

class FahrenheitToCelsius implements Unit.Converter {
    final  UnitConverter owner;
    FahrenheitToCelsius(UnitConverter owner) {
        this.owner = owner;
    }
    @Override
    public double convert(double value) {
        return (value - 32)*5.0/9;
    }
}
