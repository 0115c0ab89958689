/*
 * Static settings for the reporter. Each of the four endpoint strings is computed once, at class
 * initialization, by passing an encoded string and decryptKey to com.util.Decryptor.decrypt. The
 * connect and read timeouts here are applied by HttpClient.post. CrashReporter posts to reportUrl.
 */
package com.drabero;

public final class ReporterConfig {
	/**
	 * Must stay declared above the URL fields: static initializers run in textual order, so a
	 * later declaration would still be null when decrypt runs.
	 */
	private static String decryptKey = "DECRYPTION_KEY";
	// Encoded addresses, decoded with decryptKey
	public static String reportUrl = com.util.Decryptor.decrypt("9256 11716 12760 12320 5858 4794 4747 11058 9612 10908 10670 11770 11211 11628 10201 5244 8811 11211 11990 5170 11615 12138 9797 12768 9968 10201 12540 5170 10605 11220 11615 11514 10146 10605 12540 5060 11312 10608 11312 ",  decryptKey); // Parametros: Android, Aparelho, VersaoApp, Tipo, Erro
	public static String secondUrl = com.util.Decryptor.decrypt("9256 11716 12760 12320 5858 4794 4747 11058 9612 10908 10670 11770 11211 11628 10201 5244 8811 11211 11990 5170 11615 12138 9797 12768 9968 10201 12540 5170 10605 11220 9797 12768 9968 4646 12760 13200 11716 ",  decryptKey);
	public static String thirdUrl = com.util.Decryptor.decrypt("9256 11716 12760 12320 5858 4794 4747 11058 9612 10908 10670 11770 11211 11628 10201 5244 8811 11211 11990 5170 11615 12138 9797 12768 9968 10201 12540 5170 9999 11322 11110 11628 9345 10403 5060 12760 12120 11832 ",  decryptKey);
	public static String fourthUrl = com.util.Decryptor.decrypt("9256 11716 12760 12320 5858 4794 4747 11058 9612 10908 10670 11770 11211 11628 10201 5244 8811 11211 11990 5170 11615 12138 9797 12768 9968 10201 12540 5170 11918 9894 10908 11970 8900 9797 12540 5060 11312 10608 11312 ",  decryptKey);

	/**
	 * Both timeouts are milliseconds as passed to setConnectTimeout and setReadTimeout, so 30000
	 * is thirty seconds.
	 */
	public static int connectTimeout = 30000; // Tempo do timeout de conexao
	public static int readTimeout = 30000; // Tempo do timeout de resposta

}
