/*
 * Applies a tapped popup row: it stores that question as selected, writes its title into the
 * question field, and closes the popup. Setting the text runs the field's watcher, which then
 * updates the answer layout for the new question.
 */
package applock;

import android.view.View;
import android.widget.AdapterView;

class QuestionItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final SecurityQuestionFragment fragment;

    QuestionItemClickListener(SecurityQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        this.fragment.selectedQuestion = this.fragment.questionList.getQuestion(position);
        this.fragment.questionEdit.setText(this.fragment.selectedQuestion.title);
        this.fragment.dismissPopup();
    }
}
