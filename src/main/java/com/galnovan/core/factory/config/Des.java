/*
 * Decrypts hex-encoded DES ciphertext into a UTF-8 string with a byte key and turns any failure
 * into an IllegalArgumentException. hex2byte does the hex parsing.
 */
package com.galnovan.core.factory.config;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES解密工具，用于解密加密保存的数据库连接参数
 * 密文为十六进制字符串，密钥为十六进制字符串转换的字节数组
 *
 */
public class Des {

	/**
	 * DES解密
	 * @param strCipher 十六进制密文
	 * @param key 密钥(前8个字节有效)
	 * @return 明文
	 */
	public static String Decrypt(String strCipher, byte[] key) {
		try {
			Cipher cipher = Cipher.getInstance("DES");
			// DESKeySpec reads the first 8 key bytes and fails on a shorter key. The bare DES
			// transformation uses the provider's default mode and padding.
			cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)));
			return new String(cipher.doFinal(hex2byte(strCipher)), "UTF-8");
		} catch (Exception e) {
			throw new IllegalArgumentException("DES解密失败:" + e.getMessage(), e);
		}
	}

	/**
	 * 十六进制字符串转换为字节数组
	 */
	public static byte[] hex2byte(String hex) {
		byte[] b = new byte[hex.length() / 2];
		for (int i = 0; i < b.length; i++) {
			// Each pair of hex digits becomes one byte, e.g. 0aff gives 0x0A and 0xFF. An odd
			// trailing digit is ignored.
			b[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return b;
	}
}
