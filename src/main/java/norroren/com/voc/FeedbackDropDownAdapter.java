/*
 * Backs a spinner for one feedback question, listing either the question's answers or, in topic
 * mode, the generator's topics, with a placeholder row at position 0. Rows from 1 on map to index
 * position - 1 in whichever list is active, and getView, getDropDownView, getItem and
 * onItemSelected each repeat that lookup. The adapter is also the spinner's selection listener. It
 * writes the chosen id and text into the question, clears them for the placeholder, and in topic
 * mode reports the raw position to the generator. The closed spinner's placeholder shows the
 * question's current answer text, while the open list's placeholder shows a fixed string resource.
 */
package norroren.com.voc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import norroren.com.analyticsdk.R;

import timber.log.Timber;

import unnamed.ExceptionChecker;

public class FeedbackDropDownAdapter extends ArrayAdapter implements AdapterView.OnItemSelectedListener {
    /**
     * May be null. In that case only the placeholder row is counted and answer lookups are
     * skipped.
     */
    public FeedbackQuestionsModel question;
    /**
     * Source of the topic list passed to the superclass and of topic lookups by index.
     */
    public FeedbackFragmentGenerator fragmentGenerator;
    /**
     * Starts false so that the first selection callback is ignored.
     */
    public boolean didCallOnItemSelectedFirstTime = false;
    /**
     * Switches counting, row text and selection handling from answers to topics.
     */
    public boolean isTopicSelector = false;

    public FeedbackDropDownAdapter(FeedbackFragmentGenerator generator, Context context, FeedbackQuestionsModel question) {
        // The superclass list is used only for the topic count in getCount. Rows are resolved
        // through the generator or the question instead.
        super(context, R.layout.norroren_dropdown_layout, generator.getAllTopics());
        this.fragmentGenerator = generator;
        this.question = question;
    }

    /**
     * Caches the row's text view and the model last assigned to it. It survives view recycling
     * through the view's tag.
     */
    public class ViewHolder {
        public FeedbackTopicsModel topicModel;
        public FeedbackAnswersModel answersModel;
        public TextView optionTextView;

        /**
         * Writes text only from a non-null model for the current mode, so the model must be
         * assigned before this call. With no model, the view keeps whatever text it had.
         */
        public void setOptionTextView(TextView optionTextView) {
            this.optionTextView = optionTextView;

            if (FeedbackDropDownAdapter.this.isTopicSelector) {
                if (topicModel != null) {
                    this.optionTextView.setText(topicModel.getTopicText());
                }
            }
            else {
                if (answersModel != null) {
                    this.optionTextView.setText(answersModel.getLabel());
                }
            }
        }

        public void setAnswersModel(FeedbackAnswersModel answersModel) {
            this.answersModel = answersModel;
        }

        public void setTopicModel(FeedbackTopicsModel topicModel) {
            this.topicModel = topicModel;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder holder = null;

            // A fresh view gets a new holder stored as its tag. A recycled view reuses its holder,
            // along with the model left in it.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                convertView = inflater.inflate(R.layout.norroren_dropdown_layout,parent,false);
                holder = new ViewHolder();
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (holder != null) {
                // Position 0 is the placeholder and shows the question's stored answer text, or
                // Choose... when there is none.
                if (position == 0) {
                    holder.setOptionTextView((TextView)convertView.findViewById(R.id.dropdown_item_text));
                    holder.optionTextView.setText(firstItemText());
                }
                else {
                    FeedbackAnswersModel answersModel = null;
                    FeedbackTopicsModel topicModel = null;
                    // account for 0 index boost
                    int index = position - 1;

                    // Position 2, for example, gives index 1: the second topic from the generator,
                    // or the second answer of the question.
                    if (isTopicSelector) {
                        topicModel = fragmentGenerator.dropDownTopicForIndex(index);
                        holder.setTopicModel(topicModel);
                    }
                    else {
                        // ensure question is set and i < answers size - just a check precaution
                        if (question != null && index < question.getAnswers().size()) {
                            answersModel = question.getAnswers().get(index);
                            holder.setAnswersModel(answersModel);
                        }
                    }
                    // Called after the model is set, so the text reflects this position's model.
                    holder.setOptionTextView((TextView)convertView.findViewById(R.id.dropdown_item_text));
                }
            }
        }
        catch (Exception e) {
            Timber.e(ExceptionChecker.describe(e,ExceptionChecker.startMessage("Exception creating cell ")));
        }

        // Returned even after a logged exception, possibly without updated text.
        return convertView;
    }

