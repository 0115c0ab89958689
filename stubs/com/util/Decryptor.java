package com.util;

/**
 * Stand-in for the app's decoder of its own hidden strings: it decodes nothing and hands the text
 * back as it came. A run points ReporterConfig.reportUrl at a server of its own.
 */
public final class Decryptor
{
    public static String decrypt(String encoded, String key)
    {
        return encoded;
    }
}
