package com.baidu.mapapi.search;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu search SDK's route (not served): its steps in order.
 */
public class MKRoute {

    final ArrayList<MKStep> steps = new ArrayList<MKStep>();

    public int getNumSteps() {
        return steps.size();
    }

    public MKStep getStep(int index) {
        return steps.get(index);
    }
}
