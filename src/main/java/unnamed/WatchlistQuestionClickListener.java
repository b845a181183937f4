/*
 * Opens a watchlist question when one is tapped in the category details list. The click goes to
 * WatchlistUtil.openQuestion together with the fragment's activity and its question group.
 */
package unnamed;

import com.gallevex.identitydefense.adapters.QuestionOnClickListener;
import com.gallevex.identitydefense.model.QuestionAnswer;
import com.gallevex.identitydefense.viewcontrollers.questions.WatchlistCategoryDetailsFragment;
import com.gallevex.identitydefense.viewcontrollers.questions.WatchlistUtil;

public class WatchlistQuestionClickListener implements QuestionOnClickListener {
    public final WatchlistCategoryDetailsFragment fragment;

    public WatchlistQuestionClickListener(WatchlistCategoryDetailsFragment frag) {
        super();
        fragment = frag;
    }

    @Override
    public void onClick(QuestionAnswer question, int questionNumber, int total, int mode) {
        // The number from the adapter is shifted up by one before opening, so 0 becomes 1; total
        // and mode pass through unchanged.
        WatchlistUtil.openQuestion(fragment.getActivity(), question, questionNumber + 1, total, mode, fragment.questionGroup);
    }
}
