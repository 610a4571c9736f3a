/*
 * Decrypts RSA data with a Base64 X.509 public key. It splits the ciphertext into modulus-sized
 * blocks, decrypts each block with PKCS#1 padding and joins the plaintext pieces.
 */
package com.galnovan.core.engine.runtime.tools;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * RSA工具：用公钥解密许可信息
 *
 */
public class RSAUtils {

	/**
	 * 公钥解密(私钥加密的数据按密钥长度分段解密)
	 * @param encryptedData 密文
	 * @param publicKey Base64编码的X509公钥
	 * @return 明文
	 */
	public static byte[] decryptByPublicKey(byte[] encryptedData, String publicKey) throws Exception {
		// The MIME decoder accepts keys wrapped over several lines.
		byte[] keyBytes = Base64.getMimeDecoder().decode(publicKey);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		RSAPublicKey key = (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, key);
		// The block size is the modulus length in bytes, rounded up, e.g. a 2048-bit key gives 256
		// and a 1024-bit key gives 128.
		int blockSize = (key.getModulus().bitLength() + 7) / 8;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Each block is decrypted on its own and a final short block is passed as is. Empty input
		// returns an empty array.
		for (int offSet = 0; offSet < encryptedData.length; offSet += blockSize) {
			out.write(cipher.doFinal(encryptedData, offSet, Math.min(blockSize, encryptedData.length - offSet)));
		}
		return out.toByteArray();
	}
}
