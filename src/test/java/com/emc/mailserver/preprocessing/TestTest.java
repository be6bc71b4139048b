/*
 * Captures standard output while Test.main runs and compares the trimmed text.
 */
package com.emc.mailserver.preprocessing;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class TestTest {

	@org.junit.Test
	public void main_prints_msgid_without_brackets() {
		// Restoring this in finally keeps later tests printing to the console even if main throws.
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try {
			Test.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("asfdasd", buffer.toString().trim());
	}
}
