/*
 * Builds the rows of a feedback form list, then collects and submits the answers. getView maps
 * each question's type string to a view type, inflates or recycles a row layout, and binds it
 * through a per-type holder. The holders write user input back into the question models: typed
 * text, star rating, score button, checked options and dropdown choice. The submit button calls
 * submitTapped, which walks every question from the fragment generator, validates required and
 * contact answers, and then either marks the invalid rows or builds a payload. submitFeedback
 * serializes, rotates and posts that payload, and POST_CALLBACK tracks the result.
 * setFeedbackContainerActivity has to be called before any submit or thank-you tap, because those
 * paths read the container activity.
 */
package norroren.com.voc;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import norroren.com.Norroren;
import norroren.com.Constant;
import norroren.com.analyticsdk.R;
import norroren.com.norroren_interface.Session;
import norroren.com.callback.LifecycleCallback;
import norroren.com.helper.ConfigureHelper;
import norroren.com.helper.GeneralHelper;
import norroren.com.task.HTTPTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

import unnamed.ExceptionChecker;

/**
 * Adapter whose items are the fragment generator's questions. Each row's layout and behavior
 * depend on the question type. Several holders keep a reference back to this adapter to reach
 * backgroundColor and the tap handlers.
 */
public class FeedbackListAdapter extends ArrayAdapter<FeedbackQuestionsModel> {

    /**
     * Source of the questions, the topic dropdown model, the form configuration and the thank-you
     * flag; every lookup by position goes through it.
     */
    public FeedbackFragmentGenerator fragmentGenerator;

    /**
     * Null until setFeedbackContainerActivity is called. POST_CALLBACK, submitTapped,
     * showInvalidAnswers and thankYouButtonTapped all dereference it.
     */
    public FeedbackContainerActivity feedbackContainerActivity;

    /**
     * Overwritten by every getView call with the holder of the row just bound, so it refers only
     * to the most recently bound row, not to any particular question.
     */
    public BaseViewHolder baseViewHolder;

    /**
     * Set by a DropDownViewHolder whose question equals the generator's dropdown model, at the
     * moment that holder builds a new spinner adapter. Other dropdowns keep their adapter in their
     * own holder.
     */
    public FeedbackDropDownAdapter topicDropDownAdapter;

    /**
     * The layout id given to super is never used for inflation, because getView inflates its own
     * layout per type; the question list passed here is what getCount counts.
     */
    public FeedbackListAdapter(FeedbackFragmentGenerator fragmentGenerator, Context context) {

        super(context, R.layout.feedback_row_title, fragmentGenerator.getAllQuestions());

        this.fragmentGenerator = fragmentGenerator;
    }

    /**
     * Compares the type string exactly and case-sensitively. For example "NPS" yields the NPS
     * value, while an unknown string such as "FOO" falls back to TYPE_COUNT, which getView renders
     * with the subtitle layout.
     */
    @Override
    public int getItemViewType(int position) {

        String questionType = fragmentGenerator.questionAtIndex(position).getQuestionType();

        if (questionType.equals("IMAGE")) {
            return Constant.FEEDBACKCELL.TYPE.IMAGE.getValue();
        } else if (questionType.equals("TITLE")) {
            return Constant.FEEDBACKCELL.TYPE.TITLE.getValue();
        } else if (questionType.equals("SUB_TITLE")) {
            return Constant.FEEDBACKCELL.TYPE.SUB_TITLE.getValue();
        } else if (questionType.equals("SCALED")) {
            return Constant.FEEDBACKCELL.TYPE.SCALED.getValue();
        } else if (questionType.equals("NPS")) {
            return Constant.FEEDBACKCELL.TYPE.NPS.getValue();
        } else if (questionType.equals("DROP_DOWN")) {
            return Constant.FEEDBACKCELL.TYPE.DROP_DOWN.getValue();
        } else if (questionType.equals("OPENEND")) {
            return Constant.FEEDBACKCELL.TYPE.OPENEND.getValue();
        } else if (questionType.equals("CHECKBOX")) {
            return Constant.FEEDBACKCELL.TYPE.CHECKBOX.getValue();
        } else if (questionType.equals("CONTACT_INFO")) {
            return Constant.FEEDBACKCELL.TYPE.CONTACT_INFO.getValue();
        } else if (questionType.equals("RADIO_BUTTON")) {
            return Constant.FEEDBACKCELL.TYPE.RADIO_BUTTON.getValue();
        } else if (questionType.equals("SUBMIT")) {
            return Constant.FEEDBACKCELL.TYPE.SUBMIT.getValue();
        } else if (questionType.equals("POWERED_BY_NORROREN")) {
            return Constant.FEEDBACKCELL.TYPE.POWERED_BY_NORROREN.getValue();
        } else if (questionType.equals("THANK_YOU")) {
            return Constant.FEEDBACKCELL.TYPE.THANK_YOU.getValue();
        } else if (questionType.equals("REQUIRED_FIELDS")) {
            return Constant.FEEDBACKCELL.TYPE.REQUIRED_FIELDS.getValue();
        } else {
            return Constant.FEEDBACKCELL.TYPE.TYPE_COUNT.getValue();
        }
    }

    /**
     * The fallback type returns TYPE_COUNT itself, and ListView requires every view type to lie
     * between 0 and getViewTypeCount() - 1, so the count is TYPE_COUNT + 1 to keep the fallback
     * value in range.
     */
    @Override
    public int getViewTypeCount() {
        return Constant.FEEDBACKCELL.TYPE.TYPE_COUNT.getValue() + 1;
    }


    /**
     * Delegates to ArrayAdapter, which counts the list handed to the constructor.
     */
    @Override
    public int getCount() {

        return super.getCount();
    }

