/*
 * Robolectric tests that open the calculator tool from the app's home screen and drive it only by
 * tapping its key buttons, found by their labels. After each run of taps they check the display
 * and memory texts. press looks each key up again under the key panel, so a label that matches no
 * button fails the test with a NullPointerException.
 */
package com.brinedor.helpr.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    private static CalculatorMainActivity open() {
        return AppTestSupport.openTool(AppTestSupport.startApp(), R.string.tool_calculator);
    }

    /**
     * Walks the view tree depth-first and returns the first Button whose text equals the label
     * exactly, or null if none does; because the match is exact, "C" never matches "MC".
     */
    private static Button key(View view, String label) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = key(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the keys in turn and returns what the display shows then. */
    private static String press(CalculatorMainActivity activity, String... labels) {
        for (String label : labels) {
            key(activity.findViewById(R.id.calculator_keys), label).performClick();
        }
        return activity.displayText.getText().toString();
    }

    @Test
    public void theKeysBuildAnExpressionAndEqualsEvaluatesIt() {
        CalculatorMainActivity activity = open();
        assertEquals("2+3×(4-1)", press(activity, "2", "+", "3", "×", "(", "4", "-", "1", ")"));
        // Equals moves the expression, with "=" appended, into the memory line and leaves the
        // result on the display.
        assertEquals("11", press(activity, "="));
        assertEquals("2+3×(4-1)=", activity.memoryText.getText().toString());
        // An operator carries on from the shown result (11÷4 = 2.75), while the next digit key
        // starts a new expression.
        assertEquals("11÷4", press(activity, "÷", "4"));
        assertEquals("2.75", press(activity, "="));
        assertEquals("7", press(activity, "7"));
    }

    @Test
    public void functionsPowersRootsAndFactorials() {
        CalculatorMainActivity activity = open();
        // sin 30 gives 0.5, so angles are taken in degrees.
        assertEquals("0.5", press(activity, "sin", "3", "0", "="));
        assertEquals("1024", press(activity, "2", "^", "1", "0", "="));
        assertEquals("2", press(activity, "log", "1", "0", "0", "="));
        assertEquals("3", press(activity, "C", "√", "9", "="));
        assertEquals("3", press(activity, "√", "2", "7", "="));
        assertEquals("120", press(activity, "5", "n!", "="));
        // With 120 shown, -2^2 gives 120-4 = 116, so the power binds before the minus; after C the
        // same keys give -4.
        assertEquals("116", press(activity, "-", "2", "^", "2", "="));
        assertEquals("-4", press(activity, "C", "-", "2", "^", "2", "="));
        assertEquals("0", press(activity, "C", "ln", "(", "1", ")", "="));
    }

    @Test
    public void keysThatCannotFollowAreRefusedAndDelRemovesWholeTokens() {
        CalculatorMainActivity activity = open();
        // On an empty display, an operator or a closing bracket is refused and "0" stays.
        assertEquals("0", press(activity, "+", "×", ")"));
        assertEquals("1.5", press(activity, "1", ".", "5", ".", "(" ));
        assertEquals("1.5+cos", press(activity, "+", "+", "cos"));
        // Del removes whole tokens: first "cos", then "+".
        assertEquals("1.5+", press(activity, "Del"));
        assertEquals("1.5", press(activity, "Del"));
        assertEquals("", press(activity, "C"));
        assertEquals("9", press(activity, "9"));
        press(activity, "MC");
        assertEquals("0", activity.memoryText.getText().toString());
        activity.findViewById(R.id.calculator_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMalformedExpressionShowsTheErrorAndTheNextKeyStartsAgain() {
        CalculatorMainActivity activity = open();
        String error = activity.getString(R.string.calculator_error);
        // An unclosed bracket, division by zero and the factorial of a negative number each show
        // the error text; the next key after an error starts again.
        assertEquals(error, press(activity, "(", "2", "+", "3", "="));
        assertEquals("0", press(activity, "+"));
        assertEquals(error, press(activity, "5", "÷", "0", "="));
        assertEquals("4", press(activity, "4"));
        assertEquals(error, press(activity, "C", "(", "-", "3", ")", "n!", "="));
    }
}