    /**
     * Builds the rows of the opened list with the same index mapping as getView. It inflates the
     * item layout instead, and its placeholder shows a fixed string resource rather than the
     * question's answer text.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder holder = null;

            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                // The open list uses the item layout; the closed spinner uses
                // norroren_dropdown_layout.
                convertView = inflater.inflate(R.layout.norroren_dropdown_layout_item,parent,false);
                holder = new ViewHolder();
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (holder != null) {
                if (position == 0) {
                    holder.setOptionTextView((TextView)convertView.findViewById(R.id.dropdown_item_text));
                    holder.optionTextView.setText(R.string.ChooseText);
                }
                else {
                    FeedbackAnswersModel answersModel = null;
                    FeedbackTopicsModel topicModel = null;
                    // account for 0 index boost
                    int index = position - 1;

                    if (isTopicSelector) {
                        topicModel = fragmentGenerator.dropDownTopicForIndex(index);
                        holder.setTopicModel(topicModel);
                    }
                    else {
                        // ensure question is set and i < answers size - just a check precaution
                        if (question != null && index < question.getAnswers().size()) {
                            answersModel = question.getAnswers().get(index);
                            holder.setAnswersModel(answersModel);
                        }
                    }
                    holder.setOptionTextView((TextView)convertView.findViewById(R.id.dropdown_item_text));
                }
            }
        }
        catch (Exception e) {
            Timber.e(ExceptionChecker.describe(e,ExceptionChecker.startMessage("Exception creating cell ")));
        }

        return convertView;
    }

    /**
     * Adds one for the placeholder row. Three answers give 4 rows, and a null question gives only
     * the placeholder.
     */
    @Override
    public int getCount() {
        int count = 0;

        if (isTopicSelector) {
            // In topic mode the count is the size of the topic list handed to the superclass.
            count = super.getCount();
        }
        else if (question == null) {
            return 1;
        }
        else {
            count = question.getAnswers().size();
        }

        return count + 1;
    }

    /**
     * Returns row text rather than a model: placeholder text at 0, otherwise topic text, falling
     * back to the answer label when no topic is found.
     */
    @Override
    public Object getItem(int position) {
        Object item = null;
        // account for 0 index boost
        int index = position - 1;


        if (position == 0) {
            item = firstItemText();
        }
        else {
            FeedbackTopicsModel topicModel = null;
            FeedbackAnswersModel answersModel = null;

            if (isTopicSelector) {
                topicModel = fragmentGenerator.dropDownTopicForIndex(index);
            }

            if (topicModel == null) {
                // ensure question is set and i < answers size - just a check precaution
                if (question != null && index < question.getAnswers().size()) {
                    answersModel = question.getAnswers().get(index);
                }
            }

            item = topicModel != null ? topicModel.getTopicText() : answersModel.getLabel();
        }

        return item;
    }

    /**
     * Uses the question's stored answer text, which onItemSelected sets, so the closed placeholder
     * row shows the last choice. Falls back to Choose... when there is no question or no text.
     */
    private String firstItemText() {
        String text = question != null ? question.getAnswerText() : null;
        return  text != null ? text : "Choose...";
    }

    // region: OnItemSelected delegates

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The first callback, which the spinner issues for its initial selection, is ignored so
        // that the question's stored answer is not overwritten at startup.
        if (!didCallOnItemSelectedFirstTime) {
            // keeping a flag to ignore the first call
            didCallOnItemSelectedFirstTime = true;
        }
        else {
            String selectedText = null;
            String selectedId = null;

            // Positions above 0 store the chosen id and text on the question, and the placeholder
            // clears both.
            if (position > 0) {
                FeedbackTopicsModel topicModel = null;
                FeedbackAnswersModel answersModel = null;
                // account for 0 index boost
                int index = position - 1;

                if (isTopicSelector) {
                    topicModel = fragmentGenerator.dropDownTopicForIndex(index);
                }

                if (topicModel == null) {
                    // ensure question is set and i < answers size - just a check precaution
                    if (question != null && index < question.getAnswers().size()) {
                        answersModel = question.getAnswers().get(index);
                    }
                }

                selectedText = topicModel != null ? topicModel.getTopicText() : answersModel.getLabel();
                // Topic rows supply their answer id, and answer rows supply the answer's own id.
                selectedId = topicModel != null ? topicModel.getTopicAnswerId() : answersModel.getId();

                Timber.d(ExceptionChecker.join("topic_test tapped topic: ",selectedText));

                if (question != null) {
                    question.setSelectedAnswerId(selectedId);
                    question.setAnswerText(selectedText);
                }
            }
            else {
                if (question != null) {
                    question.setSelectedAnswerId(null);
                    question.setAnswerText(null);
                }
            }

            // The generator receives the raw spinner position, including the placeholder offset,
            // not the shifted index.
            if (isTopicSelector && question != null) {
                fragmentGenerator.dropDownDidSelectIndex(question,position);
            }
        }
    }

    /**
     * Leaves the question's stored answer unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    // region: setters
    public void setTopicSelector(boolean topicSelector) {
        // Flips every later count and row lookup between topics and answers.
        isTopicSelector = topicSelector;
    }

}
