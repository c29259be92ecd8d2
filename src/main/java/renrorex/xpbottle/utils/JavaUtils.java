package renrorex.xpbottle.utils;

import java.util.Arrays;
import java.util.List;

public class JavaUtils {

	/**
	 * "line one, line two" becomes its lines.
	 */
	public static List<String> stringToList(String text) {
		return Arrays.asList(text.split(", "));
	}
}
