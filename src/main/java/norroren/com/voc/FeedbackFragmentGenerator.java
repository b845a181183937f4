/*
 * Builds the ordered list of display rows for a feedback form from a JSON config that holds an
 * "fb" form object and a "meta" text object. The constructor parses both with Gson and builds the
 * rows at once. dropDownDidSelectIndex and setShouldShowThankYou change the selected topic or the
 * thank-you flag, and then they rebuild. Each rebuild replaces allQuestions and refills the
 * adapter if setMainListAdapter has stored one. Rows are built only when both models parsed, and
 * numberOfQuestions, questionAtIndex and getAllQuestions read the latest build.
 */
package norroren.com.voc;

import android.widget.ArrayAdapter;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

import unnamed.ExceptionChecker;

public class FeedbackFragmentGenerator {
    public JSONObject feedbackConfig;
    public FeedbackInstanceModel feedbackInstanceModel;
    public FeedbackMetadataModel metadataModel;
    /**
     * Last DROP_DOWN question seen in a rebuild's question scan, including one hidden for having a
     * single answer; the field is not reset between rebuilds.
     */
    public FeedbackQuestionsModel dropDownModel;
    /**
     * Topic whose questions are appended after the base questions; set by dropDownDidSelectIndex,
     * or forced to the only topic when exactly one exists.
     */
    public FeedbackTopicsModel selectedTopic;
    public FeedbackListAdapter mainListAdapter;

    /**
     * When true a rebuild produces the short thank-you rows instead of the form; change it through
     * setShouldShowThankYou so the rows are rebuilt.
     */
    public boolean shouldShowThankYou = false;
    /**
     * Current rows; starts empty, so the count is zero when the config is empty or fails to parse.
     */
    public List<FeedbackQuestionsModel> allQuestions = new ArrayList<>();


    /**
     * setMainListAdapter only stores an adapter and does not fill it, so an adapter attached after
     * this constructor gets rows only on the next rebuild.
     */
    public FeedbackFragmentGenerator(JSONObject jsonObject){
        this.feedbackConfig = jsonObject;
        this.parseFeedbackConfig();
    }

    private void parseFeedbackConfig(){
        try{
            // A null or empty config leaves every model null, so no rows are built.
            if(feedbackConfig == null || feedbackConfig.length() == 0){
                return;
            }

            // A missing "fb" or "meta" key throws a JSONException, caught below; if only "meta"
            // fails, the form model is set but metadataModel stays null and no rows are built.
            JSONObject feedbackJSONObject = feedbackConfig.getJSONObject("fb");
            Gson gson = new Gson();
            this.feedbackInstanceModel = gson.fromJson(feedbackJSONObject.toString(), FeedbackInstanceModel.class);

            metadataModel = gson.fromJson(feedbackConfig.getJSONObject("meta").toString(), FeedbackMetadataModel.class);

            generateFeedbackDataSource();

        }catch(Exception e){
            // Failures, including exceptions raised by the first build, are logged at debug level
            // and not rethrown.
            Timber.d(ExceptionChecker.describe(e, ExceptionChecker.newBuilder(" error generating Feedback instance model: ")));
        }
    }

