// Stand-in for the host's FTP client exception: a failed FTP connection, command or transfer.
package com.prinofen.ftpsession;

public class FtpSessionException extends Exception {
    public FtpSessionException(String message) {
        super(message);
    }

    public FtpSessionException(String message, Throwable cause) {
        super(message, cause);
    }
}
