// Stand-in for the middleware agent's file service: the files of its node, here this machine's own files.
package com.ibm.wsspi.xd.agent.fileservice;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class FileService {
    /** The names of the entries of a directory. */
    public String[] list(String directory) throws IOException {
        String[] names = new File(directory).list();
        if (names == null) {
            throw new FileNotFoundException(directory);
        }
        return names;
    }

    /** The file's type (1 a directory, 0 a file), length and time of last change. */
    public long[] stat(String path) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            throw new FileNotFoundException(path);
        }
        return new long[] {file.isDirectory() ? 1 : 0, file.length(), file.lastModified()};
    }

    public InputStream read(String path) throws IOException { return new FileInputStream(path); }

    /** Replaces the file's content with the stream's, which is then closed. */
    public void write(String path, InputStream content) throws IOException {
        try (InputStream in = content) {
            Files.copy(in, Paths.get(path), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