    /**
     * Form row order is: logo image, title and subtitle when non-empty, required-fields marker,
     * visible questions, selected topic questions, deferred NPS/SCALED questions, submit,
     * powered-by. The thank-you view has only the logo, the epilogue text and OK. Does nothing
     * until feedbackInstanceModel and metadataModel are parsed.
     */
    private void generateFeedbackDataSource(){
        if(feedbackInstanceModel != null && metadataModel != null){
            List<FeedbackQuestionsModel> dataSource = new ArrayList<>();

            if(!shouldShowThankYou){
                // This local hides the field and is the form model's own list, so the removeAll
                // below deletes hidden questions from the model itself; later rebuilds start
                // without them.
                List<FeedbackQuestionsModel> allQuestions = feedbackInstanceModel.getQuestions();

                //topics
                List<FeedbackTopicsModel> allTopics = feedbackInstanceModel.getTopics();

                //find selected topic questions
                List<FeedbackQuestionsModel> topicQuestions = new ArrayList<>();

                // With exactly one topic it is reselected on every rebuild, which overrides a
                // selection cleared through dropDownDidSelectIndex with index 0.
                if(allTopics.size() == 1){
                    selectedTopic = allTopics.get(0);
                }

                if(selectedTopic != null){
                    topicQuestions.addAll(questionsForTopic(selectedTopic));
                }

                boolean hasRequiredItems = false;

                //hidden questions, and a drop down with a single answer
                List<FeedbackQuestionsModel> hiddenQuestions = new ArrayList<>();

                // One pass collects required flags, hidden questions and DROP_DOWN questions;
                // getAnswers must be non-null for a DROP_DOWN, and one with exactly one answer is
                // hidden.
                for(FeedbackQuestionsModel questionsModel: allQuestions){
                    if(questionsModel.getRequiredValue()){
                        hasRequiredItems = true;
                    }
                    if(questionsModel.getHiddenValue()){
                        hiddenQuestions.add(questionsModel);

                    }

                    if(questionsModel.getQuestionType().equals("DROP_DOWN")){
                        dropDownModel = questionsModel;
                        if(questionsModel.getAnswers().size() == 1) {
                            hiddenQuestions.add(questionsModel);
                        }
                    }
                }

                //now check the new topic questions for required field
                for(FeedbackQuestionsModel questionsModel: topicQuestions){
                    if(questionsModel.getRequiredValue()){
                        hasRequiredItems = true;
                    }
                }

                //if we don't have any required questions yet, check all possible topic questions for required
                if(!hasRequiredItems){

                    for(FeedbackTopicsModel topicsModel: allTopics){
                        List<FeedbackQuestionsModel> ques = topicsModel.getQuestions();
                        for(FeedbackQuestionsModel questionsModel: ques){
                            if(questionsModel.getRequiredValue()){
                                hasRequiredItems = true;
                            }
                        }
                    }

                }

                //remove all the hidden ones
                allQuestions.removeAll(hiddenQuestions);

                //image
                FeedbackQuestionsModel imageOnly = new FeedbackQuestionsModel();
                imageOnly.setQuestionType("IMAGE");
                imageOnly.setQuestionText(feedbackInstanceModel.getLogoPic());
                imageOnly.setHideCancelButton(false);

                dataSource.add(imageOnly);

                //title
                String title = feedbackInstanceModel.getFeedbackTitle();
                // Title and subtitle rows are added only for non-empty text, so the position of
                // later rows varies with the config.
                if(title != null && title.length() > 0){
                    FeedbackQuestionsModel titleOnly = new FeedbackQuestionsModel();
                    titleOnly.setQuestionType("TITLE");
                    titleOnly.setQuestionText(title);

                    dataSource.add(titleOnly);
                }

                //subtitle
                String subTitle = feedbackInstanceModel.getPrologueText();

                if(subTitle != null && subTitle.length() > 0){
                    FeedbackQuestionsModel titleOnly = new FeedbackQuestionsModel();
                    titleOnly.setQuestionType("SUB_TITLE");
                    titleOnly.setQuestionText(subTitle);

                    dataSource.add(titleOnly);
                }

                //required text
                if(hasRequiredItems){
                    FeedbackQuestionsModel titleOnly = new FeedbackQuestionsModel();
                    titleOnly.setQuestionType("REQUIRED_FIELDS");

                    dataSource.add(titleOnly);
                }

                FeedbackQuestionsModel topicDropDown = null;
                // The first DROP_DOWN left after hiding decides where NPS and SCALED questions go;
                // with none, every question keeps its place.
                for(FeedbackQuestionsModel questionsModel: allQuestions){
                    if(questionsModel.getQuestionType().equals("DROP_DOWN")){
                        topicDropDown = questionsModel;
                        break;
                    }
                }

                List<FeedbackQuestionsModel> npsQuestions = new ArrayList<>();

                for(FeedbackQuestionsModel questionsModel: allQuestions){
                    boolean shouldAdd = true;

                    // NPS and SCALED questions after the drop-down are moved below the topic
                    // questions: with the drop-down at order 1, a SCALED at order 2 is deferred;
                    // with the drop-down at order 2, only orders 3 and up are; any other drop-down
                    // order defers nothing.
                    if(topicDropDown != null && (questionsModel.getQuestionType().equals("NPS") || (questionsModel.getQuestionType().equals("SCALED")))) {
                        if (topicDropDown.getQuestionOrder() == 1) {
                            if (questionsModel.getQuestionOrder() >= 2) {
                                shouldAdd = false;
                                npsQuestions.add(questionsModel);
                            }
                        }
                        else if (topicDropDown.getQuestionOrder() == 2) {
                            if (questionsModel.getQuestionOrder() >= 3) {
                                shouldAdd = false;
                                npsQuestions.add(questionsModel);
                            }
                        }
                    }

                    if(shouldAdd){
                        dataSource.add(questionsModel);
                    }
                }

                //add the topic questions now
                dataSource.addAll(topicQuestions);

                if(npsQuestions.size() > 0) {
                    for (FeedbackQuestionsModel questionsModel : npsQuestions) {
                        dataSource.add(questionsModel);
                    }
                }

                FeedbackQuestionsModel submitItem = new FeedbackQuestionsModel();
                submitItem.setQuestionType("SUBMIT");
                // The meta JSON must carry an ext-info object for the submit and powered-by
                // labels.
                submitItem.setQuestionText(metadataModel.getExt_info().getSubmit());
                dataSource.add(submitItem);

                //powered by
                FeedbackQuestionsModel poweredByItem = new FeedbackQuestionsModel();
                poweredByItem.setQuestionType("POWERED_BY_NORROREN");
                poweredByItem.setQuestionText(metadataModel.getExt_info().getPoweredBy());
                dataSource.add(poweredByItem);

            }else{
                //image
                FeedbackQuestionsModel imageOnly = new FeedbackQuestionsModel();
                imageOnly.setQuestionType("IMAGE");
                imageOnly.setQuestionText(feedbackInstanceModel.getLogoPic());
                imageOnly.setHideCancelButton(false);

                dataSource.add(imageOnly);

                FeedbackQuestionsModel thankYouItem = new FeedbackQuestionsModel();
                thankYouItem.setQuestionType("TITLE");
                thankYouItem.setQuestionText(feedbackInstanceModel.getEpilogueText());
                dataSource.add(thankYouItem);

                FeedbackQuestionsModel okItem = new FeedbackQuestionsModel();
                okItem.setQuestionType("THANK_YOU");
                okItem.setQuestionText(metadataModel.getExt_info().getOk());
                dataSource.add(okItem);

            }

            setAllQuestions(dataSource);

            Timber.d(ExceptionChecker.newBuilder("Feedback all questions: ").append(dataSource.toString()).toString());
        }
    }

