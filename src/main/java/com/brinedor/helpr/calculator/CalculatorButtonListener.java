/*
 * Turns each calculator key press into edits of state held on the activity: the display, the
 * tokens array with tokenCount, and the isEditing, isFirstInput and isInputAllowed flags.
 * Expression keys go through checkInput with the previous token, then get recorded and appended.
 * Del removes the last token. The = key compacts the display and hands it to the activity's
 * Evaluator.
 */
package com.brinedor.helpr.calculator;

import android.view.View;
import android.widget.Button;

class CalculatorButtonListener implements View.OnClickListener {
	final CalculatorMainActivity activity;

	CalculatorButtonListener(CalculatorMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String whichbutton = ((Button) v).getText().toString();
		String shown = activity.displayText.getText().toString();
		// After =, isEditing is false, so the next key decides what happens to the shown result.
		// An operator or ) on a valid result copies it, one character per token, so it becomes the
		// left operand. A display that is not a valid expression is reset to 0. The key lists are
		// matched with indexOf, so captions such as sin, ln or n! also match.
		if (!activity.isEditing)
			if (("0123456789.()sincostanlnlogn!+-×÷√^")
					.indexOf(whichbutton) != -1) {
				if (activity
						.isValidExpression(activity.displayText.getText().toString())) {
					if (("+-×÷√^)").indexOf(whichbutton) != -1) {
						for (int k = 0; k < activity.displayText.getText()
								.toString().length(); k++) {
							activity.tokens[activity.tokenCount] = String
									.valueOf(activity.displayText.getText()
											.toString().charAt(k));
							activity.tokenCount += 1;
						}
						activity.isFirstInput = false;
					}
				} else {
					activity.displayText.setText(String.valueOf(0));
					activity.isFirstInput = true;
					activity.tokenCount = 0;

					activity.isInputAllowed = true;
				}
				activity.isEditing = true;
			}

		// checkInput gets the previous token, or the marker # when nothing has been recorded yet.
		if (activity.tokenCount > 0)
			activity.checkInput(activity.tokens[(activity.tokenCount - 1)], whichbutton);
		else if (activity.tokenCount == 0)
			activity.checkInput("#", whichbutton);
		// tokens holds whole captions, so a sin key is one token; it is recorded before
		// appendInput runs.
		if ((("0123456789.()sincostanlnlogn!+-×÷√^")
				.indexOf(whichbutton) != -1)
				&& (activity.isInputAllowed)) {
			activity.tokens[activity.tokenCount] = whichbutton;
			activity.tokenCount += 1;
		}

		if ((("0123456789.()sincostanlnlogn!+-×÷√^")
				.indexOf(whichbutton) != -1)
				&& (activity.isInputAllowed))
			activity.appendInput(whichbutton);
		else if ((whichbutton.compareTo("Del") == 0)
				&& (activity.isEditing)) {
			// Del strips as many characters as the last token has, so 12+sin becomes 12+. Removing
			// the whole display leaves 0 and clears all tokens.
			if (activity.getLastTokenLength(shown) == 3) {
				if (shown.length() > 3)
					activity.displayText.setText(shown.substring(0, shown.length() - 3));
				else if (shown.length() == 3) {
					activity.displayText.setText(String.valueOf(0));
					activity.isFirstInput = true;
					activity.tokenCount = 0;
				}
			} else if (activity.getLastTokenLength(shown) == 2) {
				if (shown.length() > 2)
					activity.displayText.setText(shown.substring(0, shown.length() - 2));
				else if (shown.length() == 2) {
					activity.displayText.setText(String.valueOf(0));
					activity.isFirstInput = true;
					activity.tokenCount = 0;
				}
			} else if (activity.getLastTokenLength(shown) == 1) {
				if (activity
						.isValidExpression(shown)) {
					if (shown.length() > 1)
						activity.displayText.setText(shown.substring(0, shown.length() - 1));
					else if (shown.length() == 1) {
						activity.displayText.setText(String.valueOf(0));
						activity.isFirstInput = true;
						activity.tokenCount = 0;
					}
				} else {
					activity.displayText.setText(String.valueOf(0));
					activity.isFirstInput = true;
					activity.tokenCount = 0;
				}
			}

			// A lone minus sign left behind is turned back into 0.
			if (((activity.displayText.getText().toString().compareTo("-") == 0) || (!activity.isEditing))) {
				activity.displayText.setText(String.valueOf(0));
				activity.isFirstInput = true;
				activity.tokenCount = 0;
			}
			activity.isInputAllowed = true;
			if (activity.tokenCount > 0)
				activity.tokenCount -= 1;
		} else if ((whichbutton.compareTo("Del") == 0)
				&& (!activity.isEditing)) {
			// After =, Del discards the whole result instead of one character.
			activity.displayText.setText(String.valueOf(0));
			activity.isFirstInput = true;
			activity.tokenCount = 0;

			activity.isInputAllowed = true;
		} else if (whichbutton.compareTo("C") == 0) {
			// C empties the display instead of showing 0, and also clears the memory text.
			activity.displayText.setText("");
			activity.isFirstInput = true;
			activity.tokenCount = 0;
			activity.isInputAllowed = true;
			activity.isEditing = true;

			activity.memoryText.setText("");
		} else if (whichbutton.compareTo("MC") == 0) {
			activity.memoryText.setText(String.valueOf(0));
		} else if (whichbutton.compareTo("exit") == 0) {
			System.exit(0);
		} else if ((whichbutton.compareTo("=") == 0)
				&& (activity.isInputAllowed)
				&& (activity.isValidExpression(shown)) && (activity.isEditing)) {
			activity.tokenCount = 0;
			activity.isInputAllowed = false;
			activity.isEditing = false;
			activity.lastExpression = shown;
			// Function names become single letters and each minus becomes a multiplication by -1,
			// so sin(30)-2 becomes s(30)-1×2.
			String str = shown.replaceAll("sin", "s").replaceAll(
					"cos", "c").replaceAll("tan", "t").replaceAll("log",
							"g")
							.replaceAll("ln", "l").replaceAll("n!", "!");

			activity.isFirstInput = true;
			activity.expression = str.replaceAll("-", "-1×");
			activity.new Evaluator().evaluate(activity.expression);
		}
		// Runs for every key, so input is allowed again after any branch, including the false set
		// by =.
		activity.isInputAllowed = true;
	}
}
