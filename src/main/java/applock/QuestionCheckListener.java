/*
 * Host hooks that supply the question, verify an answer and receive the result.
 */
package applock;

public interface QuestionCheckListener {
    boolean verifyAnswer(String question, String answer);
    void onAnswerChecked(String question, String answer, boolean correct);
    String getQuestion();
}
