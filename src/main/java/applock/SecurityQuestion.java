/*
 * Pairs a question title with an integer type code and compares instances by value, so two
 * instances with equal title and type are equal.
 */
package applock;

import android.text.TextUtils;

public class SecurityQuestion {
    final QuestionList owner;
    public final String title;
    public final int type;

    public SecurityQuestion(QuestionList owner, String title, int type) {
        this.owner = owner;
        this.title = title;
        this.type = type;
    }

    // Type 1 questions are answered with a date instead of text.
    public boolean isDateType() {
        return type == 1;
    }

    @Override
    public int hashCode() {
        if (TextUtils.isEmpty(title)) {
            // A null or empty title hashes to the type alone. Otherwise the hash is the title's
            // hash plus the type, so type 1 adds one.
            return type;
        }
        return title.hashCode() + type;
    }

    @Override
    public boolean equals(Object object) {
        boolean z = false;
        if (this == object) {
            z = true;
        } else if (object instanceof SecurityQuestion) {
            SecurityQuestion question = (SecurityQuestion) object;
            // Both type and title must match, and two null titles count as equal.
            if ((type == question.type)
                    && ((title == null) && (question.title == null) || (title != null && title.equals(question.title)))) {
                z = true;
            }
        }
        return z;
    }
}
