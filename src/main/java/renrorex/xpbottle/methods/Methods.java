/*
 * Whether text parses as an int; null or overflow give false.
 */
package renrorex.xpbottle.methods;

public class Methods {

	public static boolean isInteger(String text) {
		try {
			Integer.parseInt(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
