// Stand-in for the host app's sign-in (a plain stand-in, not a sign-in service): it holds the
// signed-in user's id, token and name, which the host sets through signIn.
package core.chat.control;

public class LoginControl {
	private static String userId = "";
	private static String token = "";
	private static String userName = "";

	public static void signIn(String id, String userToken, String name) {
		userId = id;
		token = userToken;
		userName = name;
	}

	public static String getUserId() {
		return userId;
	}

	public static String getToken() {
		return token;
	}

	public static String getUserName() {
		return userName;
	}
}
