/*
 * Lists the answer options of one question and tracks which option ids are chosen. setOptionsList
 * and setAnswerOptionsList load the options and the earlier choice. Each row is either a regular
 * option or, for the option whose id is otherOptionId, an "other" row with a free-text field. Taps
 * and that field's Done action go through onOptionClicked, which updates selectedIds by
 * single-select, multi-select or default-option rules and then sends the whole selection and the
 * other text to answersListener.
 */
package com.gallevex.identitydefense.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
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
import com.gallevex.identitydefense.model.Option;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.ExceptionChecker;

public class QuestionOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Option> options;
    public final boolean singleSelect;
    /**
     * Holds ids of chosen options, not row positions. Each row's selected look is rebuilt from
     * this set on every bind.
     */
    public HashSet<Integer> selectedIds = new HashSet<>();
    public HashSet<Integer> backupSelection;
    public QuestionOptionsAdapterBase.AnswersListener answersListener;
    /**
     * Text typed in the other row, sent with every answer change.
     */
    public String otherValue = "";
    public int otherOptionId = -1;
    /**
     * Id of the option that clears all other choices when it is chosen, and is itself dropped when
     * any other option is chosen.
     */
    public int defaultOptionId = -1;
    /**
     * Set once the user confirms text in the other row. After that, a bind copies otherValue into
     * the field even when it is empty.
     */
    public boolean otherEdited = false;

    public QuestionOptionsAdapter(boolean singleSelect, int otherOptionId, int defaultOptionId) {
        this.singleSelect = singleSelect;
        this.otherOptionId = otherOptionId;
        this.defaultOptionId = defaultOptionId;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the other row and 0 a regular row. For example, with otherOptionId 7, the
        // option with id 7 gets 1 and all others get 0.
        return options.get(position).getId() == otherOptionId ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // options stays null until setOptionsList runs, so that call must come before the list
        // asks for its count.
        return this.options.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == 1) {
            OtherViewHolder oth = (OtherViewHolder) holder;
            // The holder keeps this position so that the Done action can pass it to
            // onOptionClicked.
            oth.position = position;

            // With no text, the field shows the prompt as its own hint. With text, the separate
            // hint label shows the prompt and the field shows the text.
            if (TextUtils.isEmpty(otherValue)) {
                oth.otherOptionEditText.setHint(R.string.other_question_option);
            } else {
                oth.otherHintTextView.setVisibility(View.VISIBLE);
                oth.otherHintTextView.setHint(R.string.other_question_option);
                oth.otherOptionEditText.setText(otherValue);
            }

            // After an edit, the field is set even when otherValue is empty, which clears any text
            // left over in a recycled row.
            if (!TextUtils.isEmpty(otherValue) || otherEdited) {
                oth.otherOptionEditText.setText(otherValue);
            }

            if (selectedIds.contains(options.get(position).getId())) {
                oth.optionView.setSelected(true);
                if (!TextUtils.isEmpty(otherValue)) {
                    oth.otherOptionEditText.setText(otherValue);
                }
            } else {
                oth.optionView.setSelected(false);
            }
        } else {
            RegularSelectionViewHolder gsh = (RegularSelectionViewHolder) holder;
            gsh.singleOptionTextView.setText(options.get(position).getLabel());
            gsh.multipleOptionTextView.setText(options.get(position).getLabel());
            // The selected look comes only from selectedIds, so a recycled row does not keep its
            // earlier state.
            gsh.optionView.setSelected(selectedIds.contains(options.get(position).getId()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder riewHolder = null;

        if (viewType == 1) {
            View vv = ExceptionChecker.inflate(parent, R.layout.list_item_other_question, parent, false);
            riewHolder = new OtherViewHolder(vv);
        } else if (viewType == 0) {
            View v = ExceptionChecker.inflate(parent, R.layout.list_item_question_option, parent, false);
            riewHolder = new RegularSelectionViewHolder(v);
        }
        return riewHolder;

    }

    public void setAdapterListener(QuestionOptionsAdapterBase.AnswersListener list) {
        this.answersListener = list;
    }

    public void setAnswerOptionsList(List<Integer> selectedAnswers) {
        // Replaces the selection with a copy, so duplicate ids collapse. This must run before
        // setAnswerOtherValue, which checks this set.
        selectedIds = new HashSet<>(selectedAnswers);
    }

    public void setOptionsList(List<Option> options) {
        this.options = options;
        notifyDataSetChanged();
    }

    public void setAnswerOtherValue(String value) {
        // The text is kept only when the other option is already chosen; otherwise the call does
        // nothing.
        if (selectedIds.contains(otherOptionId)) {
            this.otherValue = value;
        }
    }

    /**
     * Applies one tap. The default option always goes through setSelectedPosition with
     * singleOption true, and in single-select mode every other option goes through it with false.
     * In multi-select mode the tapped row toggles, except that an already selected row stays
     * chosen when otherClicked is true. The listener, if set, then gets a copy of the selection.
     */
    public static void onOptionClicked(QuestionOptionsAdapter adapter, boolean otherClicked, RelativeLayout optionView, int position) {

        if (adapter.defaultOptionId == adapter.options.get(position).getId()) {
            //always single select
            adapter.setSelectedPosition(position, true);
        } else {
            if (adapter.singleSelect) {
                adapter.setSelectedPosition(position, false);
            } else {
                // The row's current look, not selectedIds, decides whether this tap deselects.
                if (optionView.isSelected()) {
                    //in this case deselect current particular option
                    if (!otherClicked) {
                        optionView.setSelected(false);
                        if (adapter.selectedIds != null && adapter.selectedIds.size() > 0) {
                            adapter.selectedIds.remove(adapter.options.get(position).getId());
                        }
                    }
                } else {
                    optionView.setSelected(true);
                    adapter.selectedIds.add(adapter.options.get(position).getId());

                    // Choosing any option drops the default one. For example, with selection {9}
                    // and default 9, tapping id 3 gives {3, 9}, then {3}, and the row of 9
                    // redraws.
                    if (adapter.selectedIds.contains(adapter.defaultOptionId)) {
                        int defaultOptionIndex = adapter.options.indexOf(new Option(adapter.defaultOptionId));
                        adapter.selectedIds.remove(adapter.defaultOptionId);
                        adapter.notifyItemChanged(defaultOptionIndex);
                    }
                }
            }
        }

        if (adapter.answersListener != null) {
            adapter.answersListener.onAnswerChanged(new ArrayList<>(adapter.selectedIds), adapter.otherValue);
        }

    }

    /**
     * If the tapped option is not chosen, the rows of all current choices are found by indexOf,
     * the set is emptied, those rows redraw, and then only the tapped id is added. For example,
     * {4, 6} followed by tapping id 2 gives {2}, with the rows of 4, 6 and 2 refreshed. If the
     * option is already chosen, singleOption true deselects it, while false leaves it chosen.
     */
    public final void setSelectedPosition(int position, boolean singleOption) {
        ArrayList<Integer> currentSelection = null;

        if (!selectedIds.contains(options.get(position).getId())) {
            if (singleOption) {
                backupSelection = new HashSet<>(selectedIds);
            }

            currentSelection = new ArrayList<>();

            for (int selectedId : selectedIds) {
                currentSelection.add(options.indexOf(new Option(selectedId)));
            }

            selectedIds.clear();

            for (Integer index : currentSelection) {
                notifyItemChanged(index);
            }

            selectedIds.add(options.get(position).getId());

            notifyItemChanged(position);
        } else {
            if (singleOption) {
                selectedIds.remove(options.get(position).getId());

                notifyItemChanged(position);

                backupSelection = new HashSet<>(selectedIds);

                selectedIds = new HashSet<>(backupSelection);

                backupSelection.clear();

                for (Integer id : selectedIds) {
                    notifyItemChanged(options.indexOf(new Option(id)));
                }
            }
        }
    }

    public class RegularSelectionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.option_box_image_view)
        public ImageView questionBox;

        @BindView(R.id.option_container_view)
        public RelativeLayout optionView;

        @BindView(R.id.option_single_text_view)
        public TextView singleOptionTextView;

        @BindView(R.id.option_multiple_text_view)
        public TextView multipleOptionTextView;

        final QuestionOptionsAdapter getAdapter() {
            return QuestionOptionsAdapter.this;
        }

        public RegularSelectionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // The selection mode is fixed for the adapter, so the holder sets its look once:
            // either the radio drawable with the single-select label, or the box with the
            // multi-select label.
            if (singleSelect) {
                Drawable selectorDrawable = view.getResources().getDrawable(R.drawable.option_selector_radio);
                questionBox.setImageDrawable(selectorDrawable);

                singleOptionTextView.setVisibility(View.VISIBLE);
                multipleOptionTextView.setVisibility(View.GONE);
            } else {
                questionBox.setVisibility(View.VISIBLE);

                singleOptionTextView.setVisibility(View.GONE);
                multipleOptionTextView.setVisibility(View.VISIBLE);
            }

            optionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOptionClicked(getAdapter(), false, optionView, getAdapterPosition());
                }
            });
        }
    }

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

        final QuestionOptionsAdapter getAdapter() {
            return QuestionOptionsAdapter.this;
        }

        public OtherViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            if (singleSelect) {
                Drawable selectorDrawable = view.getResources().getDrawable(R.drawable.option_selector_radio);
                questionBox.setImageDrawable(selectorDrawable);
            } else {
                questionBox.setVisibility(View.VISIBLE);
            }

            // Only the box handles taps here. It passes otherClicked false, so unlike the Done
            // action it can deselect the option.
            questionBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOptionClicked(getAdapter(), false, optionView, getAdapterPosition());
                }
            });

            otherOptionEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            otherOptionEditText.setFocusableInTouchMode(true);
            otherOptionEditText.requestFocus();

            otherOptionEditText.setCursorVisible(true);

            otherOptionEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean handled = false;
                    // Only the Done action stores the text and updates the selection. Any other
                    // action returns false, so the system still handles it.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        Editable editable = v.getEditableText();
                        if (editable != null) {
                            // The hint label shows only while the field has text, matching what
                            // onBindViewHolder sets.
                            if (editable.length() == 0) {
                                otherHintTextView.setVisibility(View.GONE);
                            } else {
                                otherHintTextView.setVisibility(View.VISIBLE);
                            }

                            otherValue = editable.toString();
                            getAdapter().otherEdited = true;

                            // Uses the position saved at bind. otherClicked true keeps an already
                            // selected other option chosen in multi-select mode.
                            onOptionClicked(getAdapter(), true, optionView, position);

                            handled = true;
                        }
                    }

                    // The keyboard is hidden for every editor action, whether handled or not.
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    Log.d("QuestionOptionsAdapter", "Handled=" + handled);

                    return handled;
                }
            });
        }
    }
}
