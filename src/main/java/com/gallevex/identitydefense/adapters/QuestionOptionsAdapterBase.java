/*
 * Drives a RecyclerView list of answer options for one question. Subclasses supply the option
 * objects and map each row position to an option id. The selection is kept as a set of option ids
 * in answerOptionsList. Clicks from either row holder go through optionClickHandler, which changes
 * that set directly or through setSelectedPosition, refreshes the affected rows, and then reports
 * a copy of the ids plus the free-text other value to the AnswersListener. A none option clears
 * the other choices, and choosing any ordinary option removes none again through removeNoneId.
 */
package com.gallevex.identitydefense.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.ExceptionChecker;

public abstract class QuestionOptionsAdapterBase<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These view type codes are returned by getItemViewType and switched on in onCreateViewHolder;
     * any other code makes onCreateViewHolder return null.
     */
    public static final int TYPE_REGULAR = 0;
    public static final int TYPE_OTHER = 1;

    public List<T> optionsList;

    public AnswersListener listener;

    /**
     * Holds the ids of the currently selected options. Because it is a set, adding an id that is
     * already present has no effect. setAnswerOptionsList replaces it with a new set built from
     * the given list.
     */
    public HashSet<Integer> answerOptionsList = new HashSet<>();

    /**
     * Snapshot of the selection, taken when the none option is chosen in multiple-selection mode;
     * it stays null until the first such snapshot.
     */
    public HashSet<Integer> noneAnswerOptionsList;

    public boolean singleSelection;

    public int singleSelectionAnswerId = -1;

    /**
     * Last text submitted from the other option's edit field. It is sent with every answer report
     * and stays empty until the user submits text.
     */
    public String otherValue = "";

    /**
     * The value -1 means there is no such option; only the three-argument constructor sets real
     * ids. optionClickHandler compares noneOptionId with each clicked row's id, so a row whose id
     * is -1 would take the none path.
     */
    public int otherOptionId = -1;

    public int noneOptionId = -1;

    public boolean isOtherClicked = false;

    public QuestionOptionsAdapterBase(boolean singleSelection) {
        this.singleSelection = singleSelection;
    }

    public QuestionOptionsAdapterBase(boolean singleSelection, int otherOptionId, int noneOptionId) {
        this.singleSelection = singleSelection;
        this.otherOptionId = otherOptionId;
        this.noneOptionId = noneOptionId;
    }

    /**
     * Must return an object equal to the option with that id in optionsList. removeNoneId and
     * setSelectedPosition find row positions with optionsList.indexOf, and an unequal object
     * yields -1.
     */
    public abstract T createNewAnswerObject(int optionId);

    public abstract  int getOptionIdAtPosition(final int position);

    /**
     * Every row is regular unless a subclass overrides this to return TYPE_OTHER.
     */
    @Override
    public int getItemViewType (int position) {
        return TYPE_REGULAR;
    }

    @Override
    public int getItemCount() {
        // optionsList starts null, so setOptionsList must be called before RecyclerView asks for
        // the count.
        return optionsList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder result = null;

        if (viewType == TYPE_OTHER) {
            // The other row has its own layout with an edit field and a hint label, bound by
            // OtherViewHolder.
            View view = ExceptionChecker.inflate(parent, R.layout.list_item_other_question, parent, false);
            result = new OtherViewHolder(view);
        } else if (viewType == TYPE_REGULAR) {
            View view = ExceptionChecker.inflate(parent, R.layout.list_item_question_option, parent, false);
            result = new RegularSelectionViewHolder(view);
        }

        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    public void setAdapterListener(final AnswersListener listener) {
        this.listener = listener;
    }

    public void setAnswerOptionsList(List<Integer> answerOptions) {
        this.answerOptionsList = new HashSet<>(answerOptions);
    }

    public void setOptionsList(List<T> optionsList) {
        this.optionsList = optionsList;
        // Redraws all rows; the selection set is kept and is not reset to match the new options.
        notifyDataSetChanged();
    }

    // Handles a click on an option view and reports the current answers
    public void optionClickHandler(boolean isOther, RelativeLayout optionView, int position) {
        // **************************************************************
        // *     Handle None option                                     *
        // **************************************************************
        if(noneOptionId == getOptionIdAtPosition(position)) {
            // The none row always goes through setSelectedPosition with isNone set, in both modes.
            // When none is not selected it becomes the only selection; tapping it again while
            // selected removes it.
            setSelectedPosition(position, true);
        }
        else {
            // radio button group - only one option can be selected
            if (singleSelection) {
                // In single-selection mode any other row replaces the whole set with its id.
                // Tapping the row that is already selected changes nothing, since
                // setSelectedPosition ignores an id already present when isNone is false.
                setSelectedPosition(position , false);
            }
            else if (optionView.isSelected()) {
                // the "other" option is not deselected when its text is submitted
                if (!isOther) {
                    // Example, multiple mode with ids {2, 5} selected: tapping the row for 5
                    // unselects its view and leaves {2}. The size check skips the removal when the
                    // set is empty.
                    optionView.setSelected(false);
                    if (answerOptionsList != null && answerOptionsList.size() > 0) {
                        answerOptionsList.remove(getOptionIdAtPosition(position));
                    }
                }
            } else {
                // Selecting an ordinary option in multiple mode also drops none from the set and
                // redraws the none row.
                optionView.setSelected(true);
                answerOptionsList.add(getOptionIdAtPosition(position));
                removeNoneId();
            }
        }
        if (listener != null) { // null-safe
            // The listener receives a new ArrayList copy, so it can keep or change the list
            // without touching the adapter's set. The ids come in HashSet iteration order, not row
            // order.
            listener.onAnswerChanged(new ArrayList<>(answerOptionsList), otherValue);
        }
    }

    public void removeNoneId() {
        // remove NONE if any option is chosen
        if (answerOptionsList.contains(noneOptionId)) {
            // This depends on createNewAnswerObject producing an object equal to the listed none
            // option; otherwise indexOf gives -1.
            int noneIdPosition = optionsList.indexOf(createNewAnswerObject(noneOptionId));
            answerOptionsList.remove(noneOptionId);
            notifyItemChanged(noneIdPosition);
        }
    }

    public void setSelectedPosition(int pos, boolean isNone) {
        if (!answerOptionsList.contains(getOptionIdAtPosition(pos))) {
            // Radio button - singleSelection
            if(singleSelection) {
                // In single mode the old selection's row is not tracked, so the set is cleared and
                // every row is redrawn before the new id is added.
                answerOptionsList.clear();
                for (int i = 0; i < getItemCount(); i++) {
                    notifyItemChanged(i);
                }
                answerOptionsList.add(getOptionIdAtPosition(pos));
                notifyItemChanged(pos);
            } else {
                // remember the current selection before NONE replaces it
                if (isNone)
                    noneAnswerOptionsList = new HashSet<>(answerOptionsList);

                // Checked Multiple
                ArrayList<Integer> previouslySelected = new ArrayList<>();
                // Positions of the old selections are looked up before the set is cleared, so only
                // those rows and the new one are redrawn. Example: if ids 2 and 5 sit at rows 1
                // and 4 and none is tapped at row 6, rows 1 and 4 refresh and the set becomes just
                // the none id.
                for (Integer i : answerOptionsList)
                    previouslySelected.add(optionsList.indexOf(createNewAnswerObject(i)));
                answerOptionsList.clear();
                for (Integer positionToUpdate : previouslySelected)
                    notifyItemChanged(positionToUpdate);
                answerOptionsList.add(getOptionIdAtPosition(pos));
                notifyItemChanged(pos);
            }
        }
        else
        {
            // remove from list:
            // currently selected can be only NONE
            if(isNone) {
                // This is reached when the tapped id is already selected and isNone is true; an
                // already selected id with isNone false falls through with no change.
                answerOptionsList.remove(getOptionIdAtPosition(pos));
                notifyItemChanged(pos);

                noneAnswerOptionsList = new HashSet<>(answerOptionsList);
                answerOptionsList = new HashSet<>(noneAnswerOptionsList);
                noneAnswerOptionsList.clear();
                for(Integer i : answerOptionsList) {
                    notifyItemChanged(pos);
                }
            }
        }
    }

    /**
     * Row holder for ordinary options. Its constructor chooses radio or box styling from
     * singleSelection once, so changing that flag later does not restyle holders that already
     * exist.
     */
    public class RegularSelectionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.option_box_image_view)
        public ImageView questionBox;

        @BindView(R.id.option_container_view)
        public RelativeLayout optionView;

        @BindView(R.id.option_single_text_view)
        public TextView singleOptionTextView;

        @BindView(R.id.option_multiple_text_view)
        public TextView multipleOptionTextView;

        public RegularSelectionViewHolder(final View optionLayout) {
            super(optionLayout);
            ButterKnife.bind(this, optionLayout);

            optionLayout.getResources().getDimension(R.dimen.wl_answer_text_size);

            if (singleSelection) {
                Drawable optionDrawable = optionLayout.getResources().getDrawable(R.drawable.option_selector_radio);

                questionBox.setImageDrawable(optionDrawable);
                singleOptionTextView.setVisibility(View.VISIBLE);
                multipleOptionTextView.setVisibility(View.GONE);
            } else {
                questionBox.setVisibility(View.VISIBLE);
                singleOptionTextView.setVisibility(View.GONE);
                multipleOptionTextView.setVisibility(View.VISIBLE);
            }


            // getAdapterPosition is read at click time, so the handler gets the row's current
            // position rather than the one at creation. It can be RecyclerView.NO_POSITION while
            // the layout is changing.
            optionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    optionClickHandler(false, optionView, getAdapterPosition());
                }
            });
        }
    }

    /**
     * Row holder for the free-text other option. Tapping its box toggles it like a regular row,
     * while submitting text with the Done action stores otherValue and reports it.
     */
    public class OtherViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.option_box_image_view)
        public ImageView questionBox;

        @BindView(R.id.option_container_view)
        public RelativeLayout optionView;

        @BindView(R.id.tv_option_other)
        public AppCompatEditText otherOptionEditText;

        @BindView(R.id.option_other_hint_text_view)
        public TextView otherHintTextView;

        public int position;

        public OtherViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            if(singleSelection) {
                Drawable optionDrawable = view.getResources().getDrawable(R.drawable.option_selector_radio);

                questionBox.setImageDrawable(optionDrawable);
            }
            else {
                questionBox.setVisibility(View.VISIBLE);
            }
            questionBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the box passes isOther as false, so in multiple mode it can
                    // unselect an already selected other row.
                    optionClickHandler(false, optionView, getAdapterPosition());
                }
            });

            otherOptionEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            otherOptionEditText.setFocusableInTouchMode(true);
            otherOptionEditText.requestFocus();
            otherOptionEditText.setCursorVisible(true);
            otherOptionEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    Editable editable;
                    boolean handled = false;
                    // Only the Done action with non-null text counts as handled. Any other action
                    // still hides the keyboard but returns false, so the system's default handling
                    // for that action runs.
                    if (actionId == EditorInfo.IME_ACTION_DONE && (editable = v.getEditableText()) != null) {

                        // The hint label shows only while the submitted text is non-empty.
                        if (editable.length() == 0) {
                            otherHintTextView.setVisibility(View.GONE);
                        } else {
                            otherHintTextView.setVisibility(View.VISIBLE);
                        }

                        otherValue = editable.toString();
                        isOtherClicked = true;
                        // Passing isOther as true keeps an already selected other row selected
                        // when its text is resubmitted, while the new otherValue is still
                        // reported.
                        optionClickHandler(true, optionView, position);

                        handled = true;
                    }
                    ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(v.getWindowToken(), 0);
                    Log.d("QuestionOptionsAdapterBase", "Handled=" + handled);
                    return handled;
                }
            });
        }
    }

    /**
     * Receives the full list of selected ids and the current other text after each click that
     * optionClickHandler handles.
     */
    public interface AnswersListener {
        void onAnswerChanged(List<Integer> answers, String otherValue);
    }
}
