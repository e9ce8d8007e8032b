// Stand-in for the ad SDK's EncodeUtils (the ad SDK is not served here): real RSA. The backend stand-in
// (standin.BackendServer) encrypts with the private key in stubs/data/backend-private-key.txt; this side decrypts
// with the matching public key below (Base64 text -> RSA/ECB/PKCS1Padding blocks -> UTF-8 text).
package com.xiang.yun.encode;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class EncodeUtils {
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA0w+XinESYmQXE2mQyzS/A6yl/mKtKellMECYlZP4haROgsUwb/HH4Oexz486yeSy2tCDAoeXrPMVuoEXyYkVsfDWA1gIXwe1SMLl+XkymWzZ3lV2STQCmZTWzpG3zHe8/VrtaFblTw0Z3j8izzS5QmOO1p6D8w6CL8cuWjLkgQdmHueEpkmCeH6iFho+av5L0AE61o13d5wKTa7b7UDcnUs/qODR2+AXljjbb+mei1znuuEE4cB8fWPuSj/giknvRygGO5AIPi6v0z1smFdOkQvwW92+66sTdvNyYdFSH/XH3k7YfQkiU8C7OhRPedLJ/dMqnPm4OCVxGyLMB8oi+wIDAQAB";

    private EncodeUtils() {
    }

    /** Decrypts Base64 text made by encrypting with the private key; "" when the text cannot be decrypted. */
    public static String decryptByPublic(String data) {
        try {
            byte[] encrypted = Base64.decode(data, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
            int block = (((RSAPublicKey) key).getModulus().bitLength() + 7) / 8;
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < encrypted.length; offset += block) {
                out.write(cipher.doFinal(encrypted, offset, Math.min(block, encrypted.length - offset)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.w("EncodeUtils", "decryptByPublic failed", e);
            return "";
        }
    }
}
