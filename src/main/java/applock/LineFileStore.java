package applock;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stores a list of strings as one line each in a file under the app's files directory.
 */
public class LineFileStore {
    /**
     * <p>
     * 将行内容写的列表 Line Content -> Files.
     * </p>
     *
     * @param name - target file name
     * @param lines - list of lines.
     * @return write success or not.
     */
    public static boolean writeLines(Context context, String name, List lines) {
        File file = new File(context.getFilesDir(), name);
        // Null leaves the file untouched. An empty list deletes the file, so loadLines then
        // returns an empty list.
        if (lines == null) {
            return true;
        }
        if (lines.size() == 0) {
            if (file.exists()) {
                file.delete();
            }
            return true;
        } else {
            BufferedWriter writer = null;
            try {
                writer = new BufferedWriter(new FileWriter(file), 512);
                Iterator iterator = lines.iterator();
                do {
                    if (!iterator.hasNext()) {
                        break;
                    }

                    String line = (String) iterator.next();
                    writer.write(line);
                    writer.newLine();
                } while (true);
            } catch (Exception ex) {
                // On failure the file may hold only part of the lines.
                return false;
            } finally {
                IoUtils3.closeQuietly(writer);
            }
            return true;
        }
    }

    /**
     * <p>
     * 加载文件的行内容 Files -> Line Content.<br />
     * 忽略以 # 为开头的行内容, 遇到空行时停止读取.
     * </p>
     * 
     * @param name - target file name.
     * @return list of lines, never null.
     */
    public static List loadLines(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        if (!file.exists()) {
            return new ArrayList(0);
        }
        try {
            return readLines(new FileReader(file));
        } catch (FileNotFoundException e) {
            return new ArrayList(0);
        }
    }

    /**
     * <p>
     * 加载文件的行内容 Files -> Line Content.<br />
     * 忽略以 # 为开头的行内容, 遇到空行时停止读取.
     * </p>
     * 
     * @param input - target input.
     * @return list of lines, never null.
     */
    public static List readLines(Reader input) {
        BufferedReader reader = null;
        List lines = new ArrayList();
        try {
            reader = new BufferedReader(input, 1024);
            String line;
            line = reader.readLine();
            // Reading stops at the first empty line or at end of file, and later lines are lost.
            // The # test runs before trimming, so " #x" is kept as "#x". For example, "a", "#c", "
            // b ", "", "d" gives ["a", "b"].
            while (!TextUtils.isEmpty(line)) {
                if (!line.startsWith("#")) {
                    lines.add(line.trim());
                }
                line = reader.readLine();
            }
        } catch (Exception e) {
            // Any read error drops the lines already read and returns an empty list.
            lines = new ArrayList(0);
        } finally {
            IoUtils3.closeQuietly(reader);
        }
        if (lines.size() <= 0) {
            lines = new ArrayList(0);
        }
        return lines;
    }

}
