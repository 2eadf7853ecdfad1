/*
 * Loads the fixed security questions from two parallel resource arrays, one of titles and one of
 * type codes. It offers lookup by position or by exact title.
 */
package applock;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class QuestionList {
    private final List questions = new ArrayList();

    public QuestionList(Context context) {
        String[] questions = context.getResources().getStringArray(PsuiQuestionRes.psui_question);
        int[] questionTypes = context.getResources().getIntArray(PsuiQuestionRes.psui_question_type);
        // If either array is missing or their lengths differ, the list stays empty and getQuestion
        // returns null for every index.
        if (questions != null && questionTypes != null && questions.length == questionTypes.length) {
            for (int i = 0; i < questions.length; i++) {
                this.questions.add(new SecurityQuestion(this, questions[i], questionTypes[i]));
            }
        }
    }

    public int getCount() {
        return questions.size();
    }

    public SecurityQuestion findByTitle(String title) {
        // A null or empty title returns null. Duplicate titles resolve to the first match in
        // resource order.
        if (title == null || title.length() <= 0 || questions.size() <= 0) {
            return null;
        }
        for (SecurityQuestion next : (List<SecurityQuestion>) questions) {
            if (title.equals(next.title)) {
                return next;
            }
        }
        return null;
    }

    public SecurityQuestion getQuestion(int i) {
        if (i < 0 || i >= questions.size()) {
            return null;
        }

        return (SecurityQuestion) questions.get(i);
    }
}
