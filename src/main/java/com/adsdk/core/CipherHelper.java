/*
 * Signs and symmetrically encrypts strings with one key string given at construction. With an
 * empty or null key, every method returns its input unchanged. Encryption hex-decodes the key into
 * raw key bytes, uses the fixed DefaultIv value as IV, takes its algorithm and charset names from
 * IntentExtras.decode, and Base64-encodes the ciphertext; decryption reverses those steps.
 */
package com.adsdk.core;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密助手
 */
public class CipherHelper {

	public String key = null;
	public String seed = null;

	/**
	 * 构造器
	 * @param key 用于签名和加解密的key，为空时不做处理
	 *
	 */
	public CipherHelper(String key) {
		if (!TextUtils.isEmpty(key)) {
			this.key = key;
			this.seed = key;
		}
	}

	/**
	 * 计算签名
	 * @param s 待计算的字符串
	 * @return 返回签名后的字符串
	 */
	public String sign(String s) {
		if (key == null) {
			return s;
		}
		// The digest covers the input followed by the key, so the same input gives a different
		// signature under a different key.
		String seed = s + key;
		String md5 = HexCodec.digest(seed);
		if (md5 != null) {
			return md5;
		} else {
			return s;
		}
	}

	/**
	 * 加密字符串
	 * @param origin 需要加密的字符串
	 * @return 加密后的字符串
	 */
	public String encrypt(String origin) {
		if (seed == null || origin == null) {
			return origin;
		}
		String result = null;
		try {
			byte[] cleartext = origin.getBytes();
			// The key string must be hex of a length the cipher accepts, or init throws and the
			// call falls back to returning the input.
			final byte[] rawKey = HexCodec.toBytes(seed);
			final byte[] skeyIv = DefaultIv.value;
			SecretKeySpec skeySpec = new SecretKeySpec(rawKey, IntentExtras.decode(""));
			Cipher cipher = Cipher.getInstance(IntentExtras.decode(""));
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(skeyIv));
			byte[] encrypted = cipher.doFinal(cleartext);
			result = new String(Base64.encode(encrypted, Base64.DEFAULT), IntentExtras.decode(""));
		} catch (Exception e) {
			// Any failure is swallowed, so a caller cannot tell a failed call from the no-key
			// passthrough.
			e.printStackTrace();
		}
		if (result != null) {
			return result;
		} else {
			return origin;
		}
	}

	/**
	 * 解密字符串
	* @param ciphertext 封装的ciphertext
	* @return 解密后的字符串
	 */
	public String decrypt(String ciphertext) {
		if (seed == null || ciphertext == null) {
			return ciphertext;
		}
		String result = null;
		try {
			// The input must be Base64 text produced by encrypt with the same key; anything else
			// fails and is returned unchanged.
			byte[] encrypted = Base64.decode(ciphertext.getBytes(), Base64.DEFAULT);
			final byte[] rawKey = HexCodec.toBytes(seed);
			final byte[] skeyIv = DefaultIv.value;
			SecretKeySpec skeySpec = new SecretKeySpec(rawKey, IntentExtras.decode(""));
			Cipher cipher = Cipher.getInstance(IntentExtras.decode(""));
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(skeyIv));
			byte[] decrypted = cipher.doFinal(encrypted);
			result = new String(decrypted, IntentExtras.decode(""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null) {
			return result;
		} else {
			return ciphertext;
		}
	}
}
