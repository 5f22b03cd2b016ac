/*
 * Stand-in for the Crisp chat SDK (not served by any registry), written from the app's calls.
 * It only keeps the user's details that the app hands over; there is no chat service behind it.
 */
package im.crisp.sdk;

public final class Crisp {
    private Crisp() {
    }

    /** The chat user's profile. */
    public static final class User {
        private static volatile String sEmail;
        private static volatile String sAvatar;
        private static volatile String sNickname;

        private User() {
        }

        public static void setEmail(String email) { sEmail = email; }
        public static String getEmail() { return sEmail; }
        public static void setAvatar(String avatarUrl) { sAvatar = avatarUrl; }
        public static String getAvatar() { return sAvatar; }
        public static void setNickname(String nickname) { sNickname = nickname; }
        public static String getNickname() { return sNickname; }
    }
}
