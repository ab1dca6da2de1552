package crypto;

/**
 * Stand-in for the app's hidden-string decoder. The encoded constants the screens pass in stay
 * encoded: nothing here decodes them, the argument is returned unchanged. The more-apps server
 * stand-in (stubs/more-apps/) names its lists by these encoded strings.
 */
public class StringDecoder {

    public static String decode(String encoded) {
        return encoded;
    }
}
