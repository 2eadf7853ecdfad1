/*
 * Describes one file upload part, and getFileName supplies "nofilename" whenever no name is set.
 */
package applock;

import java.io.InputStream;

class FileParam {
    public String contentType;
    public String fileName;
    public InputStream stream;

    public String getFileName() {
        if (fileName != null) {
            return fileName;
        } else {
            return "nofilename";
        }
    }
}
