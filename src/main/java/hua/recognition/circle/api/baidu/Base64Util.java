package hua.recognition.circle.api.baidu;

import java.util.Base64;

/** Base64 for the images sent to the recognition API. */
public final class Base64Util {
    private Base64Util() {
    }

    public static String encode(byte[] data) {
        // Standard Base64 alphabet, with padding and without line breaks.
        return Base64.getEncoder().encodeToString(data);
    }
}
