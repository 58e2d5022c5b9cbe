// Stand-in for the host's Dialog: the Client's open dialog options.
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public class Dialog {
	public static boolean isViewingOptions() {
		return !Static.getClient().getDialogOptions().isEmpty();
	}

	// Chooses the first of the given options that the dialog shows; says whether there was one.
	public static boolean chooseOption(String... options) {
		for (String option : options) {
			if (Static.getClient().getDialogOptions().contains(option)) {
				Static.getClient().log("choose option " + option);
				return true;
			}
		}
		return false;
	}
}
