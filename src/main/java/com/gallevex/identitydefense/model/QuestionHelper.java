/*
 * Static helpers that decide whether a question has an answer and that turn the selected option
 * ids into a comma-separated string of labels, the second using the first as its guard.
 */
package com.gallevex.identitydefense.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuestionHelper {

  public static boolean isQuestionAnswered(QuestionAnswer questionAnswer) {

    if (questionAnswer != null && questionAnswer.getAnswer() != null) {
      Answer ans = questionAnswer.getAnswer();
      //has a selected option
      if (ans.getOptionIds() != null && ans.getOptionIds().length > 0) {
        return true;
      }
      //has selected a other option
      if (ans.getOtherValue() != null) {
        return true;
      }
    }
    return false;
  }

  public static String getAnswersTagFromQuestion(QuestionAnswer answer) {

    StringBuilder sb = new StringBuilder();
    // answer must be non-null, because getQuestion is called before isQuestionAnswered checks for
    // null.
    Question question = answer.getQuestion();
    if (isQuestionAnswered(answer)) {
      Answer ans = answer.getAnswer();
      if (ans.getOptionIds() != null && ans.getOptionIds().length > 0) {
        List<Option> optionList = question.getOptions();
        List<Integer> mAnswers = Arrays.asList(ans.getOptionIds());
        List<String> options = new ArrayList<>();
        // Walking the question's options rather than the ids keeps the options' order and drops
        // ids that match no option: options 1 A, 2 B and 3 C with ids {3, 1} give "A, C".
        for (Option currentOption : optionList) {
          if (mAnswers.contains(currentOption.getId())) {
            options.add(currentOption.getLabel());
          }
        }
        int count = 0;
        for (String option : options) {
          sb.append(option);
          count++;
          if (count < options.size()) {
            sb.append(", ");
          }
        }
      }
    }
    return sb.toString();
  }
}
