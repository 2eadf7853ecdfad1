/*
 * Feeds the fragment's QuestionList into the popup's list, one row per question showing its title.
 */
package applock;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class QuestionSpinnerAdapter extends BaseAdapter {
    final SecurityQuestionFragment fragment;

    QuestionSpinnerAdapter(SecurityQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return this.fragment.questionList.getCount();
    }

    @Override
    public Object getItem(int position) {
        return this.fragment.questionList.getQuestion(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, since the question list has no way to change once loaded.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A row is inflated only when no recycled view is supplied. Both branches then set the
        // title, so a reused row never keeps a stale one.
        if (view == null) {
            view = this.fragment.getLayoutInflater(null).inflate(LayoutRes.psui_spinner_item, parent, false);
            ((TextView) view.findViewById(IdRes.text)).setText(this.fragment.questionList.getQuestion(position).title);
        } else {
            ((TextView) view.findViewById(IdRes.text)).setText(this.fragment.questionList.getQuestion(position).title);
        }

        return view;
    }
}