    /**
     * Each branch follows one pattern: either inflate the type's layout and attach a new holder as
     * the view tag, or reuse the tag of a recycled view, then hand the holder the model and the
     * row's child views. The recycled tag is cast to the branch's holder class, which relies on
     * ListView recycling views only within the same view type. Any exception is logged and the
     * view is returned as it stands, possibly null.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FeedbackQuestionsModel questionModel;

        View view = convertView;

        try {
            // Computed first so that the chosen branch and layout match the type ListView used
            // when it picked convertView.
            int type = getItemViewType(position);

            questionModel = fragmentGenerator.questionAtIndex(position);

            ImageViewHolder imageViewHolder;
            if (type == Constant.FEEDBACKCELL.TYPE.IMAGE.getValue()) {
                if (view == null) {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    view = inflater.inflate(R.layout.feedback_row_image, parent, false);
                    imageViewHolder = new ImageViewHolder();
                    view.setTag(imageViewHolder);
                } else {
                    imageViewHolder = (ImageViewHolder) view.getTag();
                }

                baseViewHolder = imageViewHolder;

                if (imageViewHolder != null) {
                    // The model must be set before setImageView, because setImageView reads the
                    // question text as the image address.
                    imageViewHolder.setQuestionModel(questionModel);
                    imageViewHolder.setImageView((ImageView) view.findViewById(R.id.norroren_feedback_imageview));
                }


            } else if (type == Constant.FEEDBACKCELL.TYPE.TITLE.getValue()) {
                if (view == null) {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    view = inflater.inflate(R.layout.feedback_row_title, parent, false);
                    baseViewHolder = new BaseViewHolder();
                    view.setTag(baseViewHolder);
                } else {
                    baseViewHolder = (BaseViewHolder) view.getTag();
                }

                if (baseViewHolder != null) {
                    baseViewHolder.setQuestionModel(questionModel);
                    baseViewHolder.setQuestionTextView((TextView) view.findViewById(R.id.cellTextView));
                }

            } else if (type == Constant.FEEDBACKCELL.TYPE.SUB_TITLE.getValue()) {
                if (view == null) {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    view = inflater.inflate(R.layout.feedback_row_subtitle, parent, false);
                    baseViewHolder = new BaseViewHolder();
                    view.setTag(baseViewHolder);
                } else {
                    baseViewHolder = (BaseViewHolder) view.getTag();
                }

                if (baseViewHolder != null) {
                    baseViewHolder.setQuestionModel(questionModel);
                    baseViewHolder.setQuestionTextView((TextView) view.findViewById(R.id.cellTextView));
                }
            } else if (type == Constant.FEEDBACKCELL.TYPE.REQUIRED_FIELDS.getValue()) {
                if (view == null) {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    view = inflater.inflate(R.layout.feedback_row_required_fields, parent, false);
                    baseViewHolder = new BaseViewHolder();
                    view.setTag(baseViewHolder);
                } else {
                    baseViewHolder = (BaseViewHolder) view.getTag();
                }

                if (baseViewHolder != null) {
                    baseViewHolder.setQuestionModel(questionModel);
                    // The fixed required_fields string replaces the title, and setQuestionTextView
                    // is bypassed, so no asterisk span or invalid color is applied to this row.
                    TextView asteriskTextView = (TextView) view.findViewById(R.id.cellTextView);
                    baseViewHolder.questionTextView = asteriskTextView;
                    asteriskTextView.setText(getContext().getResources().getString(R.string.required_fields));
                }

            } else if (type == Constant.FEEDBACKCELL.TYPE.DROP_DOWN.getValue()) {
                DropDownViewHolder dropDownViewHolder;
                if (view == null) {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    view = inflater.inflate(R.layout.feedback_row_dropdown, parent, false);
                    dropDownViewHolder = new DropDownViewHolder();
                    view.setTag(dropDownViewHolder);
                } else {
                    dropDownViewHolder = (DropDownViewHolder) view.getTag();
                }

                baseViewHolder = dropDownViewHolder;

                if (dropDownViewHolder != null) {
                    // Compared with equals against the generator's dropdown model. A match makes
                    // this the topic dropdown, whose adapter is then published in
                    // topicDropDownAdapter.
                    boolean isTopicDropdown = (questionModel.equals(fragmentGenerator.getDropDownModel()));
                    dropDownViewHolder.setTopicDropdown(isTopicDropdown);
                    // Context and model are set before setSpinner, because building the dropdown
                    // adapter there reads both.
                    dropDownViewHolder.setContext(getContext());
                    dropDownViewHolder.setQuestionModel(questionModel);
                    dropDownViewHolder.setSpinner((Spinner) view.findViewById(R.id.norroren_feedback_dropdown));
                    dropDownViewHolder.setQuestionTextView((TextView) view.findViewById(R.id.cellTextView));
                }
            } else if (type == Constant.FEEDBACKCELL.TYPE.OPENEND.getValue()) {
                OpenEndViewHolder openEndViewHolder;
                if (view == null) {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    view = inflater.inflate(R.layout.feedback_row_open_end, parent, false);
                    openEndViewHolder = new OpenEndViewHolder();
                    view.setTag(openEndViewHolder);
                } else {
                    openEndViewHolder = (OpenEndViewHolder) view.getTag();
                }

                baseViewHolder = openEndViewHolder;

                if (openEndViewHolder != null) {
                    openEndViewHolder.setQuestionModel(questionModel);
                    // setQuestionTextView runs before setCharactersLeft and setTextInput, so its
                    // call to updateMarkedAsInvalid sees either the views left from the previous
                    // bind on a recycled row or none on a new one.
                    openEndViewHolder.setQuestionTextView((TextView) view.findViewById(R.id.cellTextView));
                    openEndViewHolder.setCharactersLeft((TextView) view.findViewById(R.id.cellTextViewCharactersLeft));
                    openEndViewHolder.setTextInput((EditText) view.findViewById(R.id.cellEditText));
                }
            } else if (type == Constant.FEEDBACKCELL.TYPE.CONTACT_INFO.getValue()) {
                EmailViewHolder emailViewHolder;
                if (view == null) {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    view = inflater.inflate(R.layout.feedback_row_email, parent, false);
                    emailViewHolder = new EmailViewHolder();
                    view.setTag(emailViewHolder);
                } else {
                    emailViewHolder = (EmailViewHolder) view.getTag();
                }

                baseViewHolder = emailViewHolder;

                if (emailViewHolder != null) {
                    emailViewHolder.setQuestionModel(questionModel);
                    emailViewHolder.setQuestionTextView((TextView) view.findViewById(R.id.cellTextView));
                    // The view with id cellTextIsValidEmail is stored as charactersLeft, and
                    // EmailViewHolder uses it only for the invalid-address message.
                    emailViewHolder.setCharactersLeft((TextView) view.findViewById(R.id.cellTextIsValidEmail));
                    emailViewHolder.setTextInput((EditText) view.findViewById(R.id.cellEmailEditText));
                }
            } else if (type == Constant.FEEDBACKCELL.TYPE.CHECKBOX.getValue()) {
                CheckboxViewHolder checkboxViewHolder;
                if (view == null) {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    view = inflater.inflate(R.layout.feedback_row_checkbox, parent, false);
                    checkboxViewHolder = new CheckboxViewHolder();
                    view.setTag(checkboxViewHolder);
                } else {
                    checkboxViewHolder = (CheckboxViewHolder) view.getTag();
                }

                baseViewHolder = checkboxViewHolder;

                if (checkboxViewHolder != null) {
                    // Context, model and listAdapter must all be in place before setLinearLayout.
                    // It may call createRows, which reads the answers, builds views with the
                    // context and parses the adapter's background color.
                    checkboxViewHolder.setContext(getContext());
                    checkboxViewHolder.setQuestionModel(questionModel);
                    checkboxViewHolder.setListAdapter(this);
                    checkboxViewHolder.setQuestionTextView((TextView) view.findViewById(R.id.cellTextView));
                    checkboxViewHolder.setLinearLayout((LinearLayout) view.findViewById(R.id.checkboxLinearLayout));
                }

            } else if (type == Constant.FEEDBACKCELL.TYPE.RADIO_BUTTON.getValue()) {
                RadioButtonViewHolder radioButtonViewHolder;
                if (view == null) {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    // Radio rows reuse the checkbox layout and its checkboxLinearLayout container;
                    // only createRows differs, adding one RadioGroup instead of separate
                    // checkboxes.
                    view = inflater.inflate(R.layout.feedback_row_checkbox, parent, false);
                    radioButtonViewHolder = new RadioButtonViewHolder();
                    view.setTag(radioButtonViewHolder);
                } else {
                    radioButtonViewHolder = (RadioButtonViewHolder) view.getTag();
                }

                baseViewHolder = radioButtonViewHolder;

                if (radioButtonViewHolder != null) {
                    radioButtonViewHolder.setContext(getContext());
                    radioButtonViewHolder.setQuestionModel(questionModel);
                    radioButtonViewHolder.setListAdapter(this);
                    radioButtonViewHolder.setQuestionTextView((TextView) view.findViewById(R.id.cellTextView));
                    radioButtonViewHolder.setLinearLayout((LinearLayout) view.findViewById(R.id.checkboxLinearLayout));
                }
            } else if (type == Constant.FEEDBACKCELL.TYPE.SUBMIT.getValue()) {

                SubmitViewHolder submitViewHolder;
                if (view == null) {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    view = inflater.inflate(R.layout.feedback_row_submit, parent, false);
                    submitViewHolder = new SubmitViewHolder();
                    view.setTag(submitViewHolder);
                } else {
                    submitViewHolder = (SubmitViewHolder) view.getTag();
                }

                baseViewHolder = submitViewHolder;

                // setListAdapter comes before setCellButton, because the button is styled and
                // wired only when both the model and the adapter are already set.
                if (submitViewHolder != null) {
                    submitViewHolder.setQuestionModel(questionModel);
                    submitViewHolder.setListAdapter(this);
                    submitViewHolder.setCellButton((Button) view.findViewById(R.id.cellButton));
                }

            } else if (type == Constant.FEEDBACKCELL.TYPE.POWERED_BY_NORROREN.getValue()) {

                PoweredByNorrorenViewHolder poweredByNorrorenViewHolder;
                if (view == null) {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    view = inflater.inflate(R.layout.feedback_row_poweredbyauryc, parent, false);
                    poweredByNorrorenViewHolder = new PoweredByNorrorenViewHolder();
                    view.setTag(poweredByNorrorenViewHolder);
                } else {
                    poweredByNorrorenViewHolder = (PoweredByNorrorenViewHolder) view.getTag();
                }

                baseViewHolder = poweredByNorrorenViewHolder;

                if (poweredByNorrorenViewHolder != null) {
                    poweredByNorrorenViewHolder.setQuestionModel(questionModel);
                    poweredByNorrorenViewHolder.setQuestionTextView((TextView) view.findViewById(R.id.cellTextView));
                }

            } else if (type == Constant.FEEDBACKCELL.TYPE.SCALED.getValue()) {

                ScaledViewHolder scaledViewHolder;
                if (view == null) {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    view = inflater.inflate(R.layout.feedback_row_scaled, parent, false);
                    scaledViewHolder = new ScaledViewHolder();
                    view.setTag(scaledViewHolder);
                } else {
                    scaledViewHolder = (ScaledViewHolder) view.getTag();
                }

                baseViewHolder = scaledViewHolder;

                if (scaledViewHolder != null) {
                    scaledViewHolder.setQuestionModel(questionModel);
                    scaledViewHolder.setQuestionTextView((TextView) view.findViewById(R.id.cellTextView));
                    scaledViewHolder.setRatingBar((RatingBar) view.findViewById(R.id.norroren_feedback_star_rate));
                }
            } else if (type == Constant.FEEDBACKCELL.TYPE.NPS.getValue()) {
                NPSViewHolder npsViewHolder;

                if (view == null) {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    view = inflater.inflate(R.layout.feedback_row_nps, parent, false);
                    npsViewHolder = new NPSViewHolder();
                    view.setTag(npsViewHolder);
                } else {
                    npsViewHolder = (NPSViewHolder) view.getTag();
                }

                baseViewHolder = npsViewHolder;

                // Each of the eleven buttons gets this holder as its click listener, and onClick
                // reads the tapped button's label as the answer index.
                npsViewHolder.setQuestionModel(questionModel);
                npsViewHolder.setQuestionTextView((TextView) view.findViewById(R.id.cellTextView));
                npsViewHolder.setNpsButton0((Button) view.findViewById(R.id.npsButton_0));
                npsViewHolder.setNpsButton1((Button) view.findViewById(R.id.npsButton_1));
                npsViewHolder.setNpsButton2((Button) view.findViewById(R.id.npsButton_2));
                npsViewHolder.setNpsButton3((Button) view.findViewById(R.id.npsButton_3));
                npsViewHolder.setNpsButton4((Button) view.findViewById(R.id.npsButton_4));
                npsViewHolder.setNpsButton5((Button) view.findViewById(R.id.npsButton_5));
                npsViewHolder.setNpsButton6((Button) view.findViewById(R.id.npsButton_6));
                npsViewHolder.setNpsButton7((Button) view.findViewById(R.id.npsButton_7));
                npsViewHolder.setNpsButton8((Button) view.findViewById(R.id.npsButton_8));
                npsViewHolder.setNpsButton9((Button) view.findViewById(R.id.npsButton_9));
                npsViewHolder.setNpsButton10((Button) view.findViewById(R.id.npsButton_10));
                // listAdapter is set last because it is read only in onClick, after binding has
                // completed.
                npsViewHolder.setListAdapter(this);
            } else if (type == Constant.FEEDBACKCELL.TYPE.THANK_YOU.getValue()) {

                ThankYouButtonViewHolder thankYouButtonViewHolder;

                if (view == null) {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    // The thank-you row reuses the submit layout and its cellButton, with a
                    // different click action.
                    view = inflater.inflate(R.layout.feedback_row_submit, parent, false);
                    thankYouButtonViewHolder = new ThankYouButtonViewHolder();
                    view.setTag(thankYouButtonViewHolder);
                } else {
                    thankYouButtonViewHolder = (ThankYouButtonViewHolder) view.getTag();
                }

                baseViewHolder = thankYouButtonViewHolder;

                if (thankYouButtonViewHolder != null) {
                    thankYouButtonViewHolder.setQuestionModel(questionModel);
                    thankYouButtonViewHolder.setListAdapter(this);
                    thankYouButtonViewHolder.setCellButton((Button) view.findViewById(R.id.cellButton));
                }

            } else {
                // Here the model and text view are bound only when the row is first inflated; a
                // recycled view keeps the holder and text from its earlier bind.
                if (view == null) {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    view = inflater.inflate(R.layout.feedback_row_subtitle, parent, false);
                    baseViewHolder = new BaseViewHolder();
                    baseViewHolder.setQuestionModel(questionModel);
                    baseViewHolder.setQuestionTextView((TextView) view.findViewById(R.id.cellTextView));
                    view.setTag(baseViewHolder);
                } else {
                    baseViewHolder = (BaseViewHolder) view.getTag();
                }
            }

        } catch (Exception e) {
            // Reached by failures from any branch, such as a tag of another holder class or a
            // missing child view; the row returned may then be partly bound or null.
            Timber.e(ExceptionChecker.withCause(e, ExceptionChecker.describe("Exception creating cell ")));
        }

        return view;
    }

    /**
     * Returns the form's color string, which callers pass to Color.parseColor. That method accepts
     * forms such as #RRGGBB or #AARRGGBB and throws IllegalArgumentException for anything it
     * cannot parse.
     */
    private String backgroundColor() {
        return fragmentGenerator.getFeedbackInstanceModel().getFormConfigModel().getBackgroundColor();
    }

