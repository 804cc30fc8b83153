package com.garsadex.ssl.rdp.utils.crypto;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The SDK's own cipher for twfids, device ids and stored data: AES (CBC, PKCS#5 padding) under the
 * key and IV derived from the key string (SHA-256), the string forms as hex text. The same key
 * string decrypts what it encrypted; null, or text that isn't such hex, gives null.
 */
public class Crypto {

	private final SecretKeySpec mKey;

	private final IvParameterSpec mIv;

	public Crypto(String key) {
		byte[] digest;
		try {
			digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
		mKey = new SecretKeySpec(Arrays.copyOfRange(digest, 0, 16), "AES");
		mIv = new IvParameterSpec(Arrays.copyOfRange(digest, 16, 32));
	}

	public String encrypt(String plain) {
		if (plain == null) {
			return null;
		}
		try {
			return byteToHex(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
		} catch (GeneralSecurityException e) {
			return null;
		}
	}

	public String decrypt(String hex) {
		byte[] data = hexToByte(hex);
		if (data == null) {
			return null;
		}
		try {
			return new String(cipher(Cipher.DECRYPT_MODE).doFinal(data), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException e) {
			return null;
		}
	}

	public void encrypt(InputStream in, OutputStream out) throws IOException, GeneralSecurityException {
		copy(in, new CipherOutputStream(out, cipher(Cipher.ENCRYPT_MODE)));
	}

	public void decrypt(InputStream in, OutputStream out) throws IOException, GeneralSecurityException {
		copy(in, new CipherOutputStream(out, cipher(Cipher.DECRYPT_MODE)));
	}

	/**
	 * Two lowercase hex digits a byte.
	 */
	public static String byteToHex(byte[] bytes) {
		StringBuilder hex = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
		}
		return hex.toString();
	}

	/**
	 * The bytes of hex text; null for null, an odd length or a character that isn't a hex digit.
	 */
	public static byte[] hexToByte(String hex) {
		if (hex == null || hex.length() % 2 != 0) {
			return null;
		}
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			int high = Character.digit(hex.charAt(2 * i), 16);
			int low = Character.digit(hex.charAt(2 * i + 1), 16);
			if (high < 0 || low < 0) {
				return null;
			}
			bytes[i] = (byte) ((high << 4) | low);
		}
		return bytes;
	}

	private Cipher cipher(int mode) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, mKey, mIv);
		return cipher;
	}

	/**
	 * Closing the cipher stream writes the last block; the caller's stream is closed with it.
	 */
	private static void copy(InputStream in, CipherOutputStream out) throws IOException {
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		out.close();
	}
}
