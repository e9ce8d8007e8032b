/*
 * Checks DigestUtils' lowercase hex output: SHA-256 of "abc" and of an empty string, an empty
 * algorithm name falling back to SHA-256, MD5 through its constant, and null for an unknown
 * algorithm or a null byte array.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DigestUtilsTest {
    @Test
    public void sha256AndDigestFallbacks() {
        String abc = "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad";
        assertEquals(abc, DigestUtils.sha256("abc"));
        assertEquals("e3b0c44298fc1c149afbf4c8996fb92427ae41e4649b934ca495991b7852b855", DigestUtils.sha256(""));
        assertEquals("empty algorithm means SHA-256", abc, DigestUtils.digest("abc", ""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DigestUtils.digest("abc", DigestUtils.MD5_ALGORITHM));
        assertNull(DigestUtils.digest("abc", "NO-SUCH-ALGO"));
        // -1 gives ff, and 0 and 16 keep their leading zero, so each byte is always two digits.
        assertEquals("00ff10", DigestUtils.toHex(new byte[] {0, -1, 16}));
        assertNull(DigestUtils.toHex(null));
    }
}
