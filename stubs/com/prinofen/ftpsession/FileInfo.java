// Stand-in for the host's FTP client directory entry.
package com.prinofen.ftpsession;

public class FileInfo {
    private final String name;

    public FileInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
