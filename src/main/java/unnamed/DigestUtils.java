/*
 * Hashes a string with a named MessageDigest algorithm, using SHA-256 when the name is empty, and
 * returns the digest as lowercase hex. Failures inside the hashing step return null instead of
 * throwing.
 */
package unnamed;

import com.blankj.utilcode.util.StringUtils;

import java.security.MessageDigest;

@Deprecated
public final class DigestUtils {
    
    public static final String MD5_ALGORITHM    = "MD5";
    public static final String SHA1_ALGORITHM   = "SHA-1";
    public static final String SHA256_ALGORITHM = "SHA-256";

    private DigestUtils() {}

    public static String toHex(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte datum : data) {
                // A negative byte is formatted as its unsigned value, so -1 becomes "ff" and each
                // byte always gives two characters.
                sb.append(String.format("%02x", datum));
            }
            return sb.toString();
        } catch (Throwable err) {
            return null;
        }
    }

    public static String digest(String data, String algorithm) {
        // This runs outside the try, so null data throws NullPointerException; the platform
        // default charset decides the bytes.
        byte[] bytes = data.getBytes();
        try {
            MessageDigest digester = MessageDigest.getInstance(StringUtils.isEmpty(algorithm) ? SHA256_ALGORITHM : algorithm);
            digester.update(bytes);
            return toHex(digester.digest());
        } catch (Exception err) {
            // An unknown algorithm name ends here with null.
            return null;
        }
    }

    public static String sha256(String data) {
        return digest(data, SHA256_ALGORITHM);
    }
}
