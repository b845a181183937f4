/*
 * Only the implicit no-argument constructor exists; until the fields are filled, the strings are
 * null and value is 0.
 */
package norroren.com.voc;

/**
 * One answer option of a question, as the feedback form JSON gives it: its id, the label shown
 * and its value.
 */
public class FeedbackAnswersModel {
    public String id;
    public String label;
    public int value;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getValue() {
        return value;
    }
}
