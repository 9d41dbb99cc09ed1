package com.mimevel.dl.dmv.controller;

/**
 * Decodes nothing, by the project's rule on hidden strings: decrypt hands the stored text back
 * unchanged (null stays null), and the shipped data is plain text. The key is not used.
 */
public class SecurityController {
	public static String decrypt(String text, String key) {
		return text;
	}
}
