/*
 * Creates and checks RSA signatures over strings, with keys and signatures passed as Base64 text
 * through Base64Utils. Each of the two sign overloads and two doCheck overloads either takes an
 * explicit charset for the text or uses the platform default. Every failure is printed and turned
 * into a plain return value rather than thrown.
 */
package com.galvitia.common.util;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class RSASignature {
    /**
     * The digest is SHA-1 and the key is RSA. Signer and verifier must use the same algorithm, so
     * a signature made here verifies only with SHA1WithRSA.
     */
    public static final String SIGN_ALGORITHMS = "SHA1WithRSA";

    /**
     * key must be Base64 of a PKCS#8 encoded RSA private key. The text is encoded with
     * input_charset, and the raw signature is returned Base64-encoded. Any failure, such as a
     * malformed key or an unknown charset, returns null.
     */
    public static String sign(String text, String key, String input_charset) {
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64Utils.decode(key));
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);
            java.security.Signature signature = java.security.Signature.getInstance(SIGN_ALGORITHMS);
            signature.initSign(priKey);
            signature.update(text.getBytes(input_charset));
            byte[] signed = signature.sign();
            return Base64Utils.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the platform default charset for the text. On failure it returns an empty string,
     * unlike the charset overload, which returns null.
     */
    public static String sign(String text, String key) {
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64Utils.decode(key));
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);
            java.security.Signature signature = java.security.Signature.getInstance(SIGN_ALGORITHMS);
            signature.initSign(priKey);
            signature.update(text.getBytes());
            byte[] signed = signature.sign();
            return Base64Utils.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * publicKey must be Base64 of an X.509 encoded RSA public key, and sign must be the Base64
     * output of sign. The text must be encoded with the same charset the signer used. A mismatch
     * and any exception both give false, so the two can't be told apart.
     */
    public static boolean doCheck(String content,String sign,String publicKey,String encodeCharset){
        try{
            KeyFactory keyFactory=KeyFactory.getInstance("RSA");
            byte[] encodedKey= Base64Utils.decode(publicKey);
            PublicKey pubKey=keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
            java.security.Signature signature=java.security.Signature.getInstance(SIGN_ALGORITHMS);
            signature.initVerify(pubKey);
            signature.update(content.getBytes(encodeCharset));
            byte[] signed=Base64Utils.decode(sign);
            return signature.verify(signed);
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Encodes content with the platform default charset, so it matches only signatures made from
     * the same bytes, for example by the two-argument sign on a device with the same default.
     */
    public static boolean doCheck(String content,String sign,String publicKey){
        try{
            KeyFactory keyFactory=KeyFactory.getInstance("RSA");
            byte[] encodedKey= Base64Utils.decode(publicKey);
            PublicKey pubKey=keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
            java.security.Signature signature=java.security.Signature.getInstance(SIGN_ALGORITHMS);
            signature.initVerify(pubKey);
            signature.update(content.getBytes());
            byte[] signed=Base64Utils.decode(sign);
            return signature.verify(signed);
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