    /**
     * Replaces the row list, then clears the attached adapter and refills it from the new list;
     * the local variable only views the field as an ArrayAdapter.
     */
    private void setAllQuestions(List<FeedbackQuestionsModel> newValue){
        allQuestions = newValue;
        ArrayAdapter mainListAdapter = this.mainListAdapter;
        if(mainListAdapter != null) {
            mainListAdapter.clear();
            this.mainListAdapter.addAll(getAllQuestions());
            this.mainListAdapter.notifyDataSetChanged();
        }
    }

    public FeedbackInstanceModel getFeedbackInstanceModel() {
        return feedbackInstanceModel;
    }

    public FeedbackQuestionsModel getDropDownModel() {
        return dropDownModel;
    }

    public int numberOfQuestions(){
        return allQuestions.size();
    }

    /**
     * Java assertions run only when enabled; otherwise an out-of-range index reaches List.get,
     * which throws IndexOutOfBoundsException.
     */
    public FeedbackQuestionsModel questionAtIndex(int index){
        assert index < numberOfQuestions();
        return allQuestions.get(index);
    }

    public List<FeedbackQuestionsModel> getAllQuestions(){
        return allQuestions;
    }

    /**
     * Collects, in topic order, the questions of every topic whose topicAnswerId equals the given
     * one, so each topic needs a non-null topicAnswerId; with no match it returns an empty list.
     */
    private List<FeedbackQuestionsModel> questionsForTopic(FeedbackTopicsModel topicsModel){
        List<FeedbackTopicsModel> allTopics = this.feedbackInstanceModel.getTopics();

        List<FeedbackQuestionsModel> selectedTopicQuestions = new ArrayList<>();

        for(FeedbackTopicsModel thisTopic: allTopics){
            if(thisTopic.getTopicAnswerId().equals(topicsModel.getTopicAnswerId())){
                selectedTopicQuestions.addAll(thisTopic.getQuestions());

                for(FeedbackQuestionsModel questionsModel: selectedTopicQuestions){
                    // Logs the whole accumulated list each time a topic matches.
                    Timber.d(ExceptionChecker.newBuilder("topic_test adding question: ").append(questionsModel.getQuestionText()).toString());
                }
            }
        }

        return selectedTopicQuestions;

    }

