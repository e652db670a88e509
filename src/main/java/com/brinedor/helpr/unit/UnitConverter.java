/*
 * Builds a fixed table of units grouped by UnitType when an instance is created. The length, area,
 * weight, volume and temperature categories each get a list whose first entry has factor 1. Each
 * other factor gives how many of that unit make one of the first entry. The two temperature
 * entries also carry a Unit.Converter, because an offset scale can't be expressed as a single
 * factor. Callers reach the table through getUnits.
 */
package com.brinedor.helpr.unit;

import java.util.ArrayList;
import java.util.HashMap;

public class UnitConverter {

    /**
     * Maps each unit category to its ordered list; the map is filled entirely inside the
     * constructor.
     */
    private HashMap<UnitType, ArrayList<Unit>> unitsByType = null;

    public UnitConverter() {
        // 开始建数据
        unitsByType = new HashMap<UnitType, ArrayList<Unit>>();

        // length
        ArrayList<Unit> length = new ArrayList<Unit>();
        // The list is registered before it is filled. The map holds this same list object, so the
        // entries added below show up through getUnits.
        unitsByType.put(UnitType.UNIT_TYPE_LENGTH, length);
        // One variable u is reused for every entry, so each entry must start with new Unit().
        // Setting fields without that would change the entry already added to the list.
        Unit u = new Unit();
        u.id = 100;
        u.name = "米";
        // Factor 1 marks the reference unit of the list. For example, the 厘米 entry's factor 100
        // means 100 of it make one 米.
        u.factor = 1;
        length.add(u);
        u = new Unit();
        u.id = 101;
        u.name = "厘米";
        u.factor = 100;
        length.add(u);
        u = new Unit();
        u.id = 102;
        u.name = "分米";
        u.factor = 10;
        length.add(u);
        u = new Unit();
        u.id = 103;
        u.name = "毫米";
        u.factor = 1000;
        length.add(u);
        u = new Unit();
        u.id = 104;
        u.name = "千米";
        u.factor = 0.001;
        length.add(u);
        u = new Unit();
        u.id = 105;
        u.name = "公里";
        u.factor = 0.001;
        length.add(u);
        u = new Unit();
        u.id = 106;
        u.name = "里";
        u.factor = 0.002;
        length.add(u);
        u = new Unit();
        u.id = 107;
        u.name = "英里";
        u.factor = 0.000621;
        length.add(u);
        u = new Unit();
        u.id = 108;
        u.name = "海里";
        // Written as 1 / 1852.0 so the division is done in double; 1 / 1852 in int arithmetic
        // would give 0. The result, about 0.00054, means one 海里 equals 1852 of the reference unit.
        u.factor = 1 / 1852.0;
        length.add(u);
        u = new Unit();
        u.id = 109;
        u.name = "英尺";
        u.factor = 3.281;
        length.add(u);
        u = new Unit();
        u.id = 110;
        u.name = "英寸";
        u.factor = 39.37007874015748;
        length.add(u);
        u = new Unit();
        u.id = 111;
        u.name = "英寻";
        u.factor = 0.5467468562055768;
        length.add(u);
        u = new Unit();
        u.id = 112;
        u.name = "码";
        u.factor = 1.094;
        length.add(u);
        u = new Unit();
        u.id = 113;
        u.name = "杆";
        // The same double division applies here: 1 / 5.0292 is about 0.1988, so one 杆 equals
        // 5.0292 of the reference unit.
        u.factor = 1 / 5.0292;
        length.add(u);

        // area
        ArrayList<Unit> area = new ArrayList<Unit>();
        unitsByType.put(UnitType.UNIT_TYPE_AREA, area);
        u = new Unit();
        u.id = 200;
        u.name = "平方米";
        u.factor = 1;
        area.add(u);
        u = new Unit();
        // Every area entry reuses id 200, and the weight and volume lists likewise reuse 300 and
        // 400. Within those lists the id doesn't tell entries apart; only the name and list
        // position do.
        u.id = 200;
        u.name = "平方厘米";
        u.factor = 10000;
        area.add(u);
        u = new Unit();
        u.id = 200;
        u.name = "平方公里";
        // The 1000.0 keeps the product in double, so the factor is 1e-6; with int operands, 1 /
        // 1000000 would be 0.
        u.factor = 1 / (1000.0 * 1000);
        area.add(u);
        u = new Unit();
        u.id = 200;
        u.name = "平方英尺";
        u.factor = 10.764;
        area.add(u);
        u = new Unit();
        u.id = 200;
        u.name = "平方英寸";
        u.factor = 1549.9070055796653;
        area.add(u);
        u = new Unit();
        u.id = 200;
        u.name = "平方英里";
        u.factor = 3.86e-07;
        area.add(u);
        u = new Unit();
        u.id = 200;
        u.name = "亩";
        u.factor =  0.0015;
        area.add(u);
        u = new Unit();
        u.id = 200;
        u.name = "公顷";
        u.factor = 0.0001;
        area.add(u);

        //weight
        ArrayList<Unit> weight = new ArrayList<Unit>();
        unitsByType.put(UnitType.UNIT_TYPE_WEIGHT, weight);
        u = new Unit();
        u.id = 300;
        u.name = "千克";
        u.factor = 1;
        weight.add(u);
        u = new Unit();
        u.id = 300;
        u.name = "克";
        u.factor = 1000;
        weight.add(u);
        u = new Unit();
        u.id = 300;
        u.name = "磅";
        u.factor = 2.205;
        weight.add(u);
        u = new Unit();
        u.id = 300;
        u.name = "盎司";
        u.factor = 35.3356890459364;
        weight.add(u);
        u = new Unit();
        u.id = 300;
        u.name = "克拉";
        u.factor = 5000;
        weight.add(u);
        u = new Unit();
        u.id = 300;
        u.name = "两";
        u.factor = 20;
        weight.add(u);
        u = new Unit();
        u.id = 300;
        u.name = "吨";
        u.factor = 0.001;
        weight.add(u);

        //volume
        ArrayList<Unit> volume = new ArrayList<Unit>();
        unitsByType.put(UnitType.UNIT_TYPE_VOLUME, volume);
        u = new Unit();
        u.id = 400;
        u.name = "升";
        u.factor = 1;
        volume.add(u);
        u = new Unit();
        u.id = 400;
        u.name = "立方米";
        u.factor = 0.001;
        volume.add(u);
        u = new Unit();
        u.id = 400;
        u.name = "立方厘米";
        u.factor = 1000;
        volume.add(u);
        u = new Unit();
        u.id = 400;
        u.name = "加仑";
        u.factor = 0.264;
        volume.add(u);
        u = new Unit();
        u.id = 400;
        u.name = "品脱";
        u.factor = 2.113;
        volume.add(u);
        u = new Unit();
        u.id = 400;
        u.name = "夸脱";
        u.factor = 1.056688;
        volume.add(u);

        //temperature
        ArrayList<Unit> temperature = new ArrayList<Unit>();
        unitsByType.put(UnitType.UNIT_TYPE_TEMPERATURE, temperature);
        // Temperature can't be scaled by a factor alone, so each entry keeps factor 1.0 and gets a
        // converter. The 摄氏度 entry holds the formula that yields Celsius from Fahrenheit, and the
        // 华氏度 entry holds the one that yields Fahrenheit from Celsius.
        u = new Unit();
        u.id = 500;
        u.name = "摄氏度";
        u.factor = 1.0;
        u.converter = new FahrenheitToCelsius(this);
        temperature.add(u);
        u = new Unit();
        u.id = 501;
        u.name = "华氏度";
        u.factor = 1.0;
        u.converter = new CelsiusToFahrenheit(this);
        temperature.add(u);
    }

    /**
     * Returns the stored list itself rather than a copy, so any change a caller makes alters this
     * instance's table. A UnitType that was never put in the constructor gives null.
     */
    ArrayList<Unit> getUnits(UnitType ut) {
        return unitsByType.get(ut);
    }
}
