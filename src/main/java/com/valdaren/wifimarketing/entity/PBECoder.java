package com.valdaren.wifimarketing.entity;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * PBE安全编码组件
 * 
 */
public class PBECoder {

	/**
	 * 加密算法
	 */
	public static final String ALGORITHM = "PBEWITHMD5andDES";

	/**
	 * 口令与密钥组装 <br>
	 * 
	 * @param password
	 * @return Key PBE算法密钥
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeySpecException
	 */

	private static Key toKey(String password) throws NoSuchAlgorithmException,
			InvalidKeySpecException {
		// 实例化PBE密钥材料
		PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray());
		// 实例化
		SecretKeyFactory factory = SecretKeyFactory.getInstance(ALGORITHM);
		// 生成密钥
		return factory.generateSecret(keySpec);
	}

	/**
	 * 加密
	 * 
	 * @param data
	 * @param password
	 * @param salt     8字节盐
	 * @return byte[]
	 * @throws InvalidAlgorithmParameterException
	 * @throws InvalidKeyException
	 * @throws NoSuchPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws InvalidKeySpecException
	 * @throws NoSuchAlgorithmException
	 */
	public static byte[] encrypt(byte[] data, String password, byte[] salt)throws
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		// 还原密钥
		Key key = toKey(password);
		// 转换盐
		PBEParameterSpec paramSpec = new PBEParameterSpec(salt, 100);
		// 实例化
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		// 初始化
		cipher.init(Cipher.ENCRYPT_MODE, key, paramSpec);
		// 执行操作
		return cipher.doFinal(data);
	}

	/**
	 * 解密
	 * 
	 * @param data
	 * @param password
	 * @param salt     8字节盐
	 * @return byte[]
	 * @throws NoSuchPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws InvalidKeySpecException
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidAlgorithmParameterException
	 * @throws InvalidKeyException
	 */

	public static byte[] decrypt(byte[] data, String password, byte[] salt) throws
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		// 还原密钥
		Key key = toKey(password);
		// 转换盐
		PBEParameterSpec paramSpec = new PBEParameterSpec(salt, 100);
		// 实例化
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		// 初始化
		cipher.init(Cipher.DECRYPT_MODE, key, paramSpec);
		// 执行操作
		return cipher.doFinal(data);
	}

	/**
	 * 初始化盐
	 * 
	 * @return byte[]
	 */

	public static byte[] initSalt() {
		// The salt is 8 bytes. The caller must keep it with the ciphertext, since decrypt needs
		// the same salt, the same password and the fixed 100 iterations.
		final byte[] salt = new byte[8];

		// 实例化安全随机数
		SecureRandom random = new SecureRandom();
		// 产生随机数
		random.nextBytes(salt);
		// A fresh random salt on each call means encrypting the same data twice gives different
		// output.
		return salt;
	}
}
