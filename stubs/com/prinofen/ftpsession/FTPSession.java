// Stand-in for the host's FTP client session: hands on to commons-net's FTPClient, in passive
// mode, with directories relative to the FTP root.
package com.prinofen.ftpsession;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Vector;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class FTPSession {
    private final FTPClient client = new FTPClient();
    private final String ftpRoot;

    public FTPSession(Locale locale, String ftpRoot) {
        this.ftpRoot = ftpRoot.endsWith("/") ? ftpRoot : ftpRoot + "/";
    }

    private FtpSessionException failure(String what) {
        return new FtpSessionException(what + ": " + client.getReplyString());
    }

    /** host, or host:port. */
    public void connectHost(String host) throws FtpSessionException {
        int colon = host.lastIndexOf(':');
        try {
            if (colon < 0)
                client.connect(host);
            else
                client.connect(host.substring(0, colon), Integer.parseInt(host.substring(colon + 1)));
        } catch (IOException | NumberFormatException e) {
            throw new FtpSessionException("Cannot connect to " + host + ": " + e.getMessage(), e);
        }
        if (!FTPReply.isPositiveCompletion(client.getReplyCode())) {
            FtpSessionException e = failure("Connection refused by " + host);
            closeSession();
            throw e;
        }
        client.enterLocalPassiveMode();
    }

    public void login(String user, String password) throws FtpSessionException {
        try {
            if (!client.login(user, password))
                throw failure("Login refused for " + user);
        } catch (IOException e) {
            throw new FtpSessionException("Login failed: " + e.getMessage(), e);
        }
    }

    /** 1: binary, otherwise ASCII. */
    public void setTransferMode(int mode) throws FtpSessionException {
        try {
            if (!client.setFileType(mode == 1 ? FTP.BINARY_FILE_TYPE : FTP.ASCII_FILE_TYPE))
                throw failure("Transfer mode refused");
        } catch (IOException e) {
            throw new FtpSessionException("Transfer mode failed: " + e.getMessage(), e);
        }
    }

    /** dir is relative to the FTP root. */
    public void changeDir(String dir) throws FtpSessionException {
        try {
            if (!client.changeWorkingDirectory(ftpRoot + dir))
                throw failure("Cannot change to " + ftpRoot + dir);
        } catch (IOException e) {
            throw new FtpSessionException("Cannot change to " + ftpRoot + dir + ": " + e.getMessage(), e);
        }
    }

    public Vector<FileInfo> getFileList() throws FtpSessionException {
        try {
            String[] names = client.listNames();
            if (names == null)
                throw failure("Cannot list the directory");
            Vector<FileInfo> list = new Vector<>();
            for (String name : names)
                list.add(new FileInfo(name.substring(name.lastIndexOf('/') + 1)));
            return list;
        } catch (IOException e) {
            throw new FtpSessionException("Cannot list the directory: " + e.getMessage(), e);
        }
    }

    /** Once the stream is read and closed, readComplete() ends the transfer. */
    public BufferedInputStream getFile(String name) throws FtpSessionException {
        try {
            InputStream in = client.retrieveFileStream(name);
            if (in == null)
                throw failure("Cannot get " + name);
            return new BufferedInputStream(in);
        } catch (IOException e) {
            throw new FtpSessionException("Cannot get " + name + ": " + e.getMessage(), e);
        }
    }

    public void readComplete() throws FtpSessionException {
        try {
            if (!client.completePendingCommand())
                throw failure("Transfer failed");
        } catch (IOException e) {
            throw new FtpSessionException("Transfer failed: " + e.getMessage(), e);
        }
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    public void closeSession() {
        try {
            client.disconnect();
        } catch (IOException ignore) {
        }
    }
}
