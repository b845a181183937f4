/*
 * Opens a tapped watchlist question through WatchlistUtil.openQuestion, passing the hosting
 * activity and the fragment's current question group.
 */
package unnamed;

import com.gallevex.identitydefense.adapters.QuestionOnClickListener;
import com.gallevex.identitydefense.model.QuestionAnswer;
import com.gallevex.identitydefense.viewcontrollers.questions.WatchlistCategoryDetailsFragment;
import com.gallevex.identitydefense.viewcontrollers.questions.WatchlistUtil;

public class WatchlistQuestionClickListener2 implements QuestionOnClickListener {

    public final WatchlistCategoryDetailsFragment fragment;

    public WatchlistQuestionClickListener2(WatchlistCategoryDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(QuestionAnswer item, int position, int total, int mode) {
        // The position is shifted to one-based, so the first item (0) is passed as 1, alongside
        // the unchanged total and mode.
        WatchlistUtil.openQuestion(fragment.getActivity(), item, position + 1, total, mode, fragment.questionGroup);
    }
}
