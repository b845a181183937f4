/*
 * Holds a form's background color string with a getter.
 */
package norroren.com.voc;

public class FeedbackFormConfigModel {
    public String backgroundColor;

    // region: getters
    public String getBackgroundColor() {
        return backgroundColor;
    }
}
