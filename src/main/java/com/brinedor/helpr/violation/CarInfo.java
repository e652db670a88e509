/*
 * Serializable holder pairing a car-type display name, kept in carNumber, with its numeric type
 * id, readable as public fields or through the getters and setters.
 */
package com.brinedor.helpr.violation;

import java.io.Serializable;

public class CarInfo implements Serializable {

    private static final long serialVersionUID = -6696640401459750194L;

    public String carNumber = null;
    public int carTypeId = 0;

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public int getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(int carTypeId) {
        this.carTypeId = carTypeId;
    }
}
