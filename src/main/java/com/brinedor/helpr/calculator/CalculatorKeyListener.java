/*
 * Turns every calculator button press into edits of the activity's display text and its parallel
 * token array, keyed only on the button's label. Input keys first ask checkInput, passing the
 * previous token (or "#" when there is none). The inputAccepted flag is then read to decide
 * whether the label is stored as a token and appended to the text. Del removes one token's
 * characters, C clears everything, and "=" rewrites the text into a short form and hands it to the
 * activity's Evaluator. After "=", inputActive is false, so the next input key either carries on
 * from the shown result or starts over.
 */
package com.brinedor.helpr.calculator;

import android.view.View;
import android.widget.Button;

class CalculatorKeyListener implements View.OnClickListener {

	/**
	 * The listener keeps no state of its own; it reads and writes the activity's fields directly.
	 */
	final CalculatorMainActivity activity;

	CalculatorKeyListener(CalculatorMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// Every view this listener is attached to must be a Button, because the cast fails
		// otherwise.
		String label = ((Button) v).getText().toString();
		String lastResult = activity.inputText.getText().toString();

		// This runs for the first input key after a result is shown. The label test is a substring
		// check, so multi-letter labels such as "sin", "log" and "n!" also match.
		if ((activity.inputActive == false)
				&& ("0123456789.()sincostanlnlogn!+-\u00d7\u00f7\u221a^".indexOf(label) != -1)) {
			if (activity.isValidExpression(activity.inputText.getText().toString())) {
				// Only an operator or ")" continues from the result. Each character of the result
				// becomes its own token, so a result "12" followed by "+" leaves the tokens "1",
				// "2" before "+" is added.
				if ("+-\u00d7\u00f7\u221a^)".indexOf(label) != -1) {
					for (int j = 0; j < activity.inputText.getText().toString()
							.length(); j++) {
						activity.tokens[activity.tokenCount] = String
								.valueOf(activity.inputText.getText().toString()
										.charAt(j));
						(activity.tokenCount)++;
					}
					activity.freshStart = false;
				}
			} else {
				// An invalid result on screen is dropped, and the new key starts from "0" with an
				// empty token array.
				activity.inputText.setText("0");
				activity.freshStart = true;
				activity.tokenCount = 0;
				activity.inputAccepted = true;
			}
			activity.inputActive = true;
		}

		// "#" stands in for the previous token when the array is empty.
		if (activity.tokenCount > 0) {
			activity.checkInput(activity.tokens[activity.tokenCount - 1], label);
		} else if (activity.tokenCount == 0) {
			activity.checkInput("#", label);
		}

		// The label is stored as a token only when the key was accepted, which keeps tokenCount in
		// step with the keys that actually reached the text.
		if (("0123456789.()sincostanlnlogn!+-\u00d7\u00f7\u221a^".indexOf(label) != -1)
				&& (activity.inputAccepted == true)) {
			activity.tokens[activity.tokenCount] = label;
			(activity.tokenCount)++;
		}


		if (("0123456789.()sincostanlnlogn!+-\u00d7\u00f7\u221a^".indexOf(label) != -1)
				&& (activity.inputAccepted == true)) {
			activity.appendInput(label);
		} else if ((label.compareTo("Del") == 0) && (activity.inputActive == true)) {
			// lastTokenLength decides how many characters one Del removes, so "12+sin" with a
			// length of 3 becomes "12+". Removing the whole text resets the display to "0" instead
			// of leaving it empty.
			if (activity.lastTokenLength(lastResult) == 3) {
				if (lastResult.length() > 3) {
					activity.inputText.setText(lastResult.substring(0,
							lastResult.length() - 3));
				} else if (lastResult.length() == 3) {
					activity.inputText.setText("0");
					activity.freshStart = true;
					activity.tokenCount = 0;
				}
			} else if (activity.lastTokenLength(lastResult) == 2) {
				if (lastResult.length() > 2) {
					activity.inputText.setText(lastResult.substring(0,
							lastResult.length() - 2));
				} else if (lastResult.length() == 2) {
					activity.inputText.setText("0");
					activity.freshStart = true;
					activity.tokenCount = 0;
				}
			} else if (activity.lastTokenLength(lastResult) == 1) {
				if (activity.isValidExpression(lastResult)) {
					if (lastResult.length() > 1) {
						activity.inputText.setText(lastResult.substring(0,
								lastResult.length() - 1));
					} else if (lastResult.length() == 1) {
						activity.inputText.setText("0");
						activity.freshStart = true;
						activity.tokenCount = 0;
					}
				} else {
					activity.inputText.setText("0");
					activity.freshStart = true;
					activity.tokenCount = 0;
				}
			}
			// A lone minus sign left after deleting is also treated as empty.
			if ((activity.inputText.getText().toString().compareTo("-") == 0)
					|| (activity.inputActive == false)) {
				activity.inputText.setText("0");
				activity.freshStart = true;
				activity.tokenCount = 0;
			}
			activity.inputAccepted = true;
			// One Del always drops exactly one token, whatever number of characters it removed
			// from the text.
			if (activity.tokenCount > 0) {
				(activity.tokenCount)--;
			}
		} else if ((label.compareTo("Del") == 0) && (activity.inputActive == false)) {
			activity.inputText.setText("0");
			activity.freshStart = true;
			activity.tokenCount = 0;
			activity.inputAccepted = true;
		} else if (label.compareTo("C") == 0) {
			activity.inputText.setText("");
			activity.freshStart = true;
			activity.tokenCount = 0;
			activity.inputAccepted = true;
			activity.inputActive = true;
			activity.memoryText.setText("");
		} else if (label.compareTo("MC") == 0) {
			activity.memoryText.setText("0");
		} else if (label.compareTo("exit") == 0) {
			// System.exit ends the whole process, not just this activity.
			System.exit(0);
		} else if ((label.compareTo("=") == 0) && (activity.inputAccepted == true)
				&& (activity.isValidExpression(lastResult)) && (activity.inputActive == true)) {
			activity.tokenCount = 0;
			activity.inputAccepted = false;
			activity.inputActive = false;
			// The unshortened text is kept in expression; only evalExpression goes to the
			// Evaluator.
			activity.expression = lastResult;
			// Function names are cut to single letters, for example "sin30+log2" becomes "s30+g2".
			lastResult = lastResult.replaceAll("sin", "s");
			lastResult = lastResult.replaceAll("cos", "c");
			lastResult = lastResult.replaceAll("tan", "t");
			lastResult = lastResult.replaceAll("log", "g");
			lastResult = lastResult.replaceAll("ln", "l");
			lastResult = lastResult.replaceAll("n!", "!");
			activity.freshStart = true;
			// Every minus is rewritten as a multiplication by minus one, so "5-3" becomes "5-1×3".
			activity.evalExpression = lastResult.replaceAll("-", "-1\u00d7");
			activity.new Evaluator().evaluate(activity.evalExpression);
		}
		// The flag is reset after every key, so one rejected key never blocks the next.
		activity.inputAccepted = true;
	}
}