    public FeedbackTopicsModel getSelectedTopic() {
        return selectedTopic;
    }

    public List<FeedbackTopicsModel> getAllTopics() {
        return feedbackInstanceModel.getTopics();
    }

    /**
     * Index 0 clears the topic. For any other index the value is not used further: the topic whose
     * topicAnswerId equals the drop-down's selectedAnswerId is chosen, for example "a2" matches a
     * topic with id "a2". No match leaves selectedTopic null, and the rows are rebuilt either way.
     */
    public void dropDownDidSelectIndex(FeedbackQuestionsModel dropDownModel, int index){
        FeedbackTopicsModel newSelectedTopic = null;
        if(index != 0){
            List<FeedbackTopicsModel> topicsModels = feedbackInstanceModel.getTopics();
            for(FeedbackTopicsModel topicsModel: topicsModels){
                if(dropDownModel.getSelectedAnswerId().equals(topicsModel.getTopicAnswerId())){
                    newSelectedTopic = topicsModel;
                    break;
                }
            }

            selectedTopic = newSelectedTopic;

            if(newSelectedTopic != null){
                Timber.d(ExceptionChecker.newBuilder("topic_test selected topic: ").append(newSelectedTopic.getTopicText()).toString());
            }

        }else{
            selectedTopic = null;
        }

        generateFeedbackDataSource();
    }

    /**
     * Returns the first topic with the given topicOrder, or null when none has it.
     */
    private FeedbackTopicsModel topicForOrder(int order){
        FeedbackTopicsModel returnModel = null;

        List<FeedbackTopicsModel> topicsModels = feedbackInstanceModel.getTopics();
        for(FeedbackTopicsModel topicsModel: topicsModels){
            if(topicsModel.getTopicOrder() == order){
                returnModel = topicsModel;
                break;
            }
        }

        return returnModel;
    }

    /**
     * The row index is used directly as topicOrder: index 3 returns the topic with topicOrder 3,
     * and index 0 returns null unless some topic has order 0.
     */
    public FeedbackTopicsModel dropDownTopicForIndex(int index){
        return topicForOrder(index);
    }

    /**
     * Answers null when the holder carries a topicModel not equal to dropDownModel; with no model
     * or an equal one it looks the topic up by index.
     */
    public FeedbackTopicsModel dropDownTopicForIndex(FeedbackDropDownAdapter.ViewHolder currentViewHolder, int index){
        if(currentViewHolder.topicModel != null && !currentViewHolder.topicModel.equals(dropDownModel)){
            return null;
        }else{
            return this.dropDownTopicForIndex(index);
        }
    }

    /**
     * Rebuilds at once; true swaps the form for the thank-you rows, false restores the form with
     * the current topic.
     */
    public void setShouldShowThankYou(boolean shouldShowThankYou) {
        this.shouldShowThankYou = shouldShowThankYou;
        this.generateFeedbackDataSource();
    }

    /**
     * Only stores the adapter; it is filled on the next rebuild.
     */
    public void setMainListAdapter(FeedbackListAdapter mainListAdapter) {
        this.mainListAdapter = mainListAdapter;
    }
}
