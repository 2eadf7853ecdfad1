/*
 * Receives the question text and the non-empty answer when the user submits.
 */
package applock;

public interface QuestionAnswerListener {
    void onAnswerSubmitted(String question, String answer);
}
