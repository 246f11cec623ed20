/*
 * Provides hashing, cipher and certificate-name helpers over the standard Java crypto classes and
 * Android Base64. Every SHA entry point ends in the three-argument doSHA, which seeds the digest
 * with a fixed salt before hashing the input's encoded bytes. The remaining helpers do not depend
 * on one another, and none of them keeps state.
 */
package kr.co.beltaro.util;

import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;
import javax.security.auth.x500.X500Principal;

public class CryptoUtils {
    /**
     * Algorithm names accepted by MessageDigest.getInstance; an unknown name makes doSHA throw
     * NoSuchAlgorithmException.
     */
    public static final String SHA_256 = "SHA-256";
    public static final String SHA_384 = "SHA-384";
    public static final String SHA_512 = "SHA-512";
    public static final String SHA_1 = "SHA-1";
    public static final String UTF_8 = "UTF-8";

    /**
     * Returns the digest of the salt followed by the input encoded with charset; an unsupported
     * charset falls back to the platform default inside StringUtils.toBytes.
     */
    public static byte[] doSHA(final String algorithm, final String input, final String charset) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance(algorithm);
        try {
            // The salt goes in before every input, so a hash matches only hashes made with the
            // same salt and charset; if decoding fails, the error is logged and the digest covers
            // the input alone.
            byte[] tmpSalt = Base64.decode("6TKQ9ydr2GA=", Base64.DEFAULT);
            md.reset();
            md.update(tmpSalt);
        } catch (Exception e) {
        	Log.e("err","예외발생:doSHA...");
        }
        // A null input gives null from toBytes, and digest then throws, so the input must be
        // non-null.
        return md.digest(StringUtils.toBytes(input, charset));
    }

    /**
     * Same salted hash over the UTF-8 bytes of the input.
     */
    public static byte[] doSHA(String algorithm, String input) throws NoSuchAlgorithmException {
        return doSHA(algorithm, input, UTF_8);
    }

    /**
     * Uses the first blockSize bytes of the key's platform-default encoding as the IV. The key
     * must encode to at least that many bytes (16 for AES), or arraycopy throws
     * IndexOutOfBoundsException.
     */
    public static IvParameterSpec createIvParameterSpec(Cipher cipher, String key) {
        final int blockSize = cipher.getBlockSize();
        byte[] ivBuffer = new byte[blockSize];
        System.arraycopy(key.getBytes(), 0, ivBuffer, 0, blockSize);
        return new IvParameterSpec(ivBuffer);
    }

    /**
     * Builds a distinguished name such as "CN=app, O=org, C=US" from the non-empty parts in CN, O,
     * C order. ", " goes only between parts that are present, and a null or empty argument is left
     * out.
     */
    public static X500Principal createX500Principal(String cn, final String organization, String c) {
        StringBuilder builder = new StringBuilder();

        if (!StringUtils.isEmpty(cn)) {
            builder.append("CN=");
            builder.append(cn);
        }

        if (!StringUtils.isEmpty(organization)) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append("O=");
            builder.append(organization);
        }

        if (!StringUtils.isEmpty(c)) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append("C=");
            builder.append(c);
        }

        return new X500Principal(builder.toString());
    }

    /**
     * Runs a single-part encrypt or decrypt; block-size and padding failures are logged and come
     * back as an empty array, so a zero-length result means failure. Other exceptions, such as an
     * uninitialized cipher, still propagate.
     */
    public static byte[] doFinal(final Cipher cipher, final byte[] bytes) {
        try {
            return cipher.doFinal(bytes);
        } catch (IllegalBlockSizeException | BadPaddingException e) {
             Log.e("err","예외발생:doFinal...");
        }
        return new byte[0];
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // HASH
    ////////////////////////////////////////////////////////////////////////////////////////////////
    public static byte[] doSHA256(String input) throws NoSuchAlgorithmException {
        // Salted SHA-256 of the UTF-8 bytes; the 32-byte result becomes 64 characters through
        // StringUtils.toHexFromBytes.
        return doSHA(SHA_256, input);
    }

    public static byte[] doSHA256(String input, String charset) throws NoSuchAlgorithmException {
        return doSHA(SHA_256, input, charset);
    }


}