    /**
     * Starts from the published version of the current form, then scans the configured instances
     * for entries whose mid equals feedbackId. The loop does not stop at a match, so the last
     * matching entry wins. For example, published "3" with instances {mid 7, version 4} and {mid
     * 7, version 5} yields 5 for id "7". A failure during the lookup is logged at debug level, and
     * the value found so far is returned.
     */
    private int versionForFeedbackId(String feedbackId) {

        // Parsed outside the try, so a published version that is not an integer throws
        // NumberFormatException to the caller; submitTapped catches it inside its own try.
        int version = Integer.parseInt(fragmentGenerator.getFeedbackInstanceModel().getPublishedVersion());

        try {
            JSONArray instances = (JSONArray) ConfigureHelper.getInstance(getContext()).getConfiguration("feedbackConfig.instances");

            for (int i = 0; i < instances.length(); i++) {
                JSONObject instance = instances.getJSONObject(i);

                String mid = instance.getString("mid");
                if (mid.equals(feedbackId)) {
                    version = instance.getInt("version");
                }
            }
        } catch (Exception e) {
            Timber.d(e);
        }

        return version;
    }

    /**
     * Encodes the UTF-8 bytes as URL-safe Base64, where - and _ replace + and /, then rotates the
     * result left by five characters. For example, an encoded string ABCDEFGHIJ becomes
     * FGHIJABCDE. The encoded string must be at least five characters long, otherwise substring
     * throws StringIndexOutOfBoundsException.
     */
    public static String encodeResponses(String responsesString) {

        // NO_WRAP is not among the flags, so the encoder breaks long output into lines and ends it
        // with a line break; the five moved characters therefore land after that final line break.
        String responseBase64String = Base64.encodeToString(responsesString.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE);

        // move the first five characters of the encoded string to its end
        StringBuilder encodedString = new StringBuilder();
        String firstFive = responseBase64String.substring(0, 5);
        encodedString.append(responseBase64String.substring(5));
        encodedString.append(firstFive);

        return encodedString.toString();
    }

