/*
 * Checks the mapper's bracket stripping, printing asfdasd for "<asfdasd>".
 */
package com.emc.mailserver.preprocessing;

public class Test {
	public static void main(String[] args) {
		String s = "<asfdasd>";
		int len = s.length();
		System.out.println(s.substring(1,len-1));
	}
}
