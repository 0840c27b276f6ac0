// Stand-in for the host runtime's global configuration: the language and the FTP settings, read
// from system properties on every call.
package com.prinofen.misc;

public class GlobalConfig {
    public static String getLanguage() {
        return System.getProperty("widgets.language", "en");
    }

    public static String getFtpRoot() {
        return System.getProperty("widgets.ftp.root", "/");
    }

    public static String getFtpUser() {
        return System.getProperty("widgets.ftp.user", "anonymous");
    }

    public static String getFtpPassword() {
        return System.getProperty("widgets.ftp.password", "");
    }
}