    // POST Callback
    public Callback POST_CALLBACK = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            Timber.e(ExceptionChecker.withCause(e, ExceptionChecker.describe("Error While Fetching Feedback. Reason: ")));
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Only status 200 counts as success. Any other code, including other 2xx codes, is
            // logged and the body is left unread.
            if (response.code() != 200) {
                Timber.e("Error requesting feedback");
            } else {
                String feedbackResponse;
                try {
                    // The body is read once as a string. The JSON must contain respondentId,
                    // because getString throws when the key is missing, and the catch below then
                    // skips tracking.
                    feedbackResponse = response.body().string();
                    Timber.d("feedback response: " + feedbackResponse);

                    JSONObject postResult = new JSONObject(feedbackResponse);

                    String respondentId = postResult.getString("respondentId");

                    // formid is the container's current feedback id parsed as an integer. A
                    // non-numeric id throws, and the catch logs it without sending the event.
                    HashMap<String, Object> eventProps = new HashMap<>();

                    // Send evt to Norroren
                    eventProps.put("formid", Integer.parseInt(feedbackContainerActivity.getCurrentFeedbackId()));
                    eventProps.put("name", "Feedback Submitted");
                    eventProps.put("et", "submitted");

                    if (respondentId != null) {
                        eventProps.put("respid", respondentId);
                    }
                    // The event is tracked under the same name it carries in its name property.
                    Norroren.track("Feedback Submitted", eventProps);
                } catch (Exception e) {
                    Timber.e(ExceptionChecker.withCause(e, ExceptionChecker.describe("Error decoding base 64 : ")));
                }
            }
        }
    };

    /**
     * Common holder for every row type. It keeps the bound question and its title view, writes the
     * title with an optional red asterisk, and colors the title red while the model is marked
     * invalid. Subclasses add input views and override setQuestionModel or updateMarkedAsInvalid.
     */
    public class BaseViewHolder {

        public FeedbackQuestionsModel questionModel;

        public TextView questionTextView;

        public TextView requiredAsterisk;

        /**
         * Acts only when the instance differs. The old title text is cleared when both models and
         * both ids are non-null and the ids differ, so a recycled row does not keep showing the
         * previous question; if either id is null the text is left alone. The new model, even
         * null, is stored in every differing case.
         */
        public void setQuestionModel(FeedbackQuestionsModel questionModel) {
            if (this.questionModel != questionModel) {

                if (this.questionModel != null
                        && questionModel != null) {
                    String currentId = this.questionModel.getId();
                    String newId = questionModel.getId();

                    if (currentId != null
                            && newId != null) {
                        if (!currentId.equals(newId)) {
                            if (questionTextView != null) {
                                this.questionTextView.setText(null);
                            }
                        } else {
                            Timber.d("Setting new model : ");
                        }
                    }
                }

                this.questionModel = questionModel;
            }
        }

        /**
         * A null view is ignored. Otherwise the previously held view's text is cleared before the
         * new view is taken, and when a model is present the title is written and its color
         * refreshed. Required questions get a colored final character; optional ones get the plain
         * question text.
         */
        public void setQuestionTextView(TextView textView) {
            if (textView != null) {
                if (questionTextView != null) {
                    questionTextView.setText(null);
                }

                questionTextView = textView;

                if (questionModel != null) {
                    String questionText = questionModel.getQuestionText();

                    if (questionModel.getRequiredValue()) {
                        String questionTextWithAsterisk = ExceptionChecker.concat(questionText, " *");

                        Spannable coloredString = new SpannableString(questionTextWithAsterisk);
                        // The span runs from length - 1 to length, so only the final character is
                        // colored; for a combined string of length 9 that is index 8.
                        coloredString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.feedbackRequiredFieldsRed)), questionTextWithAsterisk.length() - 1, questionTextWithAsterisk.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        questionTextView.setText(coloredString, TextView.BufferType.SPANNABLE);
                    } else {
                        questionTextView.setText(questionText);
                    }

                    updateMarkedAsInvalid();
                }
            }
        }

        /**
         * Reads questionModel without a null check, so it must run only once a model is set, as
         * setQuestionTextView ensures. Invalid questions get the red title color and all others
         * the normal title color, so a row recolors on each rebind after its flag changes.
         */
        public void updateMarkedAsInvalid() {
            if (questionTextView != null) {
                if (questionModel.isMarkedAsInvalid()) {
                    questionTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.feedbackRequiredFieldsRed));
                } else {
                    questionTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.feedbackTitle));
                }
            }
        }
    }

    /**
     * Shows an image whose address is the question text. Each bind of the image view starts a new
     * download task, which is handed this holder.
     */
    public class ImageViewHolder extends BaseViewHolder {

        public ImageView imageView;

        public String imageURL;

        public FeedbackImageDownloadAsyncTask imageDownloadAsyncTask;

        /**
         * Starts a download only when both the address and the target view are set. The task is
         * kept in imageDownloadAsyncTask, and the next bind replaces that reference with a new
         * task.
         */
        private void fetchImage() {
            if (this.imageURL != null
                    && this.imageView != null) {
                imageDownloadAsyncTask = new FeedbackImageDownloadAsyncTask(imageURL, this);
                imageDownloadAsyncTask.execute();
            }
        }

        /**
         * Puts the bitmap into whichever image view the holder holds at the time of the call; on a
         * recycled row that is the view of the latest bind.
         */
        public void setImageBitmap(Bitmap bitmap) {
            this.imageView.setImageBitmap(bitmap);
        }

        public void setImageURL(String imageURL) {
            this.imageURL = imageURL;
            fetchImage();
        }

        /**
         * The question model must already be set, because its question text becomes the image
         * address; a null model throws here.
         */
        public void setImageView(ImageView imageView) {
            this.imageView = imageView;
            setImageURL(questionModel.getQuestionText());
        }
    }

    /**
     * Free-text answer capped at 1000 characters. Every edit is copied into the model's answer
     * text, and the number of remaining characters is shown in the charactersLeft view.
     */
    public class OpenEndViewHolder extends BaseViewHolder {

        public TextView charactersLeft;

        public EditText textInput;

        public Context context;

        public void setCharactersLeft(TextView charactersLeft) {
            this.charactersLeft = charactersLeft;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public void setTextInput(EditText textInput) {
            this.textInput = textInput;

            // Only afterTextChanged does work. It first enforces the length cap, which may rewrite
            // the field, and then stores the text in the model.
            this.textInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Trimming uses setText, which fires this watcher again; on that nested pass
                    // the text is within the cap, so it is not cut a second time.
                    updateCharactersLeft();
                    questionModel.setAnswerText(s.toString());
                }
            });
        }

        /**
         * Hook for the remaining-characters text. EmailViewHolder overrides it to do nothing, so
         * that its message view is left for validation errors.
         */
        public void updateExtraInfoTextView(String msg) {
            charactersLeft.setText(msg);
        }

        /**
         * Suffix placed after the count, as in "250 characters left".
         */
        public String extraInfoString() {
            return "characters left";
        }

        /**
         * Cuts any text longer than 1000 characters down to its first 1000, moves the cursor to
         * the end, and then shows the remaining count. For example, pasting up to 1005 characters
         * keeps characters 0 to 999 and shows "0 characters left", while 990 characters shows "10
         * characters left".
         */
        private void updateCharactersLeft() {
            if (textInput != null) {
                int textLength = textInput.getText().length();
                // Fixed maximum answer length, used both for trimming and for the remaining count.
                int scope = 1000;

                if (textLength > scope) {
                    String newString = textInput.getText().toString();
                    newString = newString.substring(0, newString.length() - (textLength - scope));

                    textInput.setText(newString);
                    textInput.setSelection(textInput.getText().length());
                }

                int charsLeft = scope - textInput.getText().length();

                // Clamps the displayed count at zero so it never shows a negative number.
                if (charsLeft < 0) {
                    charsLeft = 0;
                }

                String msg = charsLeft + " " + extraInfoString();

                updateExtraInfoTextView(msg);
            }
        }
    }

    /**
     * Reuses the open-ended text field for an email address. The view stored as charactersLeft
     * holds the invalid-address message instead of a count, and the 1000-character cap still
     * applies.
     */
    public class EmailViewHolder extends OpenEndViewHolder {

        @Override
        public void updateExtraInfoTextView(String msg) {

        }

        /**
         * Replaces the base title recoloring, so an invalid email row keeps its normal title color
         * and shows the message instead. The message appears only when the field has text and the
         * model is marked invalid; an empty field hides it even when flagged. On a freshly
         * inflated row textInput is still null here, so nothing happens; a recycled row uses the
         * views from its previous bind.
         */
        @Override
        public void updateMarkedAsInvalid() {
            if (textInput != null) {
                if (textInput.getText().length() != 0
                        && questionModel.isMarkedAsInvalid()) {
                    charactersLeft.setText("Please enter a valid email");
                    charactersLeft.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the message's space in the layout, so the
                    // row height does not change.
                    charactersLeft.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Binds a spinner to a FeedbackDropDownAdapter built for the current question; that adapter
     * serves as both the spinner's data source and its selection listener.
     */
    public class DropDownViewHolder extends BaseViewHolder {

        public Spinner spinner;

        public boolean isTopicDropdown = false;

        public FeedbackDropDownAdapter questionTopicAdapter = null;

        /**
         * Set when setQuestionModel receives a model not equal to the current one. It forces
         * setSpinner to build a new adapter even when the spinner instance is unchanged.
         */
        public boolean didChangeQuestionModel = false;

        public Context context;

        public void setContext(Context context) {
            this.context = context;
        }

        /**
         * A new dropdown adapter is built only when the spinner instance changes or the model has
         * changed. The flag is cleared once the new adapter is built.
         */
        public void setSpinner(Spinner spinner) {
            if (this.spinner != spinner ||
                    didChangeQuestionModel) {
                this.spinner = spinner;
                didChangeQuestionModel = false;

                // Built from the holder's context and model, so setContext and setQuestionModel
                // have to run before this.
                FeedbackDropDownAdapter dropDownAdapter = new FeedbackDropDownAdapter(fragmentGenerator, this.context, this.questionModel);

                // Only the topic dropdown publishes its adapter to the outer topicDropDownAdapter
                // field, replacing any adapter published earlier.
                if (isTopicDropdown) {
                    topicDropDownAdapter = dropDownAdapter;
                } else {
                    this.questionTopicAdapter = dropDownAdapter;
                }

                dropDownAdapter.setTopicSelector(isTopicDropdown);

                spinner.setAdapter(dropDownAdapter);
                spinner.setOnItemSelectedListener(dropDownAdapter);
            }
        }

        /**
         * Compares with equals rather than by identity. With no previous model the flag stays
         * false, but the first setSpinner call still builds an adapter because the spinner field
         * starts null.
         */
        @Override
        public void setQuestionModel(FeedbackQuestionsModel questionModel) {
            if (this.questionModel != null) {
                if (!this.questionModel.equals(questionModel)) {
                    didChangeQuestionModel = true;
                }
            }

            super.setQuestionModel(questionModel);
        }

        public void setTopicDropdown(boolean isTopicDropdown){
            this.isTopicDropdown = isTopicDropdown;
        }
    }

    /**
     * Multiple-choice rows: one CheckBox per answer, each with its answer index as view id. This
     * holder listens to every box and adds or removes answers in the model's selectedAnswers.
     */
    public class CheckboxViewHolder extends BaseViewHolder implements CompoundButton.OnCheckedChangeListener {

        public LinearLayout linearLayout;
        public Context context;
        public FeedbackListAdapter listAdapter;

        /**
         * Rows are built when a different layout instance is supplied or the layout is empty.
         * Binding the same filled layout again does not add duplicate rows.
         */
        public void setLinearLayout(LinearLayout linearLayout) {
            // For example, when a recycled row is rebound to a question with a different id,
            // setQuestionModel has already removed all child views. The layout is then the same
            // instance but empty, so the rows are rebuilt for the new answers.
            boolean shouldRegenerateList = (this.linearLayout != linearLayout
                    || (linearLayout != null && linearLayout.getChildCount() == 0));

            this.linearLayout = linearLayout;

            if (shouldRegenerateList) {
                createRows();
            }
        }

        public void setContext(Context context) {
            this.context = context;
        }

        /**
         * Appends one TableRow holding a tinted CheckBox for each answer, in answer order. It
         * never clears existing children, so callers rely on the new-or-empty check in
         * setLinearLayout to avoid doubling rows. The tint is the form background color, and an
         * unparseable color throws before any row is added.
         */
        public void createRows() {
            int setColor = Color.parseColor(this.listAdapter.backgroundColor());

            List<FeedbackAnswersModel> answers = questionModel.getAnswers();

            for (int i = 0; i < answers.size(); i++) {
                TableRow tr = new TableRow(context);
                // The index serves as the view id of both the row and its checkbox;
                // onCheckedChanged reads the checkbox id back as the answer index.
                tr.setId(i);

                FrameLayout.LayoutParams rowLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                tr.setLayoutParams(rowLayoutParams);

                if (questionModel != null) {
                    FeedbackAnswersModel answerModel = answers.get(i);

                    CheckBox checkbox = new CheckBox(context);
                    checkbox.setOnCheckedChangeListener(this);
                    checkbox.setId(i);
                    checkbox.setText(answerModel.getLabel());
                    checkbox.setButtonTintList(ColorStateList.valueOf(setColor));

                    tr.addView(checkbox);

                    linearLayout.addView(tr);
                }
            }
        }

        public void setListAdapter(FeedbackListAdapter listAdapter) {
            this.listAdapter = listAdapter;
        }

        /**
         * Performs the same id-based clearing as the base class, plus removal of all rows from the
         * layout, so that the following setLinearLayout sees an empty layout and rebuilds. This
         * override does not call super.
         */
        @Override
        public void setQuestionModel(FeedbackQuestionsModel questionModel) {

            FeedbackQuestionsModel currentModel = this.questionModel;
            if (currentModel != questionModel) {
                if (currentModel != null
                        && questionModel != null) {
                    String currentId = currentModel.getId();
                    String newID = questionModel.getId();

                    if (currentId != null
                            && newID != null) {
                        if (!currentId.equals(newID)) {
                            if (questionTextView != null) {
                                this.questionTextView.setText(null);
                            }

                            if (linearLayout != null) {
                                this.linearLayout.removeAllViews();
                            }
                        }
                    }
                }
                this.questionModel = questionModel;
            }
        }

        /**
         * The toggled button's view id is its answer index; for example, unchecking the button
         * with id 2 removes answers.get(2). Checking adds the answer only when it is absent from
         * selectedAnswers, so repeated check events leave a single entry.
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            if (questionModel != null) {
                int index = buttonView.getId();

                List<FeedbackAnswersModel> answers = questionModel.getAnswers();

                assert index < answers.size();

                FeedbackAnswersModel answerModel = answers.get(index);

                if (answerModel != null) {
                    if (isChecked) {
                        if (!questionModel.selectedAnswers.contains(answerModel)) {
                            questionModel.selectedAnswers.add(answerModel);
                        }
                    } else {
                        questionModel.selectedAnswers.remove(answerModel);
                    }
                }
            }
        }
    }

    /**
     * Single-choice variant that puts all buttons into one RadioGroup added to the layout, so
     * checking one button unchecks the previous one. That uncheck goes through setChecked(false)
     * and reaches the inherited onCheckedChanged with isChecked false, so selectedAnswers ends up
     * holding only the current choice.
     */
    public class RadioButtonViewHolder extends CheckboxViewHolder {

        @Override
        public void createRows() {
            int setColor = Color.parseColor(this.listAdapter.backgroundColor());

            List<FeedbackAnswersModel> answers = questionModel.getAnswers();

            RadioGroup radioGroup = new RadioGroup(context);

            for (int i = 0; i < answers.size(); i++) {
                TableRow tr = new TableRow(context);
                tr.setId(i);

                FrameLayout.LayoutParams rowLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                tr.setLayoutParams(rowLayoutParams);

                if (questionModel != null) {
                    FeedbackAnswersModel answerModel = answers.get(i);

                    RadioButton radioButton = new RadioButton(context);
                    radioButton.setOnCheckedChangeListener(this);
                    radioButton.setId(i);
                    radioButton.setText(answerModel.getLabel());
                    radioButton.setButtonTintList(ColorStateList.valueOf(setColor));

                    // Each button sits directly in the group at position i, which matches its id
                    // and its answer index.
                    radioGroup.addView(radioButton, i);

                }
            }

            linearLayout.addView(radioGroup);
        }
    }

    /**
     * Styles the submit button in the form color and routes its taps to submitTapped on the outer
     * adapter.
     */
    public class SubmitViewHolder extends BaseViewHolder {

        public Button cellButton;
        public FeedbackListAdapter listAdapter;

        /**
         * The button is labelled, styled and wired only when the model and listAdapter are both
         * set; otherwise only the reference is stored. The background drawable is recolored
         * according to its concrete type, and a drawable of any other type keeps its own color.
         */
        public void setCellButton(Button cellButton) {
            this.cellButton = cellButton;

            if (questionModel != null
                    && listAdapter != null) {
                this.cellButton.setText(questionModel.getQuestionText());

                Drawable background = ContextCompat.getDrawable(getContext(), R.drawable.feedback_button_full_width);
                int setColor = Color.parseColor(this.listAdapter.backgroundColor());

                if (background instanceof ShapeDrawable) {
                    ((ShapeDrawable) background).getPaint().setColor(setColor);
                } else if (background instanceof GradientDrawable) {
                    ((GradientDrawable) background).setColor(setColor);
                } else if (background instanceof ColorDrawable) {
                    ((ColorDrawable) background).setColor(setColor);
                }

                this.cellButton.setBackground(background);

                this.cellButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listAdapter.submitTapped();
                    }
                });
            }
        }

        public void setListAdapter(FeedbackListAdapter listAdapter) {
            this.listAdapter = listAdapter;
        }
    }

    /**
     * Walks every question in order. It builds one response map for each SCALED, NPS, OPENEND,
     * DROP_DOWN and CONTACT_INFO question, answered or not, and one per selected option for
     * CHECKBOX and RADIO_BUTTON. If all checks pass it assembles the post data; normal mode then
     * submits and refreshes the list, while preview mode only switches to the thank-you page.
     * Otherwise the failing questions are marked and the list scrolls to the first of them.
     */
    private void submitTapped() {

        List<HashMap<String, Object>> responses = new ArrayList<>();


        List<FeedbackQuestionsModel> invalidQuestions = new ArrayList<>();

        boolean isValidInput = true;

        List<FeedbackQuestionsModel> questions = fragmentGenerator.getAllQuestions();
        for (FeedbackQuestionsModel questionModel : questions) {

            String questionType = questionModel.getQuestionType();

            // Display-only rows are skipped. THANK_YOU, REQUIRED_FIELDS and any type that matches
            // no branch below are passed over the same way.
            if (questionType.equals("IMAGE")
                    || questionType.equals("TITLE")
                    || questionType.equals("SUBMIT")
                    || questionType.equals("POWERED_BY_NORROREN")
                    || questionType.equals("SUB_TITLE")) {

                continue;
            } else if (questionType.equals("SCALED")
                    || questionType.equals("NPS")
                    || questionType.equals("OPENEND")
                    || questionType.equals("DROP_DOWN")) {
                // The answer is whatever the row holders stored in answerText: typed text, or for
                // SCALED and NPS rows the chosen answer's value as a string.
                HashMap<String, Object> localResponse = new HashMap<>();

                // A null or empty answer text (as left after typing and deleting) counts as missing.
                if (questionModel.getRequiredValue() && TextUtils.isEmpty(questionModel.getAnswerText())) {
                    invalidQuestions.add(questionModel);

                    isValidInput = false;
                } else {
                    // Only passing questions are cleared here, while failing ones are marked by
                    // showInvalidAnswers, so a question fixed since the last attempt loses its red
                    // marking on the next refresh.
                    questionModel.setMarkedAsInvalid(false);
                }

                // answerId is present only when a selection was recorded, as the rating and score
                // holders do; typed answers omit it.
                if (questionModel.getSelectedAnswerId() != null) {
                    localResponse.put("answerId", questionModel.getSelectedAnswerId());
                }

                localResponse.put("questionId", questionModel.getId());
                localResponse.put("questionText", questionModel.getQuestionText());
                localResponse.put("required", questionModel.getRequiredValue());
                localResponse.put("answerText", questionModel.getAnswerText());

                responses.add(localResponse);

            } else if (questionType.equals("CHECKBOX")
                    || questionType.equals("RADIO_BUTTON")) {

                // A required multi-choice question fails when nothing is selected. For example,
                // two checked options yield two response maps that share one questionId and carry
                // each option's id and label.
                if (questionModel.getRequiredValue() && questionModel.getSelectedAnswers().size() == 0) {
                    invalidQuestions.add(questionModel);
                    isValidInput = false;
                } else {
                    questionModel.setMarkedAsInvalid(false);
                }


                for (FeedbackAnswersModel feedbackModel : questionModel.getSelectedAnswers()) {
                    HashMap<String, Object> localResponse = new HashMap<>();

                    localResponse.put("answerId", feedbackModel.getId());
                    localResponse.put("questionId", questionModel.getId());
                    localResponse.put("questionText", questionModel.getQuestionText());
                    localResponse.put("required", questionModel.getRequiredValue());
                    localResponse.put("answerText", feedbackModel.getLabel());

                    responses.add(localResponse);
                }

            } else if (questionType.equals("CONTACT_INFO")) {

                HashMap<String, Object> localResponse = new HashMap<>();

                // Contact info is checked in three steps. A required null or empty answer fails. A
                // well-formed address passes. Any other non-empty text fails even when the
                // question is optional, and an empty optional answer adds nothing to
                // invalidQuestions.
                if (questionModel.getRequiredValue() && TextUtils.isEmpty(questionModel.getAnswerText())) {
                    invalidQuestions.add(questionModel);
                    isValidInput = false;
                } else if (isValidEmail(questionModel.getAnswerText())) {
                    questionModel.setMarkedAsInvalid(false);
                } else {
                    String answer = questionModel.getAnswerText();

                    if (answer == null) {
                        answer = "";
                    }

                    if (answer.length() > 0) {
                        invalidQuestions.add(questionModel);

                        isValidInput = false;
                    }
                }

                // Same answer fields as the text-based branch above, so contact info is sent as
                // one response map.
                if (questionModel.getSelectedAnswerId() != null) {
                    localResponse.put("answerId", questionModel.getSelectedAnswerId());
                }

                localResponse.put("questionId", questionModel.getId());
                localResponse.put("questionText", questionModel.getQuestionText());
                localResponse.put("required", questionModel.getRequiredValue());
                localResponse.put("answerText", questionModel.getAnswerText());

                responses.add(localResponse);
            }
        }

        HashMap<String, Object> postData = new HashMap<>();

        if (isValidInput) {
            // Any failure while building, such as a non-integer published version thrown from
            // versionForFeedbackId, is logged and leaves postData partly or entirely empty.
            try {
                LifecycleCallback currentLifecycleCallback = LifecycleCallback.getInstance(getContext());
                Session session = currentLifecycleCallback.getSession();

                // Without a session nothing is added to postData.
                if (session != null) {
                    int version = versionForFeedbackId(fragmentGenerator.getFeedbackInstanceModel().getFeedbackId());

                    // The session id is sent under both globalId and sessionId.
                    String globalId = session.getSessionProperty().getSessionId();

                    postData.put("siteKey", fragmentGenerator.getFeedbackInstanceModel().getSiteKey());
                    postData.put("mid", fragmentGenerator.getFeedbackInstanceModel().getFeedbackId());
                    postData.put("globalId", globalId);

                    postData.put("sessionId", globalId);
                    // url is the class string of this adapter, such as "class
                    // norroren.com.voc.FeedbackListAdapter".
                    postData.put("url", this.getClass().toString());
                    postData.put("version", version);

                    postData.put("libraryName", "Android");

                    postData.put("responses", responses);

                }
            } catch (Exception e) {
                Timber.d(e.getMessage());
            }

        } else {
            showInvalidAnswers(invalidQuestions);
        }

        // In preview mode nothing is sent and the thank-you page is shown directly. Otherwise
        // submitFeedback sends the data and also shows the thank-you page, and the list is
        // refreshed.
        boolean shouldRequest = !feedbackContainerActivity.isPreviewMode();
        if (isValidInput && shouldRequest) {
            submitFeedback(postData);

            notifyDataSetChanged();
        }

        if (isValidInput && !shouldRequest) {
            showThankYouPage();
        }
    }

    /**
     * Only sets the thank-you flag on the fragment generator.
     */
    private void showThankYouPage() {
        this.fragmentGenerator.setShouldShowThankYou(true);
    }

    /**
     * Shows the thank-you page first, so the user moves on whether or not the post is attempted or
     * succeeds. The map is serialized with Gson, rotated by encodeResponses and sent as UTF-8
     * bytes with a matching Content-Length. The request is made only when the device reports being
     * online, and only then is the container marked as having submitted.
     */
    private void submitFeedback(HashMap<String, Object> formDataHashMap) {

        try {
            showThankYouPage();

            GsonBuilder gsonBuilder = new GsonBuilder();
            Gson gson = gsonBuilder.create();

            String rawPayload = gson.toJson(formDataHashMap);

            if (rawPayload != null) {

                // The post address comes from configuration, through the getInstance overload that
                // takes no context.
                String feedbackPostUrl = (String) ConfigureHelper.getInstance().getConfiguration("feedbackConfig.feedbackPostUri");

                byte[] bytesContent = encodeResponses(rawPayload).getBytes(StandardCharsets.UTF_8);
                // The header value is the byte count of the encoded text; for example, 120 bytes
                // gives "120".
                String lengthContent = bytesContent.length + "";

                if (GeneralHelper.getInstance(getContext()).isOnline()) {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/json");
                    headers.put("Content-Length", lengthContent);

                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), bytesContent);

                    // The reply is handled asynchronously by POST_CALLBACK.
                    HTTPTask.getInstance().rawPost(feedbackPostUrl, requestBody, Headers.of(headers), POST_CALLBACK);

                    feedbackContainerActivity.setDidSubmitFeedback(true);
                }
            }

        } catch (Exception e) {
            Timber.e(ExceptionChecker.withCause(e, ExceptionChecker.describe("Error While Fetching Feedback. Reason: ")));

        }
    }

    /**
     * Star-rating row. The listener turns the whole-star count into an answer index and stores
     * that answer's id and value in the model.
     */
    public class ScaledViewHolder extends BaseViewHolder implements RatingBar.OnRatingBarChangeListener {
        public RatingBar ratingBar;

        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

            if (questionModel != null) {
                List<FeedbackAnswersModel> answers = questionModel.getAnswers();

                if (answers != null) {
                    // convert the star rating to a zero-based answer index
                    int index = (int) rating;
                    // A rating of 0 leaves the earlier selection in the model. The cast drops
                    // fractions, so 3.0 selects answers.get(2) and 2.5 selects answers.get(1). The
                    // answer list needs at least as many entries as the bar has stars.
                    if (index != 0) {
                        index -= 1;
                        assert index < answers.size();

                        FeedbackAnswersModel feedbackAnswersModel = answers.get(index);

                        questionModel.setSelectedAnswerId(feedbackAnswersModel.getId());
                        questionModel.setAnswerText(Integer.toString(feedbackAnswersModel.getValue()));
                    }

                    Timber.d("rating: " + rating);
                }
            }
        }

        /**
         * Registers this holder as the bar's listener. The bar's current rating is written to the
         * model only when it changes.
         */
        public void setRatingBar(RatingBar ratingBar) {
            this.ratingBar = ratingBar;
            this.ratingBar.setOnRatingBarChangeListener(this);
        }
    }

    /**
     * Appends " Norroren" after the base text is set. The plain setText drops any asterisk span set
     * by the base class.
     */
    public class PoweredByNorrorenViewHolder extends BaseViewHolder {

        @Override
        public void setQuestionTextView(TextView textView) {
            super.setQuestionTextView(textView);

            // Reads back the text the base call just wrote; for example, a question text of
            // "Powered by" becomes "Powered by Norroren".
            String currentText = questionTextView.getText().toString();

            currentText += " " + "Norroren";

            questionTextView.setText(currentText);
        }
    }

    /**
     * Uses the same styling as the submit button, but a tap closes the container activity.
     */
    public class ThankYouButtonViewHolder extends BaseViewHolder {

        public Button cellButton;
        public FeedbackListAdapter listAdapter;

        /**
         * The button is labelled, colored and wired only when both the model and listAdapter are
         * set, which getView ensures by calling setListAdapter first.
         */
        public void setCellButton(Button cellButton) {
            this.cellButton = cellButton;

            if (questionModel != null
                    && listAdapter != null) {
                this.cellButton.setText(questionModel.getQuestionText());

                Drawable background = ContextCompat.getDrawable(getContext(), R.drawable.feedback_button_full_width);
                int setColor = Color.parseColor(this.listAdapter.backgroundColor());

                if (background instanceof ShapeDrawable) {
                    ((ShapeDrawable) background).getPaint().setColor(setColor);
                } else if (background instanceof GradientDrawable) {
                    ((GradientDrawable) background).setColor(setColor);
                } else if (background instanceof ColorDrawable) {
                    ((ColorDrawable) background).setColor(setColor);
                }

                this.cellButton.setBackground(background);

                this.cellButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listAdapter.thankYouButtonTapped();
                    }
                });
            }
        }

        public void setListAdapter(FeedbackListAdapter listAdapter) {
            this.listAdapter = listAdapter;
        }
    }

    /**
     * Finishes the container activity, so setFeedbackContainerActivity must have been called
     * before.
     */
    private void thankYouButtonTapped() {
        feedbackContainerActivity.finish();
    }

    /**
     * Score row of eleven buttons that share this holder as click listener. The tapped button's
     * label picks the answer, and that button is highlighted in the form color while the
     * previously highlighted one is reset.
     */
    public class NPSViewHolder extends BaseViewHolder implements View.OnClickListener {

        public FeedbackListAdapter listAdapter;

        public Button npsButton0;
        public Button npsButton1;
        public Button npsButton2;
        public Button npsButton3;
        public Button npsButton4;
        public Button npsButton5;
        public Button npsButton6;
        public Button npsButton7;
        public Button npsButton8;
        public Button npsButton9;
        public Button npsButton10;

        /**
         * Each setter stores its button and registers this holder on it, so all eleven buttons
         * route to onClick.
         */
        private void setOnClickListener(Button button) {
            button.setOnClickListener(this);
        }

        /**
         * Held by this holder rather than the model, and changed only in onClick.
         */
        public Button selectedButton;

        /**
         * The label text is parsed as the answer index, so the button labelled "7" selects
         * answers.get(7). The answers must be ordered to match the labels and have an entry for
         * each label, and a non-numeric label throws NumberFormatException. The model receives the
         * answer's id and its value as a string.
         */
        @Override
        public void onClick(View v) {
            if (v instanceof Button) {
                Button clickedButton = (Button) v;

                String buttonText = clickedButton.getText().toString();
                assert buttonText.length() == 1;

                int index = Integer.parseInt(buttonText);


                FeedbackAnswersModel answer = questionModel.getAnswers().get(index);

                questionModel.setSelectedAnswerId(answer.getId());
                questionModel.setAnswerText(String.valueOf(answer.getValue()));

                // Resets the previous button to the normal drawable and gray text before the new
                // one is highlighted; on the first tap there is nothing to reset.
                if (selectedButton != null) {
                    selectedButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.round_button_normal));
                    selectedButton.setTextColor(ContextCompat.getColor(getContext(), R.color.feedback_light_gray));
                }

                selectedButton = clickedButton;

                // The selected drawable is tinted with the form color according to its concrete
                // type and paired with white text.
                Drawable background = ContextCompat.getDrawable(getContext(), R.drawable.round_button_selected);
                int setColor = Color.parseColor(this.listAdapter.backgroundColor());

                if (background instanceof ShapeDrawable) {
                    ((ShapeDrawable) background).getPaint().setColor(setColor);
                } else if (background instanceof GradientDrawable) {
                    ((GradientDrawable) background).setColor(setColor);
                } else if (background instanceof ColorDrawable) {
                    ((ColorDrawable) background).setColor(setColor);
                }

                selectedButton.setBackground(background);
                selectedButton.setTextColor(Color.WHITE);
            }
        }

        public void setNpsButton0(Button npsButton0) {
            this.npsButton0 = npsButton0;
            setOnClickListener(this.npsButton0);
        }

        public void setNpsButton1(Button npsButton1) {
            this.npsButton1 = npsButton1;
            setOnClickListener(this.npsButton1);
        }

        public void setNpsButton2(Button npsButton2) {
            this.npsButton2 = npsButton2;
            setOnClickListener(this.npsButton2);
        }

        public void setNpsButton3(Button npsButton3) {
            this.npsButton3 = npsButton3;
            setOnClickListener(this.npsButton3);
        }

        public void setNpsButton4(Button npsButton4) {
            this.npsButton4 = npsButton4;
            setOnClickListener(this.npsButton4);
        }

        public void setNpsButton5(Button npsButton5) {
            this.npsButton5 = npsButton5;
            setOnClickListener(this.npsButton5);
        }

        public void setNpsButton6(Button npsButton6) {
            this.npsButton6 = npsButton6;
            setOnClickListener(this.npsButton6);
        }

        public void setNpsButton7(Button npsButton7) {
            this.npsButton7 = npsButton7;
            setOnClickListener(this.npsButton7);
        }

        public void setNpsButton8(Button npsButton8) {
            this.npsButton8 = npsButton8;
            setOnClickListener(this.npsButton8);
        }

        public void setNpsButton9(Button npsButton9) {
            this.npsButton9 = npsButton9;
            setOnClickListener(this.npsButton9);
        }

        public void setNpsButton10(Button npsButton10) {
            this.npsButton10 = npsButton10;
            setOnClickListener(this.npsButton10);
        }


        public void setListAdapter(FeedbackListAdapter listAdapter) {
            this.listAdapter = listAdapter;
        }
    }

    /**
     * Marks every listed question invalid and refreshes the list, so that rebinding recolors the
     * titles or shows the email message, then scrolls to the first listed question. submitTapped
     * passes a non-empty list, because each place that clears isValidInput also adds a question;
     * an empty list would make indexOf(null) return -1.
     */
    private void showInvalidAnswers(List<FeedbackQuestionsModel> invalidQuestions) {

        FeedbackQuestionsModel firstQuestionModel = null;

        for (FeedbackQuestionsModel questionModel : invalidQuestions) {

            if (firstQuestionModel == null) {
                firstQuestionModel = questionModel;
            }

            questionModel.setMarkedAsInvalid(true);
        }

        notifyDataSetChanged();

        ListView listView = feedbackContainerActivity.getListView();

        // The index in the generator's list is also the row position, because the adapter shows
        // that list.
        int index = fragmentGenerator.getAllQuestions().indexOf(firstQuestionModel);
        listView.smoothScrollToPosition(index);
    }

    private boolean isValidEmail(CharSequence target) {
        return (!TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }


    /**
     * Must be called before the first submit, thank-you tap or post reply, because those paths
     * read this field without a null check.
     */
    public void setFeedbackContainerActivity(FeedbackContainerActivity feedbackContainerActivity) {
        this.feedbackContainerActivity = feedbackContainerActivity;
    }
}
