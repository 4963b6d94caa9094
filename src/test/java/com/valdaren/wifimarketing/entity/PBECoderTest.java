/*
 * Checks PBECoder round trips: bytes encrypted with a password and a salt from initSalt come back
 * unchanged with the same pair. A different password, or a second salt from initSalt, must not
 * give the original bytes.
 */
package com.valdaren.wifimarketing.entity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

/** PBECoder as a library. */
public class PBECoderTest {
	/**
	 * The text mixes multi-byte UTF-8 characters with ASCII, so the round trip is checked on more
	 * than plain ASCII.
	 */
	private static final byte[] DATA = "得惠wifi 13900000000".getBytes(StandardCharsets.UTF_8);

	@Test
	public void samePasswordAndSaltGiveTheDataBack() throws Exception {
		byte[] salt = PBECoder.initSalt();
		byte[] secret = PBECoder.encrypt(DATA, "口令", salt);
		// Without this check, an encrypt that returned its input unchanged would still pass the
		// round-trip assertion.
		assertFalse(Arrays.equals(DATA, secret));
		assertArrayEquals(DATA, PBECoder.decrypt(secret, "口令", salt));
	}

	/** Another password or salt either fails or gives other bytes. */
	@Test
	public void wrongPasswordOrSaltDoesNot() throws Exception {
		byte[] salt = PBECoder.initSalt();
		byte[] secret = PBECoder.encrypt(DATA, "口令", salt);
		assertFalse(decryptsBack(secret, "别的口令", salt));
		assertFalse(decryptsBack(secret, "口令", PBECoder.initSalt()));
	}

	private static boolean decryptsBack(byte[] secret, String password, byte[] salt) {
		try {
			return Arrays.equals(DATA, PBECoder.decrypt(secret, password, salt));
		} catch (Exception e) {
			// A thrown exception counts as a failed decryption, so the test passes whether a wrong
			// key is rejected or gives other bytes.
			return false;
		}
	}
}
