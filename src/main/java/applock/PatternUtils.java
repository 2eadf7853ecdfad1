package applock;

import com.torsavio.xlocker.passwdsdkui.widget.LockPatternView;

import java.util.ArrayList;
import java.util.List;

/**
 * String form of a pattern: one digit per cell, 1 to 9 row by row, the same numbering the lock
 * skin's pattern view sends to unlock.
 */
public class PatternUtils {

    public static String patternToString(List pattern) {
        if (pattern == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Object o : pattern) {
            LockPatternView.Cell cell = (LockPatternView.Cell) o;
            sb.append(cell.getRow() * 3 + cell.getColumn() + 1);
        }
        return sb.toString();
    }

    public static String encode(List pattern) {
        return patternToString(pattern);
    }

    public static List stringToPattern(String string) {
        List result = new ArrayList();
        if (string == null) {
            return result;
        }
        for (int i = 0; i < string.length(); i++) {
            int index = string.charAt(i) - '1';
            result.add(LockPatternView.Cell.of(index / 3, index % 3));
        }
        return result;
    }
}
