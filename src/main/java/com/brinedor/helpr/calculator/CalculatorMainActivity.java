package com.brinedor.helpr.calculator;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.home.FullscreenActivity;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Scientific calculator. The keys build the expression shown in displayText (CalculatorButtonListener
 * keeps the typed tokens and asks checkInput whether a key may follow the one before); "=" hands
 * the expression, with the functions shortened to one letter and each minus written "-1×", to the
 * Evaluator, which shows the result, or the error text for a malformed expression.
 */
public class CalculatorMainActivity extends FullscreenActivity {

    private static final String DIGITS = "0123456789";
    private static final String FUNCTIONS = "sin cos tan ln log";
    private static final String OPERATORS = "+-×÷^√";
    private static final String EXPRESSION_CHARS = "0123456789.()sincostalog!+-×÷√^";

    TextView displayText;
    TextView memoryText;
    /** False right after "=": the next key decides whether the result is built on or replaced. */
    boolean isEditing = true;
    /** True while the display shows only its starting 0 (or a result), which the next key replaces. */
    boolean isFirstInput = true;
    /** Set by checkInput: whether the key pressed may follow the previous token. */
    boolean isInputAllowed = true;
    String[] tokens = new String[500];
    int tokenCount = 0;
    /** The expression as typed, before its last evaluation. */
    String lastExpression = "";
    /** The expression handed to the Evaluator. */
    String expression = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator_main);
        displayText = (TextView) findViewById(R.id.calculator_input);
        memoryText = (TextView) findViewById(R.id.calculator_memory);
        displayText.setText(String.valueOf(0));
        findViewById(R.id.calculator_close).setOnClickListener(new FinishClickListener(this));
        bindKeys((ViewGroup) findViewById(R.id.calculator_keys), new CalculatorButtonListener(this));
    }

    private void bindKeys(ViewGroup group, View.OnClickListener listener) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button) {
                child.setOnClickListener(listener);
            } else if (child instanceof ViewGroup) {
                bindKeys((ViewGroup) child, listener);
            }
        }
    }

    /** Whether the text is made of expression characters only (a result or an expression, not an error text). */
    boolean isValidExpression(String text) {
        if (text.length() == 0) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (EXPRESSION_CHARS.indexOf(text.charAt(i)) == -1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Decides whether key may follow prev ("#" when nothing is typed): operators follow an operand,
     * a minus may also open an expression or a bracket and "√" may also start an operand (square
     * root; after an operand a√b is the a-th root of b), digits and functions start an operand, a
     * point joins a number that has none, ")" closes an open bracket and "n!" follows an operand.
     */
    void checkInput(String prev, String key) {
        boolean afterOperand = DIGITS.contains(prev) || prev.equals(")") || prev.equals("n!");
        boolean afterStart = prev.equals("#") || prev.equals("(") || FUNCTIONS.contains(prev) || OPERATORS.contains(prev);
        if (key.equals("-")) {
            isInputAllowed = afterOperand || prev.equals("#") || prev.equals("(");
        } else if (key.equals("√")) {
            isInputAllowed = afterOperand || afterStart;
        } else if (OPERATORS.contains(key) || key.equals("n!")) {
            isInputAllowed = afterOperand;
        } else if (DIGITS.contains(key)) {
            isInputAllowed = afterStart || DIGITS.contains(prev) || prev.equals(".");
        } else if (key.equals(".")) {
            isInputAllowed = DIGITS.contains(prev) && !prev.equals("#") && !currentNumber().contains(".");
        } else if (key.equals("(") || FUNCTIONS.contains(key)) {
            isInputAllowed = afterStart;
        } else if (key.equals(")")) {
            isInputAllowed = afterOperand && count("(") > count(")");
        }
    }

    /** The digits and point of the number being typed, at the end of the tokens. */
    private String currentNumber() {
        StringBuilder number = new StringBuilder();
        for (int i = tokenCount - 1; i >= 0 && (DIGITS.contains(tokens[i]) || tokens[i].equals(".")); i--) {
            number.insert(0, tokens[i]);
        }
        return number.toString();
    }

    private int count(String token) {
        int n = 0;
        for (int i = 0; i < tokenCount; i++) {
            if (tokens[i].equals(token)) {
                n++;
            }
        }
        return n;
    }

    /** Appends the key to the display, or replaces the display's starting 0 with it. */
    void appendInput(String key) {
        String shown = displayText.getText().toString();
        if (isFirstInput) {
            shown = key;
            isFirstInput = false;
        } else {
            shown = shown + key;
        }
        displayText.setText(shown);
    }

    /** The length of the text's last token: 3 for sin cos tan log, 2 for ln and n!, else 1. */
    int getLastTokenLength(String text) {
        if (text.endsWith("sin") || text.endsWith("cos") || text.endsWith("tan") || text.endsWith("log")) {
            return 3;
        }
        if (text.endsWith("ln") || text.endsWith("n!")) {
            return 2;
        }
        return 1;
    }

    /**
     * Evaluates the prepared expression (s c t: sine, cosine, tangent in degrees; l: ln; g: log;
     * √: square root, a√b the a-th root of b; !: factorial; ^: power; × ÷ + -) and shows the result, or the error text
     * when the expression is malformed or has no finite value.
     */
    class Evaluator {

        private String text;
        private int pos;

        void evaluate(String expr) {
            text = expr;
            pos = 0;
            String shown;
            try {
                double value = parseSum();
                if (pos != text.length() || Double.isNaN(value) || Double.isInfinite(value)) {
                    throw new IllegalArgumentException(expr);
                }
                shown = format(value);
            } catch (RuntimeException e) {
                shown = getString(R.string.calculator_error);
            }
            memoryText.setText(lastExpression + "=");
            displayText.setText(shown);
        }

        private String format(double value) {
            if (value == Math.rint(value) && Math.abs(value) < 1e15) {
                return String.valueOf((long) value);
            }
            return new BigDecimal(value).round(new MathContext(12)).stripTrailingZeros().toPlainString();
        }

        private boolean take(char c) {
            if (pos < text.length() && text.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        private double parseSum() {
            double value = parseProduct();
            while (true) {
                if (take('+')) {
                    value += parseProduct();
                } else if (take('-')) {
                    value -= parseProduct();
                } else {
                    return value;
                }
            }
        }

        private double parseProduct() {
            double value = parsePower();
            while (true) {
                if (take('×')) {
                    value *= parsePower();
                } else if (take('÷')) {
                    value /= parsePower();
                } else {
                    return value;
                }
            }
        }

        private double parsePower() {
            double base = parseUnary();
            if (take('^')) {
                return Math.pow(base, parsePower());
            }
            return take('√') ? Math.pow(parsePower(), 1 / base) : base;
        }

        private double parseUnary() {
            if (take('-')) {
                return -parseUnary();
            }
            if (take('s')) {
                return Math.sin(Math.toRadians(parseUnary()));
            }
            if (take('c')) {
                return Math.cos(Math.toRadians(parseUnary()));
            }
            if (take('t')) {
                return Math.tan(Math.toRadians(parseUnary()));
            }
            if (take('l')) {
                return Math.log(parseUnary());
            }
            if (take('g')) {
                return Math.log10(parseUnary());
            }
            if (take('√')) {
                return Math.sqrt(parseUnary());
            }
            double value = parsePrimary();
            while (take('!')) {
                value = factorial(value);
            }
            return value;
        }

        private double parsePrimary() {
            if (take('(')) {
                double value = parseSum();
                if (!take(')')) {
                    throw new IllegalArgumentException(text);
                }
                return value;
            }
            int start = pos;
            while (pos < text.length() && (DIGITS.indexOf(text.charAt(pos)) != -1 || text.charAt(pos) == '.')) {
                pos++;
            }
            return Double.parseDouble(text.substring(start, pos));
        }

        private double factorial(double n) {
            if (n < 0 || n != Math.rint(n) || n > 170) {
                return Double.NaN;
            }
            double result = 1;
            for (int i = 2; i <= n; i++) {
                result *= i;
            }
            return result;
        }
    }
}
